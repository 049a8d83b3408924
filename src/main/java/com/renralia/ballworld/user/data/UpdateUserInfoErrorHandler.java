/*
 * Stateless OnError that passes each ErrorInfo to UserHttpApi.onUpdateUserInfoError, with no
 * callback involved.
 */
package com.renralia.ballworld.user.data;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;

public final class UpdateUserInfoErrorHandler implements OnError {
    /**
     * Because the handler holds no state, one shared instance serves every caller.
     */
    public static final UpdateUserInfoErrorHandler INSTANCE = new UpdateUserInfoErrorHandler();

    /**
     * Private, so INSTANCE is the only way to obtain the handler.
     */
    private UpdateUserInfoErrorHandler() {
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        UserHttpApi.onUpdateUserInfoError(errorInfo);
    }
}
