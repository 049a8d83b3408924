package com.renralia.ballworld.user.data;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.LifecycleCallback;

/**
 * Bridges OnError to a LifecycleCallback; the stored callback is never replaced, so create one
 * handler per call.
 */
public final class GetAuthCodeLifecycleErrorHandler implements OnError {
    private final LifecycleCallback callback;

    public GetAuthCodeLifecycleErrorHandler(LifecycleCallback lifecycleCallback) {
        this.callback = lifecycleCallback;
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        UserHttpApi.onGetAuthCodeError(this.callback, errorInfo);
    }
}
