/*
 * Wraps a ScopeCallback for a network tab-data request; on failure it calls
 * InfoHttpApi.onGetInfoTabDataFromNetError with that callback and the ErrorInfo, holding nothing
 * else.
 */
package com.renralia.ballworld.information.http;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ScopeCallback;

public final class InfoTabDataNetError implements OnError {
    private final ScopeCallback callback;
    public InfoTabDataNetError(ScopeCallback callback) {
        this.callback = callback;
    }
    @Override
    public final void onError(ErrorInfo errorInfo) {
        InfoHttpApi.onGetInfoTabDataFromNetError(callback, errorInfo);
    }
}
