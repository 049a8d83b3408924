/*
 * Unlike the ScopeCallback-based listeners, this one holds an ApiCallback; each failure of the new
 * comments request forwards it and the ErrorInfo to InfoHttpApi.onGetNewCommentsError.
 */
package com.renralia.ballworld.information.http;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ApiCallback;

public final class NewCommentsError implements OnError {
    private final ApiCallback callback;
    public NewCommentsError(ApiCallback callback) {
        this.callback = callback;
    }
    @Override
    public final void onError(ErrorInfo errorInfo) {
        InfoHttpApi.onGetNewCommentsError(callback, errorInfo);
    }
}
