/*
 * A plain data holder for one broadcast message: eight String fields, each with a getter and
 * setter. There is no validation, so any field missing from the message stays null.
 */
package com.yb.ballworld.anchor;

/**
 * 广播消息: a broadcast marquee of a live room, from IM.
 */
public class LiveBroadcastMsg {
    /**
     * The ids are Strings, so a caller that compares them with numeric ids must convert them
     * first.
     */
    private String anchorId;
    private String animationUrl;
    private String headUrl;
    private String info;
    private String userId;
    private String userName;
    /**
     * A raw string, kept as it arrives; this class never loads it or checks it.
     */
    private String userNobility;
    private String wealthImgUrl;

    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public String getAnimationUrl() {
        return animationUrl;
    }

    public void setAnimationUrl(String animationUrl) {
        this.animationUrl = animationUrl;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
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

    public String getUserNobility() {
        return userNobility;
    }

    public void setUserNobility(String userNobility) {
        this.userNobility = userNobility;
    }

    public String getWealthImgUrl() {
        return wealthImgUrl;
    }

    public void setWealthImgUrl(String wealthImgUrl) {
        this.wealthImgUrl = wealthImgUrl;
    }
}
