/*
 * Passes each ErrorInfo to LiveHttpApi.onGetUserResourcesError with no callback, so it keeps no
 * state and one shared instance can be reused.
 */
package com.yb.ballworld.common.api.httpapi;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;

public final class UserResourcesErrorHandler implements OnError {
    /**
     * The sole instance code outside this class can obtain.
     */
    public static final UserResourcesErrorHandler INSTANCE = new UserResourcesErrorHandler();


    @Override
    public void accept(Throwable throwable) throws Exception {
        OnError.super.accept(throwable);
    }

    /**
     * Private, which forces callers to use INSTANCE.
     */
    private UserResourcesErrorHandler() {
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        LiveHttpApi.onGetUserResourcesError(errorInfo);
    }
}
