package com.renralia.ballworld.user.data;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.LifecycleCallback;

/**
 * Error handler for appSetPassword; it is paired with the UserHttpApi handler numbered 23, and
 * AppSetPassword21ErrorHandler uses the one numbered 21.
 */
public final class AppSetPassword23ErrorHandler implements OnError {
    private final LifecycleCallback callback;

    public AppSetPassword23ErrorHandler(LifecycleCallback lifecycleCallback) {
        this.callback = lifecycleCallback;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        OnError.super.accept(throwable);
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        UserHttpApi.onAppSetPasswordV2Error(this.callback, errorInfo);
    }
}
