/*
 * A mutable holder with four independent fields, each read and written only through its getter and
 * setter. A caller can build one from the filter result and then attach the room details.
 */
package com.yb.ballworld.common.data.bean;

/**
 * 直播间发言检查的结果 (/live/auth/chat/v4/filter); liveId 与 anchorCoverUrl 由调用方补上。
 */
public class CheckRoomInfo {
    /**
     * The status of the check as an int code; this class attaches no meaning to its values.
     */
    private int status;
    private String content;
    private String liveId;
    private String anchorCoverUrl;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getAnchorCoverUrl() {
        return anchorCoverUrl;
    }

    public void setAnchorCoverUrl(String anchorCoverUrl) {
        this.anchorCoverUrl = anchorCoverUrl;
    }
}
