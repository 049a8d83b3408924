/*
 * Value pairing a gray-release room ID with its IM type code, with no setters. equals and hashCode
 * compare both fields and allow nulls, so instances with equal fields match as set members or map
 * keys.
 */
package com.yb.ballworld.common.im;

import java.util.Objects;

/**
 * A gray-release chat room and the IM it runs on ("1" RongYun, "2" MQTT).
 */
public class GrayRoomSetting {
    private String roomId;
    private String showImType;

    public GrayRoomSetting(String roomId, String showImType) {
        this.roomId = roomId;
        this.showImType = showImType;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getShowImType() {
        return showImType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GrayRoomSetting)) return false;
        GrayRoomSetting that = (GrayRoomSetting) o;
        return Objects.equals(roomId, that.roomId) && Objects.equals(showImType, that.showImType);
    }

    @Override
    public int hashCode() {
        return Objects.hash(roomId, showImType);
    }
}
