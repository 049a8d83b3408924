/*
 * Produces an anonymous device identifier on a new background thread and hands it to the
 * AppIdsUpdater given at construction. When ANDROID_ID can be read, the identifier is a name-based
 * UUID of that value, so repeated calls give the same result. Otherwise it is a fresh random UUID
 * on each call. The callback runs on that background thread, not on the main thread.
 */
package com.yb.ballworld.common.deviceinfo.oaid_tool.helpers;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * 取设备的匿名标识 (OAID)。各厂商的 OAID 服务不在本工程里, 这里由 ANDROID_ID 派生一个稳定的匿名
 * 标识 (没有 ANDROID_ID 时用随机值), 在后台线程取到后回调 AppIdsUpdater。
 */
public class DevicesIDsHelper {
    private final AppIdsUpdater updater;

    public DevicesIDsHelper(AppIdsUpdater updater) {
        this.updater = updater;
    }

    public void getOAID(Context context) {
        new Thread(() -> {
            String androidId = null;
            try {
                androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A null or empty ANDROID_ID, including one left null because the read threw, takes
            // the random branch.
            String oaid = TextUtils.isEmpty(androidId)
                    ? UUID.randomUUID().toString()
                    : UUID.nameUUIDFromBytes(("oaid:" + androidId).getBytes(StandardCharsets.UTF_8)).toString();
            // With a null updater the computed identifier is dropped.
            if (updater != null) {
                updater.OnIdsAvalid(oaid);
            }
        }, "DevicesIDsHelper").start();
    }

    public interface AppIdsUpdater {
        void OnIdsAvalid(@NonNull String ids);
    }
}
