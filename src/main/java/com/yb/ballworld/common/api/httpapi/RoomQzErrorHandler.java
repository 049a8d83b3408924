package com.yb.ballworld.common.api.httpapi;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.api.OnError$_CC;
import com.yb.ballworld.common.callback.ScopeCallback;

/**
 * Sends RoomQz failures to LiveHttpApi.onGetRoomQZError with the stored ScopeCallback. A null
 * callback is not rejected.
 */
public final class RoomQzErrorHandler implements OnError {
    private final ScopeCallback callback;

    public RoomQzErrorHandler(ScopeCallback callback) {
        this.callback = callback;
    }


    @Override // com.yb.ballworld.common.api.OnError
    public void accept(Throwable th) throws Exception {
        OnError$_CC.$default$accept(this, th);
    }

    @Override // com.yb.ballworld.common.api.OnError
    public void onError(ErrorInfo errorInfo) {
        LiveHttpApi.onGetRoomQZError(this.callback, errorInfo);
    }
}
