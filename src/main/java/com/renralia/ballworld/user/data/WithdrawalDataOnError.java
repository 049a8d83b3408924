/*
 * Captures an ApiCallback and, for each ErrorInfo passed to onError, calls a static UserHttpApi
 * handler with both.
 */
package com.renralia.ballworld.user.data;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ApiCallback;

public final class WithdrawalDataOnError implements OnError {
    /**
     * Final, read only in onError.
     */
    private final ApiCallback callback;

    @Override
    public void accept(Throwable throwable) throws Exception {
        // Defers to OnError's default accept, adding no handling of its own.
        OnError.super.accept(throwable);
    }

    public WithdrawalDataOnError(ApiCallback apiCallback) {
        this.callback = apiCallback;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        // Forwards callback and error unchanged to UserHttpApi.onWithdrawalDataError, which
        // decides what the caller receives.
        UserHttpApi.onWithdrawalDataError(this.callback, errorInfo);
    }
}
