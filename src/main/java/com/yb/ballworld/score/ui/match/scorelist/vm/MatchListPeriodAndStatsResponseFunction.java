package com.yb.ballworld.score.ui.match.scorelist.vm;

import com.google.gson.Gson;
import com.yb.ballworld.baselib.data.match.MatchScheduleTodayPeriodBean;
import com.yb.ballworld.score.ui.match.scorelist.bean.MatchListPeriodAndStatsResponse;

import io.reactivex.functions.Function;

import java.util.List;

/**
 * Reads the period list: each record is a JSON object with "matchId", the period scores under their
 * names ("Period1", "Current", "Normaltime" ...) and the cards/corners under "penalty". A record
 * that does not parse is skipped.
 */
public class MatchListPeriodAndStatsResponseFunction implements Function<List<String>, MatchListPeriodAndStatsResponse> {
    private static final Gson GSON = new Gson();

    public static MatchListPeriodAndStatsResponse buildEmpty() {
        return new MatchListPeriodAndStatsResponse();
    }

    @Override
    public MatchListPeriodAndStatsResponse apply(List<String> records) throws Exception {
        MatchListPeriodAndStatsResponse response = buildEmpty();
        if (records == null) {
            return response;
        }
        for (String record : records) {
            try {
                MatchScheduleTodayPeriodBean bean = GSON.fromJson(record, MatchScheduleTodayPeriodBean.class);
                if (bean != null) {
                    response.dataList.put((int) bean.getMatchId(), bean);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return response;
    }
}
