package com.yb.ballworld.baselib.api;

import com.rxjava.rxlife.RxLife;
import com.yb.ballworld.anchor.MatchAnchorGroup;
import com.yb.ballworld.baselib.api.data.AttentionResultBean;
import com.yb.ballworld.baselib.api.data.MatchLibData;
import com.yb.ballworld.baselib.api.data.MatchLibDataTab;
import com.yb.ballworld.baselib.api.data.MatchLibInfo;
import com.yb.ballworld.baselib.api.data.MatchLibInfoBarStat;
import com.yb.ballworld.baselib.api.data.MatchLibInfoSeasonTeamStat;
import com.yb.ballworld.baselib.api.data.ScheduleMatch;
import com.yb.ballworld.baselib.api.data.ScheduleMatchResponse;
import com.yb.ballworld.baselib.api.entity.AnalysisFbHistory;
import com.yb.ballworld.baselib.api.entity.AnalysisHistory;
import com.yb.ballworld.baselib.api.entity.MatchTeamInfo;
import com.yb.ballworld.baselib.api.entity.RecentHistory;
import com.yb.ballworld.common.utils.DefaultV;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.material.entity.BarInfo;
import com.yb.ballworld.score.data.IndexHistoryData;
import com.yb.ballworld.score.data.IndexHistoryItem;
import com.yb.ballworld.score.data.IndexHistoryTotal;
import com.yb.ballworld.score.data.MatchIndex;
import com.yb.ballworld.score.utils.YaPanTransformation;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rxhttp.RxHttp;

/**
 * 比赛相关 HTTP 接口集合类。
 */
public class MatchHttpApi extends BaseHttpApi {
    /**
     * 获取赛事「赛程」/轮次比赛详情.
     * 方法: GET
     * 路径: `/qiutx-score/data/bank/{sport}/schedule/round/detail`（sport=basketball/soccer）
     * 参数(QueryMap):
     * - seasonId: 赛季编号
     * - bo: 系列赛字标
     * - groupId: 小组编号
     * - round: 轮次编号
     * 成功返回: ScheduleMatchResponse；失败: onFailed(code,msg)
     */
    public Disposable getScheduleMatchList(String seasonId, String groupId, String round, String bo,
                                           int type, ScopeCallback<ScheduleMatchResponse> scopeCallback) {
        // Only type 1 selects the soccer path. Any other value, including 0 or an unknown code,
        // falls through to the basketball path.
        String url;
        if (type == 1) {//足球赛程
            url = "/qiutx-score/data/bank/soccer/schedule/round/detail";
        } else {//篮球赛程
            url = "/qiutx-score/data/bank/basketball/schedule/round/detail";
        }
        // RxLife.asOnMain delivers results on the main thread and ties the subscription to the
        // owner's lifecycle. A callback therefore does not fire after its owner is gone.
        return getApi(RxHttp.get(getBaseUrl() + url))
                .add("seasonId", seasonId)
                .add("bo", bo)
                .add("groupId", groupId)
                .add("round", round)
                .asResponse(ScheduleMatchResponse.class)
                .as(RxLife.asOnMain(scopeCallback.getOwner()))
                .subscribe(new Consumer<ScheduleMatchResponse>() {
                    @Override
                    public void accept(ScheduleMatchResponse result) throws Exception {
                        // Every match in the response is converted, and the list is indexed
                        // directly on each pass.
                        for (int i = 0; i < result.getMatches().size(); i++) {
                            ScheduleMatch scheduleMatch = result.getMatches().get(i);
                            // Both handicap strings are rewritten in place on the response, before
                            // onSuccess is called. The callback therefore only ever sees the
                            // converted values, never the raw ones.
                            scheduleMatch.setAsiaRateStr(YaPanTransformation.getValue(scheduleMatch.getAsiaRateStr()));
                            scheduleMatch.setAsiaRate2ndStr(YaPanTransformation.getValue(scheduleMatch.getAsiaRate2ndStr()));
                        }
                        scopeCallback.onSuccess(result);
                    }
                }, new Consumer<ErrorInfo>() {
                    @Override
                    public void accept(ErrorInfo errorInfo) throws Exception {
                        // Only the code and message from ErrorInfo reach the callback. Any other
                        // detail of the failure is dropped here.
                        scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                    }
                });
    }
    /**
     * 添加热门赛事关注.
     * 方法: POST/JSON
     * 路径: `/qiutx-score/add/follow/hot/tournament`
     * 参数(JSON):
     * - tournamentId: 赛事ID
     * - userId: 用户ID
     * - sportType: 体育类型
     * 成功返回: AttentionResultBean；失败: onFailed(code,msg)
     */
    public Disposable addLeagueAttention(String id, String userId, int sportType,
                                         ScopeCallback<AttentionResultBean> scopeCallback) {
        // The fields go in a JSON body, not the query string, and sportType is added as an int.
        return getApi(RxHttp.postJson(getBaseUrl() + "/qiutx-score/add/follow/hot/tournament"))
                .add("tournamentId", id)
                .add("userId", userId)
                .add("sportType", sportType)
                .asResponse(AttentionResultBean.class)
                .as(RxLife.asOnMain(scopeCallback.getOwner()))
                .subscribe(scopeCallback::onSuccess, errorInfo ->
                        scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }
    /**
     * 移除热门赛事关注.
     * 方法: POST/JSON
     * 路径: `/qiutx-score/remove/follow/hot/tournament`
     * 参数(JSON):
     * - tournamentId: 赛事ID
     * - userId: 用户ID
     * - sportType: 体育类型
     * 成功返回: AttentionResultBean；失败: onFailed(code,msg)
     */
    public Disposable removeLeagueAttention(String id, String userId, int sportType,
                                            ScopeCallback<AttentionResultBean> scopeCallback) {
        // This mirrors addLeagueAttention with the same three fields, and only the path differs.
        return getApi(RxHttp.postJson(getBaseUrl() + "/qiutx-score/remove/follow/hot/tournament"))
                .add("tournamentId", id)
                .add("userId", userId)
                .add("sportType", sportType)
                .asResponse(AttentionResultBean.class)
                .as(RxLife.asOnMain(scopeCallback.getOwner()))
                .subscribe(scopeCallback::onSuccess, errorInfo ->
                        scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }
    /**
     * 获取比赛库数据列表.
     * 方法: GET
     * 路径: `/qiutx-score/data/bank/soccer/data/stat`
     * 参数(QueryMap):
     * - 可变查询参数: Map 中键值对（过滤条件等）
     * - statType: 统计类型
     * 成功返回: List<MatchLibData>；失败: onFailed(code,msg)
     */
    public Disposable getMatchDataList(Map<String, String> params, int statType, ScopeCallback<List<MatchLibData>> scopeCallback) {
        // The caller's map is added first and statType after it, with statType converted to a
        // String before it is sent.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/data/bank/soccer/data/stat"))
                .add(params)
                .add("statType", statType + "")//统计类型
                .asResponseList(MatchLibData.class)
                .map(new Function<List<MatchLibData>, List<MatchLibData>>() {
                    @Override
                    public List<MatchLibData> apply(@NonNull List<MatchLibData> list) {
                        if (list != null && !list.isEmpty()) {
                            MatchDataParamsUtils.getHeaderList(statType);
                        }
                        // What the callback receives is whatever DefaultV.listV returns for this
                        // list, not the raw list.
                        return DefaultV.listV(list);
                    }
                })
                .as(RxLife.asOnMain(scopeCallback.getOwner()))
                .subscribe(scopeCallback::onSuccess, errorInfo ->
                        scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }
    /**
     * 获取比赛库数据Tab .
     * 方法: GET
     * 路径: `/qiutx-score/data/bank/soccer/data/type`
     * 参数(QueryMap):
     * - sportType: 体育类型
     * 成功返回: List<MatchLibDataTab>；失败: onFailed(code,msg)
     */
    public Disposable getMatchDataTab(int sportType, ScopeCallback<List<MatchLibDataTab>> scopeCallback) {
        // The path is always under soccer. The sport is picked only by the sportType query value.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/data/bank/soccer/data/type"))
                .add("sportType", sportType)
                .asResponseList(MatchLibDataTab.class)
                .as(RxLife.asOnMain(scopeCallback.getOwner()))
                .subscribe(scopeCallback::onSuccess, errorInfo ->
                        scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }
    /**
     * 获取比赛库详情.
     * 方法: GET
     * 路径: `/qiutx-score/V10/survey/info`
     * 参数(QueryMap):
     * - seasonId: 赛季编号
     * 成功返回: MatchLibInfo；失败: onFailed(code,msg)
     */
    public Disposable getMatchLibDetailInfo(String seasonId, ScopeCallback<MatchLibInfo> scopeCallback) {
        // The season info is passed through as parsed, with no conversion of its fields.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/V10/survey/info"))
                .add("seasonId", seasonId)
                .asResponse(MatchLibInfo.class)
                .as(RxLife.asOnMain(scopeCallback.getOwner()))
                .subscribe(scopeCallback::onSuccess, errorInfo ->
                        scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }
    /**
     * 获取比赛库详情统计条形图.
     * 方法: GET
     * 路径: `/qiutx-score/V10/survey/stat`
     * 参数(QueryMap):
     * - seasonId: 赛季编号
     * - task: 任务（可选）
     * 成功返回: List<List<BarInfo>>；失败: onFailed(code,msg)
     */
    public Disposable getMatchLibDetailInfoBarStat(String seasonId, BaseMatchLibInfoVM.MatchTask task, ScopeCallback<List<List<BarInfo>>> scopeCallback) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/V10/survey/stat"))
                .add("seasonId", seasonId)
                .asResponse(MatchLibInfoBarStat.class)
                .map(new Function<MatchLibInfoBarStat, List<List<BarInfo>>>() {
                    @Override
                    public List<List<BarInfo>> apply(@NonNull MatchLibInfoBarStat bar) throws Exception {
                        List<List<BarInfo>> result = new ArrayList<>();
                        // When task or the response is null, an empty list is delivered, so
                        // onSuccess never receives null from this step. Any exception from doTask
                        // goes to onFailed.
                        if (task != null && bar != null) {
                            // The bars come entirely from the caller's task. This method only
                            // fetches the raw stat object and hands it over.
                            result = task.doTask(bar);
                        }
                        return result;
                    }
                })
                .as(RxLife.asOnMain(scopeCallback.getOwner()))
                .subscribe(scopeCallback::onSuccess, errorInfo ->
                        scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }
    /**
     * 获取比赛库最佳/赛季统计信息.
     * 方法: GET
     * 路径: `/qiutx-score/V10/survey/best`
     * 参数(QueryMap):
     * - seasonId: 赛季编号
     * 成功返回: MatchLibInfoSeasonTeamStat；失败: onFailed(code,msg)
     */
    public Disposable getMatchLibDetailInfoSeasonSurveyBest(String seasonId, ScopeCallback<MatchLibInfoSeasonTeamStat> scopeCallback) {
        // The result is passed through unchanged, with no mapping step.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/V10/survey/best"))
                .add("seasonId", seasonId)
                .asResponse(MatchLibInfoSeasonTeamStat.class)
                .as(RxLife.asOnMain(scopeCallback.getOwner()))
                .subscribe(scopeCallback::onSuccess, errorInfo ->
                        scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }
    /**
     * 获取比赛直播主播列表.
     * 方法: GET
     * 路径: `/anonymous/app/match/live`
     * 参数(QueryMap):
     * - matchId: 比赛编号
     * 成功返回: MatchAnchorGroup；失败: onFailed(code,msg)
     */
    public Disposable getMatchAnchors(String matchId, ScopeCallback<MatchAnchorGroup> scopeCallback) {
        String url = "/anonymous/app/match/live";
        // Anchor lists come from getLiveBaseUrl, not getBaseUrl, so this request goes to a
        // different base host than the score endpoints.
        return getApi(RxHttp.get(getLiveBaseUrl() + url))
                .add("matchId", matchId)
                .asResponse(MatchAnchorGroup.class)
                .as(RxLife.asOnMain(scopeCallback.getOwner()))
                .subscribe(
                        anchors -> scopeCallback.onSuccess(anchors),
                        errorInfo -> scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }
    /**
     * 获取电竞比赛直播主播列表.
     * 方法: GET
     * 路径: `/anonymous/app/esport/match/live`
     * 参数(QueryMap):
     * - matchId: 比赛编号
     * 成功返回: MatchAnchorGroup；失败: onFailed(code,msg)
     */
    public Disposable getESportMatchAnchors(String matchId, ScopeCallback<MatchAnchorGroup> scopeCallback) {
        String url = "/anonymous/app/esport/match/live";
        // Same host and parameters as getMatchAnchors, and only the path differs for e-sports
        // matches.
        return getApi(RxHttp.get(getLiveBaseUrl() + url))
                .add("matchId", matchId)
                .asResponse(MatchAnchorGroup.class)
                .as(RxLife.asOnMain(scopeCallback.getOwner()))
                .subscribe(
                        anchors -> scopeCallback.onSuccess(anchors),
                        errorInfo -> scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }
    /**
     * 历史盘口详情页面.
     * 方法: GET
     * 路径: `/qiutx-score/v10/historySameOdd`
     * 参数(QueryMap): Map<String,String>
     * - type: 类型
     * 成功返回: IndexHistoryData；失败: onFailed(code,msg)
     */
    public Disposable getIndexHistory(Map<String, String> params, ScopeCallback<IndexHistoryData> scopeCallback) {
        // type is read from the same map that is sent as query parameters, and it is captured here
        // so the mapping step below can read it.
        final String type = params.get("type");
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v10/historySameOdd"))
                .add(params)
                .asResponse(IndexHistoryData.class)
                .map(new Function<IndexHistoryData, IndexHistoryData>() {
                    @Override
                    public IndexHistoryData apply(@NonNull IndexHistoryData indexHistoryData) throws Exception {
                        if (indexHistoryData != null && indexHistoryData.list != null && !indexHistoryData.list.isEmpty()) {
                            IndexHistoryItem firstItem = indexHistoryData.list.get(0);
                            if (firstItem != null) {
                                // Only the first item gets a back-reference to the whole
                                // IndexHistoryData. Later items keep theirs unset, and nothing is
                                // set when the list is empty or null.
                                firstItem.setIndexHistory(indexHistoryData);
                            }
                            // Valuex is rewritten only for type codes "1", "121", "13" and "132".
                            // These are compared as exact strings, so a code with padding or a
                            // leading zero does not match.
                            if (type.equals("1") || type.equals("121") || type.equals("13") || type.equals("132")) {
                                indexHistoryData.setValuex(YaPanTransformation.getValue(indexHistoryData.getValuex()));
                            }
                            for (int i = 0; i < indexHistoryData.list.size(); i++) {
                                IndexHistoryItem item = indexHistoryData.list.get(i);
                                // The per-item ovalue is rewritten only for type "1", a narrower
                                // set than the Valuex rewrite above. Items of the other three
                                // codes keep their raw ovalue.
                                if (item != null && type.equals("1")) {//盘口
                                    item.setOvalue(YaPanTransformation.getValue(item.getOvalue()));
                                }
                            }
                        }
                        // The same object that came in is returned, mutated in place, or returned
                        // untouched when its list is empty or null.
                        return indexHistoryData;
                    }
                })
                .as(RxLife.asOnMain(scopeCallback.getOwner()))
                .subscribe(
                        indexHistoryData -> scopeCallback.onSuccess(indexHistoryData),
                        errorInfo -> scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }
    /**
     * 历史盘口详情页面查询结果.
     * 方法: GET
     * 路径: `/qiutx-score/v10/historySameOdd/info`
     * 参数(QueryMap):
     * - matchId: 比赛编号
     * - bookId: 所属母公司ID
     * - type: 类型
     * 成功返回: List<IndexHistoryTotal>；失败: onFailed(code,msg)
     */
    public Disposable getIndexHistoryAll(String matchId, String bookId, String type, ScopeCallback<List<IndexHistoryTotal>> scopeCallback) {
        // All three values are sent as strings, exactly as given by the caller.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v10/historySameOdd/info"))
                .add("matchId", matchId)
                .add("bookId", bookId)
                .add("type", type)
                .asResponseList(IndexHistoryTotal.class)
                .as(RxLife.asOnMain(scopeCallback.getOwner()))
                .subscribe(
                        indexHistoryTotals -> scopeCallback.onSuccess(indexHistoryTotals),
                        errorInfo -> scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    /**
     * 赔率详情数据.
     * 方法: GET
     * 路径: `/qiutx-score/v5/odds/getOddsLog`
     * 参数(QueryMap):
     * - matchId: 比赛编号
     * - bookId: 所属母公司ID
     * - typeId: 玩法ID
     * 成功返回: List<MatchIndex>；失败: onFailed(code,msg)
     */
    public Disposable getIndexDetail(String matchId, String bookId, String typeId, ScopeCallback<List<MatchIndex>> scopeCallback) {
        // The raw odds log is read as a list of MatchIndex, and each entry is converted in the
        // success consumer below.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v5/odds/getOddsLog"))
                .add("matchId", matchId)
                .add("bookId", bookId)
                .add("typeId", typeId)
                .asResponseList(MatchIndex.class)
                .as(RxLife.asOnMain(scopeCallback.getOwner()))
                .subscribe(
                        matchIndices -> {
                            for (int i = 0; i < matchIndices.size(); i++) {
                                MatchIndex index = matchIndices.get(i);
                                // typeId is compared as a String here and only "1" and "121" are
                                // rewritten. The recent-record and head-to-head methods below also
                                // include 13 and 132, and compare typeId as an int.
                                if (index.getTypeId().equals("1") || index.getTypeId().equals("121")) {
                                    index.setOvalueSlash(YaPanTransformation.getValue(index.getOvalueSlash()));
                                    index.setOvalue0Slash(YaPanTransformation.getValue(index.getOvalue0Slash()));
                                }
                            }
                            // onSuccess is called only after every entry has been processed, so
                            // the list is passed back fully converted.
                            scopeCallback.onSuccess(matchIndices);
                        },
                        errorInfo -> scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }
    /**
     * 足球篮球指数 数据处理.
     * 方法: GET
     * 路径: `/qiutx-score/v5/odds/getOdds`
     * 参数(QueryMap):
     * - matchId: 比赛编号
     * - userId: 用户编号
     * - task: 数据处理回调
     * 成功返回: Map<String, List<MatchIndex>>；失败: onFailed(code,msg)
     */
    public Disposable getIndex(String matchId, String userId, Function<String, Map<String, List<MatchIndex>>> task,
                               ScopeCallback<Map<String, List<MatchIndex>>> scopeCallback) {
        // The body is taken as a raw String and turned into the map by the caller's task, so this
        // method does no parsing itself. An exception thrown inside task goes to the error
        // consumer and ends in onFailed, never in onSuccess.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v5/odds/getOdds"))
                .add("matchId", matchId)
                .add("userId", userId)
                .asResponse(String.class)
                .map(task)
                .as(RxLife.asOnMain(scopeCallback.getOwner()))
                .subscribe(
                        indexMap -> scopeCallback.onSuccess(indexMap),
                        errorInfo -> scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }
    /**
     * 足球净化赛事最近赛绩.
     * 方法: GET
     * 路径: `/qiutx-score/v4/team/recentRecords`
     * 参数(QueryMap):
     * - 可变查询参数: Map 中键值对（过滤条件等）
     * 成功返回: RecentHistory；失败: onFailed(code,msg)
     */
    public Disposable getFBRecent(Map<String, String> params, ScopeCallback<RecentHistory> scopeCallback) {
        // The query comes entirely from the caller's map, and no key is added or checked here.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v4/team/recentRecords"))
                .add(params)
                .asResponse(RecentHistory.class)
                .as(RxLife.asOnMain(scopeCallback.getOwner()))
                .subscribe(
                        history -> {
                            // The rewrite runs inside the success consumer, after RxLife has
                            // switched to the main thread. The objects are mutated in place before
                            // onSuccess sees them.
                            for (int i = 0; i < history.getMatches().size(); i++) {
                                // Entries with a null match, a null rate detail or a null get_$1
                                // are skipped and passed through unchanged.
                                if (history.getMatches().get(i) != null && history.getMatches().get(i).getRateDetail() != null
                                        && history.getMatches().get(i).getRateDetail().get_$1() != null) {
                                    MatchTeamInfo.WanfaBean wanfaBean = history.getMatches().get(i).getRateDetail().get_$1();
                                    // Only these four type ids are rewritten. The same four codes
                                    // are checked in getBBRecent, getFBHistory, getBBHistory and
                                    // getFBFeature, so a change here must be repeated in each.
                                    if (wanfaBean.getTypeId() == 1 || wanfaBean.getTypeId() == 121 || wanfaBean.getTypeId() == 13 || wanfaBean.getTypeId() == 132) {
                                        wanfaBean.setOvalueNum(YaPanTransformation.getValue(wanfaBean.getOvalueNum()));
                                        wanfaBean.setOvalue0Slash(YaPanTransformation.getValue(wanfaBean.getOvalue0Slash()));
                                    }
                                }
                            }
                            // Callers see the history only after all eligible entries have been
                            // rewritten.
                            scopeCallback.onSuccess(history);
                        },
                        errorInfo -> scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }
    /**
     * 篮球净化赛事最近赛绩.
     * 方法: GET
     * 路径: `/qiutx-score/v4/team/recentRecords/basketball`
     * 参数(QueryMap):
     * - 可变查询参数: Map 中键值对（过滤条件等）
     * 成功返回: AnalysisHistory；失败: onFailed(code,msg)
     */
    public Disposable getBBRecent(Map<String, String> params, ScopeCallback<AnalysisHistory> scopeCallback) {
        // Basketball records use their own path, but the rewrite rules match getFBRecent exactly.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v4/team/recentRecords/basketball"))
                .add(params)
                .asResponse(AnalysisHistory.class)
                .as(RxLife.asOnMain(scopeCallback.getOwner()))
                .subscribe(
                        history -> {
                            for (int i = 0; i < history.getMatches().size(); i++) {
                                if (history.getMatches().get(i) != null && history.getMatches().get(i).getRateDetail() != null
                                        && history.getMatches().get(i).getRateDetail().get_$1() != null) {
                                    MatchTeamInfo.WanfaBean wanfaBean = history.getMatches().get(i).getRateDetail().get_$1();
                                    if (wanfaBean.getTypeId() == 1 || wanfaBean.getTypeId() == 121 || wanfaBean.getTypeId() == 13 || wanfaBean.getTypeId() == 132) {
                                        wanfaBean.setOvalueNum(YaPanTransformation.getValue(wanfaBean.getOvalueNum()));
                                        wanfaBean.setOvalue0Slash(YaPanTransformation.getValue(wanfaBean.getOvalue0Slash()));
                                    }
                                }
                            }
                            scopeCallback.onSuccess(history);
                        },
                        errorInfo -> scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }
    /**
     * 足球净化主客交战情况.
     * 方法: GET
     * 路径: `/qiutx-score/v4/team/hostAndGuest`
     * 参数(QueryMap):
     * - 可变查询参数: Map 中键值对（过滤条件等）
     * 成功返回: AnalysisFbHistory；失败: onFailed(code,msg)
     */
    public Disposable getFBHistory(Map<String, String> params, ScopeCallback<AnalysisFbHistory> scopeCallback) {
        // Head-to-head records for soccer are parsed into AnalysisFbHistory, then get the same
        // four-code rewrite.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v4/team/hostAndGuest"))
                .add(params)
                .asResponse(AnalysisFbHistory.class)
                .as(RxLife.asOnMain(scopeCallback.getOwner()))
                .subscribe(
                        history -> {
                            for (int i = 0; i < history.getMatches().size(); i++) {
                                if (history.getMatches().get(i) != null && history.getMatches().get(i).getRateDetail() != null
                                        && history.getMatches().get(i).getRateDetail().get_$1() != null) {
                                    MatchTeamInfo.WanfaBean wanfaBean = history.getMatches().get(i).getRateDetail().get_$1();
                                    if (wanfaBean.getTypeId() == 1 || wanfaBean.getTypeId() == 121 || wanfaBean.getTypeId() == 13 || wanfaBean.getTypeId() == 132) {
                                        wanfaBean.setOvalueNum(YaPanTransformation.getValue(wanfaBean.getOvalueNum()));
                                        wanfaBean.setOvalue0Slash(YaPanTransformation.getValue(wanfaBean.getOvalue0Slash()));
                                    }
                                }
                            }
                            scopeCallback.onSuccess(history);
                        },
                        errorInfo -> scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }
    /**
     * 篮球净化主客交战情况.
     * 方法: GET
     * 路径: `/qiutx-score/v4/team/hostAndGuest`
     * 参数(QueryMap):
     * - 可变查询参数: Map 中键值对（过滤条件等）
     * 成功返回: AnalysisHistory；失败: onFailed(code,msg)
     */
    public Disposable getBBHistory(Map<String, String> params, ScopeCallback<AnalysisHistory> scopeCallback) {
        // This uses the same path as getFBHistory but parses the response into AnalysisHistory
        // instead of AnalysisFbHistory. The one response shape is read as two classes, depending
        // on which method is called.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v4/team/hostAndGuest"))
                .add(params)
                .asResponse(AnalysisHistory.class)
                .as(RxLife.asOnMain(scopeCallback.getOwner()))
                .subscribe(
                        history -> {
                            for (int i = 0; i < history.getMatches().size(); i++) {
                                if (history.getMatches().get(i) != null && history.getMatches().get(i).getRateDetail() != null
                                        && history.getMatches().get(i).getRateDetail().get_$1() != null) {
                                    MatchTeamInfo.WanfaBean wanfaBean = history.getMatches().get(i).getRateDetail().get_$1();
                                    if (wanfaBean.getTypeId() == 1 || wanfaBean.getTypeId() == 121 || wanfaBean.getTypeId() == 13 || wanfaBean.getTypeId() == 132) {
                                        wanfaBean.setOvalueNum(YaPanTransformation.getValue(wanfaBean.getOvalueNum()));
                                        wanfaBean.setOvalue0Slash(YaPanTransformation.getValue(wanfaBean.getOvalue0Slash()));
                                    }
                                }
                            }
                            scopeCallback.onSuccess(history);
                        },
                        errorInfo -> scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }
    /**
     * 足球净化三场未来赛事.
     * 方法: GET
     * 路径: `/qiutx-score/v4/team/uncoming3`
     * 参数(QueryMap):
     * - 可变查询参数: Map 中键值对（过滤条件等）
     * 成功返回: AnalysisHistory；失败: onFailed(code,msg)
     */
    public Disposable getFBFeature(Map<String, String> params, ScopeCallback<AnalysisHistory> scopeCallback) {
        // Three upcoming matches are read into AnalysisHistory, and their odds are rewritten with
        // the same four type ids as the record methods.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v4/team/uncoming3"))
                .add(params)
                .asResponse(AnalysisHistory.class)
                .as(RxLife.asOnMain(scopeCallback.getOwner()))
                .subscribe(
                        history -> {
                            for (int i = 0; i < history.getMatches().size(); i++) {
                                if (history.getMatches().get(i) != null && history.getMatches().get(i).getRateDetail() != null
                                        && history.getMatches().get(i).getRateDetail().get_$1() != null) {
                                    MatchTeamInfo.WanfaBean wanfaBean = history.getMatches().get(i).getRateDetail().get_$1();
                                    if (wanfaBean.getTypeId() == 1 || wanfaBean.getTypeId() == 121 || wanfaBean.getTypeId() == 13 || wanfaBean.getTypeId() == 132) {
                                        wanfaBean.setOvalueNum(YaPanTransformation.getValue(wanfaBean.getOvalueNum()));
                                        wanfaBean.setOvalue0Slash(YaPanTransformation.getValue(wanfaBean.getOvalue0Slash()));
                                    }
                                }
                            }
                            scopeCallback.onSuccess(history);
                        },
                        errorInfo -> scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }
}
