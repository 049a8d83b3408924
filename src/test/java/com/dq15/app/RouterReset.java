package com.dq15.app;

import com.alibaba.android.arouter.launcher.ARouter;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;

/**
 * A device starts the app's process, and so ARouter, once for its Application; Robolectric keeps one
 * class loader for many tests, each with a new Application. Before each test ARouter is set back, so
 * that the test's Application initialises it with itself (registered in META-INF/services).
 */
public class RouterReset implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        try {
            Field hasInit = ARouter.class.getDeclaredField("hasInit");
            hasInit.setAccessible(true);
            hasInit.set(null, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
