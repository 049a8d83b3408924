/*
 * Carries the request parameters for one match's index query as a Serializable bean whose fields
 * map to JSON keys through Gson names. Getters add defaults: an unset index type reads as 1, and
 * the string getters pass their value through DefaultV.stringV.
 */
package com.yb.ballworld.score.data;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.common.utils.DefaultV;

import java.io.Serializable;

/**
 * <h3>Description</h3>
 * 单场指数请求参数
 */
public class IndexParams implements Serializable {

    /**
     * The team names are package-private, so code in this package can read and set them without
     * the accessors.
     */
    @SerializedName("guestName")
    String guestName;

    @SerializedName("hostName")
    String hostName;

    //指数类型，未设置时按 1 处理
    @SerializedName("indexType")
    private int indexType;

    //赛事类型
    @SerializedName("matchType")
    private int matchType;

    //赛事id
    @SerializedName("matchId")
    private String matchId;

    //公司id
    @SerializedName("bookId")
    private String bookId;

    //公司名称
    @SerializedName("bookName")
    private String bookName;

    //开赛时间
    @SerializedName("matchTime")
    private long matchTime;

    //盘口类型
    @SerializedName("oddsType")
    private String oddsType;

    //同赛历史
    @SerializedName("isSameHistory")
    private boolean isSameHistory;

    @SerializedName("key")
    private String key;

    //是否半场
    boolean isHalf ;

    /**
     * isHalf has no SerializedName, so Gson uses its field name; the isHalf/setHalf pair follows
     * the JavaBean pattern for booleans.
     */
    public boolean isHalf() {
        return isHalf;
    }

    public void setHalf(boolean half) {
        isHalf = half;
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public String getGuestName() {
        return guestName;
    }

    public void setGuestName(String guestName) {
        this.guestName = guestName;
    }

    public int getIndexType() {
        // Only 0 is remapped: 0 reads as 1, while 3 or a negative value comes back as stored.
        if (indexType ==0){
            return 1;
        }
        return indexType;
    }

    public void setIndexType(int indexType) {
        this.indexType = indexType;
    }

    public int getMatchType() {
        return matchType;
    }

    public void setMatchType(int matchType) {
        this.matchType = matchType;
    }

    /**
     * Returns the DefaultV.stringV form of the field, unlike the team-name getters, which return
     * their fields as they are.
     */
    public String getMatchId() {
        return DefaultV.stringV(matchId);
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public String getBookId() {
        return DefaultV.stringV(bookId);
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public boolean isSameHistory() {
        return isSameHistory;
    }

    public void setSameHistory(boolean sameHistory) {
        isSameHistory = sameHistory;
    }

    public String getKey() {
        return DefaultV.stringV(key);
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getBookName() {
        return DefaultV.stringV(bookName);
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    /**
     * No default here: a matchTime that was never set reads 0.
     */
    public long getMatchTime() {
        return matchTime;
    }

    public void setMatchTime(long matchTime) {
        this.matchTime = matchTime;
    }

    public String getOddsType() {
        return DefaultV.stringV(oddsType);
    }

    public void setOddsType(String oddsType) {
        this.oddsType = oddsType;
    }
}
