/*
 * Sends OnError failures, plus the ApiCallback captured in the constructor, to
 * UserHttpApi.handleGetRankCardListError.
 */
package com.renralia.ballworld.user.data;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ApiCallback;

public final class RankCardListErrorHandler implements OnError {
    /**
     * Set once in the constructor and final, so it cannot be swapped later.
     */
    private final ApiCallback callback;

    public RankCardListErrorHandler(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        UserHttpApi.handleGetRankCardListError(this.callback, errorInfo);
    }
}
