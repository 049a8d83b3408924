/*
 * Requests the banner list for one position over RxHttp and returns the Disposable, which the
 * caller can dispose to drop the request. On success the response data goes straight to
 * callback.onSuccess.
 */
package com.yb.ballworld.config.api;

import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.callback.ApiCallback;

import io.reactivex.disposables.Disposable;

import rxhttp.RxHttp;

public class CommonApi extends BaseHttpApi {
    private static final String BANNER_LIST = "/qiutx-news/banner/find/position";

    /**
     * Banners of one position (client "APP/H5"), the list handed over as JSON text.
     */
    public Disposable getBanner(String position, ApiCallback<String> callback) {
        return getApi(RxHttp.get(getBaseUrl() + BANNER_LIST))
                .add("client", "APP/H5")
                .add("position", position)
                .asResponse(String.class)
                .subscribe(data -> callback.onSuccess(data), new CommonApiErrorAdapter(callback));
    }

    /**
     * This method is static and package-private and takes the raw ApiCallback, so other code in
     * this package can forward an ErrorInfo's code and message to onFailed.
     */
    static void onGetBannerError(ApiCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }
}
