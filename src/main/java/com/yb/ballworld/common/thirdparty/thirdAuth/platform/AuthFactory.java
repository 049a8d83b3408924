/*
 * Maps a platform code to an authorizer built with the caller's activity and listener: 9 gives
 * HWAuth, 7 gives WechatAuth, and any other code returns null.
 */
package com.yb.ballworld.common.thirdparty.thirdAuth.platform;

import android.app.Activity;

import com.yb.ballworld.common.thirdparty.thirdAuth.AuthListener;

/**
 * 第三方授权产品工厂类
 */
public class AuthFactory {
    public static IAuth create(Activity activity, int platform, AuthListener listener) {
        IAuth auth = null;
        switch (platform) {
            case 9://华为
                auth = new HWAuth(activity, listener);
                break;
            case 7://微信
                auth = new WechatAuth(activity, listener);
                break;
            default:
        }
        return auth;
    }
}
