package com.yb.ballworld.common.api.httpapi;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.api.OnError$_CC;
import com.yb.ballworld.common.callback.ScopeCallback;

/**
 * Sends unread notification list failures to LiveHttpApi with the callback given at construction.
 * A null callback is not rejected here.
 */
public final class UnreadNotificationListErrorHandler implements OnError {
    private final ScopeCallback callback;

    public UnreadNotificationListErrorHandler(ScopeCallback callback) {
        this.callback = callback;
    }


    @Override // com.yb.ballworld.common.api.OnError
    public void accept(Throwable th) throws Exception {
        OnError$_CC.$default$accept(this, th);
    }

    @Override // com.yb.ballworld.common.api.OnError
    public void onError(ErrorInfo errorInfo) {
        LiveHttpApi.onGetUnreadNotificationListError(this.callback, errorInfo);
    }
}
