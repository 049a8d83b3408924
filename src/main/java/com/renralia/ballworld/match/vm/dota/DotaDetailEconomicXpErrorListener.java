/*
 * Bridges OnError to DotaDetailVM, passing each ErrorInfo unchanged to its economic-xp error
 * handler.
 */
package com.renralia.ballworld.match.vm.dota;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;

public final class DotaDetailEconomicXpErrorListener implements OnError {
    private final DotaDetailVM vm;

    public DotaDetailEconomicXpErrorListener(DotaDetailVM vm) {
        // The reference is stored as given; a null view model fails only when onError runs.
        this.vm = vm;
    }

    @Override
    public final void onError(ErrorInfo info) {
        vm.onEconomicXpError(info);
    }
}
