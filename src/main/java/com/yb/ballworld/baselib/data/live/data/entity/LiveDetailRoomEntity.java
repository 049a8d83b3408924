/*
 * Holds the four stream values of a room with getters and setters. LiveDetailEntityV4.build copies
 * all four, and its canPlay reads liveStatus and playAddr from that copy.
 */
package com.yb.ballworld.baselib.data.live.data.entity;

/**
 * Stream info of a live room (/anonymous/v1/room/pull/info).
 */
public class LiveDetailRoomEntity {
    /**
     * Compared as text with LiveDetailEntityV4.LIVE_STATUS_LIVING, so only exactly "1" counts as
     * live.
     */
    private String liveStatus;
    private String playAddr;
    private String vid;
    private String hasHighVideo;

    public String getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(String liveStatus) {
        this.liveStatus = liveStatus;
    }

    public String getPlayAddr() {
        return playAddr;
    }

    public void setPlayAddr(String playAddr) {
        this.playAddr = playAddr;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getHasHighVideo() {
        return hasHighVideo;
    }

    public void setHasHighVideo(String hasHighVideo) {
        this.hasHighVideo = hasHighVideo;
    }
}
