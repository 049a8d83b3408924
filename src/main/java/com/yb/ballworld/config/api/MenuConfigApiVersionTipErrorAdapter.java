/*
 * Lets an OnError listener reach the static MenuConfigApi version-tip error handler, which takes
 * an OnUICallback rather than an ApiCallback.
 */
package com.yb.ballworld.config.api;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.OnUICallback;

/**
 * Passes each error, with the callback given at construction, to
 * MenuConfigApi.onGetVersionTipError.
 */
public final class MenuConfigApiVersionTipErrorAdapter implements OnError {
    /**
     * Kept for the adapter's lifetime and handed to the handler with each ErrorInfo.
     */
    private final OnUICallback callback;

    public MenuConfigApiVersionTipErrorAdapter(OnUICallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onError(ErrorInfo info) {
        MenuConfigApi.onGetVersionTipError(this.callback, info);
    }
}
