/*
 * Carries a chat user's profile together with their moderation state: role flags, several
 * restriction flags, and display data such as nickname, level, avatar and noble or wealth info.
 * All fields are plain values with pass-through accessors. The booleans default to false, so a
 * response that omits a flag reads as the user lacking that role or restriction.
 */
package com.yb.ballworld.baselib.data.live;

/**
 * 直播接口 LiveHttpApi.getUserSimpleInfo 返回的数据。
 */
public class ChatUserInfo {
    /**
     * The three role flags are separate booleans, so more than one can be true at once; code that
     * shows a single badge must pick its own priority.
     */
    private boolean superAdmin;
    private boolean roomAdmin;
    private boolean anchor;
    /**
     * Each restriction flag is stored apart from mute, so muteForever or muteGlobal being true
     * does not change what isMute returns.
     */
    private boolean muteForever;
    private boolean muteGlobal;
    private boolean kickOut;
    private boolean banDevice;
    private boolean banIP;
    /**
     * Level-like values are Strings here and are left for callers to parse.
     */
    private String nobleLevel;
    private String wealthImgUrl;
    private String userId;
    /**
     * Named nickname and headImgUrl here but nickName and headUrl in ChatMsgBody, so copying
     * between the two classes must map the names by hand.
     */
    private String nickname;
    private String level;
    private String headImgUrl;
    private boolean mute;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public boolean isMute() {
        return mute;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public boolean isSuperAdmin() {
        return superAdmin;
    }

    public void setSuperAdmin(boolean superAdmin) {
        this.superAdmin = superAdmin;
    }

    public boolean isRoomAdmin() {
        return roomAdmin;
    }

    public void setRoomAdmin(boolean roomAdmin) {
        this.roomAdmin = roomAdmin;
    }

    public boolean isAnchor() {
        return anchor;
    }

    public void setAnchor(boolean anchor) {
        this.anchor = anchor;
    }

    public boolean isMuteForever() {
        return muteForever;
    }

    public void setMuteForever(boolean muteForever) {
        this.muteForever = muteForever;
    }

    public boolean isMuteGlobal() {
        return muteGlobal;
    }

    public void setMuteGlobal(boolean muteGlobal) {
        this.muteGlobal = muteGlobal;
    }

    public boolean isKickOut() {
        return kickOut;
    }

    public void setKickOut(boolean kickOut) {
        this.kickOut = kickOut;
    }

    public boolean isBanDevice() {
        return banDevice;
    }

    public void setBanDevice(boolean banDevice) {
        this.banDevice = banDevice;
    }

    public boolean isBanIP() {
        return banIP;
    }

    public void setBanIP(boolean banIP) {
        this.banIP = banIP;
    }

    public String getNobleLevel() {
        return nobleLevel;
    }

    public void setNobleLevel(String nobleLevel) {
        this.nobleLevel = nobleLevel;
    }

    public String getWealthImgUrl() {
        return wealthImgUrl;
    }

    public void setWealthImgUrl(String wealthImgUrl) {
        this.wealthImgUrl = wealthImgUrl;
    }
}
