/*
 * Bridges OnError to DotaDetailVM, passing each ErrorInfo unchanged to its battle-info error
 * handler.
 */
package com.renralia.ballworld.match.vm.dota;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;

public final class DotaDetailBattleInfoErrorListener implements OnError {
    private final DotaDetailVM vm;

    public DotaDetailBattleInfoErrorListener(DotaDetailVM vm) {
        this.vm = vm;
    }

    @Override
    public final void onError(ErrorInfo info) {
        // A null info is passed on as is; this listener does not inspect it.
        vm.onBattleInfoError(info);
    }
}
