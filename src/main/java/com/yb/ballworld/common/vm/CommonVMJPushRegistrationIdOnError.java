/*
 * Forwards each error to CommonVM's onPostJPushRegistrationIdError through the class itself, so no
 * instance needs to be held.
 */
package com.yb.ballworld.common.vm;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;

public final class CommonVMJPushRegistrationIdOnError implements OnError {
    /**
     * With no fields and a private constructor, this single shared object serves every caller.
     */
    public static final CommonVMJPushRegistrationIdOnError INSTANCE = new CommonVMJPushRegistrationIdOnError();

    private CommonVMJPushRegistrationIdOnError() {
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        CommonVM.onPostJPushRegistrationIdError(errorInfo);
    }
}
