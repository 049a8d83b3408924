/*
 * Waits for three separately delivered responses (period and stats, relate, and odds) for a match
 * detail screen, then builds its related-matches list. Each accept call stores its argument in the
 * field for its type. Once all three fields are non-null, every later accept starts an async task:
 * the odds and period data are merged into the relate response, the going and then upcoming
 * matches other than the current one are wrapped with their followed flag, and the list is
 * serialized to JSON. On the UI thread the JSON is pushed to relateLiveData and an "overRefresh"
 * event is posted.
 */
package com.yb.ballworld.score.ui.match.scorelist.vm;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.loglib.Logan;
import com.yb.ballworld.baselib.data.match.MatchScheduleListItemBean;
import com.yb.ballworld.baselib.data.response.MatchRelateResponse;
import com.yb.ballworld.baselib.repository.FollowedRepository;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.JsonUtil;
import com.yb.ballworld.rxjava.RxJavaUtils;
import com.yb.ballworld.rxjava.task.RxAsyncTask;
import com.yb.ballworld.score.data.MatchScheduleScoreBean;
import com.yb.ballworld.score.ui.detail.vm.MatchDetailVM;
import com.yb.ballworld.score.ui.match.scorelist.bean.MatchListOddsResponse;
import com.yb.ballworld.score.ui.match.scorelist.bean.MatchListPeriodAndStatsResponse;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class RelateMatchConsumer implements Consumer<Object> {

    private MatchDetailVM matchDetailVM;
    /**
     * matchId is excluded from the related list; sportType is used for the followed lookup.
     */
    private int matchId, sportType;

    public RelateMatchConsumer(MatchDetailVM matchDetailVM, int matchId, int sportType) {
        this.matchDetailVM = matchDetailVM;
        this.matchId = matchId;
        this.sportType = sportType;
    }

    /**
     * These three fields are never cleared, so after all three have arrived, each new response
     * replaces its old one and triggers a fresh build.
     */
    private MatchListPeriodAndStatsResponse matchListPeriodAndStatsResponse = null;
    private MatchRelateResponse matchRelateResponse = null;
    private MatchListOddsResponse matchListOddsResponse = null;

    @Override
    public void accept(Object o) throws Exception {
        Logan.d("scorelist--> accept, object=" + o);
        // Objects of any other type, and null, change no field but still reach the readiness check
        // below.
        if (o != null && o instanceof MatchListPeriodAndStatsResponse) {
            matchListPeriodAndStatsResponse = (MatchListPeriodAndStatsResponse) o;
        } else if (o != null && o instanceof MatchRelateResponse) {
            matchRelateResponse = (MatchRelateResponse) o;
        } else if (o != null && o instanceof MatchListOddsResponse) {
            matchListOddsResponse = (MatchListOddsResponse) o;
        }
        if (matchListPeriodAndStatsResponse != null && matchListOddsResponse != null && matchRelateResponse != null) {
            RxJavaUtils.executeAsyncSingleTask(new RxAsyncTask<MatchRelateResponse, String>(matchRelateResponse) {
                @Override
                public String doInThread(MatchRelateResponse matchRelateResponse) {
                    List<MatchScheduleScoreBean> list = new ArrayList<>();
                    if (matchListOddsResponse != null) {
                        MergeDataUtil.mergeOddsResponseForRelateMatch(matchRelateResponse, matchListOddsResponse);
                    }
                    if (matchListPeriodAndStatsResponse != null) {
                        MergeDataUtil.mergePeriodAndStatsResponseForRelateMatch(matchRelateResponse, matchListPeriodAndStatsResponse);
                        List<MatchScheduleListItemBean> scoreBeanList = matchRelateResponse.getGoing();
                        List<MatchScheduleListItemBean> scheduleBeanList = matchRelateResponse.getUncoming();
                        // Going matches are added before upcoming ones, which sets the order of
                        // the serialized list.
                        for (MatchScheduleListItemBean item : scoreBeanList) {
                            if (item.getMatchId() != matchId) {
                                MatchScheduleScoreBean matchScheduleScoreBean = new MatchScheduleScoreBean(item, 1, 2);
                                // The followed state is looked up per match, using both the login
                                // uid and the 32-character device id.
                                boolean focus = FollowedRepository.findFollowed(matchScheduleScoreBean.match.getMatchId(), sportType, String.valueOf(LoginManager.getUid()), AppUtils.getDeviceId32());
                                matchScheduleScoreBean.match.setFocus(focus ? 1 : 0);
                                list.add(matchScheduleScoreBean);
                            }
                        }
                        for (MatchScheduleListItemBean item : scheduleBeanList) {
                            if (item.getMatchId() != matchId) {
                                MatchScheduleScoreBean matchScheduleScoreBean = new MatchScheduleScoreBean(item, 2, 1);
                                boolean focus = FollowedRepository.findFollowed(matchScheduleScoreBean.match.getMatchId(), sportType, String.valueOf(LoginManager.getUid()), AppUtils.getDeviceId32());
                                matchScheduleScoreBean.match.setFocus(focus ? 1 : 0);
                                list.add(matchScheduleScoreBean);
                            }
                        }
                    }
                    return JsonUtil.toJsonStr(list);
                }

                @Override
                public void doInUIThread(String result) {
                    // Runs on the UI thread after doInThread, so the live data and the refresh
                    // event see the finished JSON.
                    matchDetailVM.relateLiveData.setData(result);
                    //使用事件总线通知完成刷新
                    LiveEventBus.get("overRefresh", String.class).post("overRefresh");
                }
            });
        }
    }
}
