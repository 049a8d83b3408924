/*
 * Connects an ApiCallback to UserHttpApi's failure handling: the callback is captured at
 * construction and passed with every ErrorInfo onError receives.
 */
package com.renralia.ballworld.user.data;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ApiCallback;

public final class GetWallRechargeOnError implements OnError {
    private final ApiCallback callback;

    @Override
    public void accept(Throwable throwable) throws Exception {
        // Explicitly keeps OnError's default accept; no Throwable handling is added here.
        OnError.super.accept(throwable);
    }

    public GetWallRechargeOnError(ApiCallback apiCallback) {
        this.callback = apiCallback;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        // Delegates entirely to UserHttpApi.onGetWallRechargeError, so behaviour changes
        // belong there.
        UserHttpApi.onGetWallRechargeError(this.callback, errorInfo);
    }
}
