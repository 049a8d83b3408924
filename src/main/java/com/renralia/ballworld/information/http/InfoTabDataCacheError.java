/*
 * Stateless error listener with one shared INSTANCE and a private constructor; every ErrorInfo it
 * receives is passed unchanged to InfoHttpApi.onGetInfoTabDataCacheError.
 */
package com.renralia.ballworld.information.http;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;

public final class InfoTabDataCacheError implements OnError {
    public static final InfoTabDataCacheError INSTANCE = new InfoTabDataCacheError();
    private InfoTabDataCacheError() {
    }
    @Override
    public final void onError(ErrorInfo errorInfo) {
        InfoHttpApi.onGetInfoTabDataCacheError(errorInfo);
    }
}
