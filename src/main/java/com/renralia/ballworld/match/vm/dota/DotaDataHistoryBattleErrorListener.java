/*
 * Bridges OnError to DotaDataHistoryVM, passing each ErrorInfo unchanged to its history-battle
 * error handler.
 */
package com.renralia.ballworld.match.vm.dota;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;

public final class DotaDataHistoryBattleErrorListener implements OnError {
    private final DotaDataHistoryVM vm;

    /**
     * The reference is stored as given; a null view model fails only when onError runs.
     */
    public DotaDataHistoryBattleErrorListener(DotaDataHistoryVM vm) {
        this.vm = vm;
    }

    @Override
    public final void onError(ErrorInfo info) {
        // No filtering or conversion happens here; every error reaches the view model as received.
        vm.onHistoryBattleError(info);
    }
}
