/*
 * Reports connectivity from ConnectivityManager's active network. The no-argument forms use the
 * app context from AppUtils. A null context, a missing service or any exception all read as not
 * connected.
 */
package com.yb.ballworld.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.yb.ballworld.baselib.utils.AppUtils;

/**
 * 网络状态
 */
public class NetWorkUtils {

    public static boolean isNetConnected() {
        return isNetConnected(getAppContext());
    }

    /**
     * 是否有可用网络。A null context, or a failure to read the state, counts as not connected.
     */
    public static boolean isNetConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnected() {
        NetworkInfo info = getActiveNetworkInfo(getAppContext());
        // Only a connected Wi-Fi network gives true; mobile data or other types give false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        if (context == null) {
            return null;
        }
        try {
            // Exceptions here, such as a missing network-state permission, are printed and turned
            // into null.
            ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm == null ? null : cm.getActiveNetworkInfo();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static Context getAppContext() {
        try {
            // An exception from AppUtils.getContext becomes null, which the callers treat as
            // offline.
            return AppUtils.getContext();
        } catch (Exception e) {
            return null;
        }
    }
}
