package com.renralia.ballworld.user.data;

/**
 * 直播间详情V2。
 */
public class LiveDetailEntityV2 {
    /**
     * Describes a live room with five strings and one int status. Every field has a getter and
     * setter that copy the value unchanged.
     */
    private String anchorId;
    /**
     * The anchor id and room id are separate string fields, so code that needs one of them must
     * read the matching getter.
     */
    private String roomId;
    private String nickname;
    private String headImg;
    private String roomTitle;
    /**
     * A plain int that is 0 until it is set. Unlike OrderEntity's status values, this class gives
     * no named constants for it.
     */
    private int liveStatus;

    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getRoomTitle() {
        return roomTitle;
    }

    public void setRoomTitle(String roomTitle) {
        this.roomTitle = roomTitle;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }
}
