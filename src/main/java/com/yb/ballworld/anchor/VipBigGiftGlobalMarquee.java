/*
 * Holds one global big-gift marquee message, with Gson binding each field to the JSON key of the
 * same name. Every getter passes its field through defaultV, so readers get an empty string
 * instead of null for any key the message lacked. Setters store values as given, null included.
 * LiveAnimManager.Builder.proGiftMarqueeFromYX reads these getters to build the Gift that drives
 * the heavyweight marquee.
 */
package com.yb.ballworld.anchor;

import com.google.gson.annotations.SerializedName;

/**
 * 特大礼物 全局大跑马灯
 */
public class VipBigGiftGlobalMarquee {


    @SerializedName("userName")
    private String userName;

    @SerializedName("anchorId")
    private String anchorId;

    @SerializedName("anchorName")
    private String anchorName;

    /**
     * Held as a String; this class does no numeric check or parsing on it.
     */
    @SerializedName("num")
    private String num;

    /**
     * proGiftMarqueeFromYX passes coverUrl together with giftUrl to GiftCompatUrl.getGifUrl, and
     * the result becomes the Gift's animation URL.
     */
    @SerializedName("coverUrl")
    private String coverUrl;

    @SerializedName("giftUrl")
    private String giftUrl;

    @SerializedName("svgaUrl")
    private String svgaUrl;

    @SerializedName("giftName")
    private String giftName;

    /**
     * Noble level is kept as text; proGiftMarqueeFromYX turns it into an int with
     * StringParser.toInt.
     */
    @SerializedName("userNobility")
    private String userNobility;

    @SerializedName("headUrl")
    private String headUrl;

    @SerializedName("userId")
    private String userId;

    @SerializedName("bigAnimationUrl")
    private String bigAnimationUrl;

    @SerializedName("wealthImageUrl")
    private String wealthImageUrl;

    public String getUserName() {
        return defaultV(userName);
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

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

    public String getNum() {
        return defaultV(num);
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getCoverUrl() {
        return defaultV(coverUrl);
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getGiftUrl() {
        return defaultV(giftUrl);
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public String getSvgaUrl() {
        return defaultV(svgaUrl);
    }

    public void setSvgaUrl(String svgaUrl) {
        this.svgaUrl = svgaUrl;
    }

    public String getGiftName() {
        return defaultV(giftName);
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getUserNobility() {
        return defaultV(userNobility);
    }

    public void setUserNobility(String userNobility) {
        this.userNobility = userNobility;
    }

    public String getHeadUrl() {
        return defaultV(headUrl);
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getUserId() {
        return defaultV(userId);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getBigAnimationUrl() {
        return defaultV(bigAnimationUrl);
    }

    public void setBigAnimationUrl(String bigAnimationUrl) {
        this.bigAnimationUrl = bigAnimationUrl;
    }

    public String getWealthImageUrl() {
        return defaultV(wealthImageUrl);
    }

    public void setWealthImageUrl(String wealthImageUrl) {
        this.wealthImageUrl = wealthImageUrl;
    }

    /**
     * Null-to-empty fallback shared by every getter. An empty string passes through unchanged, so
     * callers can't tell a missing key from an empty one: both null and "" come back as "".
     */
    private String defaultV(String str) {
        return str == null ? "" : str;
    }
}
