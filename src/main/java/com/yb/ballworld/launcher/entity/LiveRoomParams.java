/*
 * Serializable bag of one room's ids, sizes and anchor details that the room's fragments get as
 * their "params" argument and read back with ParamsUtil. It has no logic: each field is stored and
 * returned as is, so an unset field reads as null, 0 or false. LiveChatFragment builds an empty
 * instance when the argument is missing, so every reader must live with those defaults.
 */
package com.yb.ballworld.launcher.entity;

import java.io.Serializable;

/**
 * The room being watched: filled from the live detail by the room screen and handed to its
 * fragments and managers. liveUUID is the screen's own id that keys its LiveEventBus events.
 */
public class LiveRoomParams implements Serializable {
    private String anchorId;
    /**
     * Appended to LiveEventBus keys such as "event_danma" + liveUUID; an instance that was never
     * filled gives keys ending in 0, which no room screen's uuId is likely to match.
     */
    private int liveUUID;
    /**
     * Sender id that LiveChatRoom puts on a message when no user is given or the user has no uid.
     */
    private String randomUserId;
    private int screenWidth;
    private int videoHeight;
    /**
     * The chat room that LiveChatRoom joins and filters incoming messages by; when it is empty,
     * join does nothing and no message can be sent. Gift, horn, barrage and prop requests also
     * carry it.
     */
    private String chatId;
    private String roomId;
    private String roomRecordId;
    /**
     * Shown as the chat tab's notice; an empty notice falls back to a fixed welcome line.
     */
    private String roomNotice;
    private String matchId;
    private String showImType;
    private String title;
    private boolean test;
    private String stb;
    /**
     * Handed to LiveChatHolder through DefaultV.stringV when the chat list is built.
     */
    private String anchorUserId;
    private String anchorLevelUrl;
    private String anchorHeadUrl;
    private String anchorName;

    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public int getLiveUUID() {
        return liveUUID;
    }

    public void setLiveUUID(int liveUUID) {
        this.liveUUID = liveUUID;
    }

    public String getRandomUserId() {
        return randomUserId;
    }

    public void setRandomUserId(String randomUserId) {
        this.randomUserId = randomUserId;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomRecordId() {
        return roomRecordId;
    }

    public void setRoomRecordId(String roomRecordId) {
        this.roomRecordId = roomRecordId;
    }

    public String getRoomNotice() {
        return roomNotice;
    }

    public void setRoomNotice(String roomNotice) {
        this.roomNotice = roomNotice;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getAnchorUserId() {
        return anchorUserId;
    }

    public void setAnchorUserId(String anchorUserId) {
        this.anchorUserId = anchorUserId;
    }

    public String getAnchorLevelUrl() {
        return anchorLevelUrl;
    }

    public void setAnchorLevelUrl(String anchorLevelUrl) {
        this.anchorLevelUrl = anchorLevelUrl;
    }

    public String getAnchorHeadUrl() {
        return anchorHeadUrl;
    }

    public void setAnchorHeadUrl(String anchorHeadUrl) {
        this.anchorHeadUrl = anchorHeadUrl;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }
}
