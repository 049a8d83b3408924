/*
 * Only on devices below Android 6.0 (API 23) does this receiver react to a broadcast. It reads the
 * active network from ConnectivityManager and passes a has-network flag to the shared
 * NetworkManager instance. On 6.0 and above it does nothing.
 */
package com.yb.ballworld.manager.broadcast;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.scorenet.sncomponent.loglib.Logan;
import com.yb.ballworld.manager.NetworkManager;

/**
 * 网络状态变化广播接收
 */
@SuppressLint("MissingPermission")
public class NetworkStatusReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            //6.0以下
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            try {
                boolean hasNetwork = false;
                NetworkInfo info = cm.getActiveNetworkInfo();
                // A null info (no active network) or an unavailable network leaves the flag false.
                if (info != null && info.isAvailable()) {
                    hasNetwork = true;
                }
                Logan.w2("hasNetwork", hasNetwork);
                NetworkManager.getInstance().postNotify(hasNetwork);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
