package com.yb.ballworld.baselib.api;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ScopeCallback;

/**
 * Holds a final ScopeCallback, tying errors from getBasketballTeamRank to the caller that created
 * this handler.
 */
public final class GetBasketballTeamRankErrorHandler implements OnError {
    private final ScopeCallback callback;

    public GetBasketballTeamRankErrorHandler(ScopeCallback scopeCallback) {
        this.callback = scopeCallback;
    }

    /**
     * accept uses the OnError default; onError is the only behaviour specific to
     * this handler.
     */
    @Override
    public void accept(Throwable throwable) throws Exception {
        OnError.super.accept(throwable);
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        MatchHttpApi.onGetBasketballTeamRankError(this.callback, errorInfo);
    }
}
