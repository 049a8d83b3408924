/*
 * Lets an OnError listener reach the static MenuConfigApi menu-switch error handler by keeping the
 * ApiCallback that must be forwarded with each ErrorInfo.
 */
package com.yb.ballworld.config.api;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ApiCallback;

/**
 * Passes each error, with the callback given at construction, to
 * MenuConfigApi.onGetMenuSwitchError.
 */
public final class MenuConfigApiSwitchErrorAdapter implements OnError {
    /**
     * Raw ApiCallback, passed unchanged to the handler on every error.
     */
    private final ApiCallback callback;

    public MenuConfigApiSwitchErrorAdapter(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onError(ErrorInfo info) {
        MenuConfigApi.onGetMenuSwitchError(this.callback, info);
    }
}
