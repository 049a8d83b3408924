/*
 * Implements OnError by handing each received ErrorInfo, together with the LifecycleCallback
 * captured at construction, to the static LiveHttpApi.onGetAnchorInfoError, which decides what
 * happens to both.
 */
package com.yb.ballworld.common.api.httpapi;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.LifecycleCallback;

public final class GetAnchorInfoErrorHandler implements OnError {
    private final LifecycleCallback callback;

    public GetAnchorInfoErrorHandler(LifecycleCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onError(ErrorInfo error) {
        LiveHttpApi.onGetAnchorInfoError(this.callback, error);
    }
}
