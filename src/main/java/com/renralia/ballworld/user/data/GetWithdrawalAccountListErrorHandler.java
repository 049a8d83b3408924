/*
 * Passes each ErrorInfo delivered to this OnError to UserHttpApi.onGetWithdrawalAccountListError,
 * together with the ApiCallback given when the handler was made.
 */
package com.renralia.ballworld.user.data;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ApiCallback;

public final class GetWithdrawalAccountListErrorHandler implements OnError {
    private final ApiCallback callback;

    public GetWithdrawalAccountListErrorHandler(ApiCallback apiCallback) {
        this.callback = apiCallback;
    }

    /**
     * Defers to OnError's default accept, so a Throwable is handled exactly as the interface
     * defines it.
     */
    @Override
    public void accept(Throwable throwable) throws Exception {
        OnError.super.accept(throwable);
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        UserHttpApi.onGetWithdrawalAccountListError(this.callback, errorInfo);
    }
}
