/*
 * Connects OnError to UserHttpApi.handlePostWithdrawalAccountBindError, supplying an ApiCallback
 * that the constructor stores for the handler's lifetime.
 */
package com.renralia.ballworld.user.data;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ApiCallback;

public final class WithdrawalAccountBindErrorHandler implements OnError {
    private final ApiCallback callback;

    public WithdrawalAccountBindErrorHandler(ApiCallback callback) {
        this.callback = callback;
    }

    /**
     * Every error is passed on unchanged alongside that same callback.
     */
    @Override
    public final void onError(ErrorInfo errorInfo) {
        UserHttpApi.handlePostWithdrawalAccountBindError(this.callback, errorInfo);
    }
}
