package com.renralia.ballworld.information.ui.home.listener;

/**
 * 点赞结果
 */
public interface PraiseResultListener {

    void onFail();

    void onSuccess();
}
