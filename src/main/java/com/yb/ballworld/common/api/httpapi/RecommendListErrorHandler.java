/*
 * Sends failures to LiveHttpApi.onGetRecommendListError with the ScopeCallback supplied when the
 * handler was created.
 */
package com.yb.ballworld.common.api.httpapi;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ScopeCallback;

public final class RecommendListErrorHandler implements OnError {
    /**
     * Kept final so every error reaches the same caller.
     */
    private final ScopeCallback callback;

    public RecommendListErrorHandler(ScopeCallback callback) {
        this.callback = callback;
    }


    @Override
    public void accept(Throwable throwable) throws Exception {
        // Calls the OnError default accept and nothing else.
        OnError.super.accept(throwable);
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        LiveHttpApi.onGetRecommendListError(this.callback, errorInfo);
    }
}
