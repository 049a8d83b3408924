package com.yb.ballworld.config.api;

import com.yb.ballworld.baselib.utils.AppUtils;

/**
 * 渠道包: whether this APK is the full package, which shows every menu regardless of the menu
 * switch config.
 */
public class ChannelApkManager {
    /**
     * Manifest meta-data key; the value "true" marks a full APK.
     */
    private static final String META_FULL_APK = "FULL_APK";

    private static ChannelApkManager instance;

    public static ChannelApkManager getInstance() {
        if (instance == null) {
            synchronized (ChannelApkManager.class) {
                if (instance == null) {
                    instance = new ChannelApkManager();
                }
            }
        }
        return instance;
    }

    /**
     * Read from the manifest on each call; without the meta-data the APK is a channel APK and the
     * menu switches apply.
     */
    public boolean isFullApk() {
        return "true".equalsIgnoreCase(AppUtils.getChannel(META_FULL_APK));
    }
}
