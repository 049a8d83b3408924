/*
 * Implements OnError by handing each received ErrorInfo, with the ScopeCallback captured at
 * construction, to the static LiveHttpApi.onOpenLuckyBoxError, which decides what happens to both.
 */
package com.yb.ballworld.common.api.httpapi;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ScopeCallback;

public final class OpenLuckyBoxErrorHandler implements OnError {
    private final ScopeCallback callback;

    public OpenLuckyBoxErrorHandler(ScopeCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onError(ErrorInfo error) {
        LiveHttpApi.onOpenLuckyBoxError(this.callback, error);
    }
}
