/*
 * Relays OnError notifications to UserHttpApi.onGetInviteRecordError, handing over both the
 * received ErrorInfo and the stored ApiCallback.
 */
package com.renralia.ballworld.user.data;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ApiCallback;

public final class GetInviteRecordErrorHandler implements OnError {
    /**
     * Assigned once in the constructor; the handler carries no other state.
     */
    private final ApiCallback callback;

    public GetInviteRecordErrorHandler(ApiCallback apiCallback) {
        this.callback = apiCallback;
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        UserHttpApi.onGetInviteRecordError(this.callback, errorInfo);
    }
}
