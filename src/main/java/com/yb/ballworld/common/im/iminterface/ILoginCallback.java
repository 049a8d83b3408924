package com.yb.ballworld.common.im.iminterface;

/**
 * Result of logging in to the IM service.
 */
public interface ILoginCallback {
    void onSuccess(String account, String token);

    void onFail(int errorCode);
}
