/*
 * Lets an OnError listener reach the static CommonApi banner-error handler by holding the
 * ApiCallback that must travel with each ErrorInfo.
 */
package com.yb.ballworld.config.api;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ApiCallback;

/**
 * Passes each error, with the callback given at construction, to CommonApi.onGetBannerError.
 */
public final class CommonApiErrorAdapter implements OnError {
    /**
     * Stored as a raw ApiCallback, so the handler receives it without a type argument.
     */
    private final ApiCallback callback;

    public CommonApiErrorAdapter(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onError(ErrorInfo info) {
        CommonApi.onGetBannerError(this.callback, info);
    }
}
