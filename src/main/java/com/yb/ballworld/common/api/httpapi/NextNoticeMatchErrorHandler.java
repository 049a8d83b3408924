/*
 * Passes each ErrorInfo and an ApiCallback to LiveHttpApi.onGetNextNoticeMatchError; this handler
 * alone takes an ApiCallback.
 */
package com.yb.ballworld.common.api.httpapi;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ApiCallback;

public final class NextNoticeMatchErrorHandler implements OnError {
    /**
     * Passed through as-is to the static error method.
     */
    private final ApiCallback callback;

    public NextNoticeMatchErrorHandler(ApiCallback callback) {
        this.callback = callback;
    }


    @Override
    public void accept(Throwable throwable) throws Exception {
        // Adds nothing beyond the OnError default.
        OnError.super.accept(throwable);
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        LiveHttpApi.onGetNextNoticeMatchError(this.callback, errorInfo);
    }
}
