/*
 * Implements OnError by sending each ErrorInfo, with the ApiCallback given at construction, to
 * UserHttpApi.onAppLoginOutError.
 */
package com.renralia.ballworld.user.data;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ApiCallback;

public final class AppLoginOutErrorHandler implements OnError {
    /**
     * Final, so each handler reports to exactly one callback.
     */
    private final ApiCallback callback;

    public AppLoginOutErrorHandler(ApiCallback apiCallback) {
        this.callback = apiCallback;
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        UserHttpApi.onAppLoginOutError(this.callback, errorInfo);
    }
}
