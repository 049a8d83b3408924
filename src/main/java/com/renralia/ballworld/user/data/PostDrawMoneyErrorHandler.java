/*
 * Relays errors from OnError to UserHttpApi.onPostDrawMoneyError, passing the LifecycleCallback
 * stored at construction alongside each ErrorInfo.
 */
package com.renralia.ballworld.user.data;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.LifecycleCallback;

public final class PostDrawMoneyErrorHandler implements OnError {
    private final LifecycleCallback callback;

    public PostDrawMoneyErrorHandler(LifecycleCallback lifecycleCallback) {
        this.callback = lifecycleCallback;
    }

    /**
     * Only forwards the call; how the error reaches the callback is decided by UserHttpApi.
     */
    @Override
    public void onError(ErrorInfo errorInfo) {
        UserHttpApi.onPostDrawMoneyError(this.callback, errorInfo);
    }
}
