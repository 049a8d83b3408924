/*
 * Bridges OnError to UserHttpApi.onGetConsumerPurseDataError, passing along the ApiCallback held
 * since construction with each ErrorInfo received.
 */
package com.renralia.ballworld.user.data;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ApiCallback;

public final class GetConsumerPurseDataErrorHandler implements OnError {
    private final ApiCallback callback;

    public GetConsumerPurseDataErrorHandler(ApiCallback apiCallback) {
        this.callback = apiCallback;
    }

    /**
     * The callback comes first and the error second, matching the order of the static method's
     * parameters.
     */
    @Override
    public void onError(ErrorInfo errorInfo) {
        UserHttpApi.onGetConsumerPurseDataError(this.callback, errorInfo);
    }
}
