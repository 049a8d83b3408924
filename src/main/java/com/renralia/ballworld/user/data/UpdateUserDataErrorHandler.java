/*
 * Routes each ErrorInfo delivered to this OnError to UserHttpApi.onUpdateUserDataError, passing
 * along the LifecycleCallback the handler was built with.
 */
package com.renralia.ballworld.user.data;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.LifecycleCallback;

public final class UpdateUserDataErrorHandler implements OnError {
    /**
     * Assigned once in the constructor, so one handler always serves the same callback.
     */
    private final LifecycleCallback callback;

    public UpdateUserDataErrorHandler(LifecycleCallback lifecycleCallback) {
        this.callback = lifecycleCallback;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        OnError.super.accept(throwable);
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        UserHttpApi.onUpdateUserDataError(this.callback, errorInfo);
    }
}
