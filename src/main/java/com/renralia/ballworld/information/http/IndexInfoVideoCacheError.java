/*
 * Shared stateless listener reached only through INSTANCE, as the constructor is private; it
 * carries no callback and hands each ErrorInfo to InfoHttpApi.onGetIndexInfoVideoCacheError.
 */
package com.renralia.ballworld.information.http;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;

public final class IndexInfoVideoCacheError implements OnError {
    public static final IndexInfoVideoCacheError INSTANCE = new IndexInfoVideoCacheError();
    private IndexInfoVideoCacheError() {
    }
    @Override
    public final void onError(ErrorInfo errorInfo) {
        InfoHttpApi.onGetIndexInfoVideoCacheError(errorInfo);
    }
}
