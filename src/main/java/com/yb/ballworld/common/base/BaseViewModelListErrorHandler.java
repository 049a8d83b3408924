/*
 * Adapts a list-query error callback to the OnError interface by handing the ErrorInfo, together
 * with the loading dialog, Function1 and LiveDataWrap given at construction, to
 * BaseViewModel.onQueryEntityListError. Anything that call throws reaches the caller unchanged,
 * checked exceptions included.
 */
package com.yb.ballworld.common.base;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.dialog.LoadingNewDialog;
import com.yb.ballworld.common.livedata.LiveDataWrap;

import kotlin.jvm.functions.Function1;

public final class BaseViewModelListErrorHandler implements OnError {

    private final LoadingNewDialog loadingDialog;
    private final Function1 function;
    private final LiveDataWrap liveDataWrap;

    public BaseViewModelListErrorHandler(LoadingNewDialog loadingDialog, Function1 function, LiveDataWrap liveDataWrap) {
        this.loadingDialog = loadingDialog;
        this.function = function;
        this.liveDataWrap = liveDataWrap;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        try {
            // All three stored references are passed exactly as the constructor received them.
            BaseViewModel.onQueryEntityListError(this.loadingDialog, this.function, this.liveDataWrap, errorInfo);
        } catch (Throwable throwable) {
            // onError cannot declare checked exceptions, so this rethrows them without a wrapper;
            // declaring a RuntimeException return lets the compiler treat this line as ending the
            // method.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without wrapping it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so it cannot fail, and the original throwable
        // propagates as it is.
        throw (T) thrown;
    }
}
