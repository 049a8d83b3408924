/*
 * Bridges OnError to DotaDetailVM, passing each ErrorInfo unchanged to its player-info error
 * handler.
 */
package com.renralia.ballworld.match.vm.dota;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;

public final class DotaDetailPlayerInfoErrorListener implements OnError {
    private final DotaDetailVM vm;

    public DotaDetailPlayerInfoErrorListener(DotaDetailVM vm) {
        this.vm = vm;
    }

    @Override
    public final void onError(ErrorInfo info) {
        // Any exception thrown by the handler propagates back to whoever invoked onError.
        vm.onPlayerInfoError(info);
    }
}
