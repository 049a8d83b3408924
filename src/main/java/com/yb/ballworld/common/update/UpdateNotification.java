/*
 * Shows one download progress notification. The constructor builds a channel-based
 * Notification.Builder on Android O and above, or a NotificationCompat.Builder below, each
 * starting at 0 of 100 with the downloading title. updateProgress and setTitle change that builder
 * and post it again, and cancel removes it. All of them use id 100, so each post replaces the
 * previous one; errors while posting are printed and ignored.
 */
package com.yb.ballworld.common.update;

import android.app.Notification;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.yb.ballworld.base.utils.NotificationUtils;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.utils.AppUtils;

public class UpdateNotification {
    /**
     * 通知
     */
    private NotificationUtils notificationUtils;
    /**
     * 自定义通知
     */
    private Notification.Builder builder;
    /**
     * 低版本通知
     */
    private NotificationCompat.Builder compatBuilder;
    /**
     * 通知编号
     */
    private int natification_id = 100;

    /**
     * Only one of builder and compatBuilder is set, chosen by the same SDK check that every later
     * method repeats.
     */
    public UpdateNotification() {
        notificationUtils = new NotificationUtils(AppUtils.getApplication());
        notificationUtils.setOnlyAlertOnce(true);//只通知一次
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = notificationUtils.getChannelNotification(BaseCommonConstant.Downloading, "0/100", R.mipmap.ic_launcher_5);
            builder.setProgress(100, 0, false);
        } else {
            compatBuilder = notificationUtils.getNotificationCompat(BaseCommonConstant.Downloading, "0/100", R.mipmap.ic_launcher_5);
            compatBuilder.setProgress(100, 0, false);
        }
    }

    /**
     * Expects a percentage from 0 to 100; for example, 45 sets the bar to 45 of 100 and the text
     * to 45/100.
     */
    public void updateProgress(int progress) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder.setProgress(100, progress, false);
                builder.setContentText(progress + "/100");
                notificationUtils.getManager().notify(natification_id, builder.build());
            } else {
                compatBuilder.setProgress(100, progress, false);
                compatBuilder.setContentText(progress + "/100");
                notificationUtils.getManager().notify(natification_id, compatBuilder.build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setTitle(String title) {
        try {
            // A null title is shown as empty text rather than passed on.
            if (title == null) title = "";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder.setContentTitle(title);
                notificationUtils.getManager().notify(natification_id, builder.build());
            } else {
                compatBuilder.setContentTitle(title);
                notificationUtils.getManager().notify(natification_id, compatBuilder.build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void cancel() {
        try {
            // A later updateProgress or setTitle posts the notification again under the same id.
            notificationUtils.getManager().cancel(natification_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
