/*
 * Stateless OnError shared through INSTANCE with a private constructor, forwarding each error to
 * the static ResourceConfigApi.onServerTimeError.
 */
package com.yb.ballworld.common.api;

public final class ServerTimeErrorHandler implements OnError {
    public static final ServerTimeErrorHandler INSTANCE = new ServerTimeErrorHandler();

    private ServerTimeErrorHandler() {
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        ResourceConfigApi.onServerTimeError(errorInfo);
    }
}
