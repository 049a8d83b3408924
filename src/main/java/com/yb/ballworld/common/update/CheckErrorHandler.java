/*
 * Adapts a failed upgrade-check request to OnError. It keeps the channel, version name and
 * callback captured at construction and hands them, with the error, to the given UpdateApi
 * instance.
 */
package com.yb.ballworld.common.update;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.LifecycleCallback;

/**
 * 检测升级请求失败时交给UpdateApi处理
 */
public final class CheckErrorHandler implements OnError {
    private final UpdateApi api;
    private final String channel;
    private final String versionName;
    private final LifecycleCallback callback;

    public CheckErrorHandler(UpdateApi api, String channel, String versionName, LifecycleCallback callback) {
        this.api = api;
        this.channel = channel;
        this.versionName = versionName;
        this.callback = callback;
    }


    @Override
    public final void onError(ErrorInfo error) {
        // The stored values are passed on as captured, with no null checks.
        api.onCheckError(channel, versionName, callback, error);
    }
}
