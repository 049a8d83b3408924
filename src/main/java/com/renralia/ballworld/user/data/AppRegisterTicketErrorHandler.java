/*
 * Bridges OnError to UserHttpApi.handleAppRegisterTicketError, supplying the ApiCallback given to
 * the constructor.
 */
package com.renralia.ballworld.user.data;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ApiCallback;

public final class AppRegisterTicketErrorHandler implements OnError {
    private final ApiCallback callback;

    /**
     * Not checked or replaced later; every forwarded error carries this same callback.
     */
    public AppRegisterTicketErrorHandler(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        UserHttpApi.handleAppRegisterTicketError(this.callback, errorInfo);
    }
}
