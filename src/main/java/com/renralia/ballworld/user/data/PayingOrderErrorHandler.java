/*
 * Implements OnError by handing each ErrorInfo, together with the held ApiCallback, to
 * UserHttpApi.onPayingOrderError.
 */
package com.renralia.ballworld.user.data;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ApiCallback;

public final class PayingOrderErrorHandler implements OnError {
    /**
     * The callback is captured once, and every later error is reported against it.
     */
    private final ApiCallback callback;

    public PayingOrderErrorHandler(ApiCallback apiCallback) {
        this.callback = apiCallback;
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        UserHttpApi.onPayingOrderError(this.callback, errorInfo);
    }
}
