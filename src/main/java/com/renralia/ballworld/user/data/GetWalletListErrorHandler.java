/*
 * Holds an ApiCallback and passes it with each reported error to
 * UserHttpApi.handleGetWalletListError.
 */
package com.renralia.ballworld.user.data;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ApiCallback;

public final class GetWalletListErrorHandler implements OnError {
    private final ApiCallback callback;

    /**
     * No copy or check is made; the caller's callback object itself is kept.
     */
    public GetWalletListErrorHandler(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        UserHttpApi.handleGetWalletListError(this.callback, errorInfo);
    }
}
