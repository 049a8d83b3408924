package com.dq15.app;

import com.yb.ballworld.common.baseapp.BaseApplication;
import com.yb.ballworld.common.baseapp.LoaderClassFactory;

/** The application of the foundation tests, until the app's own Application is in the build. */
public class TestApplication extends BaseApplication {
    @Override
    public LoaderClassFactory getLoaderClassFactory() {
        return null;
    }
}
