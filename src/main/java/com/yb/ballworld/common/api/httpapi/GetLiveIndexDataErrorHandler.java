/*
 * Implements OnError by passing each ErrorInfo, together with the LifecycleCallback captured at
 * construction, to LiveHttpApi.onGetLiveIndexDataError.
 */
package com.yb.ballworld.common.api.httpapi;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.LifecycleCallback;

public final class GetLiveIndexDataErrorHandler implements OnError {
    private final LifecycleCallback callback;

    public GetLiveIndexDataErrorHandler(LifecycleCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        // The callback from construction goes along with every error.
        LiveHttpApi.onGetLiveIndexDataError(callback, errorInfo);
    }
}
