package com.yb.ballworld.common.im.iminterface;

/**
 * Result of an IM room operation (join, leave).
 */
public interface ICallback {
    void onSuccess();

    void onFail(int errorCode);
}
