/*
 * Forwards OnError notifications to UserHttpApi.onGetUserHomeCommentError, combining the incoming
 * ErrorInfo with the ApiCallback captured at construction.
 */
package com.renralia.ballworld.user.data;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ApiCallback;

public final class GetUserHomeCommentErrorHandler implements OnError {
    private final ApiCallback callback;

    public GetUserHomeCommentErrorHandler(ApiCallback apiCallback) {
        this.callback = apiCallback;
    }

    /**
     * All of the handling logic lives in the static UserHttpApi method this call reaches.
     */
    @Override
    public void onError(ErrorInfo errorInfo) {
        UserHttpApi.onGetUserHomeCommentError(this.callback, errorInfo);
    }
}
