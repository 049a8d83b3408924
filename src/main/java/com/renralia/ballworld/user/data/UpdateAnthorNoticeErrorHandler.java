/*
 * Forwards each ErrorInfo passed to this OnError to UserHttpApi.onUpdateAnthorNoticeError, along
 * with the LifecycleCallback held since the handler was created.
 */
package com.renralia.ballworld.user.data;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.LifecycleCallback;

public final class UpdateAnthorNoticeErrorHandler implements OnError {
    /**
     * Final, so the callback fixed here is the one every later error is reported to.
     */
    private final LifecycleCallback callback;

    public UpdateAnthorNoticeErrorHandler(LifecycleCallback lifecycleCallback) {
        this.callback = lifecycleCallback;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        OnError.super.accept(throwable);
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        UserHttpApi.onUpdateAnthorNoticeError(this.callback, errorInfo);
    }
}
