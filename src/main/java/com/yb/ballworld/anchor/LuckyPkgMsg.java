/*
 * A plain data holder for a lucky-bag message. It has nine String fields and one nested LevelImg
 * object, all with getters and setters. Nothing here validates or converts the values, so each
 * value is exactly what was set, and a field that was never set is null.
 */
package com.yb.ballworld.anchor;

/**
 * 福袋消息: a lucky bag sent or opened in a live room, from IM.
 */
public class LuckyPkgMsg {
    private String anchorId;
    private String anchorName;
    private String envelopeType;
    /**
     * A String rather than a boolean, so a caller must compare it against the exact text the
     * message uses.
     */
    private String isAnchor;
    /**
     * Nested object, not a string. It can be null, so callers must check it before calling getImg.
     */
    private LevelImg levelImg;
    /**
     * Also a String; any numeric use needs a parse.
     */
    private String qz;
    private String userId;
    private String userName;
    private String userNobility;
    private String wealthImgUrl;

    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public String getEnvelopeType() {
        return envelopeType;
    }

    public void setEnvelopeType(String envelopeType) {
        this.envelopeType = envelopeType;
    }

    public String getIsAnchor() {
        return isAnchor;
    }

    public void setIsAnchor(String isAnchor) {
        this.isAnchor = isAnchor;
    }

    public LevelImg getLevelImg() {
        return levelImg;
    }

    public void setLevelImg(LevelImg levelImg) {
        this.levelImg = levelImg;
    }

    public String getQz() {
        return qz;
    }

    public void setQz(String qz) {
        this.qz = qz;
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

    /**
     * 主播等级图
     */
    public static class LevelImg {
        /**
         * The only field of the nested object; it is null unless set.
         */
        private String img;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
