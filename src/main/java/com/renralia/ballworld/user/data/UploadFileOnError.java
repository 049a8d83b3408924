/*
 * Wraps a LifecycleCallback so a failure reported through OnError reaches UserHttpApi together
 * with that callback and the ErrorInfo.
 */
package com.renralia.ballworld.user.data;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.LifecycleCallback;

public final class UploadFileOnError implements OnError {
    private final LifecycleCallback callback;

    @Override
    public void accept(Throwable throwable) throws Exception {
        OnError.super.accept(throwable);
    }

    public UploadFileOnError(LifecycleCallback lifecycleCallback) {
        // Kept as given; no null check, so a null callback travels on to UserHttpApi.
        this.callback = lifecycleCallback;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        // Forwards callback and error unchanged to UserHttpApi.onUploadFileError, which
        // decides what the caller sees.
        UserHttpApi.onUploadFileError(this.callback, errorInfo);
    }
}
