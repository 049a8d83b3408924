/*
 * Forwards each error to CommonVM's onCommitAppStartError through the class itself, so no instance
 * needs to be held.
 */
package com.yb.ballworld.common.vm;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;

public final class CommonVMCommitAppStartOnError implements OnError {
    /**
     * With no fields and a private constructor, this one shared object serves all callers.
     */
    public static final CommonVMCommitAppStartOnError INSTANCE = new CommonVMCommitAppStartOnError();

    private CommonVMCommitAppStartOnError() {
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        CommonVM.onCommitAppStartError(errorInfo);
    }
}
