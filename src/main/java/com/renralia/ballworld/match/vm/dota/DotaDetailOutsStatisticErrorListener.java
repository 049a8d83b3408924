/*
 * Bridges OnError to DotaDetailVM, passing each ErrorInfo unchanged to its outs-statistic error
 * handler.
 */
package com.renralia.ballworld.match.vm.dota;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;

public final class DotaDetailOutsStatisticErrorListener implements OnError {
    private final DotaDetailVM vm;

    public DotaDetailOutsStatisticErrorListener(DotaDetailVM vm) {
        // The view model is held for the listener's lifetime, so this listener keeps it reachable.
        this.vm = vm;
    }

    @Override
    public final void onError(ErrorInfo info) {
        vm.onOutsStatisticError(info);
    }
}
