/*
 * Relays each OnError failure to BaseHttpApi.onEchatUrlLifecycleError with the LifecycleCallback
 * captured in the constructor, so the static handler knows whom to notify.
 */
package com.yb.ballworld.common.api;

import com.yb.ballworld.common.callback.LifecycleCallback;

public final class EchatUrlLifecycleErrorHandler implements OnError {
    private final LifecycleCallback callback;

    public EchatUrlLifecycleErrorHandler(LifecycleCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        BaseHttpApi.onEchatUrlLifecycleError(callback, errorInfo);
    }
}
