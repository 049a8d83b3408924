package com.yb.ballworld.baselib.api;

import cn.jmessage.support.google.gson.reflect.TypeToken;

import com.yb.ballworld.score.ui.detail.entity.TennisMatchEventBean;

import java.util.List;

/**
 * TypeToken subclass so Gson can read the full List<TennisMatchEventBean> type despite
 * erasure.
 */
class TennisMatchEventListToken extends TypeToken<List<TennisMatchEventBean>> {
    final MatchHttpApi matchHttpApi;

    TennisMatchEventListToken(MatchHttpApi matchHttpApi) {
        this.matchHttpApi = matchHttpApi;
    }
}
