/*
 * Adapts OnError so errors, with an ApiCallback stored at construction, reach
 * UserHttpApi.handleGetHomePagePersonalPersonInfoError.
 */
package com.renralia.ballworld.user.data;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ApiCallback;

public final class HomePagePersonalInfoErrorHandler implements OnError {
    private final ApiCallback callback;

    public HomePagePersonalInfoErrorHandler(ApiCallback callback) {
        this.callback = callback;
    }

    /**
     * Delegates every error unfiltered, always with the same stored callback.
     */
    @Override
    public final void onError(ErrorInfo errorInfo) {
        UserHttpApi.handleGetHomePagePersonalPersonInfoError(this.callback, errorInfo);
    }
}
