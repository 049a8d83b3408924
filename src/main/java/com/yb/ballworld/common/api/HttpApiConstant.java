/*
 * Builds the host names and full URLs the app calls, choosing dev, test, beta or release through
 * DebugUtils on every call; only the whitelist is kept after first use. Most methods return either
 * a bare host or that host with a scheme and path added, and the scheme rule differs per method.
 * Two values can change at run time: the H5 host, through ServiceSettingManager, and the video
 * referer, through the preference key that ResourceConfigApi.saveResourceConfig writes. The OOS
 * methods return the environment-specific JSON address and package-registry addresses as
 * OOSDomainUrl entries.
 */
package com.yb.ballworld.common.api;

import android.text.TextUtils;

import com.bfw.tydomain.provider.bean.OOSDomainUrl;
import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.scorenet.sncomponent.loglib.Logan;
import com.yb.ballworld.baselib.utils.DebugUtils;
import com.yb.ballworld.common.utils.DefaultV;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.skin.ServiceSettingManager;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * http Api
 */
public class HttpApiConstant {
    public static final String DEV_DOMAIN = "api.dev.example";
    public static final String BETA_DOMAIN = "api.beta.example";
    public static final String TEST_DOMAIN = "api.test.example";
    public static final String RELEASE_DOMAIN = "api.release.example";
    public static final String RELEASE_DOMAIN2 = "api2.release.example";

    public static final String VIDEO_LIVE_REFERER = "https://video.example";
    public static final String VIDEO_LIVE_TEST = "http://video.example";
    /**
     * Preference key for the referer; ResourceConfigApi stores the config's videoDomain under it
     * and getVideoLiveReferer reads it back.
     */
    public static final String KEY_VIDEO_LIVE_REFERER = "KEY_VIDEO_LIVE_REFERER_";
    public static final String KEY_H5_STATIC_DOMAIN = "KEY_H5_STATIC_DOMAIN";
    /**
     * Host whitelist shared by all callers and handed out directly. CopyOnWriteArrayList iteration
     * works on a snapshot, so it does not throw if another thread adds entries meanwhile.
     */
    private static final List<String> mDomainWhiteList = new CopyOnWriteArrayList<>();
    public static final String Https_Prefix = "https://";
    public static final String Http_Prefix = "http://";

    public static List<String> getDomainWhiteList() {
        try {
            // The list is filled only while it is empty, so the H5 and support hosts are captured
            // at first use. A later change to ServiceSettingManager's H5 URL does not reach this
            // list.
            if(mDomainWhiteList.size() == 0){
                mDomainWhiteList.add("video.example");
                mDomainWhiteList.add(getH5Domain());
                mDomainWhiteList.add(getSupportDomain());
                mDomainWhiteList.add("h5down.example");
                mDomainWhiteList.add("sta-beta.example");
                mDomainWhiteList.add("live.example");
                mDomainWhiteList.add("pic-intl.example");
                mDomainWhiteList.add("pic-prod.example");
                mDomainWhiteList.add("sta-prod.example");
                mDomainWhiteList.add("sta-beta01.example");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return mDomainWhiteList;
    }

    public static String getWebUrl(String url) {
        if (DebugUtils.isReleaseModel()||DebugUtils.isBetaModel()) {
            return Https_Prefix + url + "/m/";
        }
        return Http_Prefix + url + "/m/";
    }

    /**
     * getApiUrl, getLiveApiUrl and getUploadApiUrl follow the same https/http rule. They append
     * nothing, "/live-product" or BaseCommonConstant.Http_Api_Upload_Url respectively.
     */
    public static String getApiUrl(String url) {
        if (DebugUtils.isReleaseModel()||DebugUtils.isBetaModel()) {
            return Https_Prefix + url;
        }
        return Http_Prefix + url;
    }

    public static String getLiveApiUrl(String url) {
        if (DebugUtils.isReleaseModel()||DebugUtils.isBetaModel()) {
            return Https_Prefix + url+"/live-product";
        }
        return Http_Prefix + url+"/live-product";
    }

    public static String getUploadApiUrl(String url) {
        if (DebugUtils.isReleaseModel()||DebugUtils.isBetaModel()) {
            return Https_Prefix + url+BaseCommonConstant.Http_Api_Upload_Url;
        }
        return Http_Prefix + url+BaseCommonConstant.Http_Api_Upload_Url;
    }

    /**
     * Checks dev, then test, then beta; any other mode, including release, gets the
     * DouQiu_Run_Qiutianxia host. The result is a bare host, as getUploadLogUrl and the whitelist
     * expect.
     */
    public static String getSupportDomain() {
        if (DebugUtils.isDevModel()) {
            return BaseCommonConstant.DouQiu_Run_Dev;
        } else if (DebugUtils.isTestModel()) {
            return BaseCommonConstant.DouQiu_Run_Test;
        } else if (DebugUtils.isBetaModel()) {
            return BaseCommonConstant.DouQiu_Run_Beta;
        }
        return BaseCommonConstant.DouQiu_Run_Qiutianxia;
    }
    /**
     * Always uses http, whatever the build mode, unlike the API URL builders above.
     */
    public static String getUploadLogUrl() {
        return Http_Prefix+getSupportDomain();
    }
    private static String getH5Domain() {
        if (!TextUtils.isEmpty(ServiceSettingManager.getInstance().getH5Url())) {
            return ServiceSettingManager.getInstance().getH5Url();
        }
        if (DebugUtils.isDevModel()) {
            return BaseCommonConstant.DouQiu_Run_H5_Dev;
        } else if (DebugUtils.isTestModel()) {
            return BaseCommonConstant.DouQiu_Run_H5_Test;
        } else if (DebugUtils.isBetaModel()) {
            return BaseCommonConstant.DouQiu_Run_H5_Beta;
        }
        return BaseCommonConstant.DouQiu_Run_H5_Url;
    }

    public static String getH5Url() {
        if (DebugUtils.isDevModel()) {
            return Http_Prefix + getH5Domain();
        } else if (DebugUtils.isTestModel()) {
            return Http_Prefix + getH5Domain();
        } else if (DebugUtils.isBetaModel()) {
            return Http_Prefix + getH5Domain();
        }
        return Https_Prefix + getH5Domain();
    }

    public static String getH5StaticDomain() {
        String staticDomain = SpUtil.getString(KEY_H5_STATIC_DOMAIN, BaseCommonConstant.DouQiu_Run_H5_Website);
        Logan.i("0xH5Domain","get/domain="+ DefaultV.stringV(staticDomain));
        return DefaultV.stringV(staticDomain);
    }

    /**
     * The stored value is the videoDomain last saved from the server config. An empty value or the
     * literal text "null" falls back to the build-mode default.
     */
    public static String getVideoLiveReferer(){
        String videoLiveReferer = SpUtil.getString(KEY_VIDEO_LIVE_REFERER, getVideoPlayUrl());
        if (TextUtils.isEmpty(videoLiveReferer)||"null".equals(videoLiveReferer)){
            videoLiveReferer = getVideoPlayUrl();
        }
        Logan.i("0xVideoReferer","referer="+ DefaultV.stringV(videoLiveReferer));
        return DefaultV.stringV(videoLiveReferer);
    }

    /**
     * Dev and test use the http variant; beta and release both reach the final https return.
     */
    private static String  getVideoPlayUrl() {
        if (DebugUtils.isDevModel()) {
            return VIDEO_LIVE_TEST;
        } else if (DebugUtils.isTestModel()) {
            return VIDEO_LIVE_TEST;
        } else if (DebugUtils.isBetaModel()) {
        }
        return VIDEO_LIVE_REFERER;
    }

    /**
     * Release is checked first and is also the fallback when no mode matches.
     */
    public static String getOOSRequestDomainUrl(){
        if(DebugUtils.isReleaseModel()){
            return "https://pic-prod.example/cdn/app_prod.json";
        }else if(DebugUtils.isBetaModel()){
            return "https://pic-intl.example/cdn/app_beta.json";
        }else if(DebugUtils.isTestModel()){
            return "https://pic-intl.example/cdn/app_test.json";
        }else if(DebugUtils.isDevModel()){
            return "";
        }
        return "https://pic-prod.example/cdn/app_prod.json";
    }

    /**
     * Dev shares the "test" name, so dev builds query the same registry packages as test builds.
     */
    private static String getEnvName(){
        if(DebugUtils.isReleaseModel()){
            return "prod";
        }else if(DebugUtils.isBetaModel()){
            return "beta";
        }else if(DebugUtils.isTestModel()){
            return "test";
        }else if(DebugUtils.isDevModel()){
            return "test";
        }
        return "prod";
    }

    public static Set<OOSDomainUrl> getOOSRequestDomainUrls(){
        Set<OOSDomainUrl> urlSet = new HashSet<>();
        if(DebugUtils.isReleaseModel()){
            urlSet.add(new OOSDomainUrl("https://pic-prod.example/cdn/app_prod.json", 1));
        }else if(DebugUtils.isBetaModel()){
            urlSet.add(new OOSDomainUrl("https://pic-intl.example/cdn/app_beta.json", 1));
        }else if(DebugUtils.isTestModel()){
            urlSet.add(new OOSDomainUrl("https://pic-intl.example/cdn/app_test.json", 1));
        }else if(DebugUtils.isDevModel()){
            urlSet.add(new OOSDomainUrl("https://pic-intl.example/cdn/app_dev.json", 1));
        }

        urlSet.add(new OOSDomainUrl("https://unpkg.com/@example-org/app-dnpkg-"+getEnvName(), 2));
        urlSet.add(new OOSDomainUrl("https://r.cnpmjs.org/@example-org/app-dnpkg-"+getEnvName(), 2));
        urlSet.add(new OOSDomainUrl("https://registry.npmmirror.com/@example-org/app-dnpkg-"+getEnvName(), 2));
        urlSet.add(new OOSDomainUrl("https://mirrors.cloud.tencent.com/npm/@example-org/app-dnpkg-"+getEnvName(), 2));
        urlSet.add(new OOSDomainUrl("https://registry.yarnpkg.com/@example-org/app-dnpkg-"+getEnvName(), 2));
        return urlSet;
    }
}
