/*
 * Sends the IM layer's HTTP requests through BaseHttpApi's getApi and getBaseUrl. These cover
 * content checks for chat rooms and comments, three token fetches and the upload of a push
 * registration id. Each request subscribes with a lambda that passes the parsed reply to
 * callback.onSuccess, and with an error handler built from the same callback. The static
 * on...Error methods turn an ErrorInfo into a callback.onFailed call with its code and message.
 * LoginManager's current user decides whether the user or the visitor check endpoint is called.
 */
package com.yb.ballworld.common.im;

import android.text.TextUtils;

import com.rxjava.rxlife.RxLife;
import com.tencent.bugly.crashreport.CrashReport;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.OnUICallback;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.im.entity.MsgCheckResult;
import com.yb.ballworld.common.im.jp.push.PushManager;
import com.yb.ballworld.common.manager.LoginManager;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import org.json.JSONObject;

import rxhttp.RxHttp;

public class ImHttpApi extends BaseHttpApi {

    /**
     * 融云Token
     */
    private static final String USET_GET_RONGYUN_TOEKN = "/qiutx-usercenter/getRongCloud/token";
    /**
     * 极光Token
     */
    private static final String USET_GET_JGUANG_TOEKN = "/qiutx-usercenter/registerJg";
    /**
     * 云信Token
     */
    private static final String USET_GET_NIM_TOEKN = "/qiutx-usercenter/getNim/accid";
    /**
     * 聊天室，评论 检测
     */
    private static final String QIUTX_NEWS_APP_CHAT_COMMONFILTER = "/qiutx-news/app/chat/commonFilter";
    /**
     * 聊天室，评论 检测(游客)
     */
    private static final String QIUTX_VISITOR_APP_CHAT_COMMONFILTER = "/qiutx-news/app/chat/visitor/commonFilter";
    /**
     * 检查敏感词
     */
    private static final String QIUTX_NEWS_APP_CHAT_INSPECTION = "/qiutx-news/app/chat/inspection";
    /**
     * 上报极光registrationID
     */
    private static final String SCORE_POST_JGUANG_REGID = "/qiutx-score/jpush/registration";


    //=======================MQTT相关=====================
    //mqtt用户授权
    private static final String MQTT_USER_AUTH = "/qiutx-support/im/message/userAuth";

    //发送消息
    private static final String MQTT_SEND_MSG = "/qiutx-support/im/message/sendMessage";
    //接收全局消息
    private static final String MQTT_GLOBAL_NOTIFY = "/qiutx-support/im/message/globalNotify";
    //接收房间消息
    private static final String MQTT_ROOM_NOTIFY = "/qiutx-support/im/message/roomNotify";
    //接收房间禁言
    private static final String MQTT_ROOM_MUTED = "/qiutx-support/im/message/roomMuted";
    //接收全局禁言
    private static final String MQTT_GLOBAL_MUTED = "/qiutx-support/im/message/globalMuted";
    //接收房间解禁
    private static final String MQTT_ROOM_UNMUTED = "/qiutx-support/im/message/roomUnMuted";
    //接收全局解禁
    private static final String MQTT_GLOBAL_UNMUTED = "/qiutx-support/im/message/globalUnMuted";
    //接收房间剔除
    private static final String MQTT_ROOM_BANNED = "/qiutx-support/im/message/roomBanned";
    //接收全局剔除
    private static final String MQTT_GLOBAL_BANNED = "/qiutx-support/im/message/globalBanned";
    //接收房间取消剔除
    private static final String MQTT_ROOM_UNBANNED = "/qiutx-support/im/message/roomUnBanned";
    //接收全局取消剔除
    private static final String MQTT_GLOBAL_UNBANNED = "/qiutx-support/im/message/globalUnBanned";

    /**
     * <p>Description: 聊天室，评论 检测</p>
     */
    @Deprecated
    public void appChatFilter(String content, final OnUICallback<String> callback, String enumItem) {
        String userId;
        UserInfo userInfo = LoginManager.getUserInfo();
        // A user counts as logged in only when both UserInfo and its uid are non-null. Otherwise
        // the visitor endpoint is called with a plain GET that carries no parameters.
        if (userInfo != null && userInfo.getUid() != null) {
            userId = userInfo.getUid().toString();
            // postJson sends the added fields as a JSON body, and the reply is parsed as a String
            // for onSuccess.
            getApi(RxHttp.postJson(getBaseUrl() + QIUTX_NEWS_APP_CHAT_COMMONFILTER))
                    .add("content", content)
                    .add("userId", userId)
                    .add("enumItem", enumItem)
                    .asResponse(String.class)
                    .subscribe(s -> callback.onSuccess(s), new AppChatFilterErrorHandler(callback));
        } else {
            getApi(RxHttp.get(getBaseUrl() + QIUTX_VISITOR_APP_CHAT_COMMONFILTER))
                    .asResponse(String.class)
                    .subscribe(s -> callback.onSuccess(s), new AppChatFilterVisitorErrorHandler(callback));
        }

    }

    /**
     * 聊天室消息检测
     *
     * @param content  检测消息的内容
     * @param length   消息长度
     * @param callback 回调
     */
    public void checkMsg(String content, int length, final ScopeCallback<MsgCheckResult> callback, String enumItem) {
        String userId;
        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo != null && userInfo.getUid() != null) {
            // uid + "" gives the uid's string form. Unlike appChatFilter, this request also sends
            // the message length.
            userId = userInfo.getUid() + "";
            getApi(RxHttp.postJson(getBaseUrl() + QIUTX_NEWS_APP_CHAT_COMMONFILTER))
                    .add("content", content)
                    .add("length", length)
                    .add("userId", userId)
                    .add("enumItem", enumItem)
                    .asResponse(MsgCheckResult.class)
                    .as(RxLife.asOnMain(callback.getOwner()))
                    .subscribe(s -> callback.onSuccess(s), new CheckMsgErrorHandler(callback));
        } else {
            // Uses the same parameterless visitor GET as appChatFilter, but parses the reply as
            // MsgCheckResult and binds it to the owner's lifecycle.
            getApi(RxHttp.get(getBaseUrl() + QIUTX_VISITOR_APP_CHAT_COMMONFILTER))
                    .asResponse(MsgCheckResult.class)
                    .as(RxLife.asOnMain(callback.getOwner()))
                    .subscribe(s -> callback.onSuccess(s), new CheckMsgVisitorErrorHandler(callback));
        }
    }

    /**
     * 获得融云聊天Token
     *
     * @return 订阅
     */
    public Disposable getRongYunToken(String userId, int isLogin, OnUICallback<String> callback) {
        // Sends a form-encoded POST with source fixed to "android" and isLogin passed through
        // unchanged. There is no lifecycle binding here, so the returned Disposable is the
        // caller's to dispose.
        return getApi(RxHttp.postForm(getBaseUrl() + USET_GET_RONGYUN_TOEKN))
                .add("userId", userId)
                .add("isLogin", isLogin)
                .add("source", "android")
                .asResponse(String.class)
                .subscribe(s -> callback.onSuccess(s), new RongYunTokenErrorHandler(callback));
    }

    /**
     * 获得极光推送Token
     *
     * @return 订阅
     */
    public Disposable getJPToken(String userId, int isLogin, OnUICallback<String> callback) {
        // Has the same request shape as getRongYunToken. Only the path and the error handler
        // differ.
        return getApi(RxHttp.postForm(getBaseUrl() + USET_GET_JGUANG_TOEKN))
                .add("userId", userId)
                .add("isLogin", isLogin)
                .add("source", "android")
                .asResponse(String.class)
                .subscribe(s -> callback.onSuccess(s), new JpTokenErrorHandler(callback));
    }

    /**
     * 获得云信的Token
     *
     * @return 订阅
     */
    public Disposable getNimToken(String deviceId, int isLogin, OnUICallback<String> callback) {
        // Sends deviceId in place of userId. Otherwise it is the same form request as the other
        // two token calls.
        return getApi(RxHttp.postForm(getBaseUrl() + USET_GET_NIM_TOEKN))
                .add("deviceId", deviceId)
                .add("isLogin", isLogin)
                .add("source", "android")
                .asResponse(String.class)
                .subscribe(s -> callback.onSuccess(s), new NimTokenErrorHandler(callback));
    }

    public Disposable postJPRegistrationID(String registrationId, String deviceId, String userId, OnUICallback<String> callback) {
        // The body is built by hand so userId can be left out when it is empty. An exception from
        // put is only printed, and the request still goes out with whatever fields were already
        // set.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("registrationId", registrationId);
            jsonObject.put("deviceId", deviceId);
            if (!TextUtils.isEmpty(userId)) {
                jsonObject.put("userId", userId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The reply is parsed with asObject rather than asResponse. jsonObject is also handed to
        // the error handler so a failure report can include the posted body.
        return getApi(RxHttp.postJson(getBaseUrl() + SCORE_POST_JGUANG_REGID))
                .setJsonParams(jsonObject.toString())
                .asObject(String.class)
                .subscribe(s -> callback.onSuccess(s), new JpRegistrationErrorHandler(jsonObject, callback));
    }

    /**
     * Declared with raw callback types, so these bridges accept callbacks of any result type. Each
     * one only forwards the code and message.
     */
    static void onAppChatFilterError(OnUICallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    static void onAppChatFilterVisitorError(OnUICallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    static void onCheckMsgError(ScopeCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    static void onCheckMsgVisitorError(ScopeCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    static void onGetRongYunTokenError(OnUICallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    static void onGetJPTokenError(OnUICallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    static void onGetNimTokenError(OnUICallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    static void onPostJPRegistrationIDError(JSONObject jsonObject, OnUICallback callback, ErrorInfo errorInfo) {
        // Before onFailed is called, a caught exception is posted to the crash reporter. Its
        // message holds the posted JSON and PushManager's device info.
        CrashReport.postCatchedException(new Throwable("极光推送，上报RegistrationID到服务端失败===>>> PostData=" + jsonObject.toString() + "， deviceInfo=" + PushManager.getDeviceIdInfo()));
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    /**
     * Builds a new map on every call, keyed by endpoint path with a readable label as the value.
     * It holds eight entries: for example, MQTT_SEND_MSG maps to its send-message label.
     */
    public static HashMap<String, String> getApiMap() {
        HashMap<String, String> apiMap = new HashMap<>();
        apiMap.put(USET_GET_RONGYUN_TOEKN, "获取融云Token");
        apiMap.put(USET_GET_JGUANG_TOEKN, "获取极光Token");
        apiMap.put(USET_GET_NIM_TOEKN, "获取云信Token");
        apiMap.put(QIUTX_NEWS_APP_CHAT_COMMONFILTER, "聊天室敏感词检测");
        apiMap.put(QIUTX_NEWS_APP_CHAT_INSPECTION, "检查敏感词");

        apiMap.put(SCORE_POST_JGUANG_REGID, "上报极光推送ID");

        apiMap.put(MQTT_USER_AUTH, "mqtt用户授权");
        apiMap.put(MQTT_SEND_MSG, "mqtt发送消息");
        return apiMap;
    }
}
