/*
 * Implements OnError by forwarding each ErrorInfo, with a ScopeCallback held since construction,
 * to LiveHttpApi.onGetFansRankListError.
 */
package com.yb.ballworld.common.api.httpapi;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ScopeCallback;

public final class GetFansRankListErrorHandler implements OnError {
    /**
     * Final and assigned once, so every forwarded error reaches this callback.
     */
    private final ScopeCallback callback;

    public GetFansRankListErrorHandler(ScopeCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        LiveHttpApi.onGetFansRankListError(callback, errorInfo);
    }
}
