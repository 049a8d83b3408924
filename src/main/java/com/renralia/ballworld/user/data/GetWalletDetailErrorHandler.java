/*
 * Each ErrorInfo reported through OnError goes to UserHttpApi.onGetWalletDetailError, accompanied
 * by the ApiCallback stored in this handler.
 */
package com.renralia.ballworld.user.data;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ApiCallback;

public final class GetWalletDetailErrorHandler implements OnError {
    private final ApiCallback callback;

    public GetWalletDetailErrorHandler(ApiCallback apiCallback) {
        this.callback = apiCallback;
    }

    /**
     * Adds nothing beyond the delegation; the callback and error are passed through as received.
     */
    @Override
    public void onError(ErrorInfo errorInfo) {
        UserHttpApi.onGetWalletDetailError(this.callback, errorInfo);
    }
}
