package com.yb.ballworld.common.api;

import android.text.TextUtils;

import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.rxjava.rxlife.RxLife;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.manager.LoginManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rxhttp.HttpObservable;
import rxhttp.RxHttp;

/**
 * 接口请求基类: 服务器地址, 公共请求头, 用户 id。
 */
public class BaseHttpApi {

    /**
     * Java 系统属性: 服务器地址, 如 http://127.0.0.1:8080。设置后所有接口 (getBaseUrl 及由它拼出的
     * 地址, 以及 RxHttp 对纯路径请求的默认域名) 都发往该地址。
     */
    public static final String API_HOST_PROPERTY = "app.api.host";

    /**
     * 服务器地址。Every base URL of the app and RxHttp's default domain come from here: the value of
     * the system property app.api.host when it is set, else the placeholder release host.
     */
    public static String getBaseUrl() {
        String host = System.getProperty(API_HOST_PROPERTY);
        if (TextUtils.isEmpty(host)) {
            host = HttpApiConstant.Https_Prefix + HttpApiConstant.RELEASE_DOMAIN;
        }
        return host.endsWith("/") ? host.substring(0, host.length() - 1) : host;
    }

    /**
     * 直播接口地址
     */
    public static String getLiveBaseUrl() {
        return getBaseUrl() + "/live-product";
    }

    /**
     * 上传文件地址
     */
    public static String getUploadBaseUrl() {
        return getBaseUrl() + BaseCommonConstant.Http_Api_Upload_Url;
    }

    public static String getH5url() {
        return HttpApiConstant.getH5Url();
    }

    /**
     * 分享主播间的域名: the H5 host, the default share domain of ResourceConfig.
     */
    public static String getShareAnchorRoomUrl() {
        return getH5url();
    }

    /**
     * 登录用户的 uid, 未登录为 0。
     */
    public static Long getUid() {
        return LoginManager.getUid();
    }

    /**
     * 登录用户的 uid, 未登录为空串。
     */
    public static String getUidStr() {
        long uid = LoginManager.getUid();
        return uid > 0 ? String.valueOf(uid) : "";
    }

    public static String loadUserId() {
        return getUidStr();
    }

    public static String getDeviceId() {
        return AppUtils.getDeviceId32();
    }

    /**
     * url 加一个查询参数: fillQuery("/a", "userId", 1) 为 "/a?userId=1", 已有参数时用 &。
     */
    public String fillQuery(String url, String key, Object value) {
        return url + (url.contains("?") ? "&" : "?") + key + "=" + value;
    }

    /**
     * App 的渠道号 (请求头 channel)。
     */
    public static String getAppChannelValue() {
        return AppUtils.getQtxChannel();
    }

    /**
     * 加公共请求头: 登录时 Authorization 为 Bearer token, x-user-header 为 {"uid":uid}; 未登录时为
     * 固定的 Basic 凭证。
     */
    public RxHttp<?, ?> getApi(RxHttp<?, ?> rxHttp) {
        String token = LoginManager.getToken();
        long uid = LoginManager.getUid();
        if (TextUtils.isEmpty(token)) {
            rxHttp.addHeader("Authorization", "Basic YXBwOmFwcA==");
        } else {
            rxHttp.addHeader("Authorization", "Bearer " + token);
        }
        if (uid > 0) {
            try {
                JSONObject header = new JSONObject();
                header.put("uid", uid);
                rxHttp.addHeader("x-user-header", header.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        rxHttp.addHeader("deviceId", getDeviceId());
        return rxHttp;
    }

    /**
     * 上传文件的请求, 公共请求头同 getApi。
     */
    public RxHttp<?, ?> getUploadApi(RxHttp<?, ?> rxHttp) {
        return getApi(rxHttp);
    }

    /**
     * GET 请求, 返回 data, 结果在主线程, 随 callback 的 owner 销毁而取消。
     */
    public <T> Disposable getRequest(String url, Map<String, Object> params, Class<T> clazz, LifecycleCallback<T> callback) {
        return getApi(RxHttp.get(getBaseUrl() + url))
                .add(params)
                .asResponse(clazz)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new RequestLifecycleErrorHandler(callback));
    }

    /**
     * GET 或 POST(json) 请求, 返回 data, 结果在主线程。
     */
    public <T> HttpObservable<T> queryEntity(boolean isGet, Map<String, Object> paramMap, String url, Class<T> clazz) {
        return new HttpObservable<>(getApi(isGet ? RxHttp.get(url) : RxHttp.postJson(url))
                .add(paramMap)
                .asResponse(clazz)
                .observeOn(AndroidSchedulers.mainThread()));
    }

    /**
     * GET 或 POST(json) 请求, 返回 data 列表, 结果在主线程。
     */
    public <T> HttpObservable<List<T>> queryEntityList(boolean isGet, Map<String, Object> paramMap, String url, Class<T> clazz) {
        return new HttpObservable<>(getApi(isGet ? RxHttp.get(url) : RxHttp.postJson(url))
                .add(paramMap)
                .asResponseList(clazz)
                .observeOn(AndroidSchedulers.mainThread()));
    }

    static void onRequestScopeError(ScopeCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    static void onRequestListScopeError(ScopeCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    static void onRequestLifecycleError(LifecycleCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    static void onEchatUrlApiError(ApiCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    static void onEchatUrlLifecycleError(LifecycleCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    static void onNewLabelListError(ApiCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }
}
