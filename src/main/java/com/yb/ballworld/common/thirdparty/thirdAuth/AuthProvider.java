/*
 * Wraps the authorizer that AuthFactory picks for the platform code and forwards each call to it.
 * For an unsupported code the wrapped object is null, so auth and parseAuth do nothing, no
 * listener callback fires, and getPlatform reports -1.
 */
package com.yb.ballworld.common.thirdparty.thirdAuth;

import android.app.Activity;
import android.content.Intent;

import com.yb.ballworld.common.thirdparty.thirdAuth.platform.AuthFactory;
import com.yb.ballworld.common.thirdparty.thirdAuth.platform.IAuth;

//第三方登录接口实现类
public class AuthProvider implements IAuth {
    /**
     * Null when AuthFactory has no implementation for the requested platform.
     */
    private IAuth auth;

    private AuthProvider() {}

    /**
     * activity:请求第三方授权的Activity
     * platform：第三方授权的平台
     * listener：授权回调监听
     */
    public AuthProvider(Activity activity, int platform, AuthListener listener) {
        auth = AuthFactory.create(activity, platform, listener);
    }

    /**
     * 进行第三方授权
     */
    @Override
    public void auth() {
        if (null != auth) {
            auth.auth();
        }
    }

    /**
     * 解析第三方授权结果
     * 请在请求授权的Activity的{#onNewIntent}方法中调用此方法，并传入{#onNewIntent}参数实现
     * AuthListener中方法的回调
     */
    @Override
    public void parseAuth(Intent intent) {
        if (null != auth) {
            auth.parseAuth(intent);
        }
    }

    @Override
    public int getPlatform() {
        return null != auth ? auth.getPlatform() : -1;
    }
}
