/*
 * Implements OnError by forwarding each ErrorInfo, with a ScopeCallback held since construction,
 * to LiveHttpApi.onGetActivitiesError.
 */
package com.yb.ballworld.common.api.httpapi;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ScopeCallback;

public final class GetActivitiesErrorHandler implements OnError {
    private final ScopeCallback callback;

    public GetActivitiesErrorHandler(ScopeCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        // The handler keeps no state beyond the callback it was given.
        LiveHttpApi.onGetActivitiesError(callback, errorInfo);
    }
}
