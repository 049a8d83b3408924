/*
 * Holds the caller's ScopeCallback for an add-friend request and, on failure, passes it with the
 * received ErrorInfo to InfoHttpApi.onGetAddFriendError for handling.
 */
package com.renralia.ballworld.information.http;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ScopeCallback;

public final class AddFriendError implements OnError {
    private final ScopeCallback callback;
    public AddFriendError(ScopeCallback callback) {
        this.callback = callback;
    }
    @Override
    public final void onError(ErrorInfo errorInfo) {
        InfoHttpApi.onGetAddFriendError(callback, errorInfo);
    }
}
