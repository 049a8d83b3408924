package com.yb.ballworld.baselib.api;

import cn.jmessage.support.google.gson.internal.LinkedTreeMap;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rxjava.rxlife.RxLife;
import com.yb.ballworld.baselib.api.data.BasketballPlayerStatBean;
import com.yb.ballworld.baselib.api.data.BasketballScoreDiff;
import com.yb.ballworld.baselib.api.data.FootballMatchEventProgress;
import com.yb.ballworld.baselib.api.data.FootballMatchEventProgressBarBean;
import com.yb.ballworld.baselib.api.data.FootballPlayerListBean;
import com.yb.ballworld.baselib.api.data.MatchLineup;
import com.yb.ballworld.baselib.api.data.MatchPhraseBean;
import com.yb.ballworld.baselib.api.data.MatchTipsBean;
import com.yb.ballworld.baselib.api.data.ScoreData;
import com.yb.ballworld.baselib.api.entity.CusDataBean;
import com.yb.ballworld.baselib.api.entity.CusResDataBean;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.im.entity.BaseballAllScore;
import com.yb.ballworld.common.im.entity.BaseballEventPhraseBean;
import com.yb.ballworld.common.im.entity.BasketEventPhraseBean;
import com.yb.ballworld.common.im.entity.BasketballScore;
import com.yb.ballworld.common.im.entity.BasketballStatic;
import com.yb.ballworld.common.im.entity.EventPhraseBean;
import com.yb.ballworld.common.im.entity.FootballEventPhraseBean;
import com.yb.ballworld.common.im.entity.FootballStatisticsSoccer;
import com.yb.ballworld.common.im.entity.TennisMatchScore;
import com.yb.ballworld.common.im.entity.TennisStat;
import com.yb.ballworld.rxjava.RxJavaUtils;
import com.yb.ballworld.score.ui.detail.entity.TennisMatchEventBean;
import io.reactivex.disposables.Disposable;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

import rxhttp.RxHttp;

/**
 * Request wrappers for match-detail endpoints. Each call returns its Disposable so the caller can
 * cancel it. RxLife.asOnMain delivers results on the main thread and ties the subscription to the
 * callback's owner. Failures reach onFailed with the code and message taken from OnError.
 */
public class MatchHttpApi extends BaseHttpApi {

    /**
     * Shared by the tennis event parser and the phrase fallback parser. The phrase parse runs
     * inside a background task, so this instance is also used off the main thread.
     */
    private Gson gson = new Gson();

    public Disposable scoreBoardList(Integer seasonId, final LifecycleCallback<List<ScoreData>> callback) {
        // The cast to OnError selects that interface for the error lambda, which exposes
        // getErrorCode and getErrorMsg. Every method below follows the same pattern.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v4/league/teamRank"))
                .add("seasonId", seasonId)
                .asResponseList(ScoreData.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> callback.onSuccess(list),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 获取赛事事件进度条数据
     */
    public Disposable getMatchEventProgressBar(int matchId, final ScopeCallback<List<FootballMatchEventProgressBarBean>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v8/queryMatchEventProgressBar"))
                .add("matchId", matchId)
                .asResponseList(FootballMatchEventProgressBarBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> callback.onSuccess(list),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 完场赛事事件进度条数据
     *
     * @param matchId 赛事的id
     */
    public Disposable getMatchEventProgressBar1(int matchId, ScopeCallback<FootballMatchEventProgress> callback) {
        // Returns a single FootballMatchEventProgress, unlike getMatchEventProgressBar, which
        // returns a list of bars.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/app/soccer/match/trendChart"))
                .add("matchId", matchId)
                .asResponse(FootballMatchEventProgress.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(footballMatchEventProgressBarBeans -> callback.onSuccess(footballMatchEventProgressBarBeans),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 获取足球赛前 技术统计
     */
    public Disposable getMatchContrastSoccer(int matchId, final ScopeCallback<FootballStatisticsSoccer> callback) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v5/match/contrast/soccer"))
                .add("matchId", matchId)
                .asResponse(FootballStatisticsSoccer.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(soccer -> callback.onSuccess(soccer),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }


    public Disposable getMatchEvent(int matchId, final ScopeCallback<List<EventPhraseBean>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/soccer/match/events"))
                .add("matchId", matchId)
                .asResponseList(EventPhraseBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> callback.onSuccess(list),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 获取棒球赛前 数据
     */
    public Disposable getMatchBaseballScore(int matchId, final ScopeCallback<BaseballAllScore> callback) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v5/match/baseball/score"))
                .add("matchId", matchId)
                .asResponse(BaseballAllScore.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(soccer -> callback.onSuccess(soccer),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }


    /**
     * 网球盘分比分
     */
    public Disposable getMatchTennisScore(int matchId, final ScopeCallback<TennisMatchScore> callback) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v5/match/contrast/tennis"))
                .add("matchId", matchId)
                .asResponse(TennisMatchScore.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(tennisMatchScore -> callback.onSuccess(tennisMatchScore),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 网球 技术统计
     */
    public Disposable getMatchTennisContrast(int matchId, final ScopeCallback<TennisStat> callback) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v6/match/contrast/tennis/stat"))
                .add("matchId", matchId)
                .asResponse(TennisStat.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(tennisStat -> callback.onSuccess(tennisStat),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }


    /**
     * 网球-获取事件
     */
    public Disposable getMatchTennisEvent(int matchId, final ScopeCallback<Map<String, List<TennisMatchEventBean>>> callback) {
        // The body is read as a raw string because its top-level keys are numeric strings, each
        // mapped to an array, which a fixed bean cannot model.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/match/tennis/event"))
                .add("matchId", matchId)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(
                        s -> {
                            JSONObject jsonObject = new JSONObject(s);
                            Map<String, List<TennisMatchEventBean>> map = new LinkedTreeMap<>();
                            // Only keys "1" through "99" are probed, in ascending order, so keys
                            // such as "0" or "100" are dropped. LinkedTreeMap keeps insertion
                            // order, so the map iterates "1", "2", ... "10" numerically rather
                            // than in string order ("1", "10", "2").
                            for (int i = 1; i < 100; i++) {
                                if (jsonObject.has(i + "")) {
                                    // getString yields the array's JSON text, which Gson parses
                                    // again into the list. A missing key is skipped, not mapped to
                                    // an empty list.
                                    List<TennisMatchEventBean> vbp = gson.fromJson(jsonObject.getString(i + ""), new TypeToken<List<TennisMatchEventBean>>() {
                                    }.getType());
                                    map.put(i + "", vbp);
                                }
                            }
                            // Called even when no key matched, in which case the map is empty.
                            callback.onSuccess(map);
                        },
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 足球 / 赛前阵容
     */
    public Disposable getMatchLineup(int matchId, final ScopeCallback<MatchLineup> callback) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/soccer/match/lineup/new"))
                .add("matchId", matchId)
                .asResponse(MatchLineup.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(lineup -> callback.onSuccess(lineup),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }


    /** 球员榜单列表 */
    public Disposable getPlayerListThisSeason(String teamId, int seasonId, final ScopeCallback<FootballPlayerListBean> callback) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v9/queryTeamSeasonStat4List"))
                .add("teamId",teamId)
                .add("seasonId", seasonId)
                .asResponse(FootballPlayerListBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess,
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /** 篮球 数据统计 */
    public Disposable getBasketballTeamStat(int matchId, final ScopeCallback<BasketballStatic> callback) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v7/queryBasketballTeamStat"))
                .add("matchId",matchId)
                .asResponse(BasketballStatic.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(BasketballTeamStat -> callback.onSuccess(BasketballTeamStat),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 篮球赛事球队球员数据统计查询
     * @param matchId 赛事ID
     * @param teamId 球队ID
     * @param aggr 是否加总
     */
    public Disposable getBasketballTeamStatDetail(int matchId, String teamId, boolean aggr, final ScopeCallback<String> callback) {
        // This call uses asObject instead of asResponse, so the callback receives the string
        // produced by asObject, not by the asResponse parser the other calls use.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v9/info/match/player/stat/detail"))
                .add("matchId",matchId)
                .add("teamId",teamId)
                .add("aggr",aggr)
                .asObject(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(strings -> callback.onSuccess(strings),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }
    /** 篮球 分阶段数据统计 */
    public Disposable getBasketballTeamStat(int matchId, int phase, final ScopeCallback<BasketballStatic> callback) {
        // Uses the same endpoint as the overload above; phase is sent as the "period" query
        // parameter.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v7/queryBasketballTeamStat"))
                .add("matchId",matchId)
                .add("period",phase)
                .asResponse(BasketballStatic.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(BasketballTeamStat -> callback.onSuccess(BasketballTeamStat),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }
    /** 赛前指数 */
    public Disposable getMatchPhrase(int matchId, int vendorId, int tabId, final ScopeCallback<List<MatchPhraseBean>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v7/queryMatchPhrase"))
                .add("matchId",matchId)
                .asResponseList(MatchPhraseBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> {
                            // A null or empty list falls back to the event-phrase endpoint parsed
                            // as basketball (type 2). Either way, the same callback receives
                            // onSuccess or onFailed.
                            if(list==null || list.size()==0){
                                getMatchPhraseEvent(matchId,callback, 2);
                            }else{
                                callback.onSuccess(list);
                            }
                        },
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }


    /**
     *
     * @param matchId 赛事ID
     * @param callback 回调
     * @param type  1:足球、2：篮球, 3：棒球
     */
    public Disposable getMatchPhraseEvent(int matchId, final ScopeCallback<List<MatchPhraseBean>> callback,int type) {
        // The body is read as a raw string and decoded in a background task, because the needed
        // data is JSON stored as text inside the last "detail" entry.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v1/match/event/prase"))
                .add("matchId", matchId)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(s -> RxJavaUtils.executeAsyncSingleTask(new RxJavaUtils.AsyncSingTask<Object>() {
                                // Set in doInBackground and read in onSuccess. The task's return
                                // value is always null, so this field is the only way the parsed
                                // data reaches onSuccess.
                                private List<MatchPhraseBean> list;

                                @Override
                                public Object doInBackground() {
                                    try {
                                        EventPhraseBean bean;
                                        // Only the final "detail" entry is used.
                                        JSONArray jsonArray = new JSONObject(s).getJSONArray("detail");
                                        // The "text" field holds a JSON document that Gson parses
                                        // again below. With an empty array the index is -1, so
                                        // this throws, the exception is caught, and list stays
                                        // null.
                                        String text = jsonArray.getJSONObject(jsonArray.length() - 1).getString("text");
                                        // Any type other than 1, 2 or 3 falls back to the football
                                        // bean.
                                        switch (type){
                                            case 1://足球
                                                bean = gson.fromJson(text, FootballEventPhraseBean.class);
                                                break;
                                            case 2://篮球
                                                bean = gson.fromJson(text, BasketEventPhraseBean.class);
                                                break;
                                            case 3://棒球
                                                bean = gson.fromJson(text, BaseballEventPhraseBean.class);
                                                break;
                                            default:
                                                bean = gson.fromJson(text, FootballEventPhraseBean.class);
                                                break;
                                        }
                                        // An empty detail list is treated like a missing one, so
                                        // list stays null. A null bean throws here and is caught
                                        // like any other parse error.
                                        if (bean.getDetail() != null && bean.getDetail().size() > 0) {
                                            list = bean.getDetail();
                                        }
                                    } catch (Exception e) {
                                        // Parse failures are swallowed. The caller learns of them
                                        // only through the null list checked in onSuccess.
                                        e.printStackTrace();
                                    }
                                    return null;
                                }

                                @Override
                                public void onSuccess(Object result) {
                                    // Reports code 0 with a null message, whether parsing threw or
                                    // the detail list was empty.
                                    if (list == null || list.size() == 0) {
                                        callback.onFailed(0, null);
                                        return;
                                    }
                                    callback.onSuccess(list);
                                }
                            }),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    public Disposable getMatchPhraseIncrease(int matchId, int detailId, final ScopeCallback<List<MatchPhraseBean>> callback) {
        // detailId is sent as the "id" parameter. The list is passed through unchanged, including
        // when empty, with no event-phrase fallback.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v1/increment/queryMatchPhrase"))
                .add("matchId", matchId)
                .add("id", detailId)
                .asResponseList(MatchPhraseBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> {
                            callback.onSuccess(list);
                        },
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 赛前指数1
     */
    public Disposable getMatchPhraseV8(int matchId, int vendorId, int tabId, final ScopeCallback<List<MatchPhraseBean>> callback) {
        // Behaves like getMatchPhrase against the v8 endpoint, except that the empty-list fallback
        // parses as football (type 1).
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v8/queryMatchPhrase"))
                .add("matchId", matchId)
                .asResponseList(MatchPhraseBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> {
                            if(list==null || list.size()==0){
                                getMatchPhraseEvent(matchId, callback, 1);
                            }else{
                                callback.onSuccess(list);
                            }
                        },
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }


    /**
     * 获取篮球 盘分比分
     */
    public Disposable getBasketballContrast(int matchId, final ScopeCallback<BasketballScore> callback) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v6/match/contrast/basketball"))
                .add("matchId", matchId)
                .asResponse(BasketballScore.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(basketballScore -> callback.onSuccess(basketballScore),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 获取篮球 技术统计
     */
    public Disposable getBasketballPlayerStat(int matchId, final ScopeCallback<BasketballPlayerStatBean> callback) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v7/queryBasketballPlayerStat"))
                .add("matchId", matchId)
                .asResponse(BasketballPlayerStatBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(bean -> callback.onSuccess(bean),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    public Disposable getBasketballScoreDiff(int matchId, final ScopeCallback<BasketballScoreDiff> callback) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/query/score/diff/basketball"))
                .add("matchId", matchId)
                .asResponse(BasketballScoreDiff.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(bean -> callback.onSuccess(bean),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }


    public Disposable getMatchItemWithTip(int matchId, final LifecycleCallback<Integer> callback) {
        // matchId is a path segment here, not a query parameter. For example, 123 gives
        // "/qiutx-score/v1/tips/123".
        return getApi(RxHttp.get(getBaseUrl() + String.format("/qiutx-score/v1/tips/%s", matchId)))
                .asResponse(Integer.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(integer -> callback.onSuccess(integer),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }


    public <T> Disposable getMatchTipsList(int matchId, ScopeCallback<List<MatchTipsBean>> callback) {
        // Also a path segment. %S upper-cases its output, which leaves digits unchanged, so 123
        // gives "/qiutx-score/v1/tips/list/123".
        return getApi(RxHttp.get(getBaseUrl() + String.format("/qiutx-score/v1/tips/list/%S", matchId)))
                .asResponseList(MatchTipsBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> callback.onSuccess(list),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 获取我的订阅列表
     */
    public Disposable getMyBook(final ScopeCallback<List<CusDataBean>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/query/user/book"))
                .asResponseList(CusDataBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess,
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 重置我的订阅
     */
    public Disposable resetBook(final ScopeCallback<List<CusDataBean>> callback) {
        // A POST with a JSON body that carries no fields. The response is parsed as a CusDataBean
        // list, the same shape getMyBook returns.
        return getApi(RxHttp.postJson(getBaseUrl() + "/qiutx-score/reset/user/book"))
                .asResponseList(CusDataBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess,
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 获取更多订阅盘口公司列表
     */
    public Disposable getMoreCompany(final ScopeCallback<CusResDataBean> callback) {
        // Despite a path similar to getMyBook's, this returns a single CusResDataBean, not a list.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/query/my/book"))
                .asResponse(CusResDataBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess,
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

}
