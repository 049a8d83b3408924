package com.yb.ballworld.common.baseapp;

import android.app.Application;
import android.content.Context;

import com.tencent.mmkv.MMKV;
import com.yb.ballworld.common.utils.AndroidSpUtils;

/**
 * Base of the app's Application. The instance is kept from attachBaseContext on, so that static
 * initialisers which read resources through getApplication() find it.
 */
public abstract class BaseApplication extends Application {
    private static BaseApplication application;

    public static BaseApplication getApplication() {
        return application;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        application = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // storage that SpUtil and AndroidSpUtils read from the first screen on
        MMKV.initialize(this);
        AndroidSpUtils.init(this);
    }

    public Context getContext() {
        return this;
    }

    public abstract LoaderClassFactory getLoaderClassFactory();
}
