/*
 * Carries an ApiCallback into UserHttpApi.handleGetUnreadMessageCountError whenever this OnError
 * is notified of a failure.
 */
package com.renralia.ballworld.user.data;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ApiCallback;

public final class UnreadMessageCountErrorHandler implements OnError {
    private final ApiCallback callback;

    public UnreadMessageCountErrorHandler(ApiCallback callback) {
        this.callback = callback;
    }

    /**
     * No local logic: the callback and error are forwarded together, unchanged.
     */
    @Override
    public final void onError(ErrorInfo errorInfo) {
        UserHttpApi.handleGetUnreadMessageCountError(this.callback, errorInfo);
    }
}
