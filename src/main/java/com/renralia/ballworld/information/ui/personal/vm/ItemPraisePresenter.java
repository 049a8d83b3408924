/*
 * Sends one praise request through InfoHttpApi and turns its outcome into one listener call:
 * success only for a non-null response whose code is 200, otherwise failure with the server's
 * message, an empty message for a null response, or the transport error text.
 */
package com.renralia.ballworld.information.ui.personal.vm;

import com.renralia.ballworld.information.http.InfoHttpApi;
import com.renralia.ballworld.information.ui.personal.constant.PraiseCallbackListener;
import com.yb.ballworld.common.callback.ApiCallback;

import rxhttp.wrapper.entity.Response;

/**
 * 列表项点赞 (type 0 资讯, 其他为帖子)
 */
public class ItemPraisePresenter {

    private final InfoHttpApi infoHttpApi = new InfoHttpApi();

    public void loadData(String id, int type, PraiseCallbackListener listener) {
        infoHttpApi.praise(id, type, new ApiCallback<Response>() {
            @Override
            public void onSuccess(Response data) {
                // With a null listener the result is dropped, but the request has still been sent.
                if (listener == null) {
                    return;
                }
                if (data != null && data.getCode() == 200) {
                    listener.onPraiseSuccess(data);
                } else {
                    listener.onPraiseFail(data == null ? "" : data.getMsg());
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                if (listener != null) {
                    listener.onPraiseFail(errMsg);
                }
            }
        });
    }
}
