/*
 * Routes each ErrorInfo reaching this OnError to UserHttpApi.onGetUserAttentionListError, passing
 * along the ApiCallback supplied to the constructor.
 */
package com.renralia.ballworld.user.data;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ApiCallback;

public final class GetUserAttentionListErrorHandler implements OnError {
    private final ApiCallback callback;

    public GetUserAttentionListErrorHandler(ApiCallback apiCallback) {
        this.callback = apiCallback;
    }

    /**
     * Keeps OnError's default Throwable handling unchanged, so any conversion to ErrorInfo happens
     * in the interface, not here.
     */
    @Override
    public void accept(Throwable throwable) throws Exception {
        OnError.super.accept(throwable);
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        UserHttpApi.onGetUserAttentionListError(this.callback, errorInfo);
    }
}
