/*
 * Routes OnError failures to a CommonMatchVM captured at construction, so each reported error
 * reaches its onVoteError handler as received.
 */
package com.yb.ballworld.common.vm;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;

public final class CommonMatchVMVoteOnError implements OnError {
    private final CommonMatchVM vm;

    public CommonMatchVMVoteOnError(CommonMatchVM commonMatchVM) {
        this.vm = commonMatchVM;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        this.vm.onVoteError(errorInfo);
    }
}
