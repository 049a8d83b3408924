/*
 * Stateless listener with one shared INSTANCE and a private constructor; onError needs no caller
 * callback and passes each ErrorInfo straight to InfoHttpApi.onGetIndexInfoNoHotCacheError.
 */
package com.renralia.ballworld.information.http;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;

public final class IndexInfoNoHotCacheError implements OnError {
    public static final IndexInfoNoHotCacheError INSTANCE = new IndexInfoNoHotCacheError();
    private IndexInfoNoHotCacheError() {
    }
    @Override
    public final void onError(ErrorInfo errorInfo) {
        InfoHttpApi.onGetIndexInfoNoHotCacheError(errorInfo);
    }
}
