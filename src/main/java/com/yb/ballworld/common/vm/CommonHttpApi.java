/*
 * Requests a connection token for a device id and delivers the parsed UserAuth to an ApiCallback
 * on the main thread. Failures go to a CommonHttpApiRyTokenOnError built around the same callback.
 * onGetRyTokenError forwards an ErrorInfo's code and message to callback.onFailed.
 */
package com.yb.ballworld.common.vm;

import capture.utils.SchedulersUtils;

import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.data.bean.UserAuth;

import io.reactivex.android.schedulers.AndroidSchedulers;

import rxhttp.RxHttp;
import rxhttp.wrapper.parse.ResponseParser;

public class CommonHttpApi{

    public static void getRyToken(String deviceId,ApiCallback<UserAuth> callback){
        // The empty anonymous ResponseParser subclass keeps UserAuth as a runtime type argument,
        // so the body can be parsed into it; the request runs on the SchedulersUtils scheduler.
        RxHttp.get(BaseHttpApi.getBaseUrl() + "/api/improxy/connection")
                .add("deviceId", deviceId)
                .asParser(new ResponseParser<UserAuth>() {
                })
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new CommonHttpApiRyTokenOnError(callback));
    }

    /**
     * Package-private and static, so helpers in this package can report a failure without an
     * instance.
     */
    static void onGetRyTokenError(ApiCallback<UserAuth> callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

}
