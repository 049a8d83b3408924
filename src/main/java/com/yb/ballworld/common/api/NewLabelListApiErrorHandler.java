/*
 * Binds an ApiCallback to an OnError, so failures reach BaseHttpApi.onNewLabelListError with both
 * the callback and the error info.
 */
package com.yb.ballworld.common.api;

import com.yb.ballworld.common.callback.ApiCallback;

public final class NewLabelListApiErrorHandler implements OnError {
    private final ApiCallback callback;

    public NewLabelListApiErrorHandler(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        BaseHttpApi.onNewLabelListError(callback, errorInfo);
    }
}
