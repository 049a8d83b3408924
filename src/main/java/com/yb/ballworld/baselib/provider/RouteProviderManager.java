/*
 * Looks up ARouter providers either by route path or by interface class. Any exception thrown
 * during lookup is printed and turned into a null result, so callers must null-check.
 */
package com.yb.ballworld.baselib.provider;

import android.text.TextUtils;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 通过ARouter 获取支持的provider接口
 */
public class RouteProviderManager {
    private static final String TAG = "RouteProviderManager";

    /**
     * Returns null for a null or empty path. The class argument plays no part in the lookup. The
     * navigation result is cast unchecked to T, so a path routed to another type fails at the
     * caller's use rather than here.
     */
    public static <T extends IProvider> T provide(final Class<T> clazz, final String path) {
        T t = null;
        if (TextUtils.isEmpty(path)) return null;
        try {
            t = (T) ARouter.getInstance().build(path).navigation();
        } catch (Exception e) {
            e.printStackTrace();
            t = null;
        }
        return t;
    }

    public static <T extends IProvider> T provide(final Class<T> clazz) {
        T t = null;
        try {
            t = ARouter.getInstance().navigation(clazz);
        } catch (Exception e) {
            e.printStackTrace();
            t = null;
        }
        return t;
    }
}
