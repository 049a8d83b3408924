/*
 * Stores an ApiCallback and forwards it, with each ErrorInfo from onError, to a static UserHttpApi
 * handler.
 */
package com.renralia.ballworld.user.data;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ApiCallback;

public final class GetWalletFlowOnError implements OnError {
    /**
     * Final and set once, so one instance belongs to one caller's callback.
     */
    private final ApiCallback callback;

    @Override
    public void accept(Throwable throwable) throws Exception {
        // Default behaviour kept.
        OnError.super.accept(throwable);
    }

    public GetWalletFlowOnError(ApiCallback apiCallback) {
        this.callback = apiCallback;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        // Forwards the same callback and error to UserHttpApi.onGetWalletFlowError.
        UserHttpApi.onGetWalletFlowError(this.callback, errorInfo);
    }
}
