/*
 * Keeps an ApiCallback and relays failures reported through OnError to UserHttpApi, passing that
 * callback alongside the ErrorInfo.
 */
package com.renralia.ballworld.user.data;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ApiCallback;

public final class GetFansListOnError implements OnError {
    /**
     * Only read in onError; final, so it cannot be swapped after construction.
     */
    private final ApiCallback callback;

    @Override
    public void accept(Throwable throwable) throws Exception {
        // Inherited default behaviour, unchanged.
        OnError.super.accept(throwable);
    }

    public GetFansListOnError(ApiCallback apiCallback) {
        this.callback = apiCallback;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        // Passes callback and error straight to UserHttpApi.onGetFansListError without
        // inspecting either.
        UserHttpApi.onGetFansListError(this.callback, errorInfo);
    }
}
