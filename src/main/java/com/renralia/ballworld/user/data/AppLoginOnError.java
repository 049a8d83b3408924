package com.renralia.ballworld.user.data;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.api.OnError$_CC;
import com.yb.ballworld.common.callback.ApiCallback;

/**
 * Error handler for the appLogin request. The final ApiCallback is set once and passed on
 * unchecked.
 */
public final class AppLoginOnError implements OnError {
    private final ApiCallback callback;

    @Override // com.yb.ballworld.common.api.OnError
    public void accept(Throwable th) throws Exception {
        OnError$_CC.$default$accept(this, th);
    }

    public AppLoginOnError(ApiCallback apiCallback) {
        this.callback = apiCallback;
    }

    @Override // com.yb.ballworld.common.api.OnError
    public final void onError(ErrorInfo errorInfo) {
        // Forwards to UserHttpApi._lambda$appLogin$3, which holds the actual failure handling for
        // login.
        UserHttpApi._lambda$appLogin$3(this.callback, errorInfo);
    }
}
