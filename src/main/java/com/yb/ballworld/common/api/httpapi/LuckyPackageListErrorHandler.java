/*
 * Relays each ErrorInfo, together with the ScopeCallback captured in the constructor, to
 * LiveHttpApi.onGetLuckyPackageListError.
 */
package com.yb.ballworld.common.api.httpapi;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ScopeCallback;

public final class LuckyPackageListErrorHandler implements OnError {
    /**
     * Reused for every error this instance handles.
     */
    private final ScopeCallback callback;

    public LuckyPackageListErrorHandler(ScopeCallback callback) {
        this.callback = callback;
    }


    @Override
    public void accept(Throwable throwable) throws Exception {
        // Behaves exactly as the OnError default accept.
        OnError.super.accept(throwable);
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        LiveHttpApi.onGetLuckyPackageListError(this.callback, errorInfo);
    }
}
