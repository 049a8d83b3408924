/*
 * Holds the ScopeCallback of a grouped label list request and, on each error, forwards it with the
 * ErrorInfo to InfoHttpApi.onGetLableListGroupError for reporting.
 */
package com.renralia.ballworld.information.http;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ScopeCallback;

public final class LableListGroupError implements OnError {
    private final ScopeCallback callback;
    public LableListGroupError(ScopeCallback callback) {
        this.callback = callback;
    }
    @Override
    public final void onError(ErrorInfo errorInfo) {
        InfoHttpApi.onGetLableListGroupError(callback, errorInfo);
    }
}
