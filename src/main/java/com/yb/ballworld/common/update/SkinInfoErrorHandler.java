/*
 * Forwards a failed getSkinInfo error to the static UpdateApi.onSkinInfoError; no callback is
 * involved.
 */
package com.yb.ballworld.common.update;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;

/**
 * getSkinInfo 请求失败时交给UpdateApi处理
 */
public final class SkinInfoErrorHandler implements OnError {
    /**
     * It holds no state, so this one shared instance serves every request.
     */
    public static final SkinInfoErrorHandler INSTANCE = new SkinInfoErrorHandler();
    private SkinInfoErrorHandler() {
    }

    @Override
    public final void onError(ErrorInfo error) {
        UpdateApi.onSkinInfoError(error);
    }
}
