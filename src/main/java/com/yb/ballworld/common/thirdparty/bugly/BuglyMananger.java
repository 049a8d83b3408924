/*
 * Sets up Bugly hot-fix patching and crash reporting. initBugly first sets the Beta patch options
 * through TinkerManager, then sets the channel and calls Bugly.init, and finally starts
 * CrashReport with a 15-second report delay.
 */
package com.yb.ballworld.common.thirdparty.bugly;

import android.app.Activity;
import android.content.Context;

import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.crashreport.CrashReport;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.DebugUtils;

public class BuglyMananger {

    public static void initBugly(Context context, Class<? extends Activity> mainActivity, String appId, boolean
                                         debug) {

        // Runs first, so the Beta hot-fix fields are assigned before Bugly.init is called.
        TinkerManager.initTinker(context);
        //选择渠道初始化CrashReport
        Bugly.setAppChannel(context, AppUtils.getQtxChannel());
        Bugly.init(context, appId, debug);

        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        //设置上报延迟（毫秒）
        strategy.setAppReportDelay(15 * 1000);

        // Crash-report debug mode follows !isReleaseModel, not the debug argument, which only goes
        // to Bugly.init.
        CrashReport.initCrashReport(context, appId, !DebugUtils.isReleaseModel(), strategy);
    }

    public static void installTinker(){
        Beta.installTinker();
    }
}
