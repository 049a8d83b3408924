/*
 * Routes OnError failures to a CommonVM captured at construction, so each reported error reaches
 * its onCheckLiveRoomError handler as received.
 */
package com.yb.ballworld.common.vm;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;

public final class CommonVMLiveRoomOnError implements OnError {
    private final CommonVM vm;

    public CommonVMLiveRoomOnError(CommonVM commonVM) {
        this.vm = commonVM;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        this.vm.onCheckLiveRoomError(errorInfo);
    }
}
