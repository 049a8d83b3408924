package com.yb.ballworld.common.im.iminterface;

/**
 * Result of sending a chat room text message: the server message id (as a number and as text),
 * the sender and the send time.
 */
public interface ISendCallback {
    void onSuccess(long serverMessageId, String fromId, String messageId, long createTime);

    void onFail(int errorCode);
}
