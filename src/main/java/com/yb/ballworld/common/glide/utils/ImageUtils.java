/*
 * Static helpers for the image loading code. They run work on a background pool or the main
 * thread, check a runtime permission and tell GIF sources by name. They also pick and create a
 * folder for saved pictures, copy files, measure Glide's disk cache, and show toasts and log
 * lines. The shared state is a main-thread Handler and a cached thread pool, both made once when
 * the class loads. With a null Context, checkPermission returns false, getImageCacheSize reports
 * 0B and showToast does nothing.
 */
package com.yb.ballworld.common.glide.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 图片加载的辅助方法：线程切换、权限、文件、缓存大小和日志
 */
public final class ImageUtils {

    private static final String TAG = "ImageEngine";

    /**
     * 保存图片的文件夹名
     */
    private static final String SAVE_DIR = "douqiu";

    /**
     * Bound to the main looper, so runnables posted to it run on the UI thread whichever thread
     * posts them.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * A cached pool starts threads as needed and reuses idle ones, so submitted tasks do not queue
     * behind each other.
     */
    private static final ExecutorService subExecutor = Executors.newCachedThreadPool();

    private ImageUtils() {
    }

    /**
     * 在子线程执行
     */
    public static void runOnSubThread(@NotNull Runnable runnable) {
        subExecutor.execute(runnable);
    }

    /**
     * 在主线程执行；已在主线程时直接执行
     */
    public static void runOnUIThread(@NotNull Runnable runnable) {
        // On the main thread the runnable runs at once, before this method returns, rather than
        // after the current message.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /**
     * 是否已授予权限
     */
    public static boolean checkPermission(@Nullable Context context, @NotNull String permission) {
        if (context == null) {
            return false;
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 是否 GIF：字符串按扩展名判断（忽略 ? 之后的参数和大小写），File 按文件名判断
     */
    public static boolean isGif(@Nullable Object any) {
        String name;
        if (any instanceof String) {
            name = (String) any;
        } else if (any instanceof File) {
            name = ((File) any).getName();
        } else if (any != null) {
            // Any other object is judged by its toString text.
            name = any.toString();
        } else {
            return false;
        }
        // The query is dropped before the test: "a.GIF?w=100" becomes "a.GIF", then lower-cased,
        // so it counts as a GIF.
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        return name.toLowerCase(Locale.ROOT).endsWith(".gif");
    }

    /**
     * 图片保存的文件夹，以分隔符结尾，不存在时会创建：公共 Pictures/douqiu/，不可用时为应用自己的
     * Pictures 目录
     */
    @NotNull
    public static String getImageSavePath(@Nullable Context context) {
        File dir = null;
        try {
            // An exception here leaves dir null, so the code below falls back to the app's own
            // folders.
            File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            if (pictures != null) {
                dir = new File(pictures, SAVE_DIR);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When the public folder is unavailable or cannot be made, the app's external Pictures
        // folder is used, else a folder under internal files. Without a Context, the public path
        // is returned as it is.
        if ((dir == null || !(dir.exists() || dir.mkdirs())) && context != null) {
            File own = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            dir = own != null ? own : new File(context.getFilesDir(), SAVE_DIR);
            dir.mkdirs();
        }
        // Empty only when there is no Context and the public folder could not be resolved.
        if (dir == null) {
            return "";
        }
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * 复制文件，目标的父目录不存在时会创建。A null or missing source gives false.
     */
    public static boolean copyFile(@Nullable File source, @NotNull File target) {
        if (source == null || !source.exists()) {
            return false;
        }
        File parent = target.getParentFile();
        // Only the parent folder is created; an existing target file is overwritten by the stream.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(source);
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int len;
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // Closing runs in finally, so it also happens after a failed copy.
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Glide 磁盘缓存大小，格式如 "0B"、"12.50KB"、"3.20MB"
     */
    @NotNull
    public static String getImageCacheSize(@Nullable Context context) {
        if (context == null) {
            return formatSize(0);
        }
        // Glide's default disk cache folder; its file sizes are summed recursively.
        File cacheDir = Glide.getPhotoCacheDir(context);
        return formatSize(getFolderSize(cacheDir));
    }

    private static long getFolderSize(@Nullable File file) {
        // A missing path counts as 0, and a folder whose listing fails (listFiles returns null)
        // adds nothing.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f);
            }
        }
        return size;
    }

    private static String formatSize(long size) {
        // Each unit is 1024 of the one before: 12800 bytes gives 12.50KB and 3355443 gives 3.20MB.
        // Locale.ROOT keeps the decimal point a period.
        if (size < 1024) {
            return size + "B";
        }
        double kb = size / 1024d;
        if (kb < 1024) {
            return String.format(Locale.ROOT, "%.2fKB", kb);
        }
        double mb = kb / 1024d;
        if (mb < 1024) {
            return String.format(Locale.ROOT, "%.2fMB", mb);
        }
        return String.format(Locale.ROOT, "%.2fGB", mb / 1024d);
    }

    public static void showToast(@Nullable Context context, @Nullable String msg, int duration) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        // The application context is used, so the toast does not keep the passed Context.
        Toast.makeText(context.getApplicationContext(), msg, duration).show();
    }

    public static void logD(@Nullable String msg) {
        // String.valueOf turns a null message into the text "null".
        Log.d(TAG, String.valueOf(msg));
    }

    public static void logE(@Nullable String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
