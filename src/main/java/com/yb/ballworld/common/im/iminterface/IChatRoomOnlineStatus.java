package com.yb.ballworld.common.im.iminterface;

/**
 * Hears a chat room's online status code.
 */
public interface IChatRoomOnlineStatus {
    void onlineStatus(int code);
}
