package com.yb.ballworld.common.im.iminterface;

/**
 * Hears the pushes of one kind that arrive over the IM chat rooms: 主播信息推送 (the live rooms' global room).
 */
public interface IReceiveAnchorInfoMessageCallBack {
    void onReceiveAnchorInfoMessage(String message);
}
