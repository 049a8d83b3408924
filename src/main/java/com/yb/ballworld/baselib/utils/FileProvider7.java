package com.yb.ballworld.baselib.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * File Uri that other apps (the camera) may write to: a FileProvider Uri from Android 7 on
 * (authority "&lt;package&gt;.fileProvider"), a file:// Uri before.
 */
public final class FileProvider7 {
    public static final FileProvider7 INSTANCE = new FileProvider7();

    private FileProvider7() {
    }

    public Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                return FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
            } catch (Exception e) {
                return Uri.fromFile(file);
            }
        }
        return Uri.fromFile(file);
    }
}
