/*
 * Turns OnError reports into calls to MatchHttpApi.onGetBasketballBankPromotionChartError, passing
 * the ErrorInfo along with the ScopeCallback captured when the handler was built; it keeps no
 * other state.
 */
package com.yb.ballworld.baselib.api;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ScopeCallback;

public final class GetBasketballBankPromotionChartErrorHandler implements OnError {
    /**
     * Final and assigned only in the constructor, so every error seen by one handler goes to the
     * same callback.
     */
    private final ScopeCallback callback;

    public GetBasketballBankPromotionChartErrorHandler(ScopeCallback scopeCallback) {
        this.callback = scopeCallback;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        OnError.super.accept(throwable);
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        MatchHttpApi.onGetBasketballBankPromotionChartError(this.callback, errorInfo);
    }
}
