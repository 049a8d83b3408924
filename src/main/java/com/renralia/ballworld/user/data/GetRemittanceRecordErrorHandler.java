/*
 * Forwards each ErrorInfo handed to this OnError to UserHttpApi.onGetRemittanceRecordError, along
 * with the LifecycleCallback captured when the handler was created.
 */
package com.renralia.ballworld.user.data;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.LifecycleCallback;

public final class GetRemittanceRecordErrorHandler implements OnError {
    /**
     * Set once in the constructor, so one handler instance serves one callback for its whole life.
     */
    private final LifecycleCallback callback;

    public GetRemittanceRecordErrorHandler(LifecycleCallback lifecycleCallback) {
        this.callback = lifecycleCallback;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        OnError.super.accept(throwable);
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        UserHttpApi.onGetRemittanceRecordError(this.callback, errorInfo);
    }
}
