/*
 * Forwards every ErrorInfo delivered through OnError to UserHttpApi.onAttentionAuthorError, along
 * with the ApiCallback supplied to the constructor.
 */
package com.renralia.ballworld.user.data;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ApiCallback;

public final class AttentionAuthorErrorHandler implements OnError {
    /**
     * The same instance is handed over on each call.
     */
    private final ApiCallback callback;

    public AttentionAuthorErrorHandler(ApiCallback apiCallback) {
        this.callback = apiCallback;
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        UserHttpApi.onAttentionAuthorError(this.callback, errorInfo);
    }
}
