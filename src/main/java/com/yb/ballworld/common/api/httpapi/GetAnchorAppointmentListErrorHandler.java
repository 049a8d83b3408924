/*
 * Implements OnError by passing each ErrorInfo it receives, together with the ApiCallback held
 * since construction, to the static LiveHttpApi.onGetAnchorAppointmentListError, which decides
 * what happens to both.
 */
package com.yb.ballworld.common.api.httpapi;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ApiCallback;

public final class GetAnchorAppointmentListErrorHandler implements OnError {
    private final ApiCallback callback;

    public GetAnchorAppointmentListErrorHandler(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onError(ErrorInfo error) {
        LiveHttpApi.onGetAnchorAppointmentListError(this.callback, error);
    }
}
