/*
 * The standard platform overlay API is used for this maker's phones; the check does not open
 * settings, and the request does not check.
 */
package com.yb.ballworld.common.manager.levitation.rom;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * Floating window permission on Miui phones: checked and asked for through the system overlay
 * setting.
 */
public class MiuiUtils {

    public static boolean checkFloatWindowPermission(Context context) {
        // Devices below API 23 always report the permission as granted, since there is no runtime
        // overlay check there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }
        return true;
    }

    public static void applyMiuiPermission(Context context) {
        // Sends the user to this app's overlay settings page. NEW_TASK lets any context start it,
        // and start failures are only printed.
        try {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + context.getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
