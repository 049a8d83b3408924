package com.yb.ballworld.common.im.iminterface;

/**
 * Hears the pushes of one kind that arrive over the IM chat rooms: 域名更新推送.
 */
public interface IReceiveDomainUpdateMessageCallBack {
    void onReceiveDomainUpdateMessage(String message);
}
