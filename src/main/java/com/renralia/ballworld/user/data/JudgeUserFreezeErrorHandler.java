/*
 * Sends each ErrorInfo reaching this OnError to UserHttpApi.onJudgeUserFreezeError, along with the
 * ApiCallback supplied at construction.
 */
package com.renralia.ballworld.user.data;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ApiCallback;

public final class JudgeUserFreezeErrorHandler implements OnError {
    /**
     * Final and assigned once, so this handler always reports to the callback it was built with.
     */
    private final ApiCallback callback;

    public JudgeUserFreezeErrorHandler(ApiCallback apiCallback) {
        this.callback = apiCallback;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        OnError.super.accept(throwable);
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        UserHttpApi.onJudgeUserFreezeError(this.callback, errorInfo);
    }
}
