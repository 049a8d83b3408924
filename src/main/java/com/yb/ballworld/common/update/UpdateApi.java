/*
 * Wraps the update-related GET calls with RxHttp. Each call parses the response into the
 * callback's type, delivers it on the main thread through RxLife with the callback's owner, and
 * returns the Disposable. Successes go straight to callback.onSuccess. Errors go through a handler
 * object that calls the matching on...Error method here. Each of those forwards the code and
 * message to onFailed, except the skin call, whose method is empty.
 */
package com.yb.ballworld.common.update;

import com.rxjava.rxlife.RxLife;
import com.yb.ballworld.baselib.constant.CommonHttpConstant;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.callback.LifecycleDownloadCallback;
import com.yb.ballworld.common.data.VersionSQ;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import rxhttp.RxHttp;

/**
 * 升级相关的接口: 版本检查, 安装包/皮肤包下载, App 下载页地址, 说球下载提示, 皮肤配置。
 */
public class UpdateApi extends BaseHttpApi {
    //App 下载页 (H5) 地址
    private static final String GET_APP_DOWNLOAD_H5_URL = "/qiutx-support/cms/config/find/app/download/h5";
    //说球 App 下载提示
    private static final String GET_SHUO_QIU_STATUS = "/cms/api/app/version/sq";
    //皮肤配置 (JSON 字符串)
    private static final String GET_SKIN_INFO = "/qiutx-support/cms/config/find/app/skin";

    /**
     * 按渠道和版本号检查升级
     */
    public Disposable check(String channel, String versionName, LifecycleCallback<PkgInfo> callback) {
        // getApi wraps every call here except download, which fetches its URL as given.
        return getApi(RxHttp.get(CommonHttpConstant.COMMON_VERSION_CONFIG))
                .add("channel", channel)
                .add("version", versionName)
                .asResponse(PkgInfo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new CheckErrorHandler(this, channel, versionName, callback));
    }

    /**
     * Unlike the other error hooks, this one is an instance method and receives the channel and
     * version, but it only forwards the code and message.
     */
    public void onCheckError(String channel, String versionName, LifecycleCallback callback, ErrorInfo error) {
        callback.onFailed(error.getErrorCode(), error.getErrorMsg());
    }

    /**
     * 下载文件到 savePath, 成功回调 savePath; 进度在主线程回调。
     */
    public Disposable download(String url, String savePath, LifecycleDownloadCallback<String> callback) {
        return RxHttp.get(url)
                .asDownload(savePath, progress -> AndroidSchedulers.mainThread().scheduleDirect(() -> callback.progress(progress)))
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new RequestFileErrorHandler(callback));
    }

    static void onRequestFileError(LifecycleCallback callback, ErrorInfo error) {
        callback.onFailed(error.getErrorCode(), error.getErrorMsg());
    }

    /**
     * App 下载页地址
     */
    public Disposable getH5Url(LifecycleCallback<String> callback) {
        return getApi(RxHttp.get(GET_APP_DOWNLOAD_H5_URL))
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new H5UrlErrorHandler(callback));
    }

    static void onH5UrlError(LifecycleCallback callback, ErrorInfo error) {
        callback.onFailed(error.getErrorCode(), error.getErrorMsg());
    }

    /**
     * 说球 App 的下载提示
     */
    public Disposable getShuoQiuStatus(LifecycleCallback<VersionSQ> callback) {
        return getApi(RxHttp.get(GET_SHUO_QIU_STATUS))
                .asResponse(VersionSQ.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new ShuoQiuStatusErrorHandler(callback));
    }

    static void onShuoQiuStatusError(LifecycleCallback callback, ErrorInfo error) {
        callback.onFailed(error.getErrorCode(), error.getErrorMsg());
    }

    /**
     * 皮肤配置, 原样返回 JSON 字符串; 失败时不回调, 保持当前皮肤。
     */
    public Disposable getSkinInfo(LifecycleCallback<String> callback) {
        return getApi(RxHttp.get(GET_SKIN_INFO))
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, SkinInfoErrorHandler.INSTANCE);
    }

    static void onSkinInfoError(ErrorInfo error) {
    }
}
