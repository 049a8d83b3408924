/*
 * Binds an ApiCallback to an OnError so errors are forwarded to UserHttpApi.handleQueryOrderError.
 */
package com.renralia.ballworld.user.data;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ApiCallback;

public final class QueryOrderErrorHandler implements OnError {
    private final ApiCallback callback;

    public QueryOrderErrorHandler(ApiCallback callback) {
        this.callback = callback;
    }

    /**
     * One static call per error; the error is handed on exactly as received.
     */
    @Override
    public final void onError(ErrorInfo errorInfo) {
        UserHttpApi.handleQueryOrderError(this.callback, errorInfo);
    }
}
