/*
 * Routes OnError failures to the onResourceConfigError instance method of the ResourceConfigApi
 * given at construction.
 */
package com.yb.ballworld.common.api;

public final class ResourceConfigErrorHandler implements OnError {
    private final ResourceConfigApi api;

    public ResourceConfigErrorHandler(ResourceConfigApi api) {
        this.api = api;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        this.api.onResourceConfigError(errorInfo);
    }
}
