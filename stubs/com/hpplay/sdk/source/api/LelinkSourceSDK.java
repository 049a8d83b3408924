// Stand-in for the Lebo (Lelink) cast SDK (not served). There is no network discovery: the devices
// on the "network" are the ones added with addDevice (by a test or the start command). Browsing
// reports them, connecting reports onConnect, and startPlayMedia hands the URL to the device,
// which keeps it as its playing URL.
package com.hpplay.sdk.source.api;

import android.content.Context;

import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.ArrayList;
import java.util.List;

public class LelinkSourceSDK {
    private static final LelinkSourceSDK INSTANCE = new LelinkSourceSDK();
    private static final List<LelinkServiceInfo> devices = new ArrayList<>();

    private IBindSdkListener bindSdkListener;
    private IBrowseListener browseListener;
    private IConnectListener connectListener;
    private boolean bound;
    private boolean browsing;
    private LelinkServiceInfo connected;
    private int volume;

    public static LelinkSourceSDK getInstance() {
        return INSTANCE;
    }

    /**
     * Puts a cast device on the stand-in network.
     */
    public static synchronized void addDevice(LelinkServiceInfo info) {
        if (info != null && !devices.contains(info)) {
            devices.add(info);
        }
    }

    public static synchronized void clearDevices() {
        devices.clear();
    }

    public LelinkSourceSDK setBindSdkListener(IBindSdkListener listener) {
        this.bindSdkListener = listener;
        return this;
    }

    /**
     * The context, appId and appSecret are ignored here and nothing is initialized, whereas the
     * SDK uses the app id and secret to authorize the app before binding.
     */
    public LelinkSourceSDK setSdkInitInfo(Context context, String appId, String appSecret) {
        return this;
    }

    /**
     * Binds at once and always reports success to the listener in this stub, while the SDK binds
     * its service asynchronously and can report a failed bind.
     */
    public void bindSdk() {
        bound = true;
        if (bindSdkListener != null) {
            bindSdkListener.onBindCallback(true);
        }
    }

    public void unBindSdk() {
        bound = false;
    }

    public boolean isBound() {
        return bound;
    }

    public void setBrowseResultListener(IBrowseListener listener) {
        this.browseListener = listener;
    }

    public void setConnectListener(IConnectListener listener) {
        this.connectListener = listener;
    }

    public void startBrowse() {
        browsing = true;
        List<LelinkServiceInfo> found;
        synchronized (LelinkSourceSDK.class) {
            found = new ArrayList<>(devices);
        }
        if (browseListener != null) {
            browseListener.onBrowse(IBrowseListener.BROWSE_SUCCESS, found);
        }
    }

    public void stopBrowse() {
        browsing = false;
    }

    public boolean isBrowsing() {
        return browsing;
    }

    public void connect(LelinkServiceInfo info) {
        boolean online;
        synchronized (LelinkSourceSDK.class) {
            online = info != null && devices.contains(info);
        }
        if (connectListener == null || info == null) {
            return;
        }
        if (online) {
            connected = info;
            connectListener.onConnect(info, 0);
        } else {
            connectListener.onDisconnect(info, IConnectListener.CONNECT_ERROR_FAILED, 212018);
        }
    }

    public void disconnect(LelinkServiceInfo info) {
        if (info != null && info.equals(connected)) {
            connected = null;
            info.setPlayingUrl(null);
            if (connectListener != null) {
                connectListener.onDisconnect(info, IConnectListener.CONNECT_INFO_DISCONNECT, 0);
            }
        }
    }

    public void startPlayMedia(LelinkPlayerInfo playerInfo) {
        if (playerInfo != null && playerInfo.getLelinkServiceInfo() != null) {
            playerInfo.getLelinkServiceInfo().setPlayingUrl(playerInfo.getUrl());
        }
    }

    public void stopPlay() {
        if (connected != null) {
            connected.setPlayingUrl(null);
        }
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public int getVolume() {
        return volume;
    }
}
