/*
 * Adapts a failed getH5Url request to OnError by passing the error and the callback captured at
 * construction to the static UpdateApi.onH5UrlError.
 */
package com.yb.ballworld.common.update;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.LifecycleCallback;

/**
 * getH5Url 请求失败时交给UpdateApi处理
 */
public final class H5UrlErrorHandler implements OnError {
    private final LifecycleCallback callback;

    public H5UrlErrorHandler(LifecycleCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onError(ErrorInfo error) {
        UpdateApi.onH5UrlError(callback, error);
    }
}
