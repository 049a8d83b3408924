/*
 * Implements OnError by handing each received ErrorInfo, with the ScopeCallback captured at
 * construction, to the static LiveHttpApi.onOperatorRoomError, which decides what happens to both.
 */
package com.yb.ballworld.common.api.httpapi;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ScopeCallback;

public final class OperatorRoomErrorHandler implements OnError {
    private final ScopeCallback callback;

    public OperatorRoomErrorHandler(ScopeCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onError(ErrorInfo error) {
        LiveHttpApi.onOperatorRoomError(this.callback, error);
    }
}
