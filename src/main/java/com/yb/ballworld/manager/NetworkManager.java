/*
 * Keeps one process-wide list of network-change listeners and feeds it from the system. On Android
 * below M, openNetworkObserver registers a NetworkStatusReceiver for CONNECTIVITY_ACTION
 * broadcasts. On M and above it registers a NetworkCallback whose onAvailable, onUnavailable and
 * onLost call postNotify on the singleton, which then calls each registered listener.
 * stopNetworkObserver undoes whichever registration exists and also empties the listener list, so
 * listeners must register again before a later open can reach them.
 */
package com.yb.ballworld.manager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;

import androidx.annotation.NonNull;

import com.scorenet.sncomponent.loglib.Logan;
import com.yb.ballworld.manager.broadcast.NetworkStatusReceiver;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class NetworkManager {
    private static NetworkManager instance;

    /**
     * Duplicates are allowed. Registering one listener twice makes it notified twice, and one
     * unRegisterListener call removes only its first occurrence.
     */
    private List<OnNetworkChangeListener> listenerList = new CopyOnWriteArrayList<>();

    /**
     * Used only below M. It is created once and reused by later openNetworkObserver calls while it
     * is non-null.
     */
    private NetworkStatusReceiver networkMonitorReceiver;
    private ConnectivityManager connectivityManager;
    private NetworkMonitorStateImpl networkMonitorState;

    private NetworkManager() {
    }

    /**
     * The outer null check skips locking once the instance exists. The inner check stops two
     * threads that both saw null from each creating one.
     */
    public static NetworkManager getInstance() {
        if (instance == null) {
            synchronized (NetworkManager.class) {
                if (instance == null) {
                    instance = new NetworkManager();
                }
            }
        }
        return instance;
    }

    public void registerListener(OnNetworkChangeListener onNetworkChangeListener) {
        if (listenerList != null) {
            listenerList.add(onNetworkChangeListener);
        }
    }

    public void unRegisterListener(OnNetworkChangeListener onNetworkChangeListener) {
        if (listenerList != null) {
            listenerList.remove(onNetworkChangeListener);
        }
    }

    /**
     * A null activity is ignored. On M and above, each call unregisters the callback of an earlier
     * call and registers a new one, kept in networkMonitorState for stopNetworkObserver.
     */
    @SuppressLint("MissingPermission")
    public void openNetworkObserver(Activity activity) {
        if (activity == null) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if(networkMonitorReceiver == null){
                networkMonitorReceiver = new NetworkStatusReceiver();
            }
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            // The receiver is bound to this activity's context, so stopNetworkObserver needs the
            // same activity to unregister it.
            activity.registerReceiver(networkMonitorReceiver, intentFilter);
        } else {
            if (connectivityManager != null && networkMonitorState != null) {
                connectivityManager.unregisterNetworkCallback(networkMonitorState);
            }
            connectivityManager = (ConnectivityManager) activity.
                    getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkRequest request = new NetworkRequest.Builder().build();
            networkMonitorState = new NetworkMonitorStateImpl();
            connectivityManager.registerNetworkCallback(request, networkMonitorState);
        }
    }

    /**
     * Undoes both registration paths.
     */
    public void stopNetworkObserver(Activity activity) {
        try {
            if (networkMonitorReceiver != null && activity != null) {
                // If unregisterReceiver throws, the jump to the catch skips the null assignment
                // below, so the old receiver object is kept and reused by the next open.
                activity.unregisterReceiver(networkMonitorReceiver);
            }
            networkMonitorReceiver = null;
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        // connectivityManager is kept and only the callback reference is cleared. A later open
        // therefore finds networkMonitorState null and skips its unregister step.
        if (connectivityManager != null && networkMonitorState != null) {
            connectivityManager.unregisterNetworkCallback(networkMonitorState);
            networkMonitorState = null;
        }
        if (listenerList != null) {
            // This drops every listener, including ones that registered themselves such as
            // RongManager. They receive nothing until they call registerListener again.
            listenerList.clear();
        }
    }

    /**
     * Runs on whichever thread delivers the change. This loop walks a snapshot of the list, so
     * registering or unregistering meanwhile does not disturb it.
     */
    public void postNotify(boolean isNetworkAvailable) {
        if (listenerList != null) {
            // A listener that throws ends the loop, so listeners after it miss this change.
            for (OnNetworkChangeListener onNetworkChangeListener : listenerList) {
                onNetworkChangeListener.onNetworkChange(isNetworkAvailable);
            }
        }
    }

    public interface OnNetworkChangeListener {
        /**
         * @param isNetworkAvailable true : 网络可用; false : 网络不可用
         */
        void onNetworkChange(boolean isNetworkAvailable);
    }

    /**
     * Static, so it holds no outer reference and reaches the manager through getInstance.
     * Availability is reported per network: losing any one network posts false, even when another
     * network is still up.
     */
    private static class NetworkMonitorStateImpl extends ConnectivityManager.NetworkCallback {
        @Override
        public void onAvailable(@NonNull Network network) {
            super.onAvailable(network);
            Logan.d0("onAvailable");
            NetworkManager.getInstance().postNotify(true);
        }

        @Override
        public void onUnavailable() {
            super.onUnavailable();
            Logan.d0("onUnavailable");
            NetworkManager.getInstance().postNotify(false);
        }

        @Override
        public void onLost(@NonNull Network network) {
            super.onLost(network);
            Logan.d0("onLost");
            NetworkManager.getInstance().postNotify(false);
        }

        @Override
        public void onCapabilitiesChanged(@NonNull Network network, @NonNull NetworkCapabilities networkCapabilities) {
            super.onCapabilitiesChanged(network, networkCapabilities);
            Logan.d0("onCapabilitiesChanged");
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                Logan.d0("onCapabilitiesChanged: 网络类型为WIFI");
            } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                Logan.d0("onCapabilitiesChanged: 蜂窝网络");
            } else {
                Logan.d0("onCapabilitiesChanged: 其他网络");
            }
        }
    }
}
