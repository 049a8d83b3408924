/*
 * Bridges OnError to DotaDetailVM, passing each ErrorInfo unchanged to its ban-pick error handler.
 */
package com.renralia.ballworld.match.vm.dota;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;

public final class DotaDetailBanPickErrorListener implements OnError {
    private final DotaDetailVM vm;

    public DotaDetailBanPickErrorListener(DotaDetailVM vm) {
        this.vm = vm;
    }

    @Override
    public final void onError(ErrorInfo info) {
        // Any exception thrown by the handler propagates back to whoever invoked onError.
        vm.onBanPickError(info);
    }
}
