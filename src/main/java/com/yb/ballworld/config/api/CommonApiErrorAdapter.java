package com.yb.ballworld.config.api;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ApiCallback;

/**
 * Passes each error, with the callback given at construction, to CommonApi._lambda$getBanner$1.
 */
public final class CommonApiErrorAdapter implements OnError {
    private final ApiCallback callback;

    public CommonApiErrorAdapter(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onError(ErrorInfo info) {
        CommonApi._lambda$getBanner$1(this.callback, info);
    }
}
