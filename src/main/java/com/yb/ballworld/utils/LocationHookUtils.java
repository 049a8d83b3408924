/*
 * Installs dynamic proxies in the app's own process so that calls through hooked LocationManager
 * objects reach a handler. The handler logs each method name and, for requestLocationUpdates, the
 * first caller outside LocationManager on the stack. init hooks the manager from the given context
 * and swaps the SystemServiceRegistry fetcher for the location service. As a result, managers
 * fetched later are hooked when they are handed out. Reflection errors are printed, and the
 * service is left unhooked.
 */
package com.yb.ballworld.utils;

import android.content.Context;
import android.location.LocationManager;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashMap;

public class LocationHookUtils {

    public static void init(Context context) {
        try {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            hookLocationManager(locationManager);
            hookSystemServiceRegistry();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void hookSystemServiceRegistry() {
        try {
            Class<?> srClass = Class.forName("android.app.SystemServiceRegistry");
            // The fetcher table is a static field, so it is read with a null object; any other map
            // type leaves the registry untouched.
            Object cacheField = getField(srClass, null, "SYSTEM_SERVICE_FETCHERS");
            if (cacheField instanceof HashMap) {
                HashMap cacheMp = (HashMap) cacheField;
                Object LocManager = cacheMp.get(Context.LOCATION_SERVICE);
                Class<?> CsfClass = Class.forName("android.app.SystemServiceRegistry$ServiceFetcher");
                LMCachedServiceFetcherProxy proxy = new LMCachedServiceFetcherProxy(LocManager);
                // The proxy implements only the ServiceFetcher interface and forwards to the
                // fetcher it replaces.
                Object invO = Proxy.newProxyInstance(Thread.currentThread().getContextClassLoader(), new Class[]{CsfClass}, proxy);
                // put returns the replaced fetcher
                Object location = cacheMp.put(Context.LOCATION_SERVICE, invO);
                // Success is logged only when the entry replaced is the same fetcher that was read
                // just before.
                if (location == LocManager) {
                    Log.d("LocationTest", "hook success! ");
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    private static void hookLocationManager(LocationManager locationManager) {
        try {
            Class lmClass = Class.forName("android.location.LocationManager");
            Object mService = getField(lmClass, locationManager, "mService");
            // An already-wrapped service is left alone, so repeated fetches of one cached manager
            // do not stack proxies.
            if (mService != null && Proxy.isProxyClass(mService.getClass())
                    && Proxy.getInvocationHandler(mService) instanceof ILocationManagerProxy) {
                return;
            }
            Class iClz = Class.forName("android.location.ILocationManager");
            ILocationManagerProxy proxy = new ILocationManagerProxy(mService);
            Object invO = Proxy.newProxyInstance(Thread.currentThread().getContextClassLoader(), new Class[]{iClz}, proxy);
            setField(lmClass, locationManager, "mService", invO);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads a field declared exactly on clz, not on its superclasses; pass a null object for a
     * static field.
     */
    private static Object getField(Class clz, Object object, String fileName)throws Exception {
        Field cacheField = clz.getDeclaredField(fileName);
        cacheField.setAccessible(true);
        return cacheField.get(object);
    }

    private static void setField(Class clz, Object object, String fileName, Object value) throws Exception {
        Field mS = clz.getDeclaredField(fileName);
        mS.setAccessible(true);
        mS.set(object, value);
    }

    /**
     * Wraps the registry's location fetcher so that each LocationManager it returns passes through
     * hookLocationManager first.
     */
    public static class LMCachedServiceFetcherProxy implements InvocationHandler {

        private Object mLMCachedServiceFetcher;

        public LMCachedServiceFetcherProxy(Object loc){
            this.mLMCachedServiceFetcher = loc;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            if (TextUtils.equals(method.getName(), "getService")) {
                Object lm = method.invoke(mLMCachedServiceFetcher, args);
                if (lm instanceof LocationManager) {
                    LocationHookUtils.hookLocationManager((LocationManager)lm);
                }
                return lm;
            }
            return method.invoke(mLMCachedServiceFetcher, args);
        }
    }


    /**
     * Logs every call on the location service and, for requestLocationUpdates, the calling method,
     * then forwards the call.
     */
    static class ILocationManagerProxy implements InvocationHandler {
        private Object mLocationManager;

        public ILocationManagerProxy(Object obj) {
            mLocationManager = obj;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            Log.d("LocationTest", method.getName());
            if (TextUtils.equals("requestLocationUpdates", method.getName())) {
                StackTraceElement[] tt = Thread.currentThread().getStackTrace();
                // With fewer than three stack frames, the call is not forwarded, and null is
                // returned.
                if (tt != null && tt.length >= 3) {
                    StackTraceElement target = tt[2];
                    boolean find = false;
                    // The scan skips the proxy frames until it meets LocationManager frames, then
                    // reports the first frame after them, which is the caller of the
                    // LocationManager method.
                    for (int i = 0; i < tt.length; i++) {
                        StackTraceElement tmp = tt[i];
                        if (TextUtils.equals(tmp.getClassName(), "android.location.LocationManager")) {
                            find = true;
                        } else {
                            if (find
                                    && !TextUtils.equals(tmp.getClassName(),
                                    "android.location.LocationManager")) {
                                target = tmp;
                                String report = target.getClassName() + "." + target.getMethodName();
                                Log.d("LocationTest", "invoker is " + report + "(" + Arrays.toString(args) + ")");
                                break;
                            }
                        }
                    }
                } else {
                    return null;
                }
            }
            try {
                return method.invoke(mLocationManager, args);
            } catch (InvocationTargetException e) {
                // Unwrapping lets callers see the service's own exception, such as a
                // SecurityException, instead of the reflection wrapper.
                throw e.getCause();
            }
        }
    }
}
