/*
 * Bridges OnError to DotaDetailVM, passing each ErrorInfo unchanged to its outs-player error
 * handler.
 */
package com.renralia.ballworld.match.vm.dota;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;

public final class DotaDetailOutsPlayerErrorListener implements OnError {
    private final DotaDetailVM vm;

    public DotaDetailOutsPlayerErrorListener(DotaDetailVM vm) {
        this.vm = vm;
    }

    @Override
    public final void onError(ErrorInfo info) {
        // No filtering or conversion happens here; every error reaches the view model as received.
        vm.onOutsPlayerError(info);
    }
}
