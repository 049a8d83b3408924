/*
 * Shared, stateless OnError that passes errors straight to UserHttpApi.handlePostChannelNumError
 * with no callback attached.
 */
package com.renralia.ballworld.user.data;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;

public final class PostChannelNumErrorHandler implements OnError {
    public static final PostChannelNumErrorHandler INSTANCE = new PostChannelNumErrorHandler();

    /**
     * Private, so INSTANCE is the only instance this class creates.
     */
    private PostChannelNumErrorHandler() {
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        UserHttpApi.handlePostChannelNumError(errorInfo);
    }
}
