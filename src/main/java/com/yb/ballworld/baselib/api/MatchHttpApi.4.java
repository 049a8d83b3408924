package com.yb.ballworld.baselib.api;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import cn.jmessage.support.google.gson.reflect.TypeToken;

import com.google.gson.Gson;
import com.rxjava.rxlife.RxLife;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.api.data.BasketBallPlayerCareerStat;
import com.yb.ballworld.baselib.api.data.BasketBallPlayerInfo;
import com.yb.ballworld.baselib.api.data.BasketBallPlayerMatch;
import com.yb.ballworld.baselib.api.data.FootballPlayerAbility;
import com.yb.ballworld.baselib.api.data.FootballPlayerTransferRecord;
import com.yb.ballworld.baselib.api.data.LeagueInfo;
import com.yb.ballworld.baselib.api.data.MatchLibBest;
import com.yb.ballworld.baselib.api.data.MatchLibSeasonResponse;
import com.yb.ballworld.baselib.api.data.MatchLibTeamSeason;
import com.yb.ballworld.baselib.api.data.MatchSearch;
import com.yb.ballworld.baselib.api.data.RoundInfoResponse;
import com.yb.ballworld.baselib.api.data.TeamArchive;
import com.yb.ballworld.baselib.api.entity.ComitBookBean;
import com.yb.ballworld.baselib.api.entity.ComitBookReqBody;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.baselib.widget.drag.MatchLib;
import com.yb.ballworld.baselib.widget.drag.MatchLibGroup;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.Action1;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.score.data.FilterOddsAllBean;
import com.yb.ballworld.score.data.QueryOddsBookBeen;
import com.yb.ballworld.score.utils.Constants;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

import rxhttp.RxHttp;

/**
 * Each request method follows one pattern. It builds the RxHttp call through getApi and binds it
 * with RxLife.asOnMain to the callback's owner, so results arrive on the main thread and the
 * request is disposed with that owner. Errors reach callback.onFailed as a code and a message.
 */
public class MatchHttpApi extends BaseHttpApi {


    /**
     * 用户设置多盘口
     */
    public Disposable comitBook(ComitBookReqBody body, ScopeCallback<String> callback) {
        // If building the body throws, including when getComitBookList() is null, the exception is
        // only logged. Whatever reqBody holds by then is still posted, possibly just "{}".
        JSONObject reqBody = new JSONObject();
        List<ComitBookBean> listData = body.getComitBookList();
        try {
            JSONArray array = new JSONArray();
            for (ComitBookBean data : listData) {
                JSONObject bodyItem = new JSONObject();
                String bookId = data.getBookId();
                boolean isTop = data.isTop();
                // bookId is sent as a number, converted by StringParser.toInt. isTop is sent as 1
                // or 0 instead of a boolean.
                bodyItem.put("bookId", StringParser.toInt(bookId));
                bodyItem.put("isTop", isTop ? 1 : 0);
                bodyItem.put("addTime", data.getAddTime());
                bodyItem.put("isDefault", data.getIsDefault());
                array.put(bodyItem);
            }

            reqBody.put("list", array);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String json = reqBody.toString();
        return getApi(RxHttp.postJson(getBaseUrl() + "/qiutx-score/update/user/book"))
                .setJsonParams(json)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 赛事筛选接口
     */
    public Disposable getOddsFilter(String date, int type, int bookId, ScopeCallback<FilterOddsAllBean> callback) {
        // A type of 0 sends an empty status; any other value is sent as its decimal string.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v2/odds/filter/search"))
                .add("status", type == 0 ? "" : String.valueOf(type))
                .add("date", date)
                .add("bookId", String.valueOf(Constants.ScoreSetConstant.Companion.getFootball_odds_company_id()))
                .asResponse(FilterOddsAllBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 赛事筛选接口【全部盘口】
     */
    public <T> void queryOddsBook(@NonNull CompositeDisposable mDisposables, LifecycleCallback<List<QueryOddsBookBeen>> callback, Action1<List<QueryOddsBookBeen>> action) {
        // This overload is cache-first. A non-empty list saved under "f_all_company_name" goes to
        // action and never to callback. Otherwise a network request goes to callback and never to
        // action, so callers must handle both paths.
        List<QueryOddsBookBeen> list = null;
        String value = SpUtil.getString("f_all_company_name");
        // If the cached value is missing or not valid JSON, list stays null and falls through to
        // the network request.
        try {
            list = new Gson().fromJson(value, new TypeToken<List<QueryOddsBookBeen>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (list == null || list.size() <= 0) {
            // The network chain has no RxLife binding. Adding its Disposable to mDisposables is
            // the caller's only way to cancel it.
            mDisposables.add(queryOddsBook(callback));
        } else {
            if (action != null) {
                action.call(list);
            }
        }
    }

    /**
     * 赛事筛选接口【全部盘口】
     */
    public <T> Disposable queryOddsBook(LifecycleCallback<List<QueryOddsBookBeen>> callback) {
        // This chain has no RxLife binding, unlike the others. The returned Disposable is the only
        // handle to cancel it.
        return getApi(RxHttp.get(String.format("/qiutx-score/v9/queryOddsBook")))
                .asResponseList(QueryOddsBookBeen.class)
                .map(new Function<List<QueryOddsBookBeen>, List<QueryOddsBookBeen>>() {
                    @Override
                    public List<QueryOddsBookBeen> apply(@NonNull List<QueryOddsBookBeen> queryOddsBookBeen) throws Exception {
                        // The cache is written in map, before subscribe hands the list to
                        // callback. A later cache-first call then finds data without a request. A
                        // failed write is only logged, so the list still reaches callback.
                        try {
                            SpUtil.put("f_all_company_name", new Gson().toJson(queryOddsBookBeen));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return queryOddsBookBeen;
                    }
                })
                .subscribe(data -> {
                    // Callback may be null here. The request still runs and still refreshes the
                    // cache.
                    if (callback != null) {
                        callback.onSuccess(data);
                    }
                }, (OnError) error -> {
                    if (callback != null) {
                        callback.onFailed(error.getErrorCode(), error.getErrorMsg());
                    }
                });
    }

    /**
     * 热门搜索关键字接口
     */
    public Disposable getHotSearchKey(ScopeCallback<List<String>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v10/followTournament/hot"))
                .asResponseList(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 赛事搜索关键字接口
     */
    public Disposable search(final String key, ScopeCallback<List<MatchSearch>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v10/followTournament/key"))
                .add("key", key)
                .asResponseList(MatchSearch.class)
                .map(new Function<List<MatchSearch>, List<MatchSearch>>() {
                    @Override
                    public List<MatchSearch> apply(@NonNull List<MatchSearch> matchSearches) throws Exception {
                        // Highlighting runs in map, on the response before it reaches the main
                        // thread. With an empty key the names are left without a tint.
                        if (matchSearches != null && !TextUtils.isEmpty(key)) {
                            for (MatchSearch matchSearch : matchSearches) {

                                if (matchSearch != null) {
                                    String name = matchSearch.getCnName();
                                    try {
                                        // If highlighting throws, the plain name is used as the
                                        // tint name, so every non-null result still gets one.
                                        SpannableStringBuilder spannableString = highlight(name, key);
                                        matchSearch.setTintName(spannableString);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        matchSearch.setTintName(name);
                                    }
                                }
                            }
                        }
                        return matchSearches;
                    }
                })
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 篮球球员信息接口
     */
    public Disposable getBasketBallPlayerInfo(String playerId, boolean isBasketBall, ScopeCallback<BasketBallPlayerInfo> callback) {
        // One method serves both sports. isBasketBall picks the path, and both replies are parsed
        // as BasketBallPlayerInfo.
        return getApi(RxHttp.get(getBaseUrl() + (isBasketBall ? "/qiutx-score/app/data/bank/basketball/player/detail" : "/qiutx-score/app/data/bank/soccer/player/detail")))
                .add("playerId", playerId)
                .asResponse(BasketBallPlayerInfo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 足球球员能力接口
     */
    public Disposable getFootballPlayerability(String playerId, ScopeCallback<FootballPlayerAbility> callback) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/app/data/bank/soccer/player/ability"))
                .add("playerId", playerId)
                .asResponse(FootballPlayerAbility.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 篮球/足球生涯时间筛选接口
     */
    public Disposable getPlayerCarrerTimeSelect(String playerId, boolean isBasketBall, ScopeCallback<List<MatchLibTeamSeason>> callback) {
        // isBasketBall selects the basketball or soccer path; both replies are parsed as
        // MatchLibTeamSeason.
        return getApi(RxHttp.get(getBaseUrl() + (isBasketBall ? "/qiutx-score/app/data/bank/basketball/player/recent/match/timeSelect" : "/qiutx-score/app/data/bank/soccer/player/recent/match/timeSelect")))
                .add("playerId", playerId)
                .asResponseList(MatchLibTeamSeason.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 足球球员转会记录
     */
    public Disposable getFootballPlayerTransfer(String playerId, ScopeCallback<FootballPlayerTransferRecord> callback) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/app/data/bank/soccer/player/transfer"))
                .add("playerId", playerId)
                .asResponse(FootballPlayerTransferRecord.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 篮球/足球球员生涯数据
     */
    public Disposable getBasketBallPlayerCareerStat(String playerId, boolean isBasketBall, int selectType, ScopeCallback<List<BasketBallPlayerCareerStat>> callback) {
        // Both sports' career stats are parsed into BasketBallPlayerCareerStat.
        return getApi(RxHttp.get(getBaseUrl() + (isBasketBall ? "/qiutx-score/app/data/bank/basketball/player/career/stat" : "/qiutx-score/app/data/bank/soccer/player/career/stat")))
                .add("playerId", playerId)
                .add(isBasketBall ? "stageType" : "tournamentType", selectType)
                .asResponseList(BasketBallPlayerCareerStat.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 篮球/足球球员近期赛事
     */
    public Disposable getBasketBallPlayerMatch(String playerId, String seasonId, boolean isBasketBall, ScopeCallback<List<BasketBallPlayerMatch>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + (isBasketBall ? "/qiutx-score/app/data/bank/basketball/player/recent/match" : "/qiutx-score/app/data/bank/soccer/player/recent/match")))
                .add("playerId", playerId)
                .add("seasonIdArray", seasonId)
                .asResponseList(BasketBallPlayerMatch.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }


    /**
     * 搜索关键字高亮（逐字符、忽略大小写）
     */
    private static SpannableStringBuilder highlight(String text, String keyword) {
        // An empty text gives an empty builder, and an empty keyword gives an unstyled copy of the
        // text.
        if (TextUtils.isEmpty(text)) {
            return new SpannableStringBuilder();
        }

        SpannableStringBuilder ssb = new SpannableStringBuilder(text);

        if (TextUtils.isEmpty(keyword)) {
            return ssb;
        }

        // Matching is per character, not per substring. Keyword "ab" becomes {"A", "B"}, so in
        // "Abba" all four letters are coloured. Upper-casing before adding to the set merges 'a'
        // and 'A' and repeated characters, so each distinct letter is scanned once.
        char[] keys = keyword.toCharArray();
        Set<String> words = new HashSet<>();
        for (int i = 0; i < keys.length; i++) {
            String word = "" + keys[i];
            words.add(word.toUpperCase());
        }

        for (String word : words) {
            // Pattern.quote makes characters such as '.' or '(' match literally. "(?i)" restores
            // the case lost by toUpperCase.
            Pattern p = Pattern.compile("(?i)" + Pattern.quote(word));
            Matcher m = p.matcher(text);
            while (m.find()) {
                try {
                    // A failure to colour one match is only logged. The remaining matches still
                    // get their span.
                    ssb.setSpan(new ForegroundColorSpan(AppUtils.getColor(R.color.color_ba9250)), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

        return ssb;
    }

    /**
     * 赛事库
     */
    public Disposable getMatchLib(String continent, String sportType, ScopeCallback<List<MatchLibGroup>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v10/followTournament/all"))
                .add("continent", continent)
                .add("sportId", sportType)
                .asResponseList(MatchLibGroup.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 电竞赛事列表库
     */
    public Disposable getMatchTournamentList(int sportType, String type, ScopeCallback<List<MatchLibGroup>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + "/dqiu-esport-score/data/api/v1/game/tournament/data/list"))
                .add("sportId", sportType)
                .add("type", type)
                .asResponseList(MatchLibGroup.class)
                .map(list -> {
                    if (list != null && !list.isEmpty()) {
                        List<MatchLibGroup> list1 = new ArrayList<>();
                        for (MatchLibGroup g : list) {
                            g.isESport = true;
                            list1.add(g);
                        }
                        list = list1;
                    }
                    return list;
                })
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 已关注赛事列表
     */
    public Disposable getMatchLibFollow(String userId, ScopeCallback<List<MatchLib>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v10/followTournament/list"))
                .add("userId", userId)
                .asResponseList(MatchLib.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 保存已关注赛事列表
     */
    public Disposable saveMatchLibFollow(String userId, JSONArray array, ScopeCallback<String> callback) {
        return getApi(RxHttp.postJson(getBaseUrl() + "/qiutx-score/v10/followTournament/set"))
                .add("userId", userId)
                .add("list", array)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 赛事档案列表信息接口
     */
    public Disposable getMatchLibArchiveList(int type, int sportType, ScopeCallback<List<TeamArchive>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v10/bestStat/type"))
                .add("type", type)
                .add("sportType", sportType)
                .asResponseList(TeamArchive.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 赛事最新排名列表
     */
    public Disposable getMatchLibBestList(String seasonId, int type, int sportType, int requestType, ScopeCallback<List<MatchLibBest>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v10/bestStat"))
                .add("seasonId", seasonId)
                .add("statType", type)
                .add("sportType", sportType)
                .add("type", requestType)
                .add("page", 1)
                .add("limit", 50)
                .asResponseList(MatchLibBest.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 获取赛季列表
     */
    public Disposable getSeasonList(String leagueId, ScopeCallback<MatchLibSeasonResponse> callback) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v4/league/seasons"))
                .add("leagueId", leagueId)
                .asResponse(MatchLibSeasonResponse.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 赛事详情
     */
    public Disposable getLeagueDetail(String leagueId, String myUserId, ScopeCallback<LeagueInfo> callback) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v9/league/info"))
                .add("leagueId", leagueId)
                .add("userId", myUserId)
                .asResponse(LeagueInfo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 获取轮次列表
     *
     * @param sportType 1 足球，2 篮球
     */
    public Disposable getRoundList(String seasonId, int sportType, ScopeCallback<RoundInfoResponse> callback) {
        String url = "";
        // sportType 1 selects the soccer path and 2 the basketball path. Any other value adds no
        // path, so only getBaseUrl() is requested.
        if (sportType == 1) {
            url = "/qiutx-score/data/bank/soccer/schedule/round/select";
        } else if (sportType == 2) {
            url = "/qiutx-score/data/bank/basketball/schedule/round/select";
        }
        return getApi(RxHttp.get(getBaseUrl() + url))
                .add("seasonId", seasonId)
                .asResponse(RoundInfoResponse.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }


}
