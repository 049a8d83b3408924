/*
 * A stateless OnError singleton that forwards each ErrorInfo, without any callback, to
 * LiveHttpApi.onGetLiveGiftListError.
 */
package com.yb.ballworld.common.api.httpapi;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;

public final class GetLiveGiftListErrorHandler implements OnError {
    public static final GetLiveGiftListErrorHandler INSTANCE = new GetLiveGiftListErrorHandler();

    /**
     * Private, so INSTANCE is the only object of this class.
     */
    private GetLiveGiftListErrorHandler() {
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        LiveHttpApi.onGetLiveGiftListError(errorInfo);
    }
}
