package com.yb.ballworld.common.thirdparty.thirdAuth;

/**
 * 第三方授权结果回调，platform 为平台号（7 微信、8 QQ、9 华为、10 微博）。
 */
public interface AuthListener {

    void onSuccess(int platform, AuthInfo authInfo);

    void onFail(int platform, int errorCode, String errorMsg);

    void onCancel(int platform);
}
