/*
 * Passes each ErrorInfo and the ScopeCallback captured at construction to
 * LiveHttpApi.onGetHotAnchorError.
 */
package com.yb.ballworld.common.api.httpapi;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ScopeCallback;

public final class HotAnchorErrorHandler implements OnError {
    /**
     * A ScopeCallback rather than a LifecycleCallback, matching the static method's parameter.
     */
    private final ScopeCallback callback;

    public HotAnchorErrorHandler(ScopeCallback callback) {
        this.callback = callback;
    }


    @Override
    public void accept(Throwable throwable) throws Exception {
        // Delegates unchanged to the OnError default accept.
        OnError.super.accept(throwable);
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        LiveHttpApi.onGetHotAnchorError(this.callback, errorInfo);
    }
}
