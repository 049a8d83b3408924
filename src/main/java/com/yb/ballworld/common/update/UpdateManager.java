/*
 * Runs the in-app upgrade flow through one shared instance. check asks the server about the
 * current channel and version and, depending on the returned status, opens an upgrade screen, a
 * forced-stop screen or nothing. downloadApk fetches the package into a per-channel, per-version
 * file, checks it and stores its size through SpUtil; installApk then starts the system installer.
 * The isDownloading flag, disposable and downloadingPkgInfo are shared by the download methods and
 * cancelDownload. Cancel counts, install counts and the last prompt time are also stored, under
 * keys built from getSPKey.
 */
package com.yb.ballworld.common.update;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.activity.DepretedAlertActivity;
import com.yb.ballworld.common.activity.InstallPermissoinActivity;
import com.yb.ballworld.common.activity.UpdateActivity;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.callback.LifecycleDownloadCallback;
import com.yb.ballworld.common.utils.SpUtil;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.entity.Progress;

/**
 * 升级提示
 */
public class UpdateManager {
    /**
     * Any value other than FROM_HOME, including this one, makes check show an available update
     * without the cancel-count throttle.
     */
    public static final int FROM_SETING = 0;//从个人页面过来弹
    public static final int FROM_HOME = 1;//从首页过来弹
    /**
     * Static, so every check and download call uses the same instance.
     */
    private static UpdateApi api = new UpdateApi();
    private static UpdateManager instance;
    /**
     * Handle of the running download, kept so cancelDownload can dispose it.
     */
    private Disposable disposable;
    /**
     * Set when a download starts and cleared on success, failure or cancel; every download entry
     * point returns at once while it is true.
     */
    private boolean isDownloading;//是正在下载
    /**
     * Created by the first list-based download and reused after that.
     */
    private UpdateNotification notification;
    /**
     * Package of the most recently started download; cancelDownload uses it to delete the partial
     * file and reset its stored size.
     */
    private PkgInfo downloadingPkgInfo;

    private UpdateManager() {
    }

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static UpdateManager getInstance() {
        if (instance == null) {
            instance = new UpdateManager();
        }
        return instance;
    }

    /**
     * 检测升级
     */
    public void check(int from) {
        // No callback, so results and failures go unreported.
        check(from, null);
    }

    /**
     * Reports true through callback when no upgrade screen was opened and false when one was. The
     * callback's owner, if any, is given to the request callback.
     */
    public void check(int from, LifecycleCallback<Boolean> callback) {
        // These start empty so that a failed lookup falls through to the emptiness check below.
        String channel = "";
        String versionName = "";
        try {
            channel = AppUtils.getQtxChannel();
            versionName = AppUtils.getVersionName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If either value is empty, including when reading them threw, the check is skipped and
        // callback is never invoked.
        if(TextUtils.isEmpty(channel) || TextUtils.isEmpty(versionName)) return;
        LifecycleOwner owner = null;
        if (callback != null) {
            owner = callback.getOwner();
        }
        api.check(channel, versionName, new LifecycleCallback<PkgInfo>(owner) {
            @Override
            public void onSuccess(PkgInfo pkgInfo) {
                //没有弹出升级页面时回调true
                boolean success = true;
                // Case by case: a null pkgInfo keeps true. obsolete opens a forced UpdateActivity
                // only when a path exists. obsolete_stop always opens DepretedAlertActivity. Any
                // other status with a path opens an optional UpdateActivity, throttled by
                // enableTPopDialog only when from is FROM_HOME. For example, obsolete with an
                // empty path reports true and shows nothing.
                try {
                    if (pkgInfo == null) {
                        //验证后台返回失败
                    } else if ("obsolete".equals(pkgInfo.getStatus())) {//过期：提示升级
                        if (!TextUtils.isEmpty(pkgInfo.getPath())) {
                            success = false;
                            UpdateActivity.startActivity(AppUtils.getContext(), pkgInfo, true, from);
                        }
                    } else if ("obsolete_stop".equals(pkgInfo.getStatus())) {
                        //停用：线上无法再使用，需要完全升级
                        success = false;
                        DepretedAlertActivity.startActivity(AppUtils.getContext(), pkgInfo);
                    } else {
                        if (!TextUtils.isEmpty(pkgInfo.getPath())) {
                            //可用：渐进式升级
                            if (from == FROM_HOME) {
                                // enableTPopDialog may write the current time as the last prompt
                                // time, so it is only called for the home entry.
                                if (enableTPopDialog(pkgInfo)) {
                                    success = false;
                                    UpdateActivity.startActivity(AppUtils.getContext(), pkgInfo, false, from);
                                }
                            } else {
                                success = false;
                                UpdateActivity.startActivity(AppUtils.getContext(), pkgInfo, false, from);
                            }
                        }
                    }
                } catch (Exception e) {
                    // An exception while opening a screen still reaches the callback below,
                    // carrying whatever success held at that point.
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.onSuccess(success);
                }
            }

            @Override
            public void onFailed(int status, String msg) {
                if (callback != null) {
                    // The server's status is passed on, but its message is replaced by a generic
                    // retry text.
                    callback.onFailed(status, BaseCommonConstant.Net_Had_Exception_Please_Try_Again);
                }
            }
        });

    }

    /**
     * Wraps the single-callback download with a progress notification and passes each event to
     * every non-null entry of callbackList. A call made while a download runs returns before the
     * notification is touched.
     */
    public void downloadApk(PkgInfo pkgInfo, List<LifecycleDownloadCallback<String>> callbackList) {
        if(isDownloading) return;
        if (notification == null) notification = new UpdateNotification();
        // Cancelling first and then posting progress 0 with the downloading title resets any
        // notification left from an earlier run under the same id.
        notification.cancel();
        notification.updateProgress(0);
        notification.setTitle(BaseCommonConstant.Downloading);
        downloadApk(pkgInfo, new LifecycleDownloadCallback<String>(null) {
            @Override
            public void progress(Progress progress) {
                if (progress != null&&notification!=null) {
                    notification.updateProgress(progress.getProgress());
                }
                if(callbackList!=null&&progress!=null){
                    // This loop walks callbackList itself, while the success and failure loops
                    // below iterate over a copy.
                    for (LifecycleDownloadCallback item:callbackList) {
                        if(item!=null){
                            item.progress(progress);
                        }
                    }
                }
            }

            @Override
            public void onSuccess(String string) {
                if(notification!=null){
                    notification.updateProgress(100);
                    notification.setTitle(BaseCommonConstant.Download_Complete);
                }
                if (!TextUtils.isEmpty(string)) {
                    // A non-empty path starts installation. An empty one is reported through this
                    // wrapper's onFailed with code -100, and then the success loop still runs.
                    installApk(string);
                }
                else{
                    onFailed(-100,BaseCommonConstant.Download_Fail);
                }
                if (callbackList != null) {
                    // Iterating over a copy keeps callbacks that add or remove list entries from
                    // disturbing the loop.
                    for (LifecycleDownloadCallback item : new ArrayList<>(callbackList)) {
                        if (item != null) {
                            item.onSuccess(string);
                        }
                    }
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // The progress bar keeps its last value; only the title changes.
                if(notification!=null){
                    notification.setTitle(BaseCommonConstant.Download_Fail);
                }
                if (callbackList != null) {
                    for (LifecycleDownloadCallback item : new ArrayList<>(callbackList)) {
                        if (item != null) {
                            item.onFailed(code, msg);
                        }
                    }
                }
            }
        });
    }

    /**
     * Same fan-out as the list-based downloadApk, but with no notification and no automatic
     * install; every loop iterates callbackList directly.
     */
    @Deprecated
    public void downloadApkTemp(PkgInfo pkgInfo, List<LifecycleDownloadCallback<String>> callbackList) {
        if (isDownloading) return;//正在下载，则不响应事件
        downloadApk(pkgInfo, new LifecycleDownloadCallback<String>(null) {
            @Override
            public void progress(Progress progress) {
                if (callbackList != null&&progress!=null) {
                    for (LifecycleDownloadCallback item : callbackList) {
                        if (item != null) {
                            item.progress(progress);
                        }
                    }
                }
            }

            @Override
            public void onSuccess(String string) {
                if (callbackList != null) {
                    for (LifecycleDownloadCallback item : callbackList) {
                        if (item != null) {
                            item.onSuccess(string);
                        }
                    }
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (callbackList != null) {
                    for (LifecycleDownloadCallback item : callbackList) {
                        if (item != null) {
                            item.onFailed(code, msg);
                        }
                    }
                }
            }
        });
    }

    /**
     * 下载安装包
     *
     * @param pkgInfo 请求下载
     */
    public void downloadApk(PkgInfo pkgInfo, LifecycleDownloadCallback<String> callback) {
        // Starts only when no download is running. It deletes any earlier file at the save path,
        // records the package as downloadingPkgInfo and keeps the returned Disposable for
        // cancelDownload. The inner callback gets the caller's owner, or null when callback is
        // null.
        if (isDownloading) return;//正在下载，则不响应事件
        isDownloading = true;

        String savePath = getSavePath(pkgInfo);
        File file = new File(savePath);
        // Deleting the earlier file means the size check on success only sees bytes from this
        // download.
        if (file.exists()) {
            file.delete();
        }

        LifecycleOwner owner = null;
        if (callback != null) {
            owner = callback.getOwner();
        }
        downloadingPkgInfo = pkgInfo;
        disposable = api.download(pkgInfo.getPath(), savePath, new LifecycleDownloadCallback<String>(owner) {
            // Total size from the progress event that reports 100. It stays 0 if no such event
            // arrives, and then the size check below fails.
            long totalSize = 0;

            @Override
            public void progress(Progress progress) {
                if (callback != null) {
                    callback.progress(progress);
                }
                if (progress != null) {
                    if (progress.getProgress() == 100) {
                        totalSize = progress.getTotalSize();
                    }
                }
            }

            @Override
            public void onSuccess(String string) {
                // The flag is cleared first, so a new download can start from inside the
                // callbacks.
                isDownloading = false;
                //当下载的路径不为空，文件存在且文件大小等于请求的大小，说明成功
                boolean success = false;
                if (!TextUtils.isEmpty(string)) {
                    if (file.exists()) {
                        // Success needs a non-empty returned path and an existing file at savePath
                        // longer than 1,048,576 bytes whose length equals totalSize. For example,
                        // 5,000,000 bytes with totalSize 5,000,000 passes and that length is saved
                        // under getSPKey, while a complete 800,000-byte file fails.
                        long fileLength = file.length();
                        //长度大于1M
                        if (fileLength > 1024 * 1024 && fileLength == totalSize) {
                            //保存到sp
                            SpUtil.put(getSPKey(pkgInfo), fileLength);
                            success = true;
                        }

                    }
                }
                if (success) {
                    if (callback != null) {
                        callback.onSuccess(string);
                    }
                } else {
                   // Failure goes through this wrapper's own onFailed, which also clears
                   // isDownloading and forwards code -1 to the caller.
                   onFailed(-1,BaseCommonConstant.Net_Exception);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                isDownloading = false;
                if (callback != null) {
                    callback.onFailed(code, msg);
                }
            }
        });
    }

    /**
     * Acts only while a download runs: it disposes the request, deletes the partial file and its
     * stored size for downloadingPkgInfo, then clears the flag.
     */
    public void cancelDownload() {
        if (isDownloading) {
            try {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                    disposable = null;
                }
                if (downloadingPkgInfo != null) {
                    deleteDownloadAPk(downloadingPkgInfo);
                }
                isDownloading = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public boolean isDownloading() {
        return isDownloading;
    }

    /**
     * 按渠道号和版本号区分的保存路径
     *
     * @return 拿到保存的路径
     */
    public String getSavePath(PkgInfo pkgInfo) {
        String savePath = "";
        try {
            // Builds <app external files dir>/apk/<channel>/<version>/update.apk; for example,
            // channel c1 and version 2.0 give .../apk/c1/2.0/update.apk. Any exception, such as a
            // null pkgInfo or no external directory, gives an empty string.
            savePath = AppUtils.getContext().getExternalFilesDir("apk/" + pkgInfo.getChannel() + "/" + pkgInfo.getVersion()).getAbsolutePath() + "/update.apk";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return savePath;
    }

    /**
     * 下载链接+渠道号+版本号
     *
     * @return 获取sp的缓存值
     */
    public String getSPKey(PkgInfo pkgInfo) {
        String key = "";
        try {
            // Path, channel and version are joined with no separator. The stored download size and
            // the install, available and pop_dialog suffixed keys are all built from this string,
            // and a null pkgInfo gives an empty key.
            key = pkgInfo.getPath() + pkgInfo.getChannel() + pkgInfo.getVersion();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return key;
    }

    /**
     * 安装apk;检测是否有可安装权限
     */

    public void installApk(String localPath) {
        // The direct intent route is tried first. Only if it returns false is the permission step
        // used: on API 26 and above, it either installs through AppUtils or opens
        // InstallPermissoinActivity with the path; below 26, it installs directly.
        if (!buglyInstall(AppUtils.getContext(), AppUtils.getFileByPath(localPath)))
            if (android.os.Build.VERSION.SDK_INT >= 26) {
                try {
                    PackageManager packageManager = AppUtils.getApplication().getPackageManager();
                    // A null PackageManager counts as permission granted.
                    boolean hasPermission = packageManager == null || packageManager.canRequestPackageInstalls();
                    if (hasPermission) {
                        install(localPath);
                    } else {
                        InstallPermissoinActivity.startActivity(AppUtils.getContext(), localPath);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                install(localPath);
            }
    }

    /**
     * Returns true once the installer activity is started. It returns false when the file is
     * missing or not named .apk, when no content Uri is obtained, or on any exception, so
     * installApk can fall back.
     */
    @SuppressLint("WrongConstant")
    private static boolean buglyInstall(
            Context context,
            File file) {
        try {
            if (file != null && file.exists()
                    && file.getName().endsWith(".apk")) {
                // Makes the file readable by others (mode 644) before the installer receives it.
                Runtime.getRuntime().exec(new String[]{"chmod", "644", file.getAbsolutePath()});
                Intent intent = new Intent(Intent.ACTION_VIEW);

                if (Build.VERSION.SDK_INT >= 24) {

                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    if (Class.forName("androidx.core.content.FileProvider") == null) {
                        return false;
                    }
                    // getUriForFile is static, so the receiver is null; the authority is the
                    // package name plus .fileProvider, the same string install uses.
                    Uri uri = (Uri) reflectClass("androidx.core.content.FileProvider",
                            "getUriForFile",
                            null,
                            new Class<?>[]{Context.class, String.class, File.class},
                            new Object[]{context, getPackageName(), file});
                    if (uri == null) {
                        return false;
                    }
                    intent.setDataAndType(uri,
                            "application/vnd.android.package-archive");

                } else {
                    intent.setDataAndType(Uri.fromFile(file),
                            "application/vnd.android.package-archive");
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private static String getPackageName() {
        return AppUtils.getPackageName() + ".fileProvider";
    }

    /**
     * Invokes a declared method by name with access checks turned off; a null receiver serves
     * static methods. Any failure, including a missing class or method, returns null, which
     * callers cannot tell apart from a real null result.
     */
    public static Object reflectClass(
            String className,
            String methodName,
            Object receiver,
            Class<?>[] parameterTypes,
            Object[] parameters) {
        try {
            Class<?> localClass = Class.forName(className);
            Method method = localClass.getDeclaredMethod(methodName, parameterTypes);
            method.setAccessible(true);
            return method.invoke(receiver, parameters);
        } catch (Exception e) {
            return null;
        }
    }

    private void install(String localPath) {
        try {
            // Exceptions here are printed and swallowed, so callers get no failure signal.
            AppUtils.installApp(localPath, AppUtils.getPackageName() + ".fileProvider");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * sp保存下载的apk的大小，假如文件存在，判断sp保存的值和文件大小一致
     * 如果最终下载路径没有文件，不删除sp
     */
    public boolean hasDownalod(PkgInfo pkgInfo) {
        // True only if a positive size is stored for this package and the file at its save path
        // exists with exactly that length. For example, a stored 5,000,000 with a 4,999,000-byte
        // file gives false.
        boolean hasDwonload = false;
        try {
            long fromSpLength = SpUtil.getLong(getSPKey(pkgInfo), 0);
            if (fromSpLength > 0) {
                String fileFullPath = getSavePath(pkgInfo);
                File file = new File(fileFullPath);
                if (file.exists()) {//文件存在
                    if (file.length() == fromSpLength) {
                        hasDwonload = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return hasDwonload;
    }

    //删除下载的文件
    public void deleteDownloadAPk(PkgInfo pkgInfo) {
        try {
            // Resetting the stored size to 0 makes hasDownalod return false even if the file is
            // not deleted.
            SpUtil.put(getSPKey(pkgInfo), (long) 0);
            String fileFullPath = getSavePath(pkgInfo);
            File file = new File(fileFullPath);
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 保存用户点击安装的次数
     */
    public void saveClickInstallCount(PkgInfo pkgInfo, int count) {
        // Negative counts are stored as 0, under the package key plus install.
        if (count < 0) count = 0;
        String key = getSPKey(pkgInfo) + "install";
        SpUtil.put(key, count);
    }

    public void recordInstallCount(PkgInfo pkgInfo) {
        // Reads, increments and writes the count, so the first call stores 1.
        int count = getClickInstallCount(pkgInfo) + 1;
        saveClickInstallCount(pkgInfo, count);
    }

    public int getClickInstallCount(PkgInfo pkgInfo) {
        String key = getSPKey(pkgInfo) + "install";
        return SpUtil.getInt(key, 0);
    }

    /**
     * 点击取消，保存取消的次数
     */
    public void recordCancelCount(PkgInfo pkgInfo) {
        if (pkgInfo == null) return;
        String key = getSPKey(pkgInfo) + "available";
        // Same key that getClickCancelCount reads and that enableTPopDialog checks against 2.
        int count = getClickCancelCount(pkgInfo) + 1;
        saveClickCancelCount(pkgInfo, count);
    }

    public int getClickCancelCount(PkgInfo pkgInfo) {
        String key = getSPKey(pkgInfo) + "available";
        return SpUtil.getInt(key, 0);
    }

    public void saveClickCancelCount(PkgInfo pkgInfo, int count) {
        if (count < 0) count = 0;
        String key = getSPKey(pkgInfo) + "available";
        SpUtil.put(key, count);
    }

    /**
     * 可用的升级弹框，取消少于2次不限制，否则记录弹框时间，超过24小时，则继续弹，否则不予弹框
     */
    public boolean enableTPopDialog(PkgInfo pkgInfo) {
        // With fewer than 2 cancels it allows the prompt and records nothing. From 2 on, it allows
        // it only if more than 86,400,000 ms have passed since the stored time, and then stores
        // now. With no stored time, lastTime is 0, so the first such call passes. For example,
        // with the last prompt at T, T+23h gives false and T+25h gives true and stores T+25h.
        if (pkgInfo == null) return false;
        int clickCount = getClickCancelCount(pkgInfo);
        if (clickCount < 2) {
            return true;
        }
        String key = getSPKey(pkgInfo) + "pop_dialog";
        long lastTime = SpUtil.getLong(key, 0);
        long curTime = System.currentTimeMillis();
        boolean enalbe = false;
        if (curTime - lastTime > 24 * 60 * 60 * 1000L) {
            enalbe = true;
            setLastPopDialogTime(pkgInfo, curTime);
        }

        return enalbe;

    }

    /**
     * Written by enableTPopDialog when it lets a prompt through; a null package is ignored.
     */
    public void setLastPopDialogTime(PkgInfo pkgInfo, long lastTime) {
        if (pkgInfo == null) return;
        String key = getSPKey(pkgInfo) + "pop_dialog";
        SpUtil.put(key, lastTime);
    }

}
