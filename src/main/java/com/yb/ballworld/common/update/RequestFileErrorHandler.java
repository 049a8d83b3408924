/*
 * Turns a failed requestFile call into an OnError by handing the error and the callback kept from
 * construction to the static UpdateApi.onRequestFileError.
 */
package com.yb.ballworld.common.update;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.LifecycleCallback;

/**
 * requestFile 请求失败时交给UpdateApi处理
 */
public final class RequestFileErrorHandler implements OnError {
    private final LifecycleCallback callback;

    public RequestFileErrorHandler(LifecycleCallback callback) {
        this.callback = callback;
    }


    @Override
    public final void onError(ErrorInfo error) {
        UpdateApi.onRequestFileError(callback, error);
    }
}
