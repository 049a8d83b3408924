/*
 * Collects three responses for one hot-list load that may arrive in any order, keeping each in a
 * field, and publishes merged rows once both the main list and the periods are present. The
 * published flag makes that first merge happen only once; after it, only an odds response triggers
 * a re-merge and re-publishes the same row list.
 */
package com.yb.ballworld.score.ui.match.scorelist.vm;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.data.match.MatchScheduleListItemBean;
import com.yb.ballworld.baselib.data.response.MatchScheduleTodayResponse;
import com.yb.ballworld.baselib.data.response.MathScheduleTodayResponseItem;
import com.yb.ballworld.score.data.HotMatchScoreBean;
import com.yb.ballworld.score.ui.match.scorelist.bean.MatchListOddsResponse;
import com.yb.ballworld.score.ui.match.scorelist.bean.MatchListPeriodAndStatsResponse;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Gathers the hot list's main, period/stats and odds responses (in any order). When the main list
 * and the periods are in, it merges them (with the odds if they came, else the cached odds) and
 * publishes the rows (in play, upcoming, finished, unknown) to HotMatchVM once; later odds are
 * merged into the published rows.
 */
public class HotMatchConsumer implements Consumer<Object> {
    private final String key;
    private final HotMatchVM vm;
    private final RefreshType refreshType;
    private MatchScheduleTodayResponse mainResponse;
    private MatchListPeriodAndStatsResponse periodResponse;
    private MatchListOddsResponse oddsResponse;
    private boolean published = false;
    private List<HotMatchScoreBean> rows;

    public HotMatchConsumer(String key, HotMatchVM vm, RefreshType refreshType) {
        this.key = key;
        this.vm = vm;
        this.refreshType = refreshType;
    }

    public String getKey() {
        return key;
    }

    @Override
    public void accept(Object o) throws Exception {
        if (o instanceof MatchListOddsResponse) {
            oddsResponse = (MatchListOddsResponse) o;
            // Fresh odds are also cached through MatchConsumer, and that cache is the fallback
            // when the rows are built before any odds have arrived.
            MatchConsumer.putMatchOddsResponse(oddsResponse);
        } else if (o instanceof MatchListPeriodAndStatsResponse) {
            periodResponse = (MatchListPeriodAndStatsResponse) o;
        } else if (o instanceof MatchScheduleTodayResponse) {
            mainResponse = (MatchScheduleTodayResponse) o;
        }
        // Example: main, then odds, then periods publishes when the periods arrive, with the fresh
        // odds; main, periods, odds publishes when the periods arrive, with the cached odds, and
        // then the odds branch below re-merges. A period response that arrives after publishing is
        // stored and otherwise ignored.
        if (!published && mainResponse != null && periodResponse != null) {
            published = true;
            MergeDataUtil.mergeOddsResponse(mainResponse, oddsResponse != null ? oddsResponse : MatchConsumer.getMatchOddsResponse());
            MergeDataUtil.mergePeriodAndStatsResponse(mainResponse, periodResponse);
            rows = buildRows(mainResponse);
            vm.hotMatchDataResult.setData(rows, refreshType);
            // The overRefresh event goes out on LiveEventBus only with this first publish, not on
            // later odds updates.
            LiveEventBus.get("overRefresh", String.class).post("overRefresh");
        } else if (published && o instanceof MatchListOddsResponse) {
            MergeDataUtil.mergeOddsResponse(mainResponse, oddsResponse);
            vm.hotMatchDataResult.setData(rows, refreshType);
        }
    }

    /**
     * Rows follow the group order in play, upcoming, finished, unknown; a missing group or match
     * list is skipped, and each row takes the match's own sportType.
     */
    private static List<HotMatchScoreBean> buildRows(MatchScheduleTodayResponse response) {
        List<HotMatchScoreBean> list = new ArrayList<>();
        MathScheduleTodayResponseItem[] groups = {response.getGoing(), response.getUncoming(), response.getFinished(), response.getUnknown()};
        for (MathScheduleTodayResponseItem group : groups) {
            if (group == null || group.getMatches() == null) {
                continue;
            }
            for (MatchScheduleListItemBean match : group.getMatches()) {
                list.add(new HotMatchScoreBean(match, match.sportType));
            }
        }
        return list;
    }
}
