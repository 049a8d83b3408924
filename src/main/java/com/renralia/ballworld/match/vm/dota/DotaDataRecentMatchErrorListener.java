/*
 * Bridges OnError to DotaDataRecentVM, passing each ErrorInfo unchanged to its recent-match error
 * handler.
 */
package com.renralia.ballworld.match.vm.dota;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;

public final class DotaDataRecentMatchErrorListener implements OnError {
    private final DotaDataRecentVM vm;

    public DotaDataRecentMatchErrorListener(DotaDataRecentVM vm) {
        this.vm = vm;
    }

    @Override
    public final void onError(ErrorInfo info) {
        // The call runs on whatever thread invokes onError; nothing here switches threads.
        vm.onRecentMatchError(info);
    }
}
