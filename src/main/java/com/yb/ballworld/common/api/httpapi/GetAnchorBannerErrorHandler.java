/*
 * Implements OnError by forwarding each ErrorInfo, with a ScopeCallback held since construction,
 * to LiveHttpApi.onGetAnchorBannerError.
 */
package com.yb.ballworld.common.api.httpapi;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ScopeCallback;

public final class GetAnchorBannerErrorHandler implements OnError {
    /**
     * Set once in the constructor and passed unchanged with every error.
     */
    private final ScopeCallback callback;

    public GetAnchorBannerErrorHandler(ScopeCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        LiveHttpApi.onGetAnchorBannerError(callback, errorInfo);
    }
}
