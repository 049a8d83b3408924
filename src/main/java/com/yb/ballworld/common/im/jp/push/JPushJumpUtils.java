/*
 * Turns a tapped push notification into an activity launch. forwardBiz reads the JSON under the
 * JPush extra key; when it carries a positive id it opens a match, live or news screen by business
 * type, and otherwise the main screen. forwardSplash restarts the app through its launcher intent.
 * forwardMain opens the main activity, whose class name comes from the application's loader
 * factory.
 */
package com.yb.ballworld.common.im.jp.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.google.gson.Gson;
import com.yb.ballworld.baselib.constant.RouterIntent;
import com.yb.ballworld.common.baseapp.AppContext;

public class JPushJumpUtils {

    public static void forwardBiz(Context context, Bundle bundle) {
        if (bundle != null) {
            String extra = bundle.getString("cn.jpush.android.EXTRA");
            // A missing extra string makes Gson return null, which falls through to forwardMain;
            // malformed JSON throws out of this method.
            JPushExtraData extraData = new Gson().fromJson(extra, JPushExtraData.class);
            if (extraData != null && extraData.getId() > 0) {
                int tempId = extraData.getId();
                int tempType = extraData.getBusinessType();
                Intent intent = null;
                // Example: businessType 2 with id 15 builds the live intent with "15". A type
                // other than 1, 2 or 3 leaves intent null and opens the main screen.
                if (1 == tempType) {
                    intent = RouterIntent.matchIntent(context, extraData.getType(), tempId);
                } else if (2 == tempType) {
                    intent = RouterIntent.LiveIntent(context, extraData.getType(), tempId + "");
                }else if (3 == tempType) {
                    intent = RouterIntent.NewsIntent(context, extraData.getType(), tempId + "");
                }
                if (intent != null) {
                    // NEW_TASK is needed because the context may be a receiver's context, not an
                    // activity. setFlags replaces any flags the router set.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else {
                    forwardMain(context, null);
                }
            } else {
                forwardMain(context, null);
            }
        }
    }

    //通过包的启动Intent拉起app
    public static void forwardSplash(Context context, String mainActivityPkgName, Bundle bundle) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(mainActivityPkgName);
        if (intent != null) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            if (bundle != null) {
                intent.putExtra(BaseCommonConstant.Android_Launch_Intent_Name, bundle);
            }
            context.startActivity(intent);
        }
    }

    //打开主页面
    public static void forwardMain(Context context, Bundle bundle) {
        try {
            Intent intent = new Intent();
            // If the class name cannot be loaded, the exception is printed and no activity starts.
            intent.setClass(context, Class.forName(AppContext.getBaseApplication().getLoaderClassFactory().loadMainActivity()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            if (bundle != null) {
                intent.putExtra(BaseCommonConstant.Android_Launch_Intent_Name, bundle);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
