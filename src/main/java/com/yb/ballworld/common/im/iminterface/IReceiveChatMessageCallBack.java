package com.yb.ballworld.common.im.iminterface;

/**
 * Hears the chat messages of the IM chat rooms the app has joined: the room, the sender's IM id,
 * the message text (JSON of the message body) and when the server took it.
 */
public interface IReceiveChatMessageCallBack {
    void onReceiveMessage(String roomId, String fromId, String content, long sendTime);
}
