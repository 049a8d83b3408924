/*
 * A LoginInstance that does nothing: it keeps the listener but never calls it, reports the app as
 * not installed, and ignores login requests, results and clear.
 */
package com.yb.ballworld.common.sharesdk.login;

import android.app.Activity;
import android.content.Intent;

/**
 * <p>
 * Function：默认的实现
 */

public class DefaultLoginInstance implements LoginInstance {

    private LoginListener  listener;

    @Override
    public void setLoginTypeListener(LoginListener listener) {
        this.listener = listener;
    }

    @Override
    public void clear() {

    }

    @Override
    public boolean isInstall(Activity mActivity) {
        return false;
    }

    @Override
    public void setLoginData(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void toLogin() {

    }
}
