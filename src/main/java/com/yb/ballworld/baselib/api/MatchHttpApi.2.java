package com.yb.ballworld.baselib.api;

import com.google.gson.Gson;
import com.rxjava.rxlife.RxLife;
import com.yb.ballworld.baselib.api.data.FootballPromotionChart;
import com.yb.ballworld.baselib.api.data.HotScoreBottomData;
import com.yb.ballworld.baselib.api.data.IntegralAppendInfo;
import com.yb.ballworld.baselib.api.data.IntegralTabBean;
import com.yb.ballworld.baselib.api.data.ScoreData;
import com.yb.ballworld.baselib.api.entity.BasketFenChaBean;
import com.yb.ballworld.baselib.api.entity.SingleScoreBean;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.data.match.MatchScheduleListItemBean;
import com.yb.ballworld.baselib.data.match.MatchScheduleTodayPeriodBean;
import com.yb.ballworld.baselib.repository.FollowedRepository;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.AppendFile;
import com.yb.ballworld.score.data.FilterConfig;
import com.yb.ballworld.score.data.MatchCountryResponse;
import com.yb.ballworld.score.data.MatchDetailBallRankBeanItemBean;
import com.yb.ballworld.score.data.MatchDetailShooterRankBean;
import com.yb.ballworld.score.data.MatchEventFilterResponse;
import com.yb.ballworld.score.data.MatchItemBean;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rxhttp.RxHttp;

public class MatchHttpApi extends BaseHttpApi {
    /**
     * Builds a new map on every call, keyed by request path and valued by a short description.
     * Keys with %s or %S are unformatted templates, so a lookup must use the template, not the
     * filled-in path. A repeated key keeps only one entry.
     */
    public static HashMap<String, String> getApiMap() {
        HashMap<String, String> map = new HashMap<>();
        map.put("/qiutx-score/v5/match/match", "获取比赛信息数据");
        map.put("/qiutx-score/v4/league/seasons", "获取赛事赛季列表");
        map.put("/qiutx-score/v4/league/queryLeagueAndCountry", "获取赛程搜索结果");
        map.put("/qiutx-score/v4/league/getLeagueAndCountry", "获取赛事列表");
        map.put("/qiutx-score/v4/league/getLeagueByCountry", "获取国家赛事列表");
        map.put("/qiutx-score/v4/league/teamRank", "获取积分榜");
        map.put("/qiutx-score/v9/queryOddsBook", "获取赔率公司");
        map.put("/qiutx-score/v10/queryAllByStatus", "获取赛事列表");
        map.put("/qiutx-score/v9/tournamentMatch/getAll", "获取赛事筛选列表");
        map.put("/qiutx-score/v5/player/shooterRank", "获取射手排行榜");
        map.put("/qiutx-score/v6/match/queryTeamRank", "球队榜");
        map.put("/qiutx-score/v5/match/baseball/score", "查询棒球每盘分数");
        map.put("/qiutx-score/v5/match/contrast/tennis", "查询网球每盘分数");
        map.put("/qiutx-score/v5/match/contrast/tennis/stat", "查询网球统计数据");
        map.put("/qiutx-score/soccer/match/lineup/new", "根据比赛ID查询阵容信息");
        map.put("/qiutx-score/v7/queryBasketballTeamStat", "篮球比赛球队统计信息");
        map.put("/qiutx-score/v9/info/match/player/stat/detail", "篮球比赛球员的详细技术统计");
        map.put("/qiutx-score/v7/queryMatchPhrase", "查询比赛文字直播");
        map.put("/qiutx-score/v8/queryMatchPhrase", "查询比赛文字直播");
        map.put("/qiutx-score/v6/match/contrast/basketball", "查询篮球四节比分");
        map.put("/qiutx-score/v7/queryBasketballPlayerStat", "查询篮球球员技术最高统计");
        map.put("/qiutx-score/v6/match/contrast/basketball", "查询篮球四节比分");
        map.put("/qiutx-score/query/score/diff/basketball", "篮球赛况追踪");
        map.put("/qiutx-score/v1/tips/%s", "是否有情报数据");
        map.put("/qiutx-score/v1/tips/list/%S", "情报数据列表");
        map.put("/qiutx-score/v9/queryTeamSeasonStat4ListWithMatchId", "查询队伍本场比赛的球员统计");
        map.put("/qiutx-score/v9/queryTeamSeasonStat4List", "查询队伍赛季球员统计");
        map.put("/qiutx-score/v9/queryGoalStat", "足球进球时间分布");
        map.put("/qiutx-score/v10/queryGoalStatRate", "足球进球数分布");
        map.put("/qiutx-score/v9/queryCornerKicksRate", "足球进球数分布");
        map.put("/qiutx-score/v9/queryCorrectScoreStat", "足球进球数分布");
        map.put("/qiutx-score/v9/queryMatchOddTrend", "足球进球数分布");
        map.put("/qiutx-score/v4/team/recentRecords/basketball", "篮球走势");
        map.put("/qiutx-score/v8/queryMatchLeagueRank/basketball", "篮球积分排名");
        map.put("/qiutx-score/v5/odds/getOdds", "新的指数接口");
        map.put("/qiutx-score/v5/odds/getOddsLog", "公司获取指数详情");
        map.put("/qiutx-score/query/user/book", "我的定制");
        map.put("/qiutx-score/reset/user/book", "我的定制-恢复默认");
        map.put("/qiutx-score/query/my/book", "更多公司");
        map.put("/qiutx-score/update/user/book", "添加定制");
        map.put("/qiutx-score/lable/list/letter", "获取我的定制");
        map.put("/qiutx-score/v2/odds/filter/search","获取盘口筛选");
        return map;
    }


    /**
     * 获取比赛信息数据
     *
     * @param id      赛事的ID
     */
    public Observable<MatchItemBean> getMatchPlayInfo(int id) {
        // The millisecond timestamp tags both log lines of this request so the start line can be
        // paired with its result. Two calls in the same millisecond share a tag.
        String reqId = System.currentTimeMillis() + "";
        AppendFile.writeToMatchDetailFile("[" + reqId + "]," + "start: --------------------------\n");
        // Emits the match with its focus flag set and LiveHttpApi.liveType updated. Each emission
        // also appends the whole bean as JSON to the match detail log.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v5/match/match"))
                .add("id", id)
                .add("userId", loadUserId())
                .asResponse(MatchItemBean.class)
                .map(new Function<MatchItemBean, MatchItemBean>() {
                    @Override
                    public MatchItemBean apply(MatchItemBean matchItemBean) throws Exception {
                        // Follow state comes from the local FollowedRepository, not the response.
                        // It is looked up by uid when a user is logged in and by device id
                        // otherwise.
                        UserInfo userinfo = LoginManager.getUserInfo();
                        boolean followed = userinfo != null
                                ? FollowedRepository.findFollowed4User(matchItemBean.getMatchId(), matchItemBean.sportId, String.valueOf(userinfo.getUid())) != null
                                : FollowedRepository.findFollowed4Device(matchItemBean.getMatchId(), matchItemBean.sportId, BaseHttpApi.getDeviceId()) != null;

                        // The focus flag is always overwritten, so any value parsed from the
                        // response is replaced by 1 (followed) or 0.
                        if (followed) {
                            matchItemBean.setFocus(1);
                        } else {
                            matchItemBean.setFocus(0);
                        }
                        //保存当前正在进行的体育类型
                        LiveHttpApi.liveType = matchItemBean.getSportId();
                        return matchItemBean;
                    }
                })
                .map(new Function<MatchItemBean, MatchItemBean>() {
                    @Override
                    public MatchItemBean apply(MatchItemBean matchItemBean) throws Exception {
                        if (matchItemBean == null) {
                            AppendFile.writeToMatchDetailFile("[" + reqId + "]," + "matchItemBean: " + "is null" + "\n");
                        } else {
                            String matchItemBeanStr = new Gson().toJson(matchItemBean);
                            AppendFile.writeToMatchDetailFile("[" + reqId + "]," + "matchItemBean: " + matchItemBeanStr + "\n");
                        }
                        return matchItemBean;
                    }
                });
    }

    //异步调用接口
    public Disposable getMatchPlayInfo(int id, ScopeCallback<MatchItemBean> callback) {
        // The result is delivered on the main thread and disposed with the callback owner's
        // lifecycle. The emulator report for the room is sent before onSuccess.
        return getMatchPlayInfo(id)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(matchItemBean -> {
                    sendEmulatorReport(matchItemBean.getRoomId());
                    callback.onSuccess(matchItemBean);
                }, (ErrorInfo err) -> {
                    callback.onFailed(err.getErrorCode(), err.getErrorMsg());
                });
    }

    /**
     * 获取赛程筛选列表
     */
    public Disposable getMatchEventFilterTournamentMatchResult(HashMap<String, String> map, ScopeCallback<MatchEventFilterResponse> callback) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v9/tournamentMatch/getAll"))
                .add(map)
                .asResponse(MatchEventFilterResponse.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(matchEventFilterResponse -> {
                    callback.onSuccess(matchEventFilterResponse);
                }, (ErrorInfo err) -> {
                    // An error carrying code 200 is passed to the callback as success with a null
                    // body, so onSuccess here must accept null.
                    if (err.getErrorCode() == 200) {
                        callback.onSuccess(null);
                    } else {
                        callback.onFailed(err.getErrorCode(), err.getErrorMsg());
                    }
                });
    }

    /**
     * 获取赛程国家筛选列表
     */
    public Disposable getMatchEventFilterCountryResult(HashMap<String, String> map, ScopeCallback<MatchCountryResponse> callback) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v2/queryCountryLeft"))
                .add(map)
                .asResponse(MatchCountryResponse.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(matchEventFilterResponse -> {
                    callback.onSuccess(matchEventFilterResponse);
                }, (ErrorInfo err) -> {
                    // Same rule as the tournament filter: error code 200 becomes onSuccess(null).
                    if (err.getErrorCode() == 200) {
                        callback.onSuccess(null);
                    } else {
                        callback.onFailed(err.getErrorCode(), err.getErrorMsg());
                    }
                });
    }

    /**
     * 获取Tab
     */
    public Disposable getMatchEventFilterTab(int timeType, ScopeCallback<List<FilterConfig>> callback) {
        // timeType is sent as the "type" query parameter.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v9/filter"))
                .add("type", timeType)
                .asResponseList(FilterConfig.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> {
                    callback.onSuccess(list);
                }, (ErrorInfo err) -> {
                    callback.onFailed(err.getErrorCode(), err.getErrorMsg());
                });
    }


    //篮球比分数据处理
    private int getScore(boolean isHost, MatchScheduleListItemBean match) {
        // Returns the larger of the current-period team score and the stored total. Example:
        // period team1 = 98 and hostTeamScore = 95 gives 98 for the host. A null match gives 0,
        // and a missing period falls back to the stored total.
        int resultPeriod = 0;
        int resultTeam = 0;
        if (match != null) {
            MatchScheduleTodayPeriodBean period = match.period;
            if (period != null && period.getCurrent() != null) {
                resultTeam = isHost ? period.getCurrent().getTeam1() : period.getCurrent().getTeam2();
            }
            resultPeriod = isHost ? match.hostTeamScore : match.guestTeamScore;
        }
        int result = resultTeam >= resultPeriod ? resultTeam : resultPeriod;
        return result;
    }

    //处理当前比分
    private void getCurrentScore(MatchScheduleListItemBean item) {
        // Only sportType 2 is adjusted; every other sport keeps its scores unchanged. The two
        // sides are computed independently, so their order does not matter.
        if (item.sportType == 2) {
            item.guestTeamScore = getScore(false, item);
            item.hostTeamScore = getScore(true, item);
        }
    }

    /**
     * 获取积分榜
     *
     * @param leagueId            赛季ID
     */
    public Disposable getIntegralList(String leagueId, int type, ScopeCallback<List<ScoreData>> callback) {
        // The leagueId argument is sent under the name seasonId.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v4/league/teamRank"))
                .add("seasonId", leagueId)
                .add("type", type)
                .asResponseList(ScoreData.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> {
                    callback.onSuccess(list);
                }, (ErrorInfo err) -> {
                    callback.onFailed(err.getErrorCode(), err.getErrorMsg());
                });
    }
    /**
     * 获取积分榜Tab
     *
     * @param lid            赛季ID
     */
    public Disposable getIntegralTabList(String lid, ScopeCallback<List<IntegralTabBean>> callback) {
        // lid is sent as seasonId, and each returned tab is an IntegralTabBean.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/data/bank/soccer/integral/seasonStage"))
                .add("seasonId", lid)
                .asResponseList(IntegralTabBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> {
                    callback.onSuccess(list);
                }, (ErrorInfo err) -> {
                    callback.onFailed(err.getErrorCode(), err.getErrorMsg());
                });
    }

    /**
     * 获取积分榜当前Tab数据
     *
     * @param groupId            分组ID
     */
    public Disposable getIntegralCurrentTabData(String groupId, long seasonId, int type, ScopeCallback<List<ScoreData>> callback) {
        // This overload takes groupId and type and returns rank rows. The overload below takes
        // only seasonId and returns a single IntegralAppendInfo.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/data/bank/soccer/integral/integralRank"))
                .add("groupId", groupId)
                .add("seasonId", seasonId)
                .add("type", type)
                .asResponseList(ScoreData.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> {
                    callback.onSuccess(list);
                }, (ErrorInfo err) -> {
                    callback.onFailed(err.getErrorCode(), err.getErrorMsg());
                });
    }

    /**
     * 获取积分榜当前Tab额外信息数据
     *
     * @param seasonId 赛季id
     */
    public Disposable getIntegralCurrentTabData(long seasonId, ScopeCallback<IntegralAppendInfo> callback) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/data/bank/soccer/season/extend"))
                .add("seasonId", seasonId)
                .asResponse(IntegralAppendInfo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> {
                    callback.onSuccess(list);
                }, (ErrorInfo err) -> {
                    callback.onFailed(err.getErrorCode(), err.getErrorMsg());
                });
    }

    /**
     *
     * @param groupId 排名表分组 id
     * @param seasonId 赛季 id
     */
    public Disposable getIntegralPromotionDataList(String groupId, long seasonId, ScopeCallback<List<FootballPromotionChart>> callback) {
        // Neither groupId nor seasonId is checked. Both are always sent as given.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/data/bank/soccer/integral/promotionChart"))
                .add("groupId", groupId)
                .add("seasonId", seasonId)
                .asResponseList(FootballPromotionChart.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> callback.onSuccess(list), (ErrorInfo err) -> callback.onFailed(err.getErrorCode(), err.getErrorMsg()));
    }

    /**
     * 获取热门比分底部数据
     */
    public Disposable getHotScoreBottomList(Map<String, String> map, ScopeCallback<List<HotScoreBottomData>> callback) {
        // The map is sent unchanged as query parameters, so every key and value in it becomes part
        // of the request.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v10/match/bestStat"))
                .add(map)
                .asResponseList(HotScoreBottomData.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> {
                    callback.onSuccess(list);
                }, (ErrorInfo err) -> {
                    callback.onFailed(err.getErrorCode(), err.getErrorMsg());
                });
    }

    /**
     * 查询比赛赔率走势
     */
    public Disposable getPLMath(Map<String, String> map, ScopeCallback<String> callback) {
        // The body is handed back as a raw String. Parsing it is left to the caller.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v9/queryMatchOddTrend"))
                .add(map)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> {
                    callback.onSuccess(list);
                }, (ErrorInfo err) -> {
                    callback.onFailed(err.getErrorCode(), err.getErrorMsg());
                });
    }


    /**
     * 获取篮球四节比分
     */
    public Disposable getBasketSingleScoreData(Map<String, String> map, ScopeCallback<List<SingleScoreBean>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v10/match/quarterStat"))
                .add(map)
                .asResponseList(SingleScoreBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> {
                    callback.onSuccess(list);
                }, (ErrorInfo err) -> {
                    callback.onFailed(err.getErrorCode(), err.getErrorMsg());
                });
    }

    /**
     * 获取篮球分差
     */
    public Disposable getBasketFenChaData(Map<String, String> map, ScopeCallback<List<BasketFenChaBean>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v10/match/gapStat"))
                .add(map)
                .asResponseList(BasketFenChaBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> {
                    callback.onSuccess(list);
                }, (ErrorInfo err) -> {
                    callback.onFailed(err.getErrorCode(), err.getErrorMsg());
                });
    }

    /**
     * 获取射手排行榜
     *
     * @param seasonId 赛季
     * @param page     分页
     * @param limit    条数
     * @param type     统计类型，0 时不传
     * @param callback 回调
     * @return Disposable
     */
    public Disposable getPlayerShooterRank(Integer seasonId, int page, int limit, int type, LifecycleCallback<MatchDetailShooterRankBean> callback) {
        // When seasonId is null, limit and page are left out too, not only seasonId.
        RxHttp api = getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v5/player/shooterRank"));
        if (seasonId != null) {
            api.add("seasonId", seasonId).add("limit", limit).add("page", page);
        }
        // A type of 0 leaves statType out of the request entirely.
        if (type != 0) {
            api.add("statType", type);
        }
        return api.asResponse(MatchDetailShooterRankBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(bean -> callback.onSuccess(bean), (ErrorInfo err) -> {
                    // Error code 200 becomes onSuccess(null), so the shooter rank callback must
                    // accept a null bean.
                    if (err.getErrorCode() == 200) {
                        callback.onSuccess(null);
                    } else {
                        callback.onFailed(err.getErrorCode(), err.getErrorMsg());
                    }
                });
    }

    /**
     * 获取球队榜列表
     *
     * @param seasonId 赛季
     * @param page     分页
     * @param limit    条数
     * @param type     统计类型
     * @param callback 回调
     * @return Disposable
     */
    public Disposable getPlayerBallRank(Integer seasonId, int page, int limit, int type, LifecycleCallback<List<MatchDetailBallRankBeanItemBean>> callback) {
        RxHttp api = getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v6/match/queryTeamRank"));
        // As with shooter rank, a null seasonId also drops limit and page.
        if (seasonId != null) {
            api.add("seasonId", seasonId).add("limit", limit).add("page", page);
        }
        // Unlike shooter rank, statType is always sent, even when type is 0.
        api.add("statType", type);
        return api.asResponseList(MatchDetailBallRankBeanItemBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> callback.onSuccess(list), (ErrorInfo err) -> {
                    // Every error goes to onFailed here, including code 200.
                    callback.onFailed(err.getErrorCode(), err.getErrorMsg());
                });
    }


}
