/*
 * Serializable parameter bundle for the replay page: anchor id, user id, play URL and record id,
 * each a String with a getter and setter. Being Serializable, it can be passed as one object, and
 * every field is null until set.
 */
package com.yb.ballworld.information.data;

import java.io.Serializable;

/**
 * 直播回放页 (/LIVE/LiveVideoActivity) 的参数。
 */
public class LiveVideoParams implements Serializable {
    private String anchorId;
    private String userId;
    private String playUrl;
    private String recordId;

    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }
}
