/*
 * Connects OnError to UserHttpApi.onGetUserWealthError by pairing each reported ErrorInfo with the
 * LifecycleCallback supplied when the handler was built.
 */
package com.renralia.ballworld.user.data;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.LifecycleCallback;

public final class GetUserWealthErrorHandler implements OnError {
    /**
     * Final and set only in the constructor, so the target callback never changes.
     */
    private final LifecycleCallback callback;

    public GetUserWealthErrorHandler(LifecycleCallback lifecycleCallback) {
        this.callback = lifecycleCallback;
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        UserHttpApi.onGetUserWealthError(this.callback, errorInfo);
    }
}
