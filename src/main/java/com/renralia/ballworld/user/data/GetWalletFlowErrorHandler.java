/*
 * Turns an ApiCallback into an OnError whose failures go to UserHttpApi.handleGetWalletFlowError.
 */
package com.renralia.ballworld.user.data;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ApiCallback;

public final class GetWalletFlowErrorHandler implements OnError {
    private final ApiCallback callback;

    public GetWalletFlowErrorHandler(ApiCallback callback) {
        this.callback = callback;
    }

    /**
     * The static call takes the callback first, then the error.
     */
    @Override
    public final void onError(ErrorInfo errorInfo) {
        UserHttpApi.handleGetWalletFlowError(this.callback, errorInfo);
    }
}
