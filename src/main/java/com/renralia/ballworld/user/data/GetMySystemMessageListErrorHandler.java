/*
 * Passes every ErrorInfo delivered to this OnError, together with the ApiCallback given to the
 * constructor, on to UserHttpApi.onGetMySystemMessageListError.
 */
package com.renralia.ballworld.user.data;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ApiCallback;

public final class GetMySystemMessageListErrorHandler implements OnError {
    private final ApiCallback callback;

    public GetMySystemMessageListErrorHandler(ApiCallback apiCallback) {
        this.callback = apiCallback;
    }

    /**
     * The override only restates OnError's default accept, so Throwable handling is whatever the
     * interface defines.
     */
    @Override
    public void accept(Throwable throwable) throws Exception {
        OnError.super.accept(throwable);
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        UserHttpApi.onGetMySystemMessageListError(this.callback, errorInfo);
    }
}
