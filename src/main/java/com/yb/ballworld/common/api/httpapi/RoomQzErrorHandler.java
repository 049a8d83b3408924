/*
 * Passes failures, along with the ScopeCallback given to the constructor, to
 * LiveHttpApi.onGetRoomQZError.
 */
package com.yb.ballworld.common.api.httpapi;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ScopeCallback;

public final class RoomQzErrorHandler implements OnError {
    /**
     * Passed through to the static error method.
     */
    private final ScopeCallback callback;

    public RoomQzErrorHandler(ScopeCallback callback) {
        this.callback = callback;
    }


    @Override
    public void accept(Throwable throwable) throws Exception {
        // Defers unchanged to the OnError default accept.
        OnError.super.accept(throwable);
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        LiveHttpApi.onGetRoomQZError(this.callback, errorInfo);
    }
}
