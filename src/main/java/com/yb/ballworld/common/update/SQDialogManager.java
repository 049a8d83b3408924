/*
 * Asks the server whether to promote the companion app and, when the server says so and the app is
 * absent, opens SQDownloadActivity. check stores the package name from each successful reply in
 * SpUtil, and isSqInstall reads it back. The install test can therefore only be true after at
 * least one successful check.
 */
package com.yb.ballworld.common.update;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.yb.ballworld.common.activity.SQDownloadActivity;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.data.VersionSQ;
import com.yb.ballworld.common.utils.SpUtil;

/**
 * 说球 App 的下载提示: 服务端说要提示 (status 1) 且本机没装说球时打开 SQDownloadActivity。
 */
public class SQDialogManager {
    private static final String KEY_SQ_PACKAGE = "KEY_SQ_PACKAGE";

    public static void check(Context context) {
        // No lifecycle owner is given, and onFailed is empty, so a failed request changes nothing.
        new UpdateApi().getShuoQiuStatus(new LifecycleCallback<VersionSQ>(null) {
            @Override
            public void onSuccess(VersionSQ versionSQ) {
                if (versionSQ == null) {
                    return;
                }
                // A missing package name is stored as empty text, which makes isSqInstall return
                // false.
                SpUtil.put(KEY_SQ_PACKAGE, versionSQ.getPackageName() == null ? "" : versionSQ.getPackageName());
                if (versionSQ.getStatus() == 1 && !isSqInstall(context)) {
                    SQDownloadActivity.start(context, versionSQ.getShowType(), versionSQ);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });
    }

    /**
     * 本机是否装了说球 (包名来自上次的下载提示)
     */
    public static boolean isSqInstall(Context context) {
        String pkg = SpUtil.getString(KEY_SQ_PACKAGE, "");
        if (context == null || TextUtils.isEmpty(pkg)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
