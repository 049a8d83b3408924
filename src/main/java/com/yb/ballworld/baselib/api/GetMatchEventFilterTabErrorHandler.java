/*
 * Adapts OnError by forwarding each ErrorInfo, along with the ScopeCallback captured at
 * construction, to MatchHttpApi.onGetMatchEventFilterTabError; that callback is the only field.
 */
package com.yb.ballworld.baselib.api;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ScopeCallback;

public final class GetMatchEventFilterTabErrorHandler implements OnError {
    private final ScopeCallback callback;

    public GetMatchEventFilterTabErrorHandler(ScopeCallback scopeCallback) {
        this.callback = scopeCallback;
    }

    /**
     * accept defers to the OnError default; only onError is specific to
     * getMatchEventFilterTab.
     */
    @Override
    public void accept(Throwable throwable) throws Exception {
        OnError.super.accept(throwable);
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        // One handler instance always reports to the same callback, since the field is final and
        // assigned only in the constructor.
        MatchHttpApi.onGetMatchEventFilterTabError(this.callback, errorInfo);
    }
}
