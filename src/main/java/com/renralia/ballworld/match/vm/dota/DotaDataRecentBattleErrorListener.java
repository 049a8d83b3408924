/*
 * Bridges OnError to DotaDataRecentVM, passing each ErrorInfo unchanged to its recent-battle error
 * handler.
 */
package com.renralia.ballworld.match.vm.dota;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;

public final class DotaDataRecentBattleErrorListener implements OnError {
    private final DotaDataRecentVM vm;

    /**
     * The view model is held for the listener's lifetime, so this listener keeps it reachable.
     */
    public DotaDataRecentBattleErrorListener(DotaDataRecentVM vm) {
        this.vm = vm;
    }

    @Override
    public final void onError(ErrorInfo info) {
        vm.onRecentBattleError(info);
    }
}
