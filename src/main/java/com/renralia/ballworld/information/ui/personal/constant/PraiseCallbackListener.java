/*
 * Passed to ItemPraisePresenter.loadData; one method carries the raw response, the other an error
 * message.
 */
package com.renralia.ballworld.information.ui.personal.constant;

import rxhttp.wrapper.entity.Response;

/**
 * 点赞结果
 */
public interface PraiseCallbackListener {

    void onPraiseSuccess(Response response);

    void onPraiseFail(String errMsg);
}
