/*
 * Routes every ErrorInfo arriving at this OnError to UserHttpApi.onRechargeError, passing the
 * ApiCallback that was given to the constructor.
 */
package com.renralia.ballworld.user.data;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ApiCallback;

public final class RechargeErrorHandler implements OnError {
    private final ApiCallback callback;

    public RechargeErrorHandler(ApiCallback apiCallback) {
        this.callback = apiCallback;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        OnError.super.accept(throwable);
    }

    /**
     * All reaction to the error lives in UserHttpApi; this method only pairs the ErrorInfo with
     * the stored callback.
     */
    @Override
    public final void onError(ErrorInfo errorInfo) {
        UserHttpApi.onRechargeError(this.callback, errorInfo);
    }
}
