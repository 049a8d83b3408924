package com.pelrorex.douqiu;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.github.skin.support.SkinCompatManager;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.pelrorex.renralia.xmsport.DomainProviderInterceptor;
import com.pelrorex.renralia.xmsport.LoaderClassFactoryImpl;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.baseapp.AppContext;
import com.yb.ballworld.common.baseapp.BaseApplication;
import com.yb.ballworld.common.baseapp.LoaderClassFactory;
import com.yb.ballworld.common.im.iminterface.IMUtils;
import com.yb.ballworld.common.im.iminterface.PushUtils;
import com.yb.ballworld.common.im.nim.NimGetPushRoomId;
import com.yb.ballworld.common.manager.levitation.suspension.SuspensionManager;
import com.yb.ballworld.common.manager.levitation.suspension.SuspensionWindow;
import com.yb.ballworld.skin.CustomSDCardLoader;
import com.yb.ballworld.skin.SkinUpdateManager;

import io.reactivex.plugins.RxJavaPlugins;

import java.io.File;
import java.lang.reflect.Method;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;
import java.util.jar.JarEntry;

import okhttp3.OkHttpClient;
import rxhttp.RxHttp;

/**
 * The app's Application: sets up storage (in BaseApplication), the router, the HTTP client with the
 * domain interceptor, the event bus, and the activity hooks that the foreground flag and the top
 * activity list wait for.
 */
public class MainApplication extends BaseApplication {

    private static final String ROUTE_PACKAGE = "com/alibaba/android/arouter/routes";

    private final LoaderClassFactory loaderClassFactory = new LoaderClassFactoryImpl();
    private int startedActivities;

    @Override
    public void onCreate() {
        super.onCreate();
        initRouter();
        RxHttp.init(new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .addInterceptor(new DomainProviderInterceptor())
                .build());
        // a request whose screen has gone reports its error here, after its subscriber was disposed
        RxJavaPlugins.setErrorHandler(Throwable::printStackTrace);
        LiveEventBus.config().autoClear(true).lifecycleObserverAlwaysActive(false);
        // the chat rooms and the score pushes, through the IM clients of the build's switches
        IMUtils.getInstance().init(BuildConfig.IM_TYPE, this);
        PushUtils.getInstance().init(BuildConfig.PUSH_TYPE, NimGetPushRoomId.GLOBAL_ROOM_ID, this);
        registerActivityLifecycleCallbacks(new ActivityHooks());
        // skins load from the files that SkinUpdateManager downloads; the launcher icon that the last
        // start chose is switched, then the skin in use is asked for
        SkinCompatManager.init(this).addStrategy(new CustomSDCardLoader());
        SkinUpdateManager.getInstance().switchIcon();
        SkinUpdateManager.getInstance().updateSkinInfo();
    }

    @Override
    public LoaderClassFactory getLoaderClassFactory() {
        return loaderClassFactory;
    }

    /**
     * ARouter finds its route tables by scanning the APK's dex files, or through its Gradle plugin.
     * Neither exists on a JVM, so the tables that the annotation processor generated are found on
     * the class path and registered the way the plugin registers them.
     */
    private void initRouter() {
        try {
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String name : routeTables()) {
                register.invoke(null, name);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ARouter.init(this);
    }

    private TreeSet<String> routeTables() throws Exception {
        TreeSet<String> names = new TreeSet<>();
        Enumeration<URL> dirs = getClassLoader().getResources(ROUTE_PACKAGE);
        while (dirs.hasMoreElements()) {
            URL url = dirs.nextElement();
            if ("file".equals(url.getProtocol())) {
                String[] files = new File(url.toURI()).list();
                if (files != null) {
                    for (String f : files) {
                        if (f.endsWith(".class")) names.add(f.substring(0, f.length() - 6));
                    }
                }
            } else if ("jar".equals(url.getProtocol())) {
                Enumeration<JarEntry> entries = ((JarURLConnection) url.openConnection()).getJarFile().entries();
                while (entries.hasMoreElements()) {
                    String n = entries.nextElement().getName();
                    if (n.startsWith(ROUTE_PACKAGE + "/") && n.endsWith(".class") && n.indexOf('/', ROUTE_PACKAGE.length() + 1) < 0) {
                        names.add(n.substring(ROUTE_PACKAGE.length() + 1, n.length() - 6));
                    }
                }
            }
        }
        TreeSet<String> tables = new TreeSet<>();
        for (String n : names) {
            // ARouter$$Root$$x, ARouter$$Interceptors$$x and ARouter$$Providers$$x; groups load lazily
            if (!n.contains("$$Group$$")) tables.add(ROUTE_PACKAGE.replace('/', '.') + "." + n);
        }
        return tables;
    }

    private class ActivityHooks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            AppUtils.setTopActivity(activity);
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {
            startedActivities++;
            AppContext.setFrontRunning(true);
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
            AppUtils.setTopActivity(activity);
            // the floating match bubble goes up, with the entries kept from the last run, in the
            // first screen that resumes once overlays are allowed
            if (!SuspensionWindow.getInstance().isInit() && SuspensionWindow.checkFloatPermission(activity)) {
                SuspensionManager.getInstance().initData();
                SuspensionWindow.getInstance().init(activity);
            }
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
            startedActivities--;
            if (startedActivities <= 0) {
                AppContext.setFrontRunning(false);
            }
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
            AppUtils.getActivityList().remove(activity);
        }
    }
}
