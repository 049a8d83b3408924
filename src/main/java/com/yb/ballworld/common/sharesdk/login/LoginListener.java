/*
 * Login outcome: success with the collected data, failure with a code and message, or cancel.
 */
package com.yb.ballworld.common.sharesdk.login;

/**
 * 第三方登录结果回调。
 */
public interface LoginListener {

    void onSuccess(LoginResultData data);

    void onFailure(int code, String message);

    void onCancel();
}
