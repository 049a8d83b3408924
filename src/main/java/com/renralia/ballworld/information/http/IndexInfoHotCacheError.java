/*
 * Stateless error listener shared through the single INSTANCE; the private constructor blocks
 * other instances, and each ErrorInfo goes to InfoHttpApi.onGetIndexInfoHotCacheError.
 */
package com.renralia.ballworld.information.http;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;

public final class IndexInfoHotCacheError implements OnError {
    public static final IndexInfoHotCacheError INSTANCE = new IndexInfoHotCacheError();
    private IndexInfoHotCacheError() {
    }
    @Override
    public final void onError(ErrorInfo errorInfo) {
        InfoHttpApi.onGetIndexInfoHotCacheError(errorInfo);
    }
}
