/*
 * Callers pass a LoginListener, start login with toLogin, forward activity results to
 * setLoginData, and release the instance with clear.
 */
package com.yb.ballworld.common.sharesdk.login;

import android.app.Activity;
import android.content.Intent;

/**
 * 一个第三方平台的登录实现（QQ、微信、微博、华为）。
 */
public interface LoginInstance {

    boolean isInstall(Activity activity);

    void setLoginTypeListener(LoginListener listener);

    void setLoginData(int requestCode, int resultCode, Intent data);

    void toLogin();

    void clear();
}
