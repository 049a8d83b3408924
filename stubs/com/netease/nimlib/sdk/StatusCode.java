// Stand-in for the NetEase NIM SDK's online status (SDK not served).
package com.netease.nimlib.sdk;

public enum StatusCode {
    UNLOGIN(0), NET_BROKEN(1), CONNECTING(2), LOGINING(3), LOGINED(6), KICKOUT(7), FORBIDDEN(10), PWD_ERROR(13);

    private final int value;

    StatusCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * The SDK will not log in again by itself (kicked out, forbidden, wrong password).
     */
    public boolean wontAutoLogin() {
        return this == KICKOUT || this == FORBIDDEN || this == PWD_ERROR;
    }
}
