/*
 * Hands each ErrorInfo received via OnError to MatchHttpApi.onGetFBGoalNumError, paired with the
 * ScopeCallback supplied when the handler was created; nothing else is stored.
 */
package com.yb.ballworld.baselib.api;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ScopeCallback;

public final class GetFBGoalNumErrorHandler implements OnError {
    /**
     * Final and set once, so one handler always reports to one callback.
     */
    private final ScopeCallback callback;

    public GetFBGoalNumErrorHandler(ScopeCallback scopeCallback) {
        this.callback = scopeCallback;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        OnError.super.accept(throwable);
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        MatchHttpApi.onGetFBGoalNumError(this.callback, errorInfo);
    }
}
