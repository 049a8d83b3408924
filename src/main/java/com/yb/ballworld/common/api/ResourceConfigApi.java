/*
 * Fetches three things from the support service on the parent's base URL: the server clock, the
 * domain and switch configuration, and the signing public key. Each fetch is an RxHttp request
 * whose Disposable goes back to the caller. Results are kept in static state or preferences, so
 * static readers such as getCurrentServerTime, getNewResourceConfig and SignKeyHelper can use them
 * after a restart. Failed config and sign-key requests re-post themselves on a main-thread
 * Handler, 10 and 2 minutes later, until one succeeds.
 */
package com.yb.ballworld.common.api;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.google.gson.Gson;
import com.scorenet.sncomponent.loglib.Logan;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.common.baseapp.AppContext;
import com.yb.ballworld.common.utils.SpUtil;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import rxhttp.RxHttp;

public class ResourceConfigApi extends BaseHttpApi {
    private static final String DOMAIN_CONFIG_URL = "/qiutx-support/domain/config";
    private static final String GET_CURRENT_TIME = "/qiutx-support/current/time";
    private static final String GET_SIGN_KEY = "/qiutx-support/get/sign/public/key";

    /**
     * Shared cache for getNewResourceConfig; it is written only by the two synchronized static
     * methods, under the class lock.
     */
    private static ResourceConfig RESOURCE_CONFIG=null;
    /**
     * serverTime is the server's millisecond value and localCurrentTime is the elapsedRealtime
     * reading paired with it; getCurrentServerTime needs both taken at the same moment.
     */
    private static long serverTime;
    private static long localCurrentTime;

    /**
     * Main-looper Handler holding the delayed retries; each posted Runnable keeps this instance
     * reachable until it runs.
     */
    private Handler handler=new Handler(Looper.getMainLooper());

    /**
     * Pairs each request path with a BaseCommonConstant value; a new map is built on every call.
     */
    public static HashMap<String, String> getApiMap() {
        HashMap<String,String> map= new HashMap<>();
        map.put(DOMAIN_CONFIG_URL, BaseCommonConstant.Get_Switch_Config);
        map.put(GET_CURRENT_TIME, BaseCommonConstant.Get_TimeStamp);
        map.put(GET_SIGN_KEY, BaseCommonConstant.Get_Sing_Public_Key);
        return map;
    }
    /**
     * The reply arrives as a String and is parsed in saveServerTime.
     */
    public Disposable getServerTime() {
        return getApi(RxHttp.get(getBaseUrl() + GET_CURRENT_TIME))
                .asResponse(String.class)
                .subscribe(currentTime -> {
                            saveServerTime(currentTime);
                        },
                        ServerTimeErrorHandler.INSTANCE);
    }
    private static void saveServerTime(String currentTime) {
        try {
            // A non-numeric reply throws here and is caught below, before either field changes, so
            // the previous pair stays in place.
            serverTime = Long.parseLong(currentTime);
            // The server time is kept as received, whatever the device clock says.
            // This is taken right after serverTime so that both values describe the same instant.
            localCurrentTime = SystemClock.elapsedRealtime();
            //持久化到本地
            SpUtil.put("SERVER_TIME", serverTime);
            SpUtil.put("LOCAL_CURRENT_TIME", localCurrentTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void onServerTimeError(ErrorInfo errorInfo) {

    }
    /**
     * Adds the uptime passed since the pair was taken to the server value. With serverTime
     * 1,000,000, localCurrentTime 5,000 and elapsedRealtime now 65,000, the result is 1,060,000.
     * elapsedRealtime keeps counting in deep sleep and ignores wall-clock changes.
     */
    public static long getCurrentServerTime() {
        //当前时间 = 系统开机时间 + 服务器时间-APP启动时的开机时间
        long curServerTime = 0;
        if (serverTime > 0){
            curServerTime = serverTime + SystemClock.elapsedRealtime() - localCurrentTime;
        } else {
            // With nothing saved, the defaults pair the device clock with the current uptime, so
            // the result is just the device time. The loaded pair stays in the statics, so later
            // calls with a positive serverTime take the first branch.
            serverTime = SpUtil.getLong("SERVER_TIME", System.currentTimeMillis());
            localCurrentTime = SpUtil.getLong("LOCAL_CURRENT_TIME", SystemClock.elapsedRealtime());
            if (localCurrentTime > SystemClock.elapsedRealtime()) {
                // The stored uptime is from an earlier boot, so the stored pair no longer applies.
                serverTime = System.currentTimeMillis();
                localCurrentTime = SystemClock.elapsedRealtime();
            }
            curServerTime = serverTime + SystemClock.elapsedRealtime() - localCurrentTime;
        }
        return curServerTime;
    }

    /**
     * A successful reply is logged and handed to saveResourceConfig, which ignores null.
     */
    public Disposable getResourceConfig() {
        return getApi(RxHttp.get(getBaseUrl()+DOMAIN_CONFIG_URL)).asResponse(ResourceConfig.class)
                .subscribe(resourceConfig -> {
                            Logan.d("ResourceConfigApi","resourceConfig:"+resourceConfig);
                            saveResourceConfig(resourceConfig);
                        }, new ResourceConfigErrorHandler(this));
    }

    public void onResourceConfigError(ErrorInfo errorInfo) {
        Logan.d("ResourceConfigApi","ErrorCode:"+errorInfo.getErrorCode()+", ErrorMsg:"+errorInfo.getErrorMsg());


        // Retries once 600,000 ms later. That attempt's own failure schedules the next, so retries
        // continue every ten minutes until a reply arrives.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getResourceConfig();
            }
        }, 10 * 60 * 1000);

    }
    /**
     * Writes the referer key first, so HttpApiConstant.getVideoLiveReferer sees the new video
     * domain. It then saves the JSON copy for the next launch and finally replaces the in-memory
     * cache.
     */
    private static synchronized void saveResourceConfig(ResourceConfig resourceConfig) {
        try {
            if (resourceConfig != null) {
                SpUtil.put(HttpApiConstant.KEY_VIDEO_LIVE_REFERER, resourceConfig.getVideoDomain());
                String json = new Gson().toJson(resourceConfig);
                SpUtil.put("DOMAIN_CONFIG", json);
                RESOURCE_CONFIG=resourceConfig;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks in the in-memory cache first, then the JSON saved by saveResourceConfig, then builds a
     * default with empty video fields, the share URL and two contact strings from resources.
     * Whatever it finds is cached, so a built default stays in use until a server reply replaces
     * it.
     */
    public static synchronized ResourceConfig getNewResourceConfig() {
        if (RESOURCE_CONFIG != null) {
            return RESOURCE_CONFIG;
        }
        String json = SpUtil.getString("DOMAIN_CONFIG", "");
        ResourceConfig resourceConfig = null;
        // Unparseable JSON is caught and treated the same as none stored.
        if (!TextUtils.isEmpty(json)) {
            try {
                resourceConfig = new Gson().fromJson(json, ResourceConfig.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (resourceConfig == null) {
            resourceConfig = new ResourceConfig();
            resourceConfig.setNo2VideoAppkey("");
            resourceConfig.setNo2VideoRequestAddress("");
            resourceConfig.setNewsShareDomain(getShareAnchorRoomUrl());
            resourceConfig.setLiveContractQq(AppContext.getAppContext().getString(R.string.user_anchor_QQ));
            resourceConfig.setOnlineCustomerServiceQq(AppContext.getAppContext().getString(R.string.user_service_QQ_40680615));
        }
        RESOURCE_CONFIG=resourceConfig;
        return RESOURCE_CONFIG;
    }

    /**
     * A null reply is not passed on, so SignKeyHelper keeps its previous key.
     */
    public Disposable getSignKey() {
        return getApi(RxHttp.get(getBaseUrl()+GET_SIGN_KEY)).asResponse(SignKeyData.class)
                .subscribe(signKeyData -> {
                            Logan.d("getSignKey","getSignKey:"+signKeyData);
                            if(signKeyData!=null){
                                SignKeyHelper.getInstance().saveSignKey(signKeyData);
                            }
                        }, new SignKeyErrorHandler(this));
    }

    public void onSignKeyError(ErrorInfo errorInfo) {
        Logan.d("getSignKey","ErrorCode:"+errorInfo.getErrorCode()+", ErrorMsg:"+errorInfo.getErrorMsg());

        // Retries every 120,000 ms (two minutes) until a key arrives.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getSignKey();
            }
        }, 2 * 60 * 1000);
    }
}
