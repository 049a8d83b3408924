/*
 * Collects the odds, period/stats and main schedule responses that arrive on one merged stream and
 * publishes them as a single list once both the schedule and the period/stats have arrived. The
 * merge runs on an IO thread and applies fresh odds, or cached odds if none have come yet, plus
 * period/stats to the schedule object. It then posts the schedule to matchDataListResult and
 * broadcasts an "overRefresh" event. Odds that arrive after that point go separately to
 * matchDataListOddsResult. A static map of weak references shares the last-seen odds among all
 * instances, and synchronized static methods guard it.
 */
package com.yb.ballworld.score.ui.match.scorelist.vm;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.loglib.Logan;
import com.yb.ballworld.baselib.data.match.MatchOddsBean;
import com.yb.ballworld.baselib.data.response.MatchScheduleTodayResponse;
import com.yb.ballworld.rxjava.RxJavaUtils;
import com.yb.ballworld.rxjava.task.RxAsyncTask;
import com.yb.ballworld.score.ui.match.scorelist.bean.MatchListOddsResponse;
import com.yb.ballworld.score.ui.match.scorelist.bean.MatchListPeriodAndStatsResponse;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class MatchConsumer implements Consumer<Object> {

    private ScoreListVM scoreListVM;
    private RefreshType refreshType;
    private String key;
    MatchListOddsResponse matchListOddsResponse = null;
    MatchListPeriodAndStatsResponse matchListPeriodAndStatsResponse = null;
    MatchScheduleTodayResponse matchScheduleTodayResponse = null;

    /**
     * This becomes true once the combined result has been scheduled and is never reset, so each
     * instance serves one subscription.
     */
    boolean mainLoadFinish = false;

    public MatchConsumer(String key, ScoreListVM vm, RefreshType refreshType) {
        this.scoreListVM = vm;
        this.refreshType = refreshType;
        this.key = key;
    }

    /**
     * Maps each odds entry's integer key to a weak reference of its bean. Entries are never
     * removed here, and references whose bean has been collected are skipped on read.
     */
    public static HashMap<Integer, WeakReference<MatchOddsBean>> hashOddsMap = new HashMap<>();

    /**
     * Newer responses overwrite entries with the same key, and older keys that are not in the new
     * response stay in the map.
     */
    public synchronized static void putMatchOddsResponse(MatchListOddsResponse matchListOddsResponse) {
        if (matchListOddsResponse != null && matchListOddsResponse.dataList != null) {
            for (Map.Entry<Integer, MatchOddsBean> entry : matchListOddsResponse.dataList.entrySet()) {
                hashOddsMap.put(entry.getKey(), new WeakReference<>(entry.getValue()));
            }
        }
    }

    /**
     * Builds a new response holding only beans that are still reachable. For example, if keys 5
     * and 7 are stored and 7's bean has been collected, the result holds only key 5.
     */
    public synchronized static MatchListOddsResponse getMatchOddsResponse() {
        MatchListOddsResponse matchListOddsResponse = new MatchListOddsResponse();
        Map<Integer, MatchOddsBean> dataMap = new HashMap<>();
        if (hashOddsMap != null) {
            for (Map.Entry<Integer, WeakReference<MatchOddsBean>> entry : hashOddsMap.entrySet()) {
                try {
                    WeakReference<MatchOddsBean> weakReference = entry.getValue();
                    MatchOddsBean matchOddsBean = weakReference.get();
                    if (matchOddsBean != null) {
                        dataMap.put(entry.getKey(), matchOddsBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        matchListOddsResponse.dataList = dataMap;
        return matchListOddsResponse;
    }

    /**
     * Each emission fills the field that matches its type, and unknown types change nothing. The
     * combine check below still runs after every emission.
     */
    @Override
    public void accept(Object o) throws Exception {
        Logan.d("scorelist--> accept, object=" + o);
        if (o != null && o instanceof MatchListOddsResponse) {
            this.matchListOddsResponse = (MatchListOddsResponse) o;
            putMatchOddsResponse(this.matchListOddsResponse);
        } else if (o != null && o instanceof MatchListPeriodAndStatsResponse) {
            this.matchListPeriodAndStatsResponse = (MatchListPeriodAndStatsResponse) o;
        } else if (o != null && o instanceof MatchScheduleTodayResponse) {
            this.matchScheduleTodayResponse = (MatchScheduleTodayResponse) o;
        }

        // Odds are optional here; the task reads the odds and period/stats fields when it runs on
        // the IO thread, not when it is created.
        if (this.matchScheduleTodayResponse != null && this.matchListPeriodAndStatsResponse != null && !mainLoadFinish) {
            mainLoadFinish = true;
            RxJavaUtils.executeAsyncIOTask(new RxAsyncTask<MatchScheduleTodayResponse, MatchScheduleTodayResponse>(matchScheduleTodayResponse) {

                @Override
                public MatchScheduleTodayResponse doInThread(MatchScheduleTodayResponse matchScheduleTodayResponse) {
                    if (matchListOddsResponse != null) {
                        MergeDataUtil.mergeOddsResponse(matchScheduleTodayResponse, matchListOddsResponse);
                    } else if (matchListOddsResponse == null) {// build odds cache data
                        Object object = getMatchOddsResponse();
                        if (object instanceof MatchListOddsResponse) {
                            MatchListOddsResponse matchListOddsResponseCache = (MatchListOddsResponse) object;
                            MergeDataUtil.mergeOddsResponse(matchScheduleTodayResponse, matchListOddsResponseCache);
                        }
                    }
                    if (matchListPeriodAndStatsResponse != null) {
                        MergeDataUtil.mergePeriodAndStatsResponse(matchScheduleTodayResponse, matchListPeriodAndStatsResponse);
                    }
                    return matchScheduleTodayResponse;
                }

                @Override
                public void doInUIThread(MatchScheduleTodayResponse matchScheduleTodayResponse) {
                    scoreListVM.matchDataListResult.setData(matchScheduleTodayResponse, refreshType);
                    // Broadcasts on the "overRefresh" LiveEventBus channel after the list data is
                    // set.
                    LiveEventBus.get("overRefresh", String.class).post("overRefresh");
                }
            });
        } else if (mainLoadFinish) {
            if (o != null && o instanceof MatchListOddsResponse) {
                scoreListVM.matchDataListOddsResult.setData(matchListOddsResponse, refreshType);
            }
        }
    }
}
