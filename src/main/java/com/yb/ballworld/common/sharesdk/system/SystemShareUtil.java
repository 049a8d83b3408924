/*
 * Shows the system share chooser for a plain-text message with a subject and body. Both public
 * methods build the same ACTION_SEND intent through textIntent. shareForResultText starts the
 * chooser for a result with REQUEST_CODE_SHARE when it is given an Activity, and otherwise falls
 * back to shareText. shareText adds FLAG_ACTIVITY_NEW_TASK for a non-Activity context, which needs
 * a new task to start an activity.
 */
package com.yb.ballworld.common.sharesdk.system;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * 系统分享面板分享文字。shareForResultText 从 Activity 发起时用请求码 100 等结果
 * (WebActivity 收到后通知网页分享成功)。
 */
public class SystemShareUtil {
    public static final int REQUEST_CODE_SHARE = 100;

    public static void shareText(Context context, String dlgTitle, String subject, String content) {
        if (context == null) {
            return;
        }
        Intent chooser = Intent.createChooser(textIntent(subject, content), dlgTitle);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }

    public static void shareForResultText(Context context, String dlgTitle, String subject, String content) {
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(Intent.createChooser(textIntent(subject, content), dlgTitle),
                    REQUEST_CODE_SHARE);
        } else {
            // This path is also taken with a null context, and shareText then returns without
            // showing anything.
            shareText(context, dlgTitle, subject, content);
        }
    }

    private static Intent textIntent(String subject, String content) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, content);
        return intent;
    }
}
