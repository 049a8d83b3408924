/*
 * A plain data holder for a wealth-level-up message: six String fields, each with a getter and
 * setter. Absent fields stay null.
 */
package com.yb.ballworld.anchor;

/**
 * 财富等级升级: a user's wealth level went up, from IM.
 */
public class LiveWealthLevel {
    private String anchorId;
    private String headUrl;
    private String userId;
    private String userName;
    private String wealthImgUrl;
    /**
     * The level is a String, not an int, so a numeric comparison needs a parse.
     */
    private String wealthLevel;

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

    public String getWealthImgUrl() {
        return wealthImgUrl;
    }

    public void setWealthImgUrl(String wealthImgUrl) {
        this.wealthImgUrl = wealthImgUrl;
    }

    public String getWealthLevel() {
        return wealthLevel;
    }

    public void setWealthLevel(String wealthLevel) {
        this.wealthLevel = wealthLevel;
    }
}
