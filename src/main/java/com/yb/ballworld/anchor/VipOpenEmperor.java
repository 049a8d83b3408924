/*
 * Carries a noble-open message, deserialized by Gson with each field bound to its same-named JSON
 * key. All five getters map null to an empty string through defaultV, while setters keep null as
 * given. LiveAnimManager.Builder.nobleMarqueeFromYX reads the user name, anchor name and anchor id
 * from it.
 */
package com.yb.ballworld.anchor;

import com.google.gson.annotations.SerializedName;

/**
 * 贵族开通消息
 */
public class VipOpenEmperor {

    /**
     * 贵族用户名
     */
    @SerializedName("userName")
    private String userName;

    /**
     * 主播id
     */
    @SerializedName("anchorId")
    private String anchorId;

    /**
     * 主播名称
     */
    @SerializedName("anchorName")
    private String anchorName;

    /**
     * 用户id
     */
    @SerializedName("userId")
    private String userId;

    /**
     * 财富等级
     */
    @SerializedName("wealthImgUrl")
    private String wealthImgUrl;

    public String getAnchorId() {
        return defaultV(anchorId);
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public String getAnchorName() {
        return defaultV(anchorName);
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public String getUserName() {
        return defaultV(userName);
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserId() {
        return defaultV(userId);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getWealthImgUrl() {
        return defaultV(wealthImgUrl);
    }

    public void setWealthImgUrl(String wealthImgUrl) {
        this.wealthImgUrl = wealthImgUrl;
    }

    /**
     * Returns "" for null and the input otherwise, so callers such as nobleMarqueeFromYX never
     * receive null from a getter.
     */
    private String defaultV(String str) {
        return str == null ? "" : str;
    }
}
