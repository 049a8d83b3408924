/*
 * Receives JPush broadcasts and routes them by action. In dev, test and beta builds it first dumps
 * every bundle entry to the log and the push file. Registration, notification-received and
 * connection events are only logged, custom messages go to processCustomMessage, and an opened
 * notification goes to notifyOpenedAction. That method checks the app's main process through
 * ActivityManager (running, empty, or in the foreground) and picks one of the three JPushJumpUtils
 * launch paths. All work runs inside one try block, so any exception is printed and the broadcast
 * is dropped.
 */
package com.yb.ballworld.common.im.jp.push;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.scorenet.sncomponent.loglib.Logan;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.DebugUtils;
import com.yb.ballworld.common.utils.AppendFile;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushReceiver extends BroadcastReceiver {
    private static final String TAG = "JPushReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            // With no extras there is nothing to route, so the event is logged and written to the
            // push file before returning.
            if (bundle == null) {
                Logan.d(TAG, "极光推送： ---- JPushReceiver - Bundle is null");
                AppendFile.writeToPushFile("", "极光推送：---  JPushReceiver - Bundle is null");
                return;
            }
            if (DebugUtils.isDevModel() || DebugUtils.isTestModel() || DebugUtils.isBetaModel()) {
                String extras = printBundle(bundle);
                Logan.d(TAG, "极光推送： ---- JPushReceiver - " + intent.getAction() + ", extras: " + extras);
                AppendFile.writeToPushFile("", "极光推送：--- JPushReceiver - " + extras);
            }

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) { // 获取到极光推送的 SDK 用户唯一标识
                Logan.d(TAG, "极光推送：------- Registration Id : " + bundle.getString("cn.jpush.android.REGISTRATION_ID"));
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Logan.d(TAG, "极光推送：------- 收到自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                processCustomMessage(context, bundle);
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Logan.d(TAG, "极光推送：------- 收到通知ID：" + bundle.getInt("cn.jpush.android.NOTIFICATION_ID"));
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Logan.d(TAG, "极光推送：------- 用户点击打开了通知---------" + intent.getExtras().getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA"));
                // The app's package name is compared against process names, so only the process
                // named exactly after the package counts in the checks below.
                notifyOpenedAction(context, bundle, AppUtils.getPackageName());
            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Logan.d(TAG, "极光推送： ---- 网络变化" + intent.getAction() + " connected state change to " + connected);
            } else {
                Logan.d(TAG, "极光推送： ---- Unhandled intent " + intent.getAction());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void processCustomMessage(Context context, Bundle bundle) {
    }

    /**
     * Builds one line per bundle key. The notification id is read as an int and the connection
     * flag as a boolean. The JSON extra is expanded into one line per JSON key; e.g. an extra of
     * {"id":5,"type":1} yields "key:cn.jpush.android.EXTRA, value: [id - 5]" and a matching "[type
     * - 1]" line. An empty extra adds no line, and a malformed one adds none but logs an error.
     */
    private String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Logan.d(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    Logan.d(TAG, "Get message extra JSON error!");
                }
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }

    /**
     * Decision order: a process that is not running gets the launcher intent, and so does one that
     * is running but marked empty. A process in the foreground goes straight to the business
     * screen. Otherwise, when it is running in the background, the main activity opens with the
     * bundle attached as an extra.
     */
    private void notifyOpenedAction(Context context, Bundle bundle, String mainActivityPkgName) {
        if (isAppAlive(context, mainActivityPkgName)) {
            if (isProcessEmpty(context, mainActivityPkgName)) {
                JPushJumpUtils.forwardSplash(context, mainActivityPkgName, bundle);
            } else if (isAppRunForeground(context, mainActivityPkgName)) {
                JPushJumpUtils.forwardBiz(context, bundle);
            } else {
                JPushJumpUtils.forwardMain(context, bundle);
            }
        } else {
            JPushJumpUtils.forwardSplash(context, mainActivityPkgName, bundle);
        }

    }

    /**
     * Returns true as soon as one running process has exactly the given name.
     */
    private boolean isAppAlive(Context context, String packageName) {
        ActivityManager activityManager =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos
                = activityManager.getRunningAppProcesses();
        for (int i = 0; i < processInfos.size(); i++) {
            if (packageName.equals(processInfos.get(i).processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Empty importance means the process holds no active components; a null context counts as not
     * empty.
     */
    private boolean isProcessEmpty(Context context, String mainActivityPkgName) {
        if (context != null) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                if (mainActivityPkgName.equals(appProcess.processName)
                        && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_EMPTY) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * 根据包名判断app是否处于前台运行
     *
     * @param context     上下文对象
     * @param packageName 包名
     * @return 是否处于前台运行
     */
    public boolean isAppRunForeground(Context context, String packageName) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the process with exactly this name is checked. If none is found, the result is false.
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        // The first process whose name matches decides the result, and only IMPORTANCE_FOREGROUND
        // counts; visible or service importance returns false.
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (packageName.equals(appProcess.processName)) {
                return appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }
}
