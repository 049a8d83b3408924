package com.yb.ballworld.common.im.iminterface;

/**
 * Hears the pushes of one kind that arrive over the IM chat rooms: IM 灰度切换推送.
 */
public interface IReceiveImGraySwitchMessageCallBack {
    void onReceiveImGraySwitchMessage(String message);
}
