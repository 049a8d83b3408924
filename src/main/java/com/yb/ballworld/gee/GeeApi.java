/*
 * Wraps the passport service's three GeeTest endpoints as RxHttp calls. One GET fetches validation
 * data, and two JSON POSTs send a captcha result for server-side checking, one for each captcha
 * version. Each call passes the parsed value to onSuccess and an error's code and message to
 * onFailed. It returns the Disposable so callers can cancel early.
 */
package com.yb.ballworld.gee;

import com.google.gson.Gson;
import com.rxjava.rxlife.RxLife;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.LifecycleCallback;

import io.reactivex.disposables.Disposable;

import rxhttp.RxHttp;

public class GeeApi extends BaseHttpApi {
    private static final String GET_VALIDATE_DATA = "/qiutx-passport/app/v2/validate/gee";
    private static final String POST_VALIDATE_CHECK = "/qiutx-passport/app/v2/validate/gee/check";
    private static final String POST_VALIDATE_CHECK_V4 = "/qiutx-passport/app/v4/validate/gee/check";

    public Disposable getGeeValidateData(LifecycleCallback<GeeValidateData> callback){
        return getApi(RxHttp.get(getBaseUrl() + GET_VALIDATE_DATA))
                .asResponse(GeeValidateData.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> {
                    callback.onFailed(info.getErrorCode(), info.getErrorMsg());
                });
    }

    public Disposable postGeeValidateCheck(GeeValidateCheck geeValidateCheck,LifecycleCallback<String> callback){
        return getApi(RxHttp.postJson(getBaseUrl() + POST_VALIDATE_CHECK))
                .setJsonParams(new Gson().toJson(geeValidateCheck))
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> {
                    callback.onFailed(info.getErrorCode(), info.getErrorMsg());
                });
    }
    public Disposable postGeeValidateCheckV4(GeeValidateCheckV4 geeValidateCheckV4,LifecycleCallback<String> callback){
        return getApi(RxHttp.postJson(getBaseUrl() + POST_VALIDATE_CHECK_V4))
                .setJsonParams(new Gson().toJson(geeValidateCheckV4))
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> {
                    callback.onFailed(info.getErrorCode(), info.getErrorMsg());
                });
    }
}
