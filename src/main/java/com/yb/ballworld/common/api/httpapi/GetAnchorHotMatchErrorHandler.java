/*
 * Implements OnError by handing each received ErrorInfo, together with the ScopeCallback captured
 * at construction, to the static LiveHttpApi.onGetAnchorHotMatchError, which decides what happens
 * to both.
 */
package com.yb.ballworld.common.api.httpapi;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ScopeCallback;

public final class GetAnchorHotMatchErrorHandler implements OnError {
    private final ScopeCallback callback;

    public GetAnchorHotMatchErrorHandler(ScopeCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onError(ErrorInfo error) {
        LiveHttpApi.onGetAnchorHotMatchError(this.callback, error);
    }
}
