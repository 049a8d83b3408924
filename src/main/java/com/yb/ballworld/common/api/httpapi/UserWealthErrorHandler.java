package com.yb.ballworld.common.api.httpapi;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.api.OnError$_CC;
import com.yb.ballworld.common.callback.LifecycleCallback;

/**
 * Sends user wealth failures to LiveHttpApi along with the stored LifecycleCallback. The
 * constructor accepts null unchecked.
 */
public final class UserWealthErrorHandler implements OnError {
    private final LifecycleCallback callback;

    public UserWealthErrorHandler(LifecycleCallback callback) {
        this.callback = callback;
    }


    @Override // com.yb.ballworld.common.api.OnError
    public void accept(Throwable th) throws Exception {
        OnError$_CC.$default$accept(this, th);
    }

    @Override // com.yb.ballworld.common.api.OnError
    public void onError(ErrorInfo errorInfo) {
        LiveHttpApi.onGetUserWealthError(this.callback, errorInfo);
    }
}
