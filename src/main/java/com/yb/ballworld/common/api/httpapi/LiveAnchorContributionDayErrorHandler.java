/*
 * Sends failures to LiveHttpApi.onGetLiveAnchorContributionDayError along with the ScopeCallback
 * supplied at construction, so that static method can report to the caller.
 */
package com.yb.ballworld.common.api.httpapi;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ScopeCallback;

public final class LiveAnchorContributionDayErrorHandler implements OnError {
    /**
     * Stored once; the same callback receives every error this handler sees.
     */
    private final ScopeCallback callback;

    public LiveAnchorContributionDayErrorHandler(ScopeCallback callback) {
        this.callback = callback;
    }


    @Override
    public void accept(Throwable throwable) throws Exception {
        // Only calls the OnError default, adding nothing.
        OnError.super.accept(throwable);
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        LiveHttpApi.onGetLiveAnchorContributionDayError(this.callback, errorInfo);
    }
}
