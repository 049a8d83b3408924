/*
 * Adapts OnError for loading the collection list. onError passes each error to the static
 * MatchListManager handler, and anything that handler throws, checked or unchecked, is rethrown
 * unchanged through sneakyThrow.
 */
package com.yb.ballworld.manager;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;

/**
 * Stateless singleton that hands every ErrorInfo to MatchListManager.onLoadCollectionListError.
 */
public final class LoadCollectionListErrorHandler implements OnError {
    public static final LoadCollectionListErrorHandler INSTANCE = new LoadCollectionListErrorHandler();

    private LoadCollectionListErrorHandler() {
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        // accept keeps OnError's default behaviour.
        OnError.super.accept(throwable);
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        try {
            MatchListManager.onLoadCollectionListError(errorInfo);
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so this throw is never reached. Its generic cast is
            // erased, which lets a checked exception leave onError even though onError declares
            // none.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
