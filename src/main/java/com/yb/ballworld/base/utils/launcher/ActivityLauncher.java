package com.yb.ballworld.base.utils.launcher;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yb.ballworld.base.utils.launcher.entity.MatchLibDetailParams;

/**
 * Opens the data bank screens by route, with their params under "params".
 */
public class ActivityLauncher {

    public static void matchLibDetailActivity(Context context, MatchLibDetailParams params) {
        if (params == null) {
            return;
        }
        ARouter.getInstance().build("/SCORE/MatchLibDetailActivity")
                .withSerializable("params", params)
                .navigation(context);
    }
}
