/*
 * Turns an OnError notification into a call to UserHttpApi.onAttentionAuthorCancelError, pairing
 * the incoming ErrorInfo with the ApiCallback stored here.
 */
package com.renralia.ballworld.user.data;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ApiCallback;

public final class AttentionAuthorCancelErrorHandler implements OnError {
    private final ApiCallback callback;

    public AttentionAuthorCancelErrorHandler(ApiCallback apiCallback) {
        this.callback = apiCallback;
    }

    /**
     * Does no handling of its own; all error processing is left to the static UserHttpApi method.
     */
    @Override
    public void onError(ErrorInfo errorInfo) {
        UserHttpApi.onAttentionAuthorCancelError(this.callback, errorInfo);
    }
}
