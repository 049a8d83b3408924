/*
 * Sends statistics requests through BaseHttpApi.getApi: a news-read completion, a share count and
 * an online-time upload. Each method builds an RxHttp request, subscribes at once and returns the
 * Disposable, which the caller keeps to cancel the call. Results go to the given ApiCallback, and
 * failures reach it only as error code and message.
 */
package com.yb.ballworld.common.api;

import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.yb.ballworld.common.callback.ApiCallback;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import rxhttp.RxHttp;
import rxhttp.wrapper.entity.Response;

public class StatisticsHttpApi extends BaseHttpApi {
    private static final String ONLINE_TIME_1 = "/qiutx-support/app/time"; // 在线时长上传,版本1
    // 读文阅读完成
    public static final String NEWS_LOOK_COMPLETED_URL = "/qiutx-news/integral/app/look";
    // 分享后，增加分享次数
    private static final String CALC_SHARE_URL = "/qiutx-news/share/add";

    /**
     * Builds a new map on each call, pairing two of the paths with BaseCommonConstant keys; the
     * share path is not among them.
     */
    public static HashMap<String, String> getApiMap() {
        HashMap<String, String> apiMaps = new HashMap<>();
        apiMaps.put(StatisticsHttpApi.ONLINE_TIME_1, BaseCommonConstant.Compute_App_Online_Time);
        apiMaps.put(StatisticsHttpApi.NEWS_LOOK_COMPLETED_URL, BaseCommonConstant.Read_Award);
        return apiMaps;
    }

    public Disposable newsLook(String newsId, String ciphertext, String timestamp,
                               ApiCallback<String> callback) {

        // If building the JSON throws, json keeps its initial value and the header is sent with
        // that value.
        String json = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", loadUserId());
            json = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A GET with the user header and three query parameters; the body is read as a plain
        // String and passed straight to the callback.
        return getApi(RxHttp.get(NEWS_LOOK_COMPLETED_URL))
                .addHeader("x-user-header", json)
                .add("newsId", newsId)
                .add("ciphertext", ciphertext)
                .add("timestamp", timestamp)
                .asObject(String.class)
                .subscribe(
                        callback::onSuccess,
                        errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg())
                );
    }

    public Disposable calcShareNum(String shareId,String shareType, ApiCallback<String> callback) {
        String json = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", loadUserId());
            json = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The user id, share id and type become path segments; for example, uid 42, share 7 and
        // type 1 give /qiutx-news/share/add/42/7/1. No form fields are added.
        return getApi(RxHttp.postForm(CALC_SHARE_URL+"/"+loadUserId()+"/"+shareId+"/"+shareType))
                .addHeader("x-user-header", json)
                .asObject(String.class)
                .subscribe(
                        callback::onSuccess,
                        errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg())
                );
    }

    public Disposable onlineTime1(int timeSecond, ApiCallback<Response<String>> callback) {
        // The body is parsed as a raw Response, so the callback receives the whole wrapper rather
        // than only its data.
        return getApi(RxHttp.postForm(ONLINE_TIME_1 + "?time=" + timeSecond))
                .add("time", timeSecond)
                .asObject(Response.class)
                .subscribe(
                        response -> {
                            callback.onSuccess(response);
                        },
                        errorInfo -> {
                            callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                        }
                );
    }

}
