/*
 * Sends RxHttp GET requests for share data and hands each result or error to the caller's
 * callback. getShareUrl fills type and id into the short-URL path and parses a ShareUrlData, while
 * getSystemShare reads the system share config as a plain String. getApiMap maps the short-URL
 * path prefix to a description.
 */
package com.yb.ballworld.information.provider;

import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.callback.OnUICallback;
import com.yb.ballworld.information.data.ShareUrlData;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import rxhttp.RxHttp;

public class ShareUrlProvider extends BaseHttpApi {
    /**
     * The two %s are filled in order by type and id; for example type "news" and id "42" give
     * "/qiutx-news/shorturl/news/42".
     */
    private static final String SHARE_URL = "/qiutx-news/shorturl/%s/%s";

    private static final String FIND_SHARE_SYSTEM = "/qiutx-support/cms/config/find/share/system";

    /**
     * Builds a new map on each call, holding only the short-URL prefix.
     */
    public static HashMap<String, String> getApiMap() {
        HashMap<String, String> apiMap = new HashMap<>();
        apiMap.put("/qiutx-news/shorturl/", "分享链接获取");
        return apiMap;
    }

    //获取分享链接
    public Disposable getShareUrl(String type, String id, OnUICallback<ShareUrlData> callback) {
        // The returned Disposable lets the caller cancel the request; the cast to OnError is what
        // exposes the error code and message passed to onFailed.
        return getApi(RxHttp.get(String.format(SHARE_URL, type, id)))
                .asResponse(ShareUrlData.class)
                .subscribe(result -> callback.onSuccess(result),
                        (OnError) error -> callback.onFailed(error.getErrorCode(),error.getErrorMsg()));
    }

    public  Disposable getSystemShare(final ApiCallback<String> callback){
        return getApi(RxHttp.get(FIND_SHARE_SYSTEM))
                .asResponse(String.class)
                .subscribe(res -> {
                          // The response body is passed through as a String without further
                          // parsing.
                          callback.onSuccess(res);
                },
                        (OnError) error -> callback.onFailed(error.getErrorCode(),error.getErrorMsg()));
    }

}
