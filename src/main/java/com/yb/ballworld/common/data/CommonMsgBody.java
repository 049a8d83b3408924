/*
 * A plain mutable bean with a getter and setter for each field and no logic of its own. Every
 * value is whatever the JSON or the setters supplied. Numeric and boolean fields fall back to Java
 * defaults when absent.
 */
package com.yb.ballworld.common.data;

/**
 * One message of a RongCloud chat room, sent and received as JSON text. type 0 to 2 are chat
 * messages (0 text); 101 to 109 red packets, 200 to 208 compete fights, 302 a kick-out and 303 a
 * deleted message. The fields after msgUid are filled from the IM message, not the JSON.
 */
public class CommonMsgBody {
    /**
     * The gift's id, kept as text.
     */
    private String giftId;
    /**
     * The gift count, kept as a string rather than a number, so callers parse it themselves.
     */
    private String count;
    /**
     * A body whose JSON lacks type reads as 0, the text-message code.
     */
    private int type;
    private String userId;
    private String nickName;
    private String headUrl;
    private String content;
    /**
     * The colour for content, passed through as text without validation.
     */
    private String contentColor;
    /**
     * The noble level, stored as a string like the wealth level below, not as an int.
     */
    private String nobleLevel;
    private String wealthLevel;
    private String wealthImgUrl;
    /**
     * Defaults to 0 when unset.
     */
    private int id;
    private String msgUid;
    private String fromAccount;
    /**
     * Defaults to 0 when unset.
     */
    private long sendTime;
    private String roomId;
    /**
     * Defaults to false, so a message counts as live unless something marks it as history.
     */
    private boolean historyMsg;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentColor() {
        return contentColor;
    }

    public void setContentColor(String contentColor) {
        this.contentColor = contentColor;
    }

    public String getNobleLevel() {
        return nobleLevel;
    }

    public void setNobleLevel(String nobleLevel) {
        this.nobleLevel = nobleLevel;
    }

    public String getWealthLevel() {
        return wealthLevel;
    }

    public void setWealthLevel(String wealthLevel) {
        this.wealthLevel = wealthLevel;
    }

    public String getWealthImgUrl() {
        return wealthImgUrl;
    }

    public void setWealthImgUrl(String wealthImgUrl) {
        this.wealthImgUrl = wealthImgUrl;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMsgUid() {
        return msgUid;
    }

    public void setMsgUid(String msgUid) {
        this.msgUid = msgUid;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public boolean isHistoryMsg() {
        return historyMsg;
    }

    public void setHistoryMsg(boolean historyMsg) {
        this.historyMsg = historyMsg;
    }

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
