/*
 * Binds a ScopeCallback to a category list request; each onError call hands that callback and the
 * ErrorInfo to InfoHttpApi.onGetCategoryListError, keeping no other state.
 */
package com.renralia.ballworld.information.http;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ScopeCallback;

public final class CategoryListError implements OnError {
    private final ScopeCallback callback;
    public CategoryListError(ScopeCallback callback) {
        this.callback = callback;
    }
    @Override
    public final void onError(ErrorInfo errorInfo) {
        InfoHttpApi.onGetCategoryListError(callback, errorInfo);
    }
}
