package com.yb.ballworld.common.api.httpapi;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.LifecycleCallback;

/**
 * Adapter for the LifecycleCallback overload of LiveHttpApi.uploadFile. Errors go to LiveHttpApi with this LifecycleCallback. The handler itself never inspects the
 * ErrorInfo.
 */
public final class UploadFileLifecycleErrorHandler implements OnError {
    private final LifecycleCallback callback;

    public UploadFileLifecycleErrorHandler(LifecycleCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        LiveHttpApi.onUploadFileLifecycleError(callback, errorInfo);
    }
}
