/*
 * A ContextWrapper that builds notification builders with a shared title, text, icon,
 * onlyAlertOnce flag and auto-cancel. getChannelNotification first ensures the "default" channel
 * exists and then uses the constructor for the running API level. getNotificationCompat uses
 * NotificationCompat.Builder and does not create the channel itself. The NotificationManager is
 * fetched lazily and cached.
 */
package com.yb.ballworld.base.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * 通知栏: 8.0 及以上用通知渠道的 Notification.Builder, 以下用 NotificationCompat.Builder。
 */
public class NotificationUtils extends ContextWrapper {
    public static final String CHANNEL_ID = "default";
    public static final String CHANNEL_NAME = "默认通知";

    /**
     * Null until getManager is first called, and cached after that.
     */
    private NotificationManager manager;
    /**
     * Read when a builder is created, so it must be set before calling either getter; builders
     * made earlier keep their old value.
     */
    private boolean onlyAlertOnce;

    public NotificationUtils(Context base) {
        super(base);
    }

    public void setOnlyAlertOnce(boolean onlyAlertOnce) {
        this.onlyAlertOnce = onlyAlertOnce;
    }

    public NotificationManager getManager() {
        if (manager == null) {
            manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return manager;
    }

    private void createNotificationChannel() {
        // Channels exist only on API 26 and above, so below that this does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Created on every call; creating a channel whose id already exists does not make a
            // duplicate. Importance is fixed at LOW.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);
            getManager().createNotificationChannel(channel);
        }
    }

    public Notification.Builder getChannelNotification(String title, String content, int icon) {
        createNotificationChannel();
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26 and above the builder is tied to CHANNEL_ID, which the call above has just
            // created.
            builder = new Notification.Builder(getApplicationContext(), CHANNEL_ID);
        } else {
            builder = new Notification.Builder(getApplicationContext());
        }
        return builder.setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(icon)
                .setOnlyAlertOnce(onlyAlertOnce)
                .setAutoCancel(true);
    }

    /**
     * Does not create the channel. On API 26 and above, getChannelNotification must have run at
     * least once, or the channel must exist some other way, before a notification from this
     * builder can show. Below API 26 the channel id is ignored.
     */
    public NotificationCompat.Builder getNotificationCompat(String title, String content, int icon) {
        return new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(icon)
                .setOnlyAlertOnce(onlyAlertOnce)
                .setAutoCancel(true);
    }
}
