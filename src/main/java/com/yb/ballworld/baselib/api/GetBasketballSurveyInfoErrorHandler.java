/*
 * Bridges OnError to MatchHttpApi.onGetBasketballSurveyInfoError: each ErrorInfo is passed on with
 * the ScopeCallback stored by the constructor, and no other state is kept between calls.
 */
package com.yb.ballworld.baselib.api;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ScopeCallback;

public final class GetBasketballSurveyInfoErrorHandler implements OnError {
    private final ScopeCallback callback;

    public GetBasketballSurveyInfoErrorHandler(ScopeCallback scopeCallback) {
        this.callback = scopeCallback;
    }

    /**
     * accept uses the interface default unchanged; only onError is specific to this
     * handler.
     */
    @Override
    public void accept(Throwable throwable) throws Exception {
        OnError.super.accept(throwable);
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        // The same stored callback is used for every error, and a null one is forwarded without
        // any check at this point.
        MatchHttpApi.onGetBasketballSurveyInfoError(this.callback, errorInfo);
    }
}
