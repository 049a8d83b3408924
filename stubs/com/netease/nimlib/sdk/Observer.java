// Stand-in for the NetEase NIM SDK's observer (SDK not served).
package com.netease.nimlib.sdk;

public interface Observer<T> {
    void onEvent(T t);
}
