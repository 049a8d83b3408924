package com.yb.ballworld.baselib.api;
import android.util.Log;

import capture.utils.SchedulersUtils;

import com.google.gson.Gson;
import com.rxjava.rxlife.RxLife;
import com.yb.ballworld.baselib.api.data.BasketBallExendBean;
import com.yb.ballworld.baselib.api.data.BasketballPromotionChart;
import com.yb.ballworld.baselib.api.data.FifaRankData;
import com.yb.ballworld.baselib.api.data.MatchLibBest;
import com.yb.ballworld.baselib.api.data.MatchLibRankData;
import com.yb.ballworld.baselib.api.data.MatchPlanBean;
import com.yb.ballworld.baselib.api.data.ScoreBasketballData;
import com.yb.ballworld.baselib.api.data.SeasonStageGroup;
import com.yb.ballworld.baselib.api.data.SelectItem;
import com.yb.ballworld.baselib.api.data.SoccerSurveyDigital;
import com.yb.ballworld.baselib.api.data.SoccerSurveyInfo;
import com.yb.ballworld.baselib.api.data.TeamArchive;
import com.yb.ballworld.baselib.api.data.WorldCupBean;
import com.yb.ballworld.baselib.api.entity.TennisMatchStatisticsBean;
import com.yb.ballworld.baselib.repository.UserResourceRepository;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.livedata.LiveDataWrap;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rxhttp.RxHttp;

/**
 * Data-bank and match requests built on the base API helpers. Each method sends one request and
 * hands the parsed body to the given callback; every callback gets either onSuccess or onFailed
 * with the error's code and message, except the tennis statistics call, which always reports a
 * fixed message.
 */
public class MatchHttpApi extends BaseHttpApi {

    /**
     * Shared by the tennis statistics parsing below; getRankAllData builds its own Gson per
     * element instead.
     */
    private Gson gson = new Gson();

    /**
     * Soccer season schedule. RxLife.asOnMain delivers results on the main thread and disposes the
     * request when the callback's owner lifecycle ends, so neither callback fires after that.
     */
    public Disposable getMatchPlanList(String seasonId,
                                                    ScopeCallback<List<MatchPlanBean>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/data/bank/soccer/survey/schedule"))
                .add("seasonId", seasonId)
                .asResponseList(MatchPlanBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> {
                    callback.onSuccess(list);
                }, (OnError) error -> {
                    callback.onFailed(error.getErrorCode(), error.getErrorMsg());
                });
    }

    /**
     * Season summary figures, parsed as one object, not a list.
     */
    public Disposable getMatchData(String seasonId,
                                                ScopeCallback<SoccerSurveyDigital> callback) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/data/bank/soccer/survey/digital"))
                .add("seasonId", seasonId)
                .asResponse(SoccerSurveyDigital.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(object -> {
                    callback.onSuccess(object);
                }, (OnError) error -> {
                    callback.onFailed(error.getErrorCode(), error.getErrorMsg());
                });
    }

    /**
     * Season info for the survey page, parsed as one object.
     */
    public Disposable getMatchZiLiao(String seasonId,
                                                  ScopeCallback<SoccerSurveyInfo> callback) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/data/bank/soccer/survey/info"))
                .add("seasonId", seasonId)
                .asResponse(SoccerSurveyInfo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(object -> {
                    callback.onSuccess(object);
                }, (OnError) error -> {
                    callback.onFailed(error.getErrorCode(), error.getErrorMsg());
                });
    }

    /**
     * Like the soccer schedule call, but it also marks the matches the user has booked before
     * delivering the list.
     */
    public Disposable getBasketballSurveySchedule(String seasonId, ScopeCallback<List<MatchPlanBean>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/data/bank/basketball/survey/schedule"))
                .add("seasonId", seasonId)
                .asResponseList(MatchPlanBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> {
                    // Without the repository or its booked ids, the list is still delivered, just
                    // with no match marked.
                    if (UserResourceRepository.instance != null) {
                        if (UserResourceRepository.instance.getBookMatchIds() != null) {
                            for (MatchPlanBean bean : list) {
                                for (int item : UserResourceRepository.instance.getBookMatchIds()) {
                                    // Booked ids are ints and matchId is a string, so they are
                                    // compared as text. For example, booked id 123 marks matchId
                                    // "123", but not "0123".
                                    String id = item + "";
                                    String matchId = bean.getMatchId();
                                    if (id.equals(matchId)) {
                                        // Only ever set to true here; a match the user hasn't
                                        // booked keeps whatever the parsed bean holds.
                                        bean.setUserIsAppointment(true);
                                    }
                                }
                            }
                        }
                    }
                    // Runs after marking on every path, so the callback always sees the marked
                    // list.
                    callback.onSuccess(list);
                }, (OnError) error -> {
                    callback.onFailed(error.getErrorCode(), error.getErrorMsg());
                });
    }

    /**
     * The basketball survey is parsed into the same SoccerSurveyDigital type as the soccer call.
     */
    public Disposable getBasketballSurveyDigital(String seasonId,
                                                ScopeCallback<SoccerSurveyDigital> callback) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/data/bank/basketball/survey/digital"))
                .add("seasonId", seasonId)
                .asResponse(SoccerSurveyDigital.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(object -> {
                    callback.onSuccess(object);
                }, (OnError) error -> {
                    callback.onFailed(error.getErrorCode(), error.getErrorMsg());
                });
    }

    /**
     * Parsed into the same SoccerSurveyInfo type as the soccer survey info call.
     */
    public Disposable getBasketballSurveyInfo(String seasonId,
                                                  ScopeCallback<SoccerSurveyInfo> callback) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/data/bank/basketball/survey/info"))
                .add("seasonId", seasonId)
                .asResponse(SoccerSurveyInfo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(object -> {
                    callback.onSuccess(object);
                }, (OnError) error -> {
                    callback.onFailed(error.getErrorCode(), error.getErrorMsg());
                });
    }

    /**
     * Cancels the current user's booking for a match. It isn't bound to a lifecycle: the work runs
     * on the SchedulersUtils scheduler, results arrive on the main thread, and only disposing the
     * returned Disposable stops them.
     */
    public Disposable postAppointmentCancel(String matchId,
                                                  ApiCallback<String> callback) {
        return getApi(RxHttp.postJson(getBaseUrl() + "/qiutx-score/anonymous/v1/app/appointment/cancel"))
                .add("userId", getUid())
                .add("matchId", matchId)
                .asResponse(String.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object -> {
                    callback.onSuccess(object);
                }, (OnError) error -> {
                    callback.onFailed(error.getErrorCode(), error.getErrorMsg());
                });
    }

    /**
     * Books a match for the current user. Unlike cancel, it is bound to the callback owner's
     * lifecycle, so a result arriving after that owner ends is dropped.
     */
    public Disposable postAppointmentAdd(String matchId,
                                            LifecycleCallback<String> callback) {
        return getApi(RxHttp.postJson(getBaseUrl() + "/qiutx-score/anonymous/v1/app/appointment/add"))
                .add("userId", getUid())
                .add("matchId", matchId)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(object -> {
                    callback.onSuccess(object);
                }, (OnError) error -> {
                    callback.onFailed(error.getErrorCode(), error.getErrorMsg());
                });
    }

    /**
     * 篮球晋级图
     */
    public Disposable getBasketballBankPromotionChart(String groupId,String seasonId,
                                         ScopeCallback<List<BasketballPromotionChart>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/data/bank/basketball/rank/promotionChart"))
                .add("groupId", groupId)
                .add("seasonId", seasonId)
                .asResponseList(BasketballPromotionChart.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(object -> {
                    callback.onSuccess(object);
                }, (OnError) error -> {
                    callback.onFailed(error.getErrorCode(), error.getErrorMsg());
                });
    }
    /**
     * 赛季阶段对阵
     */
    public Disposable getBasketballBankSeasonStage(String seasonId,
                                         ScopeCallback<List<SeasonStageGroup>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/data/bank/basketball/rank/seasonStage"))
                .add("seasonId", seasonId)
                .asResponseList(SeasonStageGroup.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(object -> {
                    callback.onSuccess(object);
                }, (OnError) error -> {
                    callback.onFailed(error.getErrorCode(), error.getErrorMsg());
                });
    }
    /**
     * 篮球球队排行
     */
    public Disposable getBasketballTeamRank(String groupId,String seasonId,int type,
                                                   ScopeCallback<List<ScoreBasketballData>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/data/bank/basketball/team/rank"))
                .add("groupId", groupId)
                .add("seasonId", seasonId)
                .add("type", type)
                .asResponseList(ScoreBasketballData.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(object -> {
                    callback.onSuccess(object);
                }, (OnError) error -> {
                    callback.onFailed(error.getErrorCode(), error.getErrorMsg());
                });
    }
    /**
     * 按类型获取足球最佳榜单
     */
    public Disposable getFootballBankBest(int type,
                                            ScopeCallback<List<TeamArchive>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/data/bank/soccer/best/type/new"))
                .add("type", type)
                .asResponseList(TeamArchive.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(object -> {
                    callback.onSuccess(object);
                }, (OnError) error -> {
                    callback.onFailed(error.getErrorCode(), error.getErrorMsg());
                });
    }
    /**
     * 最佳统计
     */
    public Disposable getFootballStatBest(String seasonId,int statType,int type,int hostGuestType,
                                            ScopeCallback<List<MatchLibBest>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/data/bank/soccer/best/stat/new"))
                .add("type", type)
                .add("seasonId", seasonId)
                .add("statType", statType)
                .add("hostGuestType", hostGuestType)
                .asResponseList(MatchLibBest.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(object -> {
                    callback.onSuccess(object);
                }, (OnError) error -> {
                    callback.onFailed(error.getErrorCode(), error.getErrorMsg());
                });
    }
    /**
     * 按类型获取篮球最佳榜单
     */
    public Disposable getBasketballBankBest(int type,
                                          ScopeCallback<List<TeamArchive>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/data/bank/basketball/best/type"))
                .add("type", type)
                .asResponseList(TeamArchive.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(object -> {
                    callback.onSuccess(object);
                }, (OnError) error -> {
                    callback.onFailed(error.getErrorCode(), error.getErrorMsg());
                });
    }

    /**
     * 最佳统计
     */
    public Disposable getBasketballStatBest(String seasonId,int statType,int type,
                                          ScopeCallback<List<MatchLibBest>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/data/bank/basketball/best/stat"))
                .add("type", type)
                .add("seasonId", seasonId)
                .add("statType", statType)
                .asResponseList(MatchLibBest.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(object -> {
                    callback.onSuccess(object);
                }, (OnError) error -> {
                    callback.onFailed(error.getErrorCode(), error.getErrorMsg());
                });
    }

    /**
     * Soccer season extras, parsed as a single MatchLibRankData.Extend, not a list.
     */
    public Disposable getRankExtend(String seasonId,
                                            ScopeCallback<MatchLibRankData.Extend> callback) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/data/bank/soccer/season/extend"))
                .add("seasonId", seasonId)
                .asResponse(MatchLibRankData.Extend.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(object -> {
                    callback.onSuccess(object);
                }, (OnError) error -> {
                    callback.onFailed(error.getErrorCode(), error.getErrorMsg());
                });
    }

    /**
     * Basketball season extras, parsed into BasketBallExendBean, not the soccer Extend type.
     */
    public Disposable getBasketBallExtend(String seasonId,
                                    ScopeCallback<BasketBallExendBean> callback) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/data/bank/basketball/season/extend"))
                .add("seasonId", seasonId)
                .asResponse(BasketBallExendBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(object -> {
                    callback.onSuccess(object);
                }, (OnError) error -> {
                    callback.onFailed(error.getErrorCode(), error.getErrorMsg());
                });
    }

    /**
     * Player value ranking for the season, parsed as a list of PlayerRank.
     */
    public Disposable getRankPlayer(String seasonId,
                                            ScopeCallback<List<MatchLibRankData.PlayerRank>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/data/bank/soccer/info/valueRank"))
                .add("seasonId", seasonId)
                .asResponseList(MatchLibRankData.PlayerRank.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(object -> {
                    callback.onSuccess(object);
                }, (OnError) error -> {
                    callback.onFailed(error.getErrorCode(), error.getErrorMsg());
                });
    }

    /**
     * FIFA ranking for the season, parsed as a list of FifaRank.
     */
    public Disposable getRankFifa(String seasonId,
                                            ScopeCallback<List<MatchLibRankData.FifaRank>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/data/bank/soccer/info/fifaRank"))
                .add("seasonId", seasonId)
                .asResponseList(MatchLibRankData.FifaRank.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(object -> {
                    callback.onSuccess(object);
                }, (OnError) error -> {
                    callback.onFailed(error.getErrorCode(), error.getErrorMsg());
                });
    }


    /**
     * Type 1 reads club rankings from a wrapped object, while types 2 and 3 read a plain list from
     * the soccer or basketball country ranking path. The map is sent as query parameters
     * unchanged.
     */
    public Disposable getRankAllData(Map<String, Object> map, int type, ScopeCallback<List<FifaRankData>> callback) {
        String url = "";
        if(type==1){
            return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/data/bank/soccer/worldRank/clubRank"))
                    .add(map)
                    .asResponse(com.alibaba.fastjson.JSONObject.class)
                    .as(RxLife.asOnMain(callback.getOwner()))
                    .subscribe(object -> {
                        // The club ranking body is an object whose "list" array holds the entries,
                        // so it can't go through asResponseList like the other types.
                        com.alibaba.fastjson.JSONArray list = object.getJSONArray("list");
                        List<FifaRankData> data = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            // Each element is turned back into its JSON text so Gson can map it
                            // onto FifaRankData.
                            String value=list.getString(i);
                            data.add(new  Gson().fromJson(value,FifaRankData.class));
                        }

                        callback.onSuccess(data);
                    }, (OnError) error -> {
                        callback.onFailed(error.getErrorCode(), error.getErrorMsg());
                    });
        }else if(type==3){
            url = "/qiutx-score/data/bank/basketball/worldRank/countryRank";
        }else if(type==2){
            url = "/qiutx-score/data/bank/soccer/worldRank/countryRank";
        }

        return getApi(RxHttp.get(getBaseUrl() + url))
                .add(map)
                .asResponseList(FifaRankData.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(object -> {
                    callback.onSuccess(object);
                }, (OnError) error -> {
                    callback.onFailed(error.getErrorCode(), error.getErrorMsg());
                });
    }

    /**
     * Takes no parameters; it returns the choices offered for filtering the club ranking.
     */
    public Disposable getRankAllDataSelect(ScopeCallback<List<SelectItem>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/data/bank/soccer/worldRank/clubRank/select"))
                .asResponseList(SelectItem.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(object -> {
                    callback.onSuccess(object);
                }, (OnError) error -> {
                    callback.onFailed(error.getErrorCode(),error.getErrorMsg());
                });
    }

    /**
     * Reads the per-set entries of a keyed object. Keys "0" through "6" are read in that order,
     * and any other key is ignored.
     */
    public Disposable getTenisMatchStatis(Map<String, Object> map,
                                          LiveDataWrap<List<TennisMatchStatisticsBean>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/match/contrast/tennis/statics"))
                .add(map)
                .asResponse(String.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(str -> {
                    // A body that isn't a JSON object throws here; RxJava routes a throw from the
                    // success lambda to the error handler, so the caller gets setError rather than
                    // a crash.
                    JSONObject object = new JSONObject(str);
                    // Missing keys are skipped, not filled, so the list can be shorter than seven
                    // and an index in it is not the key. For example, with only "0" and "2"
                    // present, entry 1 holds key "2".
                    List<TennisMatchStatisticsBean> mList = new LinkedList<>();
                    if (object.has("0")) {
                        String str0 = object.getString("0");
                        TennisMatchStatisticsBean bean0 = gson.fromJson(str0, TennisMatchStatisticsBean.class);
                        mList.add(bean0);
                    }
                    if (object.has("1")) {
                        String str1 = object.getString("1");
                        TennisMatchStatisticsBean bean1 = gson.fromJson(str1, TennisMatchStatisticsBean.class);
                        mList.add(bean1);
                    }

                    if (object.has("2")) {
                        String str2 = object.getString("2");
                        TennisMatchStatisticsBean bean2 = gson.fromJson(str2, TennisMatchStatisticsBean.class);
                        mList.add(bean2);
                    }

                    if (object.has("3")) {
                        String str3 = object.getString("3");
                        TennisMatchStatisticsBean bean3 = gson.fromJson(str3, TennisMatchStatisticsBean.class);
                        mList.add(bean3);
                    }

                    if (object.has("4")) {
                        String str4 = object.getString("4");
                        TennisMatchStatisticsBean bean4 = gson.fromJson(str4, TennisMatchStatisticsBean.class);
                        mList.add(bean4);
                    }

                    if (object.has("5")) {
                        String str5 = object.getString("5");
                        TennisMatchStatisticsBean bean5 = gson.fromJson(str5, TennisMatchStatisticsBean.class);
                        mList.add(bean5);

                    }

                    if (object.has("6")) {
                        String str6 = object.getString("6");
                        TennisMatchStatisticsBean bean6 = gson.fromJson(str6, TennisMatchStatisticsBean.class);
                        mList.add(bean6);
                    }

                    callback.setData(mList);

                }, (OnError) error -> {
                    // The server's message is dropped and the user always sees this fixed text;
                    // only the error code is passed through.
                    callback.setError(error.getErrorCode(), "网络异常，请重试！");
                });
    }

    /**
     * Writes the failure message to the debug log under the "EmulatorReport" tag and does nothing
     * else.
     */
    static void logEmulatorReportError(ErrorInfo error) throws Exception {
        Log.d("EmulatorReport", "进入直播间上报模拟器信息失败" +
                error.getErrorMsg());
    }

    /**
     * 根据类型获取赛事列表
     */
    public void getMatchLableList(int type, ApiCallback<List<WorldCupBean>> callback) {
        getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/lable/matchLableList"))
                .add("type", type)
                .asResponseList(WorldCupBean.class)
                .subscribe(object -> {
                    callback.onSuccess(object);
                }, (OnError) error -> {
                    callback.onFailed(error.getErrorCode(), error.getErrorMsg());
                });
    }
}
