/*
 * Lazily created singleton that fetches service-line settings and exposes them with persisted
 * fallbacks. getSkinOpenData sends the request. On a non-null response it keeps the data, passes
 * on the weight flag and saves the static resource and chat URLs in SpUtil. It also updates the
 * recharge, chat-history, H5 and SSR fields. The H5 host and the SSR URL also go to
 * AndroidSpUtils, so getters called before a response read the last saved values. A failed request
 * leaves every field as it was.
 */
package com.yb.ballworld.skin;

import android.net.Uri;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.bfw.tydomain.provider.TYDomainProviderSDK;
import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.utils.AndroidSpUtils;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.mission.LineServiceData;

/**
 * 在线客服请求
 */

public class ServiceSettingManager {
    private static ServiceSettingManager instance;
    private BaseHttpApi httpApi = new BaseHttpApi();
    private boolean isRequestSuccess;  //判断是否请求接口成功
    /**
     * Defaults to true, so the recharge entrance shows until a response says otherwise.
     */
    private boolean isShowRechargeEntrance = true; //是否显示充值按钮
    private boolean isPullChatHistoryMsg; //是否拉取聊天记录
    private String h5Url = ""; //访问的h5地址
    private String geeTestFourId = ""; //极验四代id
    private LineServiceData mLineServiceData;

    private String ssrUrl = "";


    /**
     * Synchronized so that concurrent first calls create a single instance.
     */
    public static synchronized ServiceSettingManager getInstance() {
        if (instance == null) {
            instance = new ServiceSettingManager();
        }
        return instance;
    }

    public void getSkinOpenData(LifecycleOwner lifecycleOwner) {
        httpApi.getRequest("/qiutx-support/get/echat/url", null, LineServiceData.class, new LifecycleCallback<LineServiceData>(lifecycleOwner) {
            @Override
            public void onSuccess(LineServiceData lineServiceData) {
                if (lineServiceData != null) {
                    mLineServiceData = lineServiceData;
                    TYDomainProviderSDK.setWeightFlag(lineServiceData.isWeightFlag());

                    isRequestSuccess = true;
                    if (!TextUtils.isEmpty(lineServiceData.getStaticResourceUrl())) {
                        //webView域名初始化
                        SpUtil.put("KEY_H5_STATIC_DOMAIN", lineServiceData.getStaticResourceUrl());
                    }
                    // Only the exact string "0" hides the entrance; null or any other value shows
                    // it.
                    isShowRechargeEntrance = !"0".equals(lineServiceData.getIsRechargeEntrance());
                    // Only the exact string "true" turns on pulling chat history; null or any
                    // other value turns it off.
                    isPullChatHistoryMsg = "true".equals((lineServiceData.getHistoryFlag()));
                    // Only the host part is kept and persisted, not the full URL the server sends.
                    setH5Url(parseH5Url(lineServiceData.getH5Url()));
                    setSsrUrl(lineServiceData.getSsrUrl());
                    if(!TextUtils.isEmpty(lineServiceData.getEchatUrl())){
                        SpUtil.put("echat_url", lineServiceData.getEchatUrl());
                    }
                }
            }

            @Override
            public void onFailed(int code, String message) {
            }
        });

    }

    public boolean isShowRechargeEntrance() {
        return isShowRechargeEntrance;
    }

    public boolean isPullChatHistoryMsg() {
        return isPullChatHistoryMsg;
    }

    /**
     * Resolution order: the in-memory host, then the saved "H5_URL" value (which defaults to the
     * built-in constant), then the constant itself. The chosen value is cached in h5Url for later
     * calls.
     */
    public String getH5Url() {
        if (!TextUtils.isEmpty(h5Url)) {
            return h5Url;
        }
        String localH5Url = AndroidSpUtils.getString("H5_URL", BaseCommonConstant.DouQiu_Run_H5_Url);
        if (localH5Url != null) {
            h5Url = localH5Url;
        }
        if (!TextUtils.isEmpty(h5Url)) {
            return h5Url;
        }
        h5Url = BaseCommonConstant.DouQiu_Run_H5_Url;
        return h5Url;
    }

    private static String parseH5Url(String url) {
        if (!TextUtils.isEmpty(url)) {
            if (url.startsWith("https://") || url.startsWith("http://")) {
                try {
                    Uri uri = Uri.parse(url);
                    url = uri.getHost();
                } catch (Exception e) {
                    e.printStackTrace();
                    return url;
                }
            }

        }
        return url;
    }

    private void setH5Url(String h5Url) {
        this.h5Url = h5Url;
        AndroidSpUtils.put("H5_URL", this.h5Url);
    }

    private void setGeeTestFourId(String geeTestFourId) {
        this.geeTestFourId = geeTestFourId;
        AndroidSpUtils.put("GEE_TEST_FOURID", this.geeTestFourId);
    }

    /**
     * Same memory, then saved value, then default order as getH5Url, read under the key
     * "GEE_TEST_FOURID".
     */
    public String getGeeTestFourId() {
        if (!TextUtils.isEmpty(geeTestFourId)) {
            return geeTestFourId;
        }
        String localGeeTestId = AndroidSpUtils.getString("GEE_TEST_FOURID",
                "YOUR_GEETEST_CAPTCHA_ID");
        if (localGeeTestId != null) {
            geeTestFourId = localGeeTestId;
        }
        if (!TextUtils.isEmpty(geeTestFourId)) {
            return geeTestFourId;
        }
        geeTestFourId = "YOUR_GEETEST_CAPTCHA_ID";
        return geeTestFourId;
    }

    /**
     * Appends the ranking path without doubling the slash, so a base ending in "/" gets
     * "anchorRanking" and any other base gets "/anchorRanking".
     */
    public String getSsrUrl() {
        if (!TextUtils.isEmpty(ssrUrl)) {
            if (ssrUrl.endsWith("/"))
                return ssrUrl + "anchorRanking";
            else
                return ssrUrl + "/anchorRanking";
        }

        // Caches the saved value; if nothing was ever saved, the result is just "/anchorRanking".
        ssrUrl = AndroidSpUtils.getString("SSR_URL", "");
        if (ssrUrl.endsWith("/"))
            return ssrUrl + "anchorRanking";
        else
            return ssrUrl + "/anchorRanking";
    }

    private void setSsrUrl(String ssrUrl) {
        this.ssrUrl = ssrUrl;
        AndroidSpUtils.put("SSR_URL", this.ssrUrl);
    }

    /**
     * Null until a request has succeeded with a non-null response.
     */
    public LineServiceData getLineServiceData() {
        return mLineServiceData;
    }
}
