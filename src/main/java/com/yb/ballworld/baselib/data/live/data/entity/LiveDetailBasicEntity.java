/*
 * Holds a room's basic record: type, title, ids tying it to a room, chat, room record and match,
 * display and flag values, and a nested anchor detail from LiveDetailEntityV4. Accessors only read
 * and write fields, with no checks or derived values. liveType falls back to 0 and test to false
 * when not set, while every other field may be null.
 */
package com.yb.ballworld.baselib.data.live.data.entity;

/**
 * Basic info of a live room (/anonymous/v1/room/basic/info).
 */
public class LiveDetailBasicEntity {
    private int liveType;
    private String liveTitle;
    /**
     * roomId and chatId are separate values with no link enforced here, so a caller that needs the
     * chat must read chatId rather than reuse roomId.
     */
    private String roomId;
    private String chatId;
    private String roomRecordId;
    private String roomDesc;
    private String matchId;
    private String showImType;
    private boolean test;
    private String stb;
    /**
     * Text, so parse it before formatting or comparing.
     */
    private String hotCount;
    /**
     * A String rather than a boolean, so a check must compare text, and getIsHide returns it
     * unchanged, null included.
     */
    private String isHide;
    private String animUrl;
    /**
     * Typed as the nested class of LiveDetailEntityV4, so this class depends on that one; the
     * setter stores the reference as given rather than copying it.
     */
    private LiveDetailEntityV4.AnchorDetailBean anchorDetail;

    public int getLiveType() {
        return liveType;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public String getRoomRecordId() {
        return roomRecordId;
    }

    public void setRoomRecordId(String roomRecordId) {
        this.roomRecordId = roomRecordId;
    }

    public String getRoomDesc() {
        return roomDesc;
    }

    public void setRoomDesc(String roomDesc) {
        this.roomDesc = roomDesc;
    }

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public String getShowImType() {
        return showImType;
    }

    public void setShowImType(String showImType) {
        this.showImType = showImType;
    }

    public boolean isTest() {
        return test;
    }

    public void setTest(boolean test) {
        this.test = test;
    }

    public String getStb() {
        return stb;
    }

    public void setStb(String stb) {
        this.stb = stb;
    }

    public String getHotCount() {
        return hotCount;
    }

    public void setHotCount(String hotCount) {
        this.hotCount = hotCount;
    }

    public String getIsHide() {
        return isHide;
    }

    public void setIsHide(String isHide) {
        this.isHide = isHide;
    }

    public String getAnimUrl() {
        return animUrl;
    }

    public void setAnimUrl(String animUrl) {
        this.animUrl = animUrl;
    }

    public LiveDetailEntityV4.AnchorDetailBean getAnchorDetail() {
        return anchorDetail;
    }

    public void setAnchorDetail(LiveDetailEntityV4.AnchorDetailBean anchorDetail) {
        this.anchorDetail = anchorDetail;
    }
}
