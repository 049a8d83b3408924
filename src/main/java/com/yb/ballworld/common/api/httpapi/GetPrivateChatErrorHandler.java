/*
 * Implements OnError by forwarding each ErrorInfo, with an ApiCallback held since construction, to
 * LiveHttpApi.onGetPrivateChatError.
 */
package com.yb.ballworld.common.api.httpapi;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ApiCallback;

public final class GetPrivateChatErrorHandler implements OnError {
    /**
     * Final, so each error reaches the callback given to the constructor.
     */
    private final ApiCallback callback;

    public GetPrivateChatErrorHandler(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        LiveHttpApi.onGetPrivateChatError(callback, errorInfo);
    }
}
