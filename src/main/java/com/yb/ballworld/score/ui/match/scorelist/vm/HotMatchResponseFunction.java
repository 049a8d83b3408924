package com.yb.ballworld.score.ui.match.scorelist.vm;

import android.text.TextUtils;

import com.yb.ballworld.baselib.data.response.MatchScheduleTodayResponse;
import com.yb.ballworld.score.ui.match.parser.StringStreamParser;

import io.reactivex.functions.Function;

/**
 * Parses the hot list (the same '^' record format as the score lists) and fills follow state,
 * static info and extends of each row like the score lists do. An empty or unreadable reply gives
 * an empty response.
 */
public class HotMatchResponseFunction implements Function<String, MatchScheduleTodayResponse> {

    @Override
    public MatchScheduleTodayResponse apply(String s) throws Exception {
        MatchScheduleTodayResponse response = null;
        if (!TextUtils.isEmpty(s)) {
            response = new MatchListResponseFunction(false, -1).apply(s);
        }
        if (response == null) {
            response = new MatchScheduleTodayResponse();
            response.setEmpty(true);
        }
        return response;
    }
}
