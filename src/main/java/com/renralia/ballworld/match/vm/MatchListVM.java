/*
 * Fetches esports match lists and league filter lists over HTTP with RxHttp, reshapes each
 * response off the main thread, and publishes the result or error to two public LiveDataWrap
 * fields. The two shorter getMatchList overloads both end in the six-argument one, which sorts the
 * response into display rows according to the requested status. getCollectionList publishes into
 * the same getMatchListResult field, so observers of that field receive both kinds of list.
 * getMatchFilterList drops incomplete filter entries and marks the kept ones selected using the
 * league ids MatchFilterManager holds for the same game and date.
 */
package com.renralia.ballworld.match.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import capture.utils.SchedulersUtils;

import com.mty.codec.binary.StringUtils;
import com.scorenet.sncomponent.loglib.Logan;
import com.renralia.ballworld.match.constant.MatchHttpConstant;
import com.renralia.ballworld.match.manager.MatchFilterManager;
import com.renralia.ballworld.match.model.MatchFilter;
import com.renralia.ballworld.match.model.MatchStatus;
import com.renralia.ballworld.match.model.MatchStatusCode;
import com.yb.ballworld.baselib.data.MatchItem;
import com.yb.ballworld.baselib.data.MatchRes;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.livedata.LiveDataWrap;
import com.yb.ballworld.common.utils.TimeUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import rxhttp.RxHttp;

/**
 * Description: 比赛列表 vm
 */
public class MatchListVM extends BaseViewModel {
    /**
     * Receives the flattened row list from every getMatchList overload and from getCollectionList;
     * failures arrive through setError along with the caller's showError flag.
     */
    public LiveDataWrap<List<MatchItem>> getMatchListResult = new LiveDataWrap<>();
    /**
     * Receives the filter entries from getMatchFilterList, with invalid entries already removed
     * and the selected flags already set.
     */
    public LiveDataWrap<List<MatchFilter>> getMatchFilterListResult = new LiveDataWrap<>();

    public MatchListVM(@NonNull Application application) {
        super(application);
    }
    /**
     * Requests today's matches for a single id sent as a one-element leagueId array, with status 0
     * (all) and showError false. For example, getMatchList(1, "42") posts today's date, game 1,
     * status 0 and leagueId ["42"] to the matches endpoint.
     */
    public void getMatchList(int game, String matchId) {
        String date = TimeUtil.getCurrentTime("yyyy-MM-dd");
        getMatchList(date,game,0,false,new String[]{matchId},"/dqiu-esport-score/data/api/v1/matches");
    }
    //获取赛程关注列表
    public void getCollectionList(int game, boolean showError){
        // Uses a GET that sends only game, unlike the match-list POST, which also sends date and
        // status.
        String url = MatchHttpConstant.getUrl("/dqiu-esport-score/data/api/v1/match/follows");
        onScopeStart(getRxHttp(RxHttp.get(url))
                .add("game",game)
                .asResponse(MatchRes.class)
                .map(new Function<MatchRes, List<MatchItem>>() {
                    @Override
                    public List<MatchItem> apply(MatchRes matchRes) throws Exception {
                        List<MatchItem> matchItems = new ArrayList<>();
                        // A null body produces an empty list rather than an error, so observers
                        // still receive setData.
                        if(matchRes == null){
                            return matchItems;
                        }
                        // Concatenates the going, upcoming and finished groups in that order.
                        // Unlike the main list, there is no status filter and no date header. Type
                        // 0 marks live and upcoming rows, and type 1 marks finished rows.
                        List<MatchItem> runningMatchList = matchRes.getGoing();
                        List<MatchItem> notStartMatchList = matchRes.getUncoming();
                        List<MatchItem> endMatchList = matchRes.getFinish();
                        if(runningMatchList != null){
                            for(MatchItem bean : runningMatchList){
                                bean.setItemType(0);
                            }
                            matchItems.addAll(runningMatchList);
                        }
                        if (notStartMatchList != null) {
                            for (MatchItem bean : notStartMatchList) {
                                bean.setItemType(0);

                            }
                            matchItems.addAll(notStartMatchList);
                        }
                        if (endMatchList != null) {
                            for (MatchItem bean : endMatchList) {
                                bean.setItemType(1);
                            }
                            matchItems.addAll(endMatchList);
                        }
                        return matchItems;
                    }
                })
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(matchList -> {
                    getMatchListResult.setData(matchList);
                }, (OnError) error -> {
                    Logan.i2("getMatchList", error);
                    // Passes showError through so the caller decides whether the failure is shown.
                    getMatchListResult.setError(error.getErrorCode(), error.getErrorMsg(), showError);
                }));
    }

    /**
     * 获取比赛列表
     * @param date 日期
     * @param game 类型
     * @param status 比赛状态 0:全部 1:未开始 2:进行中 3:结束
     * @param showError 是否提示错误
     * @param worldCupMatchId 杯赛id
     */
    public void getMatchList(String date, int game,int status,boolean showError, int worldCupMatchId) {
        // The value -1 means no cup. In that case the request sends the league ids stored in
        // MatchFilterManager for this game and date to the matches endpoint. Any other value is
        // sent as the only leagueId to the worldCupmatches endpoint.
        if (worldCupMatchId == -1) {
            //筛选出来的赛事请求列表
            String[] LeagueIdArr = MatchFilterManager.getInstance().getLeagueIdArr(game, date);
            getMatchList(date, game, status, showError, LeagueIdArr, "/dqiu-esport-score/data/api/v1/matches");
        } else {
            getMatchList(date, game, status, showError, new String[]{String.valueOf(worldCupMatchId)}, "/dqiu-esport-score/data/api/v1/worldCupmatches");
        }
    }

    /**
     * 获取比赛列表
     * @param date 日期
     * @param game 类型
     * @param status 比赛状态 0:全部 1:未开始 2:进行中 3:结束
     * @param showError 是否提示错误
     * @param leagueIdArr 赛事id数组
     * @param url 接口路径
     */
    public void getMatchList(String date, int game,int status,boolean showError,String[] leagueIdArr, String url) {
        // postJson makes the keys added below form a JSON request body.
        RxHttp<?,?> rxHttp = getRxHttp(RxHttp.postJson(MatchHttpConstant.getUrl(url)));
        // When the array is null or empty, leagueId is left out of the body entirely.
        if (leagueIdArr != null && leagueIdArr.length > 0) {
            rxHttp.add("leagueId",leagueIdArr);
        }
        //如果是杯赛则需要把isAll加上
        if ("/dqiu-esport-score/data/api/v1/worldCupmatches".equals(url)) {
            rxHttp.add("isAll", 1);
        }
        onScopeStart(rxHttp
                .add("date", date)
                .add("game", game)
                .add("status", status)
                .asResponse(MatchRes.class)
                .map(new Function<MatchRes, List<MatchItem>>() {
                    @Override
                    public List<MatchItem> apply(MatchRes matchRes) throws Exception {
                        List<MatchItem> matchItems = new ArrayList<>();
                        if (matchRes == null) {
                            return matchItems;
                        }

                        List<MatchItem> runningMatchList = matchRes.getGoing();
                        List<MatchItem> notStartMatchList = matchRes.getUncoming();
                        List<MatchItem> endMatchList = matchRes.getFinish();

                        // Status picks which groups are kept: 0 keeps live, then an optional date
                        // header, then upcoming, then finished; 1 keeps only upcoming; 2 keeps
                        // only live; 3 keeps only finished. Item types are set on every non-empty
                        // group, even a group that is left out.
                        if (runningMatchList != null && !runningMatchList.isEmpty()){
                            for (MatchItem bean : runningMatchList) {
                                bean.setItemType(0);

                            }
                            // Live rows are kept for status 0 and for status 2.
                            if (status == 0 || status == 2) {
                                matchItems.addAll(runningMatchList);
                            }
                        }

                        if (notStartMatchList != null && !notStartMatchList.isEmpty()) {
                            for (MatchItem bean : notStartMatchList) {
                                bean.setItemType(0);

                            }
                            if(status == 1){
                                matchItems.addAll(notStartMatchList);
                            }

                            // For status 0, the upcoming block may be preceded by a type 2 row
                            // that carries the response's matchTime string as its state. That row
                            // is added only when the string differs from today's yyyy-MM-dd, and
                            // only when there are upcoming matches at all.
                            if (status == 0) {
                                MatchItem matchItem = new MatchItem();
                                matchItem.setItemType(2);
                                if (!StringUtils.equals(TimeUtil.getCurrentTime("yyyy-MM-dd"), matchRes.getMatchTime())) {
                                    matchItem.setItemState(matchRes.getMatchTime());
                                    matchItems.add(matchItem);
                                }

                                matchItems.addAll(notStartMatchList);
                            }

                        }

                        // Finished rows are kept for status 3 or status 0; these two checks can
                        // never both pass.
                        if (endMatchList != null && !endMatchList.isEmpty()) {
                            for (MatchItem bean : endMatchList) {
                                bean.setItemType(1);
                            }
                            if (status == 3) {
                                matchItems.addAll(endMatchList);
                            }

                            if (status == 0) {
                                matchItems.addAll(endMatchList);
                            }

                        }
                        // This pass covers only the rows that were kept, including any header row.
                        // A row whose matchTime is not positive keeps its existing matchTimeStr.
                        for (MatchItem item : matchItems) {
                            if (item.getMatchTime() > 0) {
                                item.setMatchTimeStr(TimeUtil.timestampToStr(item.getMatchTime(), "HH:mm"));
                            }
                            // Only in-progress rows get a status label. It is the round name for
                            // rounds one to five, then timePlayed / 60 (integer division) followed
                            // by an apostrophe once timePlayed reaches 60. For example, a
                            // second-round code with timePlayed 754 gives "第二局 12'". With 59 it
                            // gives "第二局 ", and an unlisted round under 60 gives an empty label.
                            if (item.getStatus() == MatchStatus.MATCHING.code) {
                                MatchStatusCode enums = MatchStatusCode.typeOfValue(item.getStatusCode());
                                String roundStr = "";
                                // A code outside the five listed rounds leaves roundStr empty, so
                                // the label holds only the minutes part.
                                switch (enums){
                                    case FIRST_ROUND:
                                        roundStr = "第一局";
                                        break;
                                    case SECOND_ROUND:
                                        roundStr = "第二局";
                                        break;
                                    case THIRD_ROUND:
                                        roundStr = "第三局";
                                        break;
                                    case FORTH_ROUND:
                                        roundStr = "第四局";
                                        break;
                                    case FIFTH_ROUND:
                                        roundStr = "第五局";
                                        break;
                                }

                                String resultStr = "";
                                if (!TextUtils.isEmpty(roundStr)) {
                                    resultStr = resultStr.concat(roundStr).concat(" ");
                                }
                                if (item.getTimePlayed() >= 60) {
                                    resultStr = resultStr.concat(String.valueOf(item.getTimePlayed()/60).concat("'"));
                                }
                                item.setMatchStatusStr(resultStr);
                            }
                        }
                        return matchItems;
                    }

                })
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(matchList -> {
                    Logan.i2("getMatchList", matchList);
                    getMatchListResult.setData(matchList);
                }, (OnError) error -> {
                    Logan.i2("getMatchList", error);
                    getMatchListResult.setError(error.getErrorCode(), error.getErrorMsg(), showError);
                }));
    }

    /**
     * 获取筛选列表
     *
     * @param matchType      类型
     * @param date           日期
     */
    public void getMatchFilterList(final int matchType, final String date) {
        // Posts date and game as JSON and parses the reply as a list of MatchFilter.
        String url = MatchHttpConstant.getUrl("/dqiu-esport-score/data/api/v1/tournament/list");
        onScopeStart(getRxHttp(RxHttp.postJson(url))
                .add("date",date)
                .add("game",matchType)
                .asResponseList(MatchFilter.class)
                .map(new Function<List<MatchFilter>, List<MatchFilter>>() {
                    @Override
                    public List<MatchFilter> apply(List<MatchFilter> matchFilterList) throws Exception {
                        // A null list is replaced by an empty one, so observers still receive
                        // setData.
                        if (matchFilterList == null) {
                            matchFilterList = new ArrayList<>();
                            return matchFilterList;
                        }

                        //筛选出来的赛事列表
                        String[] LeagueIdArr = MatchFilterManager.getInstance().getLeagueIdArr(matchType, date);
                        // When nothing is stored, every valid entry becomes selected. Otherwise,
                        // only entries whose leagueId matches a stored id are set to selected, and
                        // the rest keep the value they were parsed with.
                        if (LeagueIdArr == null || LeagueIdArr.length == 0) {
                            // The loop walks from the end so that remove(i) does not shift entries
                            // it has not visited yet. Both branches drop entries that are null or
                            // have an empty leagueId or leagueName.
                            for (int i = matchFilterList.size() - 1;i >= 0;i--){
                                MatchFilter bean = matchFilterList.get(i);
                                if (bean == null || TextUtils.isEmpty(bean.getLeagueId()) ||
                                        TextUtils.isEmpty(bean.getLeagueName())) {
                                    matchFilterList.remove(i);
                                } else {
                                    //默认全选
                                    bean.setSelected(true);
                                }
                            }
                        } else {
                            //选中已筛选的赛事
                            for (int i = matchFilterList.size() - 1;i >= 0;i--){
                                MatchFilter bean = matchFilterList.get(i);
                                if (bean == null || TextUtils.isEmpty(bean.getLeagueId()) ||
                                        TextUtils.isEmpty(bean.getLeagueName())) {
                                    matchFilterList.remove(i);
                                } else {
                                    // Each entry is compared against every stored id; empty stored
                                    // ids are skipped, and duplicate ids just set true again.
                                    for (String leagueId : LeagueIdArr) {
                                        if (!TextUtils.isEmpty(leagueId) && leagueId.equals(bean.getLeagueId())) {
                                            bean.setSelected(true);
                                        }
                                    }
                                }
                            }

                        }

                        return matchFilterList;
                    }
                })
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    Logan.i2("getMatchFilterList", list);
                    getMatchFilterListResult.setData(list);
                }, (OnError) error -> {
                    Logan.i2("getMatchFilterList", error);
                    // This setError call takes no showError argument, unlike the match-list error
                    // path.
                    getMatchFilterListResult.setError(error.getErrorCode(), error.getErrorMsg());
                }));
    }
}
