package com.yb.ballworld.baselib.api;

import cn.jmessage.support.google.gson.reflect.TypeToken;

import com.yb.ballworld.score.ui.detail.entity.TennisMatchEventBean;

import java.util.List;

/**
 * Anonymous TypeToken subclass so Gson can read the full List<TennisMatchEventBean> type despite
 * erasure.
 */
class MatchHttpApi$3 extends TypeToken<List<TennisMatchEventBean>> {
    final /* synthetic */ MatchHttpApi this$0;

    MatchHttpApi$3(MatchHttpApi this$0) {
        this.this$0 = this$0;
    }
}
