/*
 * Wraps a LifecycleCallback as an OnError, so each error reaches
 * UserHttpApi.onGetSystemMessageListError with the callback attached.
 */
package com.renralia.ballworld.user.data;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.LifecycleCallback;

public final class GetSystemMessageListErrorHandler implements OnError {
    private final LifecycleCallback callback;

    public GetSystemMessageListErrorHandler(LifecycleCallback lifecycleCallback) {
        this.callback = lifecycleCallback;
    }

    /**
     * Keeps no record of the error; every call is delegated straight to UserHttpApi and nothing is
     * returned.
     */
    @Override
    public void onError(ErrorInfo errorInfo) {
        UserHttpApi.onGetSystemMessageListError(this.callback, errorInfo);
    }
}
