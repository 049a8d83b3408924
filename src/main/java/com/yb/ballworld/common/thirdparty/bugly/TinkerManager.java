/*
 * Configures Bugly's Beta hot-fix support. It turns on hot-fix with automatic patch download,
 * automatic patching and a restart notice to the user, marks the device as non-development, and
 * installs a BetaPatchListener.
 */
package com.yb.ballworld.common.thirdparty.bugly;

import android.content.Context;

import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.interfaces.BetaPatchListener;

public class TinkerManager {

    /**
     * Only assigns static Beta fields, so calling it again sets the same flags and replaces the
     * listener with a new instance.
     */
    public static void initTinker(Context context) {
        Beta.enableHotfix = true;
        Beta.canAutoDownloadPatch = true;
        Beta.canAutoPatch = true;
        Beta.canNotifyUserRestart = true;
        //设置是否为开发设备，true表示开发设备，false表示非开发设备
        Bugly.setIsDevelopmentDevice(context, false);

        // The listener lives in a static Beta field, one per process, so any later assignment
        // replaces this one.
        Beta.betaPatchListener = new BetaPatchListener() {
            @Override
            public void onPatchReceived(String s) {
            }

            @Override
            public void onDownloadReceived(long l, long l1) {

            }

            @Override
            public void onDownloadSuccess(String s) {

            }

            @Override
            public void onDownloadFailure(String s) {
            }

            @Override
            public void onApplySuccess(String s) {
            }

            @Override
            public void onApplyFailure(String s) {
            }

            @Override
            public void onPatchRollback() {

            }
        };
    }
}
