/*
 * Routes OnError failures to a CommonVM captured at construction, so each reported error reaches
 * its onWalletCurrentAmountError handler with nothing added.
 */
package com.yb.ballworld.common.vm;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;

public final class CommonVMWalletCurrentAmountOnError implements OnError {
    private final CommonVM vm;

    public CommonVMWalletCurrentAmountOnError(CommonVM commonVM) {
        this.vm = commonVM;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        this.vm.onWalletCurrentAmountError(errorInfo);
    }
}
