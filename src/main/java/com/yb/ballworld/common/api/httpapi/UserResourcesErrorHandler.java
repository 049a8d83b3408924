package com.yb.ballworld.common.api.httpapi;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.api.OnError$_CC;

public final class UserResourcesErrorHandler implements OnError {
    /**
     * Holds no callback, so one shared instance serves every caller. The private constructor keeps
     * it the only instance.
     */
    public static final UserResourcesErrorHandler INSTANCE = new UserResourcesErrorHandler();


    @Override // com.yb.ballworld.common.api.OnError
    public void accept(Throwable th) throws Exception {
        OnError$_CC.$default$accept(this, th);
    }

    private UserResourcesErrorHandler() {
    }

    @Override // com.yb.ballworld.common.api.OnError
    public void onError(ErrorInfo errorInfo) {
        // Only the error info reaches LiveHttpApi, because there is no per-caller callback.
        LiveHttpApi.onGetUserResourcesError(errorInfo);
    }
}
