/*
 * A stateless shared instance that forwards an error to the static extends-error handler on
 * HotMatchVM, with no refresh type and no view model reference.
 */
package com.yb.ballworld.score.ui.match.scorelist.vm;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;

public final class HotMatchVMExtendsErrorHandler implements OnError {
    public static final HotMatchVMExtendsErrorHandler INSTANCE = new HotMatchVMExtendsErrorHandler();

    /**
     * The private constructor keeps INSTANCE as the only instance of this handler.
     */
    private HotMatchVMExtendsErrorHandler() {
    }

    @Override
    public final void onError(ErrorInfo errorInfo) throws Exception {
        HotMatchVM.onMatchDataListExtendsError(errorInfo);
    }
}
