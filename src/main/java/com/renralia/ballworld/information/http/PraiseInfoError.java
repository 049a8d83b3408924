/*
 * Holds an OnUICallback for a praise request so the error can reach the UI; onError hands that
 * callback and the ErrorInfo to InfoHttpApi.onPraiseInfoError.
 */
package com.renralia.ballworld.information.http;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.OnUICallback;

public final class PraiseInfoError implements OnError {
    private final OnUICallback callback;
    public PraiseInfoError(OnUICallback callback) {
        this.callback = callback;
    }
    @Override
    public final void onError(ErrorInfo errorInfo) {
        InfoHttpApi.onPraiseInfoError(callback, errorInfo);
    }
}
