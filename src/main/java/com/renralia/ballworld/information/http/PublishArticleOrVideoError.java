/*
 * Stores the ScopeCallback of an article or video publish request; when publishing fails, onError
 * forwards it along with the ErrorInfo to InfoHttpApi.onPublishArticleOrVideoError.
 */
package com.renralia.ballworld.information.http;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ScopeCallback;

public final class PublishArticleOrVideoError implements OnError {
    private final ScopeCallback callback;
    public PublishArticleOrVideoError(ScopeCallback callback) {
        this.callback = callback;
    }
    @Override
    public final void onError(ErrorInfo errorInfo) {
        InfoHttpApi.onPublishArticleOrVideoError(callback, errorInfo);
    }
}
