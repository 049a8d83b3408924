/*
 * Sends install, activation, device and conversion reports to the support service, using the base
 * URL from BaseHttpApi. Each method builds an RxHttp request wrapped by getApi and subscribes at
 * once. Only postActivationAccessLog returns its Disposable and ties it to a lifecycle owner. The
 * others run fire-and-forget and route errors to OnError. Shared state is limited to the SpUtil
 * entries they read or write and the per-instance conTypeMap, which supplies the keys for
 * upLoadBehavior.
 */
package com.pelrorex.renralia.xmsport.httpapi;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.rxjava.rxlife.RxLife;
import com.scorenet.sncomponent.loglib.Logan;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.OpenInstallUtils;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.baseapp.BaseApplication;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.deviceinfo.utils.IpAddressUtil;
import com.yb.ballworld.common.utils.SpUtil;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import rxhttp.RxHttp;

public class MainHttpApi extends BaseHttpApi {

    //上传渠道号接口
    private static final String POST_CHANNEL_NUM = "/qiutx-support/v1/support/app/install";
    //同步激活数据接口
    public static final String ACTIVATION_ACCESS_LOG = "/qiutx-support/v1/activation/agent/access/log";
    //上报唯一码
    private static final String POST_APP_OPEN = "/qiutx-support/app/open";
    //上报激活数据
    private static final String POST_AGENT_LOG = "/qiutx-support/v1/add/agent/access/log";

    //上报行为接口
    private static final String POST_BEHAVIOR_REPORT = "/qiutx-support/anonymous/emiSystem/report";

    /**
     * Sends isMove as a GET query parameter and passes the raw body string on. RxLife.asOnMain
     * binds the stream to scopeCallback.getOwner(), so results arrive on the main thread and are
     * dropped once that owner ends. scopeCallback is dereferenced at once and must not be null.
     */
    public Disposable postActivationAccessLog(int isMove, ScopeCallback<String> scopeCallback) {
        return getApi(RxHttp.get(getBaseUrl() + ACTIVATION_ACCESS_LOG))
                .add("isMove", isMove)
                .asString()
                .as(RxLife.asOnMain(scopeCallback.getOwner()))
                .subscribe(scopeCallback::onSuccess, (OnError) errorInfo -> {
                    scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                });

    }

    /**
     * 上传渠道号码
     */
    @SuppressLint("CheckResult")
    public void postChannelNum(String channelNumber) {
        // The JSON body carries the given channel number, the device ID read from SP_DEVICE_ID,
        // and the fixed type ANDROID. Only a success sets SP_LAUNCH_POST_CHANNEL_SUCCESS to true;
        // a failure leaves it as it was.
        getApi(RxHttp.postJson(getBaseUrl() + POST_CHANNEL_NUM))
                .add("channelNumber", channelNumber)
                .add("deviceId", SpUtil.getString("SP_DEVICE_ID"))
                .add("channelType", "ANDROID")
                .asResponse(String.class)
                .subscribe(s -> {
                    SpUtil.put("SP_LAUNCH_POST_CHANNEL_SUCCESS", true);
                }, (OnError) errorInfo -> {

                });
    }

    /**
     * 上报唯一码
     */
    @SuppressLint("CheckResult")
    public void postOpenApp() {
        // The try catches exceptions thrown while reading IDs or building and subscribing the
        // request; errors delivered later by the request go to the OnError handler instead.
        try {
            // Picks the ID to report: the first IMEI slot, or the Android ID when that is null or
            // empty.
            String strOnly = AppUtils.getIMEI(0);
            Logan.w4("strOnly1:" + strOnly);
            if (TextUtils.isEmpty(strOnly)) {
                strOnly = AppUtils.getAndroidId();
                Logan.w4("strOnly2:" + strOnly);
            }
            // A separate local copy is needed because strOnly is reassigned above, so the lambda
            // below cannot capture it; the copy is used only in the success log.
            String finalDeviceId = strOnly;
            getApi(RxHttp.postJson(getBaseUrl() + POST_APP_OPEN))
                    .add("regId", strOnly)
                    .addHeader("agent", OpenInstallUtils.getI().getChannelId())
                    .asResponse(String.class)
                    .subscribe(s -> {
                        Logan.w4(s + "设备上报成功:" + finalDeviceId);
                    }, (OnError) errorInfo -> {
                        Logan.w4(errorInfo.getErrorMsg() + "---" + errorInfo.getErrorCode());
                    });
        } catch (Exception e) {
            e.printStackTrace();
            Logan.e("getChannelId:" + OpenInstallUtils.getI().getChannelId());
        }

    }

    /**
     * 上传邀请码
     */
    @SuppressLint("CheckResult")
    public void upAgentCode(String agent) {
        // accessType is fixed at 3 and the device ID comes from getDeviceId32. The agent code goes
        // in a header, not the body, and both success and failure are ignored.
        getApi(RxHttp.postJson(getBaseUrl() + POST_AGENT_LOG))
                .add("accessType", 3)
                .add("deviceId", AppUtils.getDeviceId32())
                .addHeader("agent", agent)
                .asResponse(String.class)
                .subscribe(s -> {
                }, (OnError) errorInfo -> {
                });
    }

    public void upLoadBehavior(String convType) {
        String imei = AppUtils.getIMEI(0);
        String oaid = SpUtil.getString("unique_oaid", "");
        // IMEI and OAID are normalised by removing hyphens and lowercasing; for example an OAID
        // "AB-CD-12" becomes "abcd12". Null values skip this step.
        if (imei != null) {
            imei = imei.replace("-", "").toLowerCase();
        }
        if (oaid != null) {
            oaid = oaid.replace("-", "").toLowerCase();
        }
        // imei and oaid are added only when non-empty, through the condition argument of add.
        // convType must be a key of conTypeMap, because its signKey and encryptKey are looked up
        // there. convTime is the current epoch time in milliseconds.
        getApi(RxHttp.get(getBaseUrl() + POST_BEHAVIOR_REPORT))
                .add("appId", "YOUR_APP_ID")
                .add("convTime", System.currentTimeMillis())
                .add("imei", imei, !TextUtils.isEmpty(imei))
                .add("oaid", oaid, !TextUtils.isEmpty(oaid))
                .add("convType", convType)
                .add("clientIp", IpAddressUtil.getIpAddress(BaseApplication.getApplication().getContext()))
                .add("customerId", 352012)
                .add("singKey", conTypeMap.get(convType).signKey)
                .add("encryptKey", conTypeMap.get(convType).encryptKey)
                .add("ua", AppUtils.getUserAgent())
                .asResponse(String.class)
                .subscribe(s -> {
                    Logan.i("xiaomi", String.valueOf(s));
                }, (OnError) errorInfo -> {
                    Logan.i("xiaomi", "erroCode:" + errorInfo.getErrorCode() + ", errorMsg:" + errorInfo.getErrorMsg());
                });
    }

    /**
     * Maps each conversion type to its sign and encrypt keys. The map is an anonymous HashMap
     * subclass filled by an instance initializer, so each MainHttpApi instance builds its own copy
     * and the map holds a reference to that instance.
     */
    private HashMap<String, ConvTypeItem> conTypeMap = new HashMap<String, ConvTypeItem>() {
        {
            put("APP_ACTIVE_NEW", new ConvTypeItem("YOUR_SIGN_KEY_ACTIVE_NEW", "YOUR_ENCRYPT_KEY_ACTIVE_NEW"));
            put("APP_RETENTION", new ConvTypeItem("YOUR_SIGN_KEY_RETENTION", "YOUR_ENCRYPT_KEY_RETENTION"));
        }
    };

    /**
     * Non-static inner class, so each instance is tied to an enclosing MainHttpApi; it only
     * carries the two key strings for one conversion type.
     */
    public class ConvTypeItem {
        public String signKey;
        public String encryptKey;

        public ConvTypeItem(String signKey, String encryptKey) {
            this.signKey = signKey;
            this.encryptKey = encryptKey;
        }
    }
}
