/*
 * Keeps a ScopeCallback for a by-letter label list request; onError passes that callback and the
 * received ErrorInfo to InfoHttpApi.onGetLableListLetterError, adding no logic of its own.
 */
package com.renralia.ballworld.information.http;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ScopeCallback;

public final class LableListLetterError implements OnError {
    private final ScopeCallback callback;
    public LableListLetterError(ScopeCallback callback) {
        this.callback = callback;
    }
    @Override
    public final void onError(ErrorInfo errorInfo) {
        InfoHttpApi.onGetLableListLetterError(callback, errorInfo);
    }
}
