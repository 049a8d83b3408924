// Stand-in for the NetEase NIM SDK's log-in service (SDK not served): any non-empty account and
// token log in; an empty token is a wrong password (302).
package com.netease.nimlib.sdk.auth;

import android.text.TextUtils;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.StatusCode;

public class AuthService {
    private final AuthServiceObserver observer;
    private StatusCode status = StatusCode.UNLOGIN;
    private LoginInfo current;

    public AuthService(AuthServiceObserver observer) {
        this.observer = observer;
    }

    public AbortableFuture<LoginInfo> login(LoginInfo info) {
        if (info == null || TextUtils.isEmpty(info.getAccount()) || TextUtils.isEmpty(info.getToken())) {
            status = StatusCode.PWD_ERROR;
            observer.notifyStatus(status);
            return AbortableFuture.failed(302);
        }
        current = info;
        status = StatusCode.LOGINED;
        observer.notifyStatus(status);
        return AbortableFuture.success(info);
    }

    public void logout() {
        current = null;
        status = StatusCode.UNLOGIN;
        observer.notifyStatus(status);
    }

    public StatusCode getStatus() {
        return status;
    }

    public LoginInfo getLoginInfo() {
        return current;
    }
}
