package com.yb.ballworld.common.im.iminterface;

/**
 * Hears the pushes of one kind that arrive over the IM chat rooms: 比分推送 (the match list and detail rooms).
 */
public interface IReceiveMatchMessageCallBack {
    void onReceiveMatchMessage(String roomId, String message);
}
