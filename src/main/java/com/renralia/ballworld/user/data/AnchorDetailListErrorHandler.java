/*
 * Adapts OnError to a static UserHttpApi error routine, binding one LifecycleCallback at
 * construction.
 */
package com.renralia.ballworld.user.data;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.LifecycleCallback;

public final class AnchorDetailListErrorHandler implements OnError {
    private final LifecycleCallback callback;

    public AnchorDetailListErrorHandler(LifecycleCallback callback) {
        this.callback = callback;
    }

    /**
     * Each error is forwarded with that same stored callback, unchecked for null.
     */
    @Override
    public final void onError(ErrorInfo errorInfo) {
        UserHttpApi.handleGetAnchorDetailListError(this.callback, errorInfo);
    }
}
