/*
 * Replaces the WifiManager's private service field with a dynamic proxy so getConnectionInfo
 * results are cached. The cache lives in memory and in a SharedPreferences store, and the real
 * service is queried again only after 60 seconds. All other methods pass straight through. hookNet
 * must run first to install the proxy and to drop a stale stored entry; resetData clears the
 * stored copy so the next call refreshes. Reflection failures are logged, and the manager is left
 * unhooked.
 */
package com.yb.ballworld.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.yb.ballworld.common.utils.JsonUtil;
import com.yb.ballworld.multiprocess.MmkvMultiProcessSpUtil;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class HookUtils {

    /**
     * Cache lifetime in milliseconds, compared against elapsedRealtime values.
     */
    private final static int TIME_DIS = 60 * 1000;
    /**
     * Both cached values are read and written inside the HookUtils.class lock in invoke.
     */
    private volatile static Long initTime = 0L;
    private volatile static WifiInfo wifiInfo;

    private static Context mContext;
    private static SharedPreferences mSharedPreferences;

    public static void hookNet(Context context) {
        mContext = context;

        Class<?> IWifiManagerClass = null;
        Field mServiceField = null;
        Object mServiceObject = null;
        try {
            IWifiManagerClass = Class.forName("android.net.wifi.IWifiManager");
            mServiceField = WifiManager.class.getDeclaredField("mService");
            mServiceField.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("HookUtils", e.toString());
        }

        // If either reflective lookup failed, the manager is left as it was.
        if (mServiceField == null || IWifiManagerClass == null) {
            return;
        }

        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            // The real service object is kept by the handler so that calls can still be forwarded
            // to it.
            mServiceObject = mServiceField.get(wifiManager);
            Object iwmPorxy = Proxy.newProxyInstance(
                    IWifiManagerClass.getClassLoader(),
                    new Class<?>[]{IWifiManagerClass},
                    new IWMInvocationHandler(mServiceObject));
            mServiceField.set(wifiManager, iwmPorxy);
            Log.e("HookUtils", "wifiManager hook success");

            if (mSharedPreferences == null) {
                mSharedPreferences = getSharedPreference();
            }
            long iTime = mSharedPreferences.getLong("initTime", 0L);
            // An absent timestamp, or one more than 60 s old, clears the stored entry so the first
            // query fetches fresh data; a timestamp from before a reboot is larger than now and is
            // handled in invoke instead.
            if (iTime == 0L || (SystemClock.elapsedRealtime() - iTime) > TIME_DIS) {
                mSharedPreferences.edit().putLong("initTime", 0L).apply();
                mSharedPreferences.edit().putString("wifiInfo", "").apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 置空数据
     */
    public static void resetData() {
        if (null != mSharedPreferences) {
            mSharedPreferences.edit().putString("wifiInfo","").apply();
            mSharedPreferences.edit().putLong("initTime", 0).apply();
        }
    }

    /**
     * The store that holds the two keys, initTime and wifiInfo, shared by hookNet, resetData and
     * the proxy.
     */
    private static SharedPreferences getSharedPreference() {
        return MmkvMultiProcessSpUtil.getSharedPreferences(mContext, "My_ConnectionInfo", Context.MODE_PRIVATE);
    }

    private static class IWMInvocationHandler implements InvocationHandler {

        private Object real;

        public IWMInvocationHandler(Object real) {
            this.real = real;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            Thread.currentThread().getName();

            if (mSharedPreferences == null) {
                mSharedPreferences = getSharedPreference();
            }

            if (method.getName().equals("getConnectionInfo")) {
                synchronized (HookUtils.class) {
                    long currentTime = SystemClock.elapsedRealtime();
                    // The timestamp is reread from the store on every call, so values written by
                    // resetData or by another process are seen.
                    initTime = mSharedPreferences.getLong("initTime", 0L);
                    Log.e("HookUtils", "initTime=" + String.valueOf(initTime));

                    // The in-memory copy is filled from the stored JSON only while it is empty.
                    if (wifiInfo == null) {
                        String info = mSharedPreferences.getString("wifiInfo", "");
                        try {
                            if (!TextUtils.isEmpty(info)) {
                                wifiInfo = JsonUtil.jsonToObject(info, WifiInfo.class);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    WifiInfo info = wifiInfo;

                    // With initTime 100000, a call at 150000 returns the cached value, even a null
                    // one, without touching the service; a call at 170001 refreshes. A current
                    // time below initTime, as after a reboot, also refreshes.
                    if (currentTime - initTime > TIME_DIS || currentTime < initTime) {
                        wifiInfo = (WifiInfo) method.invoke(real, args);
                        initTime = currentTime;
                        mSharedPreferences.edit().putLong("initTime", initTime).apply();

                        // A null result is not stored, so the previous JSON stays in the store.
                        if (wifiInfo != null) {
                            mSharedPreferences.edit().putString("wifiInfo", JsonUtil.toJsonStr(wifiInfo)).apply();
                        }
                    }

                    return wifiInfo;
                }
            }

            return method.invoke(real, args);
        }
    }
}
