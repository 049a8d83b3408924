/*
 * Implements OnError by passing each ErrorInfo it receives, together with the LifecycleCallback
 * held since construction, to the static LiveHttpApi.onGetAnchorApplyResultError, which decides
 * what happens to both.
 */
package com.yb.ballworld.common.api.httpapi;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.LifecycleCallback;

public final class GetAnchorApplyResultErrorHandler implements OnError {
    private final LifecycleCallback callback;

    public GetAnchorApplyResultErrorHandler(LifecycleCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onError(ErrorInfo error) {
        LiveHttpApi.onGetAnchorApplyResultError(this.callback, error);
    }
}
