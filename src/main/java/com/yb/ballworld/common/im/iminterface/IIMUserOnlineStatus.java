package com.yb.ballworld.common.im.iminterface;

/**
 * Hears the IM user's online status code.
 */
public interface IIMUserOnlineStatus {
    void onimlineStatus(int code);
}
