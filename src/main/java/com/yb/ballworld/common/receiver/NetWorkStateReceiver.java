/*
 * Broadcast receiver that, on each broadcast it gets, asks ConnectivityManager for the active
 * network and tells every live registered listener whether that network is available. Listeners
 * are held through weak references, so a listener that has been garbage-collected is skipped
 * rather than kept alive. The version-specific blocks before the notification read per-network
 * state, but only the active network sets the boolean passed to listeners.
 */
package com.yb.ballworld.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;

/**
 * 网络状态广播
 */
public class NetWorkStateReceiver extends BroadcastReceiver {
    /**
     * WeakReference does not override equals, so each add creates a distinct entry; adding the
     * same listener twice stores two entries.
     */
    private Set<WeakReference<NetworkLisener>> lisenerSet = new HashSet<>();

    public void addNetworkLisener(NetworkLisener networkLisener) {
        // Cleared references are never pruned from the set; onReceive skips them.
        lisenerSet.add(new WeakReference<>(networkLisener));
    }

    public void removeNetworkLisener(NetworkLisener networkLisener) {
        try {
            if (lisenerSet != null) {
                WeakReference<NetworkLisener> item = null;
                for (WeakReference<NetworkLisener> networkLisenerWeakReference : lisenerSet) {
                    if (networkLisenerWeakReference == null) continue;
                    NetworkLisener networkLisener1 = networkLisenerWeakReference.get();
                    // Matching is by identity; if a listener appears more than once, only the last
                    // match found in iteration order is removed.
                    if (networkLisener1 == networkLisener) item = networkLisenerWeakReference;
                }
                if (item != null) lisenerSet.remove(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        //获取联网服务
        boolean isAvailable = false;
        ConnectivityManager connectivityService = (ConnectivityManager) context.getSystemService
                (Context.CONNECTIVITY_SERVICE);
        //api level 21之前的方式
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            try {
                // A null NetworkInfo from either call throws inside this try and ends in the catch
                // below.
                NetworkInfo wifiNetworkInfo = connectivityService.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                NetworkInfo mobileNetworkInfo = connectivityService.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                if (wifiNetworkInfo.isConnected() && mobileNetworkInfo.isConnected()) {
                } else if (wifiNetworkInfo.isConnected() && !mobileNetworkInfo.isConnected()) {
                } else if (!wifiNetworkInfo.isConnected() && mobileNetworkInfo.isConnected()) {
                } else if (!wifiNetworkInfo.isConnected() && !mobileNetworkInfo.isConnected()) {
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {    //api level 21之后的方式
            Network[] networks = connectivityService.getAllNetworks();
            if (networks != null) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < networks.length; i++) {
                    try {
                        // Each network is queried in its own try, so one failure does not stop the
                        // loop.
                        NetworkInfo info = connectivityService.getNetworkInfo(networks[i]);
                        if (info != null) {
                            String data = info.getTypeName() + " connect is " +
                                            info.isConnected();
                            sb.append(data);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        try {
            // With no active network the info is null and isAvailable stays false, so listeners
            // are told the network is unavailable.
            NetworkInfo info = connectivityService.getActiveNetworkInfo();
            if (info != null) {
                if (info.isAvailable()) {
                    isAvailable = true;
                }
            }
            if (lisenerSet != null) {
                // Iterating over a copy lets a listener add or remove listeners during its
                // callback without a ConcurrentModificationException.
                for (WeakReference<NetworkLisener> lisener : new HashSet<>(lisenerSet)) {
                    if (lisener == null) continue;
                    // The per-listener try keeps one failing listener from stopping the
                    // notification of the others.
                    try {
                        NetworkLisener networkLisener = lisener.get();
                        if (networkLisener != null)
                            networkLisener.onNetworkChanger(isAvailable);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called once per received broadcast with the availability of the active network.
     */
    public interface NetworkLisener {
        void onNetworkChanger(boolean isAvailable);
    }
}
