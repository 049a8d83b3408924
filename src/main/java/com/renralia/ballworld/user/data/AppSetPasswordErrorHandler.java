package com.renralia.ballworld.user.data;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.LifecycleCallback;

/**
 * Error handler for appSetPassword paired with the UserHttpApi handler numbered 21, not the one
 * numbered 23 used by AppSetPassword23ErrorHandler.
 */
public final class AppSetPassword21ErrorHandler implements OnError {
    private final LifecycleCallback callback;

    public AppSetPassword21ErrorHandler(LifecycleCallback lifecycleCallback) {
        this.callback = lifecycleCallback;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        OnError.super.accept(throwable);
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        UserHttpApi.onAppSetPasswordError(this.callback, errorInfo);
    }
}
