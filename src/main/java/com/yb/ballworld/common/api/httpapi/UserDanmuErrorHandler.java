package com.yb.ballworld.common.api.httpapi;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.api.OnError$_CC;
import com.yb.ballworld.common.callback.LifecycleCallback;

/**
 * Sends user danmu failures to LiveHttpApi with the stored LifecycleCallback. A null callback is
 * not rejected here.
 */
public final class UserDanmuErrorHandler implements OnError {
    private final LifecycleCallback callback;

    public UserDanmuErrorHandler(LifecycleCallback callback) {
        this.callback = callback;
    }


    @Override // com.yb.ballworld.common.api.OnError
    public void accept(Throwable th) throws Exception {
        OnError$_CC.$default$accept(this, th);
    }

    @Override // com.yb.ballworld.common.api.OnError
    public void onError(ErrorInfo errorInfo) {
        LiveHttpApi.onUserDanmuError(this.callback, errorInfo);
    }
}
