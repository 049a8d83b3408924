/*
 * Static helpers built around the application context: resource lookup, manifest meta-data
 * channels, version info, device identifiers, a main-thread handler, an ordered activity list,
 * intents for sharing, the market, the browser and install/uninstall, plus shell-based silent
 * installs. Most methods reach the context through getApplication(), so BaseApplication must be
 * ready before they are called. The version name, device ids, Android ID and IMEI are kept in
 * static fields after the first lookup. The device ids and Android ID are also written to
 * preference stores and read back first on later calls. getDeviceId32 builds on getDeviceId, which
 * in turn uses getAndroidId and getIMEI.
 */
package com.yb.ballworld.baselib.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.ArrayRes;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.bfw.util.ToastUtils;
import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.scorenet.sncomponent.loglib.Logan;
import com.walkud.rom.checker.Rom;
import com.walkud.rom.checker.RomIdentifier;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.common.baseapp.AppContext;
import com.yb.ballworld.common.baseapp.BaseApplication;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.AndroidSpUtils;
import com.yb.ballworld.common.utils.SpUtil;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：app相关
 */
public class AppUtils {
    private static final String TAG = "AppUtils";
    /**
     * Bound to the main looper, so every runnable given to post or postDelayed runs on the UI
     * thread.
     */
    private static Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Ordered so the most recently raised activity is the last element; see setTopActivity.
     */
    private static LinkedList<Activity> mActivityList = new LinkedList();
    /**
     * Returned by getQtxChannel when non-empty; otherwise the manifest meta-data is read on each
     * call.
     */
    private static String qtxChannel = "";
    private static String versionName = "";
    /**
     * In-memory cache of getDeviceId; an empty value means it has not been computed yet in this
     * process.
     */
    private static String DEVICE_ID = "";//devicedid
    /**
     * Target length for the 32-character id; a 36-character UUID string loses its four hyphens and
     * becomes exactly this long.
     */
    private static final int ANDROID_ID_LENGTH = 32;
    private static String DEVICE_ID_32 = "";
    private static String IMEI_ID = "";
    /**
     * Counts IMEI lookups so the reflective call is tried at most twice per process.
     */
    private static int getCount = 0;
    private static String ANDROID_ID = "";

    public static int getThemeColor(Context context) {
        return getThemeColor(context, R.attr.colorPrimary);
    }

    /**
     * Reads one theme attribute through a one-element TypedArray, so its value sits at index 0;
     * light gray is used when the attribute is missing or not a color. The array is recycled
     * because TypedArray instances are pooled.
     */
    public static int getThemeColor(Context context, int resid) {
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[] {resid});
        int color = a.getColor(0, Color.LTGRAY);
        a.recycle();
        return color;
    }

    /**
     * The provider is scoped to the activity, so repeated calls with the same activity and class
     * return the same ViewModel instance.
     */
    public static <T extends ViewModel> T getViewModel(FragmentActivity activity, Class<T> clazz) {
        ViewModelProvider.AndroidViewModelFactory factory =
                new ViewModelProvider.AndroidViewModelFactory(activity.getApplication());
        ViewModelProvider provider = new ViewModelProvider(activity, factory);
        return provider.get(clazz);
    }

    public static Application getApplication() {
        return BaseApplication.getApplication();
    }

    public static Context getContext() {
        return getApplication().getApplicationContext();
    }

    public static String getPackageName() {
        return getContext().getPackageName();
    }

    /**
     * Returns null when the package manager lookup fails, so callers that dereference the result
     * must handle that.
     */
    public static PackageInfo getPackageInfo() {
        try {
            return getContext().getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Any resource failure, such as an unknown id, yields an empty string instead of an exception.
     */
    public static String getString(@StringRes int resId) {
        try {
            return getContext().getResources().getString(resId);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getString(@StringRes int resId, @Nullable Object... formatArgs) {
        try {
            return getContext().getResources().getString(resId, formatArgs);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Returns 0 (fully transparent) when the color resource cannot be read.
     */
    public static int getColor(@ColorRes int colorRes) {
        try {
            return getContext().getResources().getColor(colorRes);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static float getDimension(@DimenRes int resId) {
        return getContext().getResources().getDimension(resId);
    }

    public static int getDimensionPixelOffset(@DimenRes int resId) {
        return getContext().getResources().getDimensionPixelOffset(resId);
    }

    public static Drawable getDrawable(@DrawableRes int resId) {
        return ContextCompat.getDrawable(getContext(), resId);
    }

    public static String[] getStringArray(@ArrayRes int resId) {
        try {
            return getContext().getResources().getStringArray(resId);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads a manifest meta-data value under the given key. Returns null when the key is absent or
     * on any failure, including an application with no meta-data bundle, where the
     * NullPointerException is caught.
     */
    public static String getChannel(String key) {
        //key如UMENG_CHANNEL、QTX_CHANNEL、NeedStartImageChannel
        try {
            ApplicationInfo appInfo = getContext()
                    .getPackageManager()
                    .getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);

            Object obj = appInfo.metaData.get(key);
            if (obj == null) return null;
            return obj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getQtxChannel() {
        if (!TextUtils.isEmpty(qtxChannel)) {
            return qtxChannel;
        }
        return getChannel("QTX_CHANNEL");
    }

    public static String getNeedStartImageChannel() {
        return getChannel("NeedStartImageChannel");
    }

    public static String getRongyunAppKey() {
        return getChannel("RONG_CLOUD_APP_KEY");
    }

    /**
     * A null PackageInfo causes a NullPointerException here, which is caught and reported as
     * version code 0.
     */
    public static int getVersionCode() {
        try {
            return getPackageInfo().versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static String getVersionName() {
        try {
            // Cached after the first successful read; a failed lookup returns an empty string and
            // is retried on the next call.
            if (TextUtils.isEmpty(versionName)) {
                versionName = getPackageInfo().versionName;
            }
            return versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getAppName() {
        PackageInfo packageInfo = getPackageInfo();
        if (packageInfo != null) {
            // Resolves the label resource id through getString, so a label without a resource id
            // falls back to an empty string.
            return getString(packageInfo.applicationInfo.labelRes);
        }
        return "";
    }

    /**
     * Example: envInfo "dev", version code 120 and version name "1.2.0" give "V1.2.0builddev120"
     * in debug, test or beta mode, and "V1.2.0" otherwise.
     */
    public static String getSettingVersion(boolean isNewVersion, String envInfo) {
        String versin = "build" + envInfo + getVersionCode();
        if (DebugUtils.isDebugModel()) {
            return "V" + getVersionName() + versin;
        } else if (DebugUtils.isTestModel()) {
            return "V" + getVersionName() + versin;
        } else if (DebugUtils.isBetaModel()) {
            return "V" + getVersionName() + versin;
        } else {
            return "V" + getVersionName();
        }
    }

    public static String getDeviceModel() {
        return android.os.Build.MODEL;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    @NotNull
    private static String getDeviceId() {
        if (DEVICE_ID != null && !TextUtils.isEmpty(DEVICE_ID)) {
            return DEVICE_ID;
        }
        DEVICE_ID = SpUtil.getString("DEVICE_ID", "");//先从本地取一下
        if (DEVICE_ID != null && !TextUtils.isEmpty(DEVICE_ID)) {
            return DEVICE_ID;
        }
        String deviceId;

        String androidId = null;
        // Default kept when no hardware-derived value can be used, for example when the Android ID
        // is null and getBytes throws.
        deviceId = UUID.randomUUID().toString();
        androidId = AppUtils.getAndroidId();
        // The IMEI branch is taken only for this exact Android ID string; any other value,
        // including null, goes through the name-based UUID path.
        if (!"9774d56d682e549c".equals(androidId)) {
            try {
                deviceId = UUID.nameUUIDFromBytes(androidId.getBytes(Charset.defaultCharset())).toString();
            } catch (Exception e) {
            }
        } else {
            // The IMEI is only tried with READ_PHONE_STATE granted and on API 26 or higher;
            // otherwise the random UUID stays.
            if (getContext().checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE)
                    == PackageManager.PERMISSION_GRANTED) {
                String imeiStr = null;
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    try {
                        imeiStr = getIMEI(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (imeiStr != null) {
                    deviceId = UUID.nameUUIDFromBytes(imeiStr.getBytes(Charset.defaultCharset())).toString();
                }
            }
        }
        DEVICE_ID = deviceId;
        // Persisted through SpUtil, while getDeviceId32 and getAndroidId persist through
        // AndroidSpUtils, so the two values live in different stores.
        SpUtil.put("DEVICE_ID", DEVICE_ID);
        return deviceId;
    }

    /**
     * Derives a compact id from getDeviceId and caches it in memory and in AndroidSpUtils. A
     * 36-character UUID string is longer than 32, loses its hyphens and ends up with exactly 32
     * hex characters, so the substring step does not apply.
     */
    public static String getDeviceId32() {
        if (!TextUtils.isEmpty(DEVICE_ID_32)) {
            return DEVICE_ID_32;
        }
        DEVICE_ID_32 = AndroidSpUtils.getString("DEVICE_ID_32", "");//先从本地取一下
        if (!TextUtils.isEmpty(DEVICE_ID_32)) {
            return DEVICE_ID_32;
        }
        String deviceId = getDeviceId();
        if (deviceId.length() > ANDROID_ID_LENGTH) {
            deviceId = deviceId.replace("-", "");
            if (deviceId.length() > ANDROID_ID_LENGTH) {
                // Only reached when the id is still longer than 32 after removing hyphens; it
                // keeps the first 31 characters.
                deviceId = deviceId.substring(0, ANDROID_ID_LENGTH -1 ).toString();
            }

        }
        DEVICE_ID_32 = deviceId;
        AndroidSpUtils.put("DEVICE_ID_32", DEVICE_ID_32);//保存到本地
        return DEVICE_ID_32;
    }

    /**
     * A new random value on every call, not cached. Example: a 36-character UUID string becomes 32
     * characters once its four hyphens are removed.
     */
    public static String getUUID32() {
        String str = UUID.randomUUID().toString();
        if (TextUtils.isEmpty(str)) return "";
        try {
            if (str.length() > ANDROID_ID_LENGTH) {
                if (str.contains("-")) {
                    str = str.replace("-", "");
                }
                if (str.length() > ANDROID_ID_LENGTH) {
                    str = str.substring(0, ANDROID_ID_LENGTH -1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * 获取imei
     */
    public static String getIMEI(int slotId) {
        try {
            // A null or empty result leaves IMEI_ID empty, so a second attempt is made; after two
            // attempts the stored value is returned without another call.
            if (TextUtils.isEmpty(IMEI_ID) && getCount < 2) {
                getCount++;

                TelephonyManager tm = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
                // The method is looked up on the runtime class by reflection; a missing method or
                // a security failure lands in the catch and leaves IMEI_ID unchanged.
                Method getImei = tm.getClass().getDeclaredMethod("getImei", int.class);
                getImei.setAccessible(true);
                IMEI_ID = (String) getImei.invoke(tm, slotId);

            }
        } catch (Exception e) {
            e.printStackTrace();
            Logan.w4(e);
        }
        return IMEI_ID;
    }

    /**
     * Resolution order: memory cache, then AndroidSpUtils, then the system settings provider
     * through AppContext. A value read from settings is saved to preferences before it is
     * returned.
     */
    public static String getAndroidId() {

        try {
            if (!TextUtils.isEmpty(ANDROID_ID)) return ANDROID_ID;
            ANDROID_ID = AndroidSpUtils.getString("ANDROID_ID", "");
            if (!TextUtils.isEmpty(ANDROID_ID)) return ANDROID_ID;
            ANDROID_ID =
                    android.provider.Settings.System.getString(
                            AppContext.getAppContext().getContentResolver(),
                            android.provider.Settings.System.ANDROID_ID);

        } catch (Exception e) {
            e.printStackTrace();
        }
        AndroidSpUtils.put("ANDROID_ID", ANDROID_ID);
        return ANDROID_ID;
    }


    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Empty content is ignored. The chooser is started from the application context, hence
     * FLAG_ACTIVITY_NEW_TASK on both the inner intent and the chooser. A failure such as no
     * matching app shows a toast instead.
     */
    public static void shareText(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, content);
        shareIntent.setType("text/plain");
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            getContext().startActivity(Intent.createChooser(shareIntent, "分享到").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast(getString(R.string.app_no_share_clients));
        }
    }

    /**
     * Keeps each activity at most once and moves it to the end when it is raised again. Example:
     * [A, B, C] with A passed becomes [B, C, A]; passing C leaves the list unchanged because C is
     * already last.
     */
    public static void setTopActivity(Activity activity) {
        if (mActivityList.contains(activity)) {
            if (mActivityList.get(mActivityList.size() - 1) != activity) {

                mActivityList.remove(activity);
                mActivityList.add(activity);
            }
        } else {
            mActivityList.add(activity);
        }
    }

    /**
     * Returns the live list itself, so changes made by callers affect the order kept by
     * setTopActivity.
     */
    public static LinkedList<Activity> getActivityList() {
        return mActivityList;
    }

    /**
     * 工具  mhandler post
     */
    public static void post(Runnable runnable) {
        mHandler.removeCallbacks(null);
        mHandler.post(runnable);
    }

    public static void postDelayed(Runnable r, long delayMillis) {
        mHandler.removeCallbacks(null);
        mHandler.postDelayed(r, delayMillis);
    }

    public static void removeCallbacks() {
        // A null token removes every pending runnable and message on the shared handler, including
        // ones posted by other callers.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Opens the package's own store page through a market URI; when no app can handle it, a toast
     * is shown instead.
     */
    public static void startAppMarket() {
        String packageName = getPackageName();
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            getContext().startActivity(Intent.createChooser(intent, getString(R.string.app_open_market)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception e) {
            ToastUtils.showToast(getString(R.string.app_no_market_clients));
        }
    }

    /**
     * A null context falls back to the application context. This method adds no flags, so the
     * caller's intent must already suit the context it is started from.
     */
    public static void startActivity(Context context, Intent intent) {
        if (context == null) {
            context = getContext();
        }
        context.startActivity(intent);
    }

    public static void startActivity(Context context, Class clazz) {
        startActivity(context, new Intent(context == null ? getContext() : context, clazz));
    }

    /**
     * Empty URLs are ignored, and any failure to start a viewer is only logged.
     */
    public static void startBrowser(String url) {
        try {
            if (!TextUtils.isEmpty(url)) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Matches only the process whose name equals the package name and reports true only when its
     * importance is foreground; a null process list counts as background.
     */
    public static boolean isAppForeground() {
        ActivityManager am = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
        if (runningProcesses == null) return false;
        for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
            if (processInfo.processName.equals(getPackageName())) {
                if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
                    return true;
            }
        }
        return false;
    }


    /**
     * Builds a JSON string describing the app and device: app tag, channel, device id, ROM
     * manufacturer and name, version, time, OS and OS version. The phone number and user id are
     * added only when a user is logged in. A JSONException stops the filling and the partly filled
     * object is still returned.
     */
    public static String getEvnInfo() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("an", "qtx");
            jsonObject.put("cn", getQtxChannel());
            jsonObject.put("did", AppUtils.getDeviceId());
            Rom rom = RomIdentifier.getRom();
            jsonObject.put("mn", rom.getManufacturer());
            jsonObject.put("vn", AppUtils.getVersionName());
            jsonObject.put("date", TimeUtils.INSTANCE.getTimeStr());
            jsonObject.put("rn", rom.name());
            jsonObject.put("os", "android");
            jsonObject.put("ovn", android.os.Build.VERSION.RELEASE);
            if (LoginManager.getUserInfo() != null) {
                jsonObject.put("pn", LoginManager.getUserInfo().getMobile());//手机号若为null则不加
                jsonObject.put("uid", LoginManager.getUid());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();

    }

    /**
     * 判断文件是否存在
     *
     * @param file 文件
     * @return {@code true}: 存在<br>{@code false}: 不存在
     */
    private static boolean isFileExists(final File file) {
        return file != null && file.exists();
    }

    public static File getFileByPath(final String filePath) {
        return isSpace(filePath) ? null : new File(filePath);
    }

    /**
     * Treats the device as rooted when an "su" file exists in any of the listed directories.
     */
    private static boolean isDevicedRooted() {
        String[] paths =
                {
                        "/system/bin/",
                        "/system/xbin/",
                        "/sbin/",
                        "/system/sd/xbin/",
                        "/system/bin/failsafe/",
                        "/data/local/xbin/",
                        "/data/local/bin/",
                        "/data/local/"
                };

        for (String path : paths) {
            if (isFileExists(new File(path + "su"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Null, empty and all-whitespace strings all count as blank.
     */
    private static boolean isSpace(final String s) {
        if (s == null) return true;
        for (int i = 0, len = s.length(); i < len; ++i) {
            if (!Character.isWhitespace(s.getBytes()[i])) {
                return false;
            }
        }
        return true;
    }

    /**
     * Does nothing when the file is null or missing; otherwise starts the install intent from the
     * application context.
     */
    public static void installApp(final File file, final String authority) {
        if (!isFileExists(file)) return;
        getContext().startActivity(IntentUtils.INSTANCE.getInstallAppIntent(file, authority, true));
    }

    public static void installApp(final String filePath, final String authority) {
        installApp(getFileByPath(filePath), authority);
    }

    /**
     * params 为 pm install 的附加参数，直接拼在文件路径前
     */
    public static boolean installAppSilent(final File file, final String params) {
        if (!isFileExists(file)) return false;
        boolean isRooted = isDevicedRooted();
        String filePath = file.getAbsolutePath();
        ShellUtils.CommandResult commandResult =
                ShellUtils.execCmd("LD_LIBRARY_PATH=/vendor/lib*:/system/lib* pm install " + (params == null ? "" : params) + filePath, isRooted);
        return commandResult.successMsg != null && commandResult.successMsg.toLowerCase().contains("success");
    }

    public static boolean installAppSilent(final String filePath) {
        return installAppSilent(getFileByPath(filePath), null);
    }

    public static boolean installAppSilent(final File file) {
        return installAppSilent(file, null);
    }

    public static void unistallApp(final String packageName) {
        if (isSpace(packageName)) return;
        getContext().startActivity(IntentUtils.INSTANCE.getUninstallAppIntent(packageName, true));
    }

    public static boolean uninstallAppSilent(final String packageName) {
        return uninstallAppSilent(packageName, false);
    }

    /**
     * With isKeepData the command becomes "pm uninstall -k <package>"; success is judged like
     * installAppSilent, by "success" in the command output.
     */
    public static boolean uninstallAppSilent(final String packageName, final boolean isKeepData) {
        if (isSpace(packageName)) return false;
        boolean isRooted = isDevicedRooted();
        ShellUtils.CommandResult commandResult =
                ShellUtils.execCmd(
                        "LD_LIBRARY_PATH=/vendor/lib*:/system/lib* pm uninstall "
                                + (isKeepData ? "-k " : "")
                                + packageName,
                        isRooted,
                        true);
        return commandResult.successMsg != null && commandResult.successMsg.toLowerCase().contains("success");
    }


    /**
     * Blank names give false; otherwise a package counts as installed when a launch intent can be
     * built for it.
     */
    public static boolean isAppInstalled(final String packageName) {
        if (isSpace(packageName)) return false;
        return IntentUtils.INSTANCE.getLaunchAppIntent(packageName) != null;
    }

    /**
     * A channel code saved under COMMON_CHANNEL_CODE takes priority; when it is empty, the
     * UMENG_CHANNEL manifest meta-data is used.
     */
    public static String getChannelCode() {
        String channelCode = SpUtil.getString("COMMON_CHANNEL_CODE");
        return TextUtils.isEmpty(channelCode) ? getDJChannel() : channelCode;
    }

    /**
     * 获取渠道号 DJChannel
     */
    public static String getDJChannel() {
        return AppUtils.getChannel("UMENG_CHANNEL");
    }

    public static AppUtils.AppInfo getAppInfo() {
        return getAppInfo(getContext().getPackageName());
    }

    /**
     * Returns null when the package is not installed.
     */
    public static AppUtils.AppInfo getAppInfo(final String packageName) {
        try {
            PackageManager pm = getContext().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(packageName, 0);
            return getAppInfo(pm, pi);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Builds an AppInfo for every installed package, loading each label and icon, so the call can
     * be slow on devices with many apps.
     */
    public static List<AppUtils.AppInfo> getAppInfos() {
        List<AppUtils.AppInfo> list = new ArrayList<>();
        PackageManager pm = getContext().getPackageManager();
        List<PackageInfo> installedPackages = pm.getInstalledPackages(0);
        for (PackageInfo pi : installedPackages) {
            AppUtils.AppInfo ai = getAppInfo(pm, pi);
            if (ai == null) continue;
            list.add(ai);
        }
        return list;
    }

    private static AppUtils.AppInfo getAppInfo(final PackageManager pm, final PackageInfo pi) {
        if (pm == null || pi == null) return null;
        ApplicationInfo ai = pi.applicationInfo;
        String packageName = pi.packageName;
        String name = ai.loadLabel(pm).toString();
        Drawable icon = ai.loadIcon(pm);
        String packagePath = ai.sourceDir;
        String versionName = pi.versionName;
        int versionCode = pi.versionCode;
        // System apps are detected by the FLAG_SYSTEM bit in the application flags.
        boolean isSystem = (ApplicationInfo.FLAG_SYSTEM & ai.flags) != 0;
        return new AppUtils.AppInfo(packageName, name, icon, packagePath, versionName, versionCode, isSystem);
    }

    /**
     * 退出应用
     */
    public static void exitApp() {
        ActivityHelper.finishAll();
    }

    public static class AppInfo {

        public String packageName;
        public String name;
        public Drawable icon;
        public String packagePath;
        public String versionName;
        public int versionCode;
        public boolean isSystem;

        public AppInfo() {
        }

        public AppInfo(
                final String packageName,
                final String name,
                final Drawable icon,
                final String packagePath,
                final String versionName,
                final int versionCode,
                final boolean isSystem) {
            this.packageName = packageName;
            this.name = name;
            this.icon = icon;
            this.packagePath = packagePath;
            this.versionName = versionName;
            this.versionCode = versionCode;
            this.isSystem = isSystem;
        }

        @NonNull
        @Override
        public String toString() {
            return "pkg name: "
                    + packageName
                    + "\napp icon: "
                    + icon
                    + "\napp name: "
                    + name
                    + "\napp path: "
                    + packagePath
                    + "\napp v name: "
                    + versionName
                    + "\napp v code: "
                    + versionCode
                    + "\nis system: "
                    + isSystem;
        }
    }

    public static String getUserAgent(){

        String userAgent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) { // android.os.Build.VERSION_CODES.JELLY_BEAN_MR1 = 17
            try {

                userAgent = "Dalvik/2.1.0 (Linux; U; Android 11; M2012K11AC Build/RKQ1.200826.002)";
            }catch (Exception e) {
                userAgent = System.getProperty(BaseCommonConstant.Net_Protocol_Http_Agent);
            }
        } else {
            userAgent = System.getProperty(BaseCommonConstant.Net_Protocol_Http_Agent);
        }
        StringBuffer sb = new StringBuffer();
        int length = userAgent.length();
        for (int i = 0; i < length; i++) {
            char c = userAgent.charAt(i);
            if (c <= 0x1F || c >= 0x7F) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

}
