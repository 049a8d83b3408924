/*
 * Bridges OnError to DotaDataHistoryVM, passing each ErrorInfo unchanged to its history-match
 * error handler.
 */
package com.renralia.ballworld.match.vm.dota;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;

public final class DotaDataHistoryMatchErrorListener implements OnError {
    private final DotaDataHistoryVM vm;

    public DotaDataHistoryMatchErrorListener(DotaDataHistoryVM vm) {
        this.vm = vm;
    }

    @Override
    public final void onError(ErrorInfo info) {
        vm.onHistoryMatchError(info);
    }
}
