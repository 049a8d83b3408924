/*
 * ScopeCallback variant of the save-comment error listener; onError forwards the stored callback
 * and the ErrorInfo to InfoHttpApi.onSaveCommentScopeError rather than the ApiCallback handler.
 */
package com.renralia.ballworld.information.http;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ScopeCallback;

public final class SaveCommentScopeError implements OnError {
    private final ScopeCallback callback;
    public SaveCommentScopeError(ScopeCallback callback) {
        this.callback = callback;
    }
    @Override
    public final void onError(ErrorInfo errorInfo) {
        InfoHttpApi.onSaveCommentScopeError(callback, errorInfo);
    }
}
