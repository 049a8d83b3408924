/*
 * Wraps the Lelink source SDK as a process-wide singleton that holds the latest browse result, the
 * connected device and one listener. initLeboSdk must run first. It binds the SDK and installs the
 * browse and connect callbacks, which refill deviceList, set or clear currentDevice and forward
 * events to the listener. They also post the connection state as a Boolean on LiveEventBus under
 * key_cast_connect_state. startPlay records the URL and tag, drops any current connection and
 * connects; playback starts inside the connect callback.
 */
package com.yb.ballworld.cast.engine;

import android.content.Context;
import android.text.TextUtils;

import com.hpplay.sdk.source.api.IBindSdkListener;
import com.hpplay.sdk.source.api.IConnectListener;
import com.hpplay.sdk.source.api.LelinkPlayerInfo;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

public class DlnaManager {
    private OnConnectListener listener;
    private static DlnaManager instance;

    private LelinkServiceInfo currentDevice;
    private String videoUrl;
    private List<LelinkServiceInfo> deviceList = new ArrayList<>();
    private String tagId;

    private DlnaManager() {
    }

    /**
     * Double-checked locking creates the instance once, on first use.
     */
    public static DlnaManager getInstance() {
        if (instance == null) {
            synchronized (DlnaManager.class) {
                if (instance == null) {
                    instance = new DlnaManager();
                }
            }
        }
        return instance;
    }

    public interface OnConnectListener {
        void onBrowse(int i, List<LelinkServiceInfo> list);

        void onConnect(LelinkServiceInfo lelinkServiceInfo);

        void onDisconnect(LelinkServiceInfo lelinkServiceInfo);
    }

    void searchDevice() {
        LelinkSourceSDK.getInstance().startBrowse();
    }

    void stopSearchDevice() {
        LelinkSourceSDK.getInstance().stopBrowse();
    }

    /**
     * Playback is not started here; the connect callback sends videoUrl once the SDK reports the
     * connection, so the URL is stored before connecting.
     */
    public void startPlay(LelinkServiceInfo lelinkServiceInfo, String videoUrl, String tagId) {
        this.videoUrl = videoUrl;
        this.tagId = tagId;
        stopPlay();
        LelinkSourceSDK.getInstance().connect(lelinkServiceInfo);
    }

    /**
     * Returns the live list, so callers see each browse result refill it in place.
     */
    public List<LelinkServiceInfo> getDeviceList() {
        return deviceList;
    }

    /**
     * Asks the SDK to disconnect the current device if one is held; currentDevice itself is
     * cleared in the disconnect callback, not here.
     */
    public void stopPlay() {
        if (currentDevice != null) {
            LelinkSourceSDK.getInstance().disconnect(currentDevice);
        }
        LelinkSourceSDK.getInstance().stopPlay();
    }

    /**
     * 设置音量
     */
    public void setVolume(int progress) {
        LelinkSourceSDK.getInstance().setVolume(progress);
    }

    /**
     * True from the connect callback until the disconnect callback clears currentDevice.
     */
    public boolean isConnect() {
        return currentDevice != null;
    }

    /**
     * Only one listener is kept: a new one replaces the old, and null is ignored, so the previous
     * listener keeps receiving events.
     */
    public void addOnConnectListener(OnConnectListener listener) {
        if (listener != null) {
            this.listener = listener;
        }
    }

    public void init() {

    }

    /**
     * Stops browsing and playback, empties the cached list and unbinds the SDK.
     */
    public void onDestroy() {
        stopSearchDevice();
        stopPlay();
        deviceList.clear();
        LelinkSourceSDK.getInstance().unBindSdk();
    }

    /**
     * A null or empty tag gives false; otherwise the tag is compared with the one stored by the
     * last startPlay.
     */
    public boolean isSameTagId(String tagId) {
        if (TextUtils.isEmpty(tagId)) {
            return false;
        }
        return tagId.equals(this.tagId);
    }

    public LelinkServiceInfo getCurrentDevice() {
        return currentDevice;
    }

    public void initLeboSdk(Context context) {
        LelinkSourceSDK.getInstance().setBindSdkListener(new IBindSdkListener() {
            @Override
            public void onBindCallback(boolean binded) {

            }
        }).setSdkInitInfo(context, "YOUR_APP_ID", "YOUR_APP_SECRET").bindSdk();
        LelinkSourceSDK.getInstance().setBrowseResultListener(new IBrowseListener() {
            @Override
            public void onBrowse(int resultCode, List<LelinkServiceInfo> list) {
                // Only result code 1 replaces the cached list and forwards it. Any other code
                // empties the cache and forwards null, which the dialog shows as no devices found.
                if (resultCode == 1) {
                    deviceList.clear();
                    deviceList.addAll(list);
                    if (listener != null) {
                        listener.onBrowse(resultCode, list);
                    }
                } else {
                    deviceList.clear();
                    if (listener != null) {
                        listener.onBrowse(resultCode, null);
                    }
                }
            }
        });
        LelinkSourceSDK.getInstance().setConnectListener(new IConnectListener() {

            @Override
            public void onConnect(LelinkServiceInfo info, int extra) {
                // currentDevice is set before the listener runs, so both the listener and the
                // media request see the new device.
                currentDevice = info;
                if (listener != null) {
                    listener.onConnect(info);
                }
                // With no stored URL the device is only connected; nothing is played.
                if (!TextUtils.isEmpty(videoUrl)) {
                    LelinkPlayerInfo myPlayerInfo = new LelinkPlayerInfo();
                    myPlayerInfo.setUrl(videoUrl);
                    myPlayerInfo.setType(102);
                    myPlayerInfo.setLelinkServiceInfo(currentDevice);
                    LelinkSourceSDK.getInstance().startPlayMedia(myPlayerInfo);
                }
                LiveEventBus.get("key_cast_connect_state", Boolean.class).post(true);
            }

            @Override
            public void onDisconnect(LelinkServiceInfo info, int what, int extra) {
                String errorStr = "";

                if (what == 212012) {
                    errorStr = info.getName() + "等待用户确认";
                } else if (what == 212000) {
                    switch (extra) {
                        case 212013:
                            errorStr = info.getName() + "连接被拒绝";
                            break;
                        case 212014:
                            errorStr = info.getName() + "防骚扰响应超时";
                            break;
                        case 212015:
                            errorStr = info.getName() + "已被加入投屏黑名单";
                            break;
                        default:
                            errorStr = info.getName() + "连接断开";
                            break;
                    }
                } else if (what == 212010) {
                    if (extra == 212018) {
                        errorStr = info.getName() + "不在线";
                    } else {
                        errorStr = info.getName() + "连接失败";
                    }
                }
                // The listener runs before currentDevice is cleared, so a getCurrentDevice call
                // made inside it still returns the dropped device.
                if (listener != null) {
                    listener.onDisconnect(info);
                }
                currentDevice = null;
                LiveEventBus.get("key_cast_connect_state", Boolean.class).post(false);
            }
        });
    }
}
