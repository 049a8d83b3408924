/*
 * Bridges OnError failures to UserHttpApi, remembering the ApiCallback given at construction so
 * the static handler receives it with every error.
 */
package com.renralia.ballworld.user.data;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ApiCallback;

public final class CheckThirdCodeOnError implements OnError {
    private final ApiCallback callback;

    @Override
    public void accept(Throwable throwable) throws Exception {
        // Only delegates to OnError's default accept, so whatever that default does with the
        // Throwable applies here too.
        OnError.super.accept(throwable);
    }

    public CheckThirdCodeOnError(ApiCallback apiCallback) {
        this.callback = apiCallback;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        // Only forwards; what reaches the callback is decided in
        // UserHttpApi.onCheckThirdCodeError.
        UserHttpApi.onCheckThirdCodeError(this.callback, errorInfo);
    }
}
