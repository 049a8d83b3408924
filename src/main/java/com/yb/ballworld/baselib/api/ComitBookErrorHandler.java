package com.yb.ballworld.baselib.api;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ScopeCallback;

/**
 * Carries the ScopeCallback for comitBook; the final field means the error target cannot change
 * after this handler is constructed.
 */
public final class ComitBookErrorHandler implements OnError {
    private final ScopeCallback callback;

    public ComitBookErrorHandler(ScopeCallback scopeCallback) {
        this.callback = scopeCallback;
    }

    /**
     * accept defers to the OnError default; onError is the only behaviour specific
     * to this handler.
     */
    @Override
    public void accept(Throwable throwable) throws Exception {
        OnError.super.accept(throwable);
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        MatchHttpApi.onComitBookError(this.callback, errorInfo);
    }
}
