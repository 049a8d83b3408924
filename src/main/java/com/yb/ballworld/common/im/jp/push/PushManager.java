/*
 * Static helpers over the JPush push SDK: initialization with debug output off, alias and tag
 * management, and reading the registration id, each using the application context from AppUtils.
 * postJPRegistrationID sends the registration id, the device id from getDeviceId32 and the
 * logged-in user id to the server through a shared ImHttpApi. On failure it reports an
 * UploadPushIDException to Bugly with the device summary built by getDeviceIdInfo. The alias and
 * tag calls return nothing here, and the sequence number is passed through unchanged.
 */
package com.yb.ballworld.common.im.jp.push;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.scorenet.sncomponent.loglib.Logan;
import com.tencent.bugly.crashreport.CrashReport;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.callback.OnUICallback;
import com.yb.ballworld.common.exception.UploadPushIDException;
import com.yb.ballworld.common.im.ImHttpApi;
import com.yb.ballworld.common.manager.LoginManager;

import java.util.Collections;
import java.util.Set;

import org.json.JSONObject;

public class PushManager {
    /**
     * One client instance is shared by every upload from this class.
     */
    private static ImHttpApi imHttpApi = new ImHttpApi();
    private static final String TAG = "PushManager";
    public static void init(Context context) {
        boolean debug = false;
        JPushInterface.setDebugMode(debug);
        JPushInterface.init(context);
    }

    /**
     * 设置别名
     *
     * @param sequence 用于去重复用
     * @param alias    别名
     */
    public static void setAlias(int sequence, String alias) {
        JPushInterface.setAlias(getContext(), sequence, alias);
    }

    /**
     * 获取别名
     *
     * @param sequence 用于去重复用
     */
    public static void getAlias(int sequence) {
        JPushInterface.getAlias(getContext(), sequence);
    }

    /**
     * 删除别名
     *
     * @param sequence 用于去重复用
     */
    public static void deleteAlias(int sequence) {
        JPushInterface.deleteAlias(getContext(), sequence);
    }

    /**
     * 覆盖标签
     *
     * @param sequence 用于去重复用
     * @param tags     标签集合
     */
    public static void setTags(int sequence, Set<String> tags) {
        JPushInterface.setTags(getContext(), sequence, tags);
    }

    /**
     * 覆盖标签
     *
     * @param sequence 用于去重复用
     * @param tag      标签
     */
    public static void setTags(int sequence, String tag) {
        // The single-tag overloads wrap the tag in a one-element set, so setTags(1, "vip")
        // replaces all tags with just "vip".
        setTags(sequence, setOf(tag));
    }

    /**
     * 添加标签
     *
     * @param sequence 用于去重复用
     * @param tag      标签
     */
    public static void addTags(int sequence, String tag) {
        addTags(sequence, setOf(tag));
    }

    /**
     * 添加标签
     *
     * @param sequence 用于去重复用
     * @param tags     标签集合
     */
    public static void addTags(int sequence, Set<String> tags) {
        JPushInterface.addTags(getContext(), sequence, tags);
    }

    /**
     * 删除标签
     *
     * @param sequence 用于去重复用
     * @param tags     标签集合
     */
    public static void deleteTags(int sequence, Set<String> tags) {
        JPushInterface.deleteTags(getContext(), sequence, tags);
    }

    /**
     * 删除标签
     *
     * @param sequence 用于去重复用
     * @param tag      标签
     */
    public static void deleteTags(int sequence, String tag) {
        deleteTags(sequence, setOf(tag));
    }

    /**
     * 清空标签
     *
     * @param sequence 用于去重复用
     */
    public static void cleanTags(int sequence) {
        JPushInterface.cleanTags(getContext(), sequence);
    }

    /**
     * 获取已设置标签
     *
     * @param sequence 用于去重复用
     */
    public static void getAllTags(int sequence) {
        JPushInterface.getAllTags(getContext(), sequence);
    }

    /**
     * 获取 SDK 用户唯一标识
     */
    public static String getRegistrationID() {
        return JPushInterface.getRegistrationID(getContext());
    }

    /**
     * Collections.singleton gives an immutable set of exactly one element.
     */
    private static Set<String> setOf(String tag) {
        return Collections.singleton(tag);
    }

    /**
     * Uses AppUtils' context rather than a caller's, so none of these methods need a Context
     * argument.
     */
    private static Context getContext() {
        return AppUtils.getContext();
    }

    /**
     * 极光推送 - 上报RegistrationID、32位设备号和用户id到服务端
     */
    public static void postJPRegistrationID() {
        String registrationID = getRegistrationID();
        // A null or empty registration id means there is nothing to upload, so no request is made.
        if (TextUtils.isEmpty(registrationID)) {
            return;
        }
        Logan.d(TAG, "registrationId: " + registrationID);
        String deviceId = AppUtils.getDeviceId32();
        UserInfo userInfo = LoginManager.getUserInfo();
        // Stays empty unless a user is logged in with a positive uid; e.g. uid 1024 becomes
        // "1024".
        String userId = "";
        if (userInfo != null && userInfo.getUid() > 0) {
            userId = "" + userInfo.getUid();
        }
        imHttpApi.postJPRegistrationID(registrationID, deviceId, userId, new OnUICallback<String>() {
            @Override
            public void onUISuccess(String result) {
                Logan.d(TAG, "onUISuccess: " + result);
            }

            @Override
            public void onUIFailed(int errCode, String errMsg) {
                // Failure is only logged and reported to Bugly with the device summary; no retry
                // happens here.
                Logan.d(TAG, "onUIFailed: " + errCode + ", " + errMsg);
                //Bugly上报异常
                CrashReport.postCatchedException(new UploadPushIDException("极光推送，上报RegistrationID到服务端，失败===》》 {errCode=" + errCode + ", errMsg=" + errMsg + "}, deviceInfo=" + getDeviceIdInfo()));
            }
        });
    }

    public static String getDeviceIdInfo() {
        JSONObject jsonObject = new JSONObject();
        // If any put throws, the remaining keys are skipped and the partial JSON is still
        // returned.
        try {
            jsonObject.put(BaseCommonConstant.Device_Manufacturer, android.os.Build.MANUFACTURER); // 手机制造商
            jsonObject.put(BaseCommonConstant.Device_Brand, android.os.Build.BRAND); // 手机品牌
            jsonObject.put(BaseCommonConstant.Device_Type, android.os.Build.MODEL); // 手机型号
            // SDK_INT is stored as a string, e.g. 30 becomes "30". The version name is
            // concatenated with "", so a null name is stored as "null".
            jsonObject.put(BaseCommonConstant.Device_SDK_Version, android.os.Build.VERSION.SDK_INT + ""); // SDK版本
            jsonObject.put(BaseCommonConstant.Device_System_Version, android.os.Build.VERSION.RELEASE); // 系统版本
            jsonObject.put(BaseCommonConstant.Device_Package_Name, AppUtils.getPackageName()); //包名
            jsonObject.put(BaseCommonConstant.Device_Package_Version_Name, AppUtils.getVersionName() + ""); //版本名称
            jsonObject.put(BaseCommonConstant.Device_Id, AppUtils.getDeviceId32()); //32位设备号
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
}
