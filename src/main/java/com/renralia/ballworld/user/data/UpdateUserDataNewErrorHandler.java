/*
 * Forwards OnError reports to UserHttpApi.handleUpdateUserDataNewError with a LifecycleCallback,
 * not an ApiCallback, fixed at construction.
 */
package com.renralia.ballworld.user.data;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.LifecycleCallback;

public final class UpdateUserDataNewErrorHandler implements OnError {
    private final LifecycleCallback callback;

    /**
     * Stored as given, unchecked; a null would be forwarded with each error.
     */
    public UpdateUserDataNewErrorHandler(LifecycleCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        UserHttpApi.handleUpdateUserDataNewError(this.callback, errorInfo);
    }
}
