/*
 * A plain data holder for a gift-payout message: six String fields, each with a getter and setter.
 * Missing fields stay null.
 */
package com.yb.ballworld.anchor;

/**
 * 中奖喜报: a gift that paid back a multiple, from IM.
 */
public class LiveGiftFeedback {
    private String anchorId;
    private String headUrl;
    /**
     * Kept as a String, so any arithmetic on the multiple needs a parse that handles null and text
     * that is not a number.
     */
    private String multiple;
    /**
     * Also a String; the class does no conversion.
     */
    private String qzNum;
    private String userId;
    private String userName;

    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getMultiple() {
        return multiple;
    }

    public void setMultiple(String multiple) {
        this.multiple = multiple;
    }

    public String getQzNum() {
        return qzNum;
    }

    public void setQzNum(String qzNum) {
        this.qzNum = qzNum;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
