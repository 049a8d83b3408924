/*
 * ApiCallback variant of the save-comment error listener; the callback fixed at construction is
 * passed with each ErrorInfo to InfoHttpApi.onSaveCommentApiError, separate from the scope-based
 * path.
 */
package com.renralia.ballworld.information.http;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ApiCallback;

public final class SaveCommentApiError implements OnError {
    private final ApiCallback callback;
    public SaveCommentApiError(ApiCallback callback) {
        this.callback = callback;
    }
    @Override
    public final void onError(ErrorInfo errorInfo) {
        InfoHttpApi.onSaveCommentApiError(callback, errorInfo);
    }
}
