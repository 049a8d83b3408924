/*
 * Holds every field one chat message can carry, from sender identity and text to gift, mount,
 * noble and wealth display data. It is a plain mutable bean whose getters and setters only read
 * and write their own field. Nothing is validated or defaulted here: unset String fields stay
 * null, and msgType, status and sendTime start at 0. Readers must therefore tolerate nulls and
 * zeros for any field a given message does not use. Numeric-looking values such as count,
 * multiple, nobleLevel and wealthLevel are stored as text and left to callers to parse.
 */
package com.yb.ballworld.baselib.data.live;

/**
 * One chat message of a live or match room (kept in table CHAT_MSG_BODY by ChatMsgBodyDao).
 */
public class ChatMsgBody {
    /**
     * Whoever builds the message sets this; the class neither requires nor checks it, so any
     * message may carry it as null.
     */
    private String giftId;
    private String animationUrl;
    /**
     * Three image URLs kept side by side; the class does not require that all three be set or that
     * they be set together.
     */
    private String leftUrl;
    private String centerUrl;
    private String rightUrl;
    private String contentColor;
    /**
     * Kept as a String, so a count such as "3" must be parsed by the reader, and null or
     * non-numeric text reaches the caller unchanged.
     */
    private String count;
    private String envelopeType;
    /**
     * A String flag rather than a boolean, so checks must compare text, and null is a possible
     * third state next to any set value.
     */
    private String isLink;
    private String mountName;
    private String mountUrl;
    private String multiple;
    private String nobleLevel;
    private String qz;
    private String qzNum;
    private String wealthImgUrl;
    private String wealthLevel;
    /**
     * Nothing here makes msgUid unique, and the class does not override equals or hashCode, so two
     * instances with the same msgUid are still different objects in sets and lists.
     */
    private String msgUid;
    private String sessionId;
    private String userId;
    private String nickName;
    private String headUrl;
    /**
     * An int with no named constants in this class; a message whose type was never set reads as 0,
     * and the coloured barrage field below applies to type 11.
     */
    private int msgType;
    private String content;
    /**
     * A primitive long, so a message whose time was never set reports 0 rather than null; this
     * class does not fix the unit.
     */
    private long sendTime;
    /** Sender's role in the match chat: "1" or "2" have badges of their own, anything else the default. */
    private String userType;
    /** Identity in the room: 1 room admin, 2 super admin, 3 anchor. */
    private String identity;
    /** Sending state of an own message: 0 sending, 1 sent, 2 failed. */
    private int status;
    /**
     * A second colour field next to contentColor; the class stores both independently and does not
     * choose between them.
     */
    private String fontColor;
    /** The user an @ message names. */
    private String linkUserId;
    /**
     * Nothing here keeps this in step with linkUserId, so either can be null while the other is
     * set.
     */
    private String linkNickName;
    /** Background colour of a coloured barrage (msgType 11). */
    private String colorBarrageBotColor;

    public String getMsgUid() {
        return msgUid;
    }

    public void setMsgUid(String msgUid) {
        this.msgUid = msgUid;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public String getAnimationUrl() {
        return animationUrl;
    }

    public void setAnimationUrl(String animationUrl) {
        this.animationUrl = animationUrl;
    }

    public String getLeftUrl() {
        return leftUrl;
    }

    public void setLeftUrl(String leftUrl) {
        this.leftUrl = leftUrl;
    }

    public String getCenterUrl() {
        return centerUrl;
    }

    public void setCenterUrl(String centerUrl) {
        this.centerUrl = centerUrl;
    }

    public String getRightUrl() {
        return rightUrl;
    }

    public void setRightUrl(String rightUrl) {
        this.rightUrl = rightUrl;
    }

    public String getContentColor() {
        return contentColor;
    }

    public void setContentColor(String contentColor) {
        this.contentColor = contentColor;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getEnvelopeType() {
        return envelopeType;
    }

    public void setEnvelopeType(String envelopeType) {
        this.envelopeType = envelopeType;
    }

    public String getIsLink() {
        return isLink;
    }

    public void setIsLink(String isLink) {
        this.isLink = isLink;
    }

    public String getMountName() {
        return mountName;
    }

    public void setMountName(String mountName) {
        this.mountName = mountName;
    }

    public String getMountUrl() {
        return mountUrl;
    }

    public void setMountUrl(String mountUrl) {
        this.mountUrl = mountUrl;
    }

    public String getMultiple() {
        return multiple;
    }

    public void setMultiple(String multiple) {
        this.multiple = multiple;
    }

    public String getNobleLevel() {
        return nobleLevel;
    }

    public void setNobleLevel(String nobleLevel) {
        this.nobleLevel = nobleLevel;
    }

    public String getQz() {
        return qz;
    }

    public void setQz(String qz) {
        this.qz = qz;
    }

    public String getQzNum() {
        return qzNum;
    }

    public void setQzNum(String qzNum) {
        this.qzNum = qzNum;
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

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    /**
     * Returned as text, so compare against "1", "2" or "3" as strings rather than numbers, and
     * allow for null.
     */
    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    /**
     * Returns 0, the sending state, for a message whose status was never set, because the field is
     * a primitive int.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getFontColor() {
        return fontColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public String getLinkUserId() {
        return linkUserId;
    }

    public void setLinkUserId(String linkUserId) {
        this.linkUserId = linkUserId;
    }

    public String getLinkNickName() {
        return linkNickName;
    }

    public void setLinkNickName(String linkNickName) {
        this.linkNickName = linkNickName;
    }

    /**
     * Meaningful for msgType 11 per its field comment; the getter does not check msgType and
     * returns whatever was last set.
     */
    public String getColorBarrageBotColor() {
        return colorBarrageBotColor;
    }

    public void setColorBarrageBotColor(String colorBarrageBotColor) {
        this.colorBarrageBotColor = colorBarrageBotColor;
    }
}
