/*
 * Sends the app's match, odds, statistics and data-bank HTTP requests and hands each parsed result
 * to a callback supplied by the caller. Most public methods follow one chain: getApi wraps an
 * RxHttp request, query or JSON parameters are added, asResponse or asResponseList parses the
 * body, RxLife.asOnMain binds delivery to the callback owner, and the result goes to onSuccess
 * while ErrorInfo code and message go to onFailed. Some chains add a map step that rewrites value
 * strings through YaPanTransformation, sets follow state from FollowedRepository, or caches the
 * odds company list in SpUtil. Most methods repeat their path as a string literal rather than
 * reading the constants, so editing a constant alone does not change a request.
 */
package com.yb.ballworld.baselib.api;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import androidx.collection.SimpleArrayMap;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rxjava.rxlife.RxLife;
import com.yb.ballworld.anchor.MatchAnchorGroup;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.api.data.AttentionResultBean;
import com.yb.ballworld.baselib.api.data.BasketBallExendBean;
import com.yb.ballworld.baselib.api.data.BasketBallPlayerCareerStat;
import com.yb.ballworld.baselib.api.data.BasketBallPlayerInfo;
import com.yb.ballworld.baselib.api.data.BasketBallPlayerMatch;
import com.yb.ballworld.baselib.api.data.BasketballPlayerStatBean;
import com.yb.ballworld.baselib.api.data.BasketballPromotionChart;
import com.yb.ballworld.baselib.api.data.BasketballScoreDiff;
import com.yb.ballworld.baselib.api.data.FifaRankData;
import com.yb.ballworld.baselib.api.data.FootballMatchEventProgress;
import com.yb.ballworld.baselib.api.data.FootballMatchEventProgressBarBean;
import com.yb.ballworld.baselib.api.data.FootballPlayerAbility;
import com.yb.ballworld.baselib.api.data.FootballPlayerListBean;
import com.yb.ballworld.baselib.api.data.FootballPlayerTransferRecord;
import com.yb.ballworld.baselib.api.data.FootballPromotionChart;
import com.yb.ballworld.baselib.api.data.HotScoreBottomData;
import com.yb.ballworld.baselib.api.data.IntegralAppendInfo;
import com.yb.ballworld.baselib.api.data.IntegralTabBean;
import com.yb.ballworld.baselib.api.data.LeagueInfo;
import com.yb.ballworld.baselib.api.data.MatchLibBest;
import com.yb.ballworld.baselib.api.data.MatchLibData;
import com.yb.ballworld.baselib.api.data.MatchLibDataTab;
import com.yb.ballworld.baselib.api.data.MatchLibInfo;
import com.yb.ballworld.baselib.api.data.MatchLibInfoBarStat;
import com.yb.ballworld.baselib.api.data.MatchLibInfoSeasonTeamStat;
import com.yb.ballworld.baselib.api.data.MatchLibRankData;
import com.yb.ballworld.baselib.api.data.MatchLibSeasonResponse;
import com.yb.ballworld.baselib.api.data.MatchLibTeamSeason;
import com.yb.ballworld.baselib.api.data.MatchLineup;
import com.yb.ballworld.baselib.api.data.MatchPhraseBean;
import com.yb.ballworld.baselib.api.data.MatchPlanBean;
import com.yb.ballworld.baselib.api.data.MatchSearch;
import com.yb.ballworld.baselib.api.data.MatchTipsBean;
import com.yb.ballworld.baselib.api.data.RoundInfoResponse;
import com.yb.ballworld.baselib.api.data.ScheduleMatch;
import com.yb.ballworld.baselib.api.data.ScheduleMatchResponse;
import com.yb.ballworld.baselib.api.data.ScoreBasketballData;
import com.yb.ballworld.baselib.api.data.ScoreData;
import com.yb.ballworld.baselib.api.data.SeasonStageGroup;
import com.yb.ballworld.baselib.api.data.SelectItem;
import com.yb.ballworld.baselib.api.data.SoccerSurveyDigital;
import com.yb.ballworld.baselib.api.data.SoccerSurveyInfo;
import com.yb.ballworld.baselib.api.data.TeamArchive;
import com.yb.ballworld.baselib.api.data.WorldCupBean;
import com.yb.ballworld.baselib.api.entity.AnalysisFbHistory;
import com.yb.ballworld.baselib.api.entity.AnalysisHistory;
import com.yb.ballworld.baselib.api.entity.BaseGoalInfo;
import com.yb.ballworld.baselib.api.entity.BasketFenChaBean;
import com.yb.ballworld.baselib.api.entity.Bodan;
import com.yb.ballworld.baselib.api.entity.ComitBookBean;
import com.yb.ballworld.baselib.api.entity.ComitBookReqBody;
import com.yb.ballworld.baselib.api.entity.CusDataBean;
import com.yb.ballworld.baselib.api.entity.CusResDataBean;
import com.yb.ballworld.baselib.api.entity.Distribution;
import com.yb.ballworld.baselib.api.entity.HotSchedule;
import com.yb.ballworld.baselib.api.entity.LeaguePointGroup;
import com.yb.ballworld.baselib.api.entity.MatchTeamInfo;
import com.yb.ballworld.baselib.api.entity.RecentHistory;
import com.yb.ballworld.baselib.api.entity.SingleScoreBean;
import com.yb.ballworld.baselib.api.entity.TennisMatchStatisticsBean;
import com.yb.ballworld.baselib.api.entity.Trend;
import com.yb.ballworld.baselib.data.SettingData;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.data.live.CommonBannerInfo;
import com.yb.ballworld.baselib.data.match.MatchScheduleListItemBean;
import com.yb.ballworld.baselib.data.match.MatchScheduleTodayPeriodBean;
import com.yb.ballworld.baselib.data.match.SearchScheduleListItemBean;
import com.yb.ballworld.baselib.entity.FollowedEntity;
import com.yb.ballworld.baselib.entity.MatchListItemEntity;
import com.yb.ballworld.baselib.repository.FollowedRepository;
import com.yb.ballworld.baselib.repository.MatchListItemRepository;
import com.yb.ballworld.baselib.repository.UserResourceRepository;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.DebugUtils;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.baselib.widget.drag.MatchLib;
import com.yb.ballworld.baselib.widget.drag.MatchLibGroup;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.common.callback.Action1;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.data.bean.FootballCoachInfo;
import com.yb.ballworld.common.data.bean.FootballJudgeInfo;
import com.yb.ballworld.common.data.bean.FootballPlayerInfo;
import com.yb.ballworld.common.data.bean.FootballPlayerInfoDetail;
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
import com.yb.ballworld.common.livedata.LiveDataWrap;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.AppendFile;
import com.yb.ballworld.common.utils.DefaultV;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.material.entity.BarInfo;
import com.yb.ballworld.rxjava.RxJavaUtils;
import com.yb.ballworld.score.data.FilterConfig;
import com.yb.ballworld.score.data.FilterOddsAllBean;
import com.yb.ballworld.score.data.HotMatchScoreBean;
import com.yb.ballworld.score.data.IndexHistoryData;
import com.yb.ballworld.score.data.IndexHistoryItem;
import com.yb.ballworld.score.data.IndexHistoryTotal;
import com.yb.ballworld.score.data.MatchCountryResponse;
import com.yb.ballworld.score.data.MatchDetailBallRankBeanItemBean;
import com.yb.ballworld.score.data.MatchDetailShooterRankBean;
import com.yb.ballworld.score.data.MatchEventFilterResponse;
import com.yb.ballworld.score.data.MatchIndex;
import com.yb.ballworld.score.data.MatchItemBean;
import com.yb.ballworld.score.data.QueryOddsBookBeen;
import com.yb.ballworld.score.ui.detail.entity.TennisMatchEventBean;
import com.yb.ballworld.score.utils.Constants;
import com.yb.ballworld.score.utils.YaPanTransformation;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import capture.utils.SchedulersUtils;
import cn.jmessage.support.google.gson.internal.LinkedTreeMap;
import org.json.JSONArray;
import org.json.JSONObject;
import rxhttp.RxHttp;

/**
 * Inherits getApi, getBaseUrl, getLiveBaseUrl, loadUserId, getDeviceId, getUid and getUidStr, none
 * of which is declared here. The only instance field is the Gson below; the constants, getApiMap,
 * mergeDataResponse, fillDataToMatchItem and the error helpers at the end are static and need no
 * instance.
 */
public class MatchHttpApi extends BaseHttpApi {
    //足球接口
    static final String PREFIX = "/qiutx-score";
    /**
     * League table path. Both getIntegralList and scoreBoardList request it, but only
     * getIntegralList also sends a type parameter.
     */
    private static final String SCORE_BOARD_LIST = "/qiutx-score/v4/league/teamRank";
    //足球分析首页 数据中部 球队排名
    private static final String MATCH_PLAYER_BALL_RANK = "/qiutx-score/v6/match/queryTeamRank";
    //足球分析首页 数据底部 射手榜
    private static final String MATCH_PLAYER_SHOOTER_RANK = "/qiutx-score/v5/player/shooterRank";
    //足球 指数界面 更多公司 欧赔
    public static final String API_GET_FB_INDEX = "/qiutx-score/v5/odds/getOdds";
    //足球 指数界面 更多公司 添加 我的公司列表
    public static final String API_GET_FB_INDEX_MY_BOOK = "/qiutx-score/query/user/book";
    //足球 指数界面 更多博彩公司设置确认
    public static final String API_GET_FB_INDEX_MORE_COMIT_BOOK = "/qiutx-score/update/user/book";
    //足球 指数界面 更多博彩公司设置重置
    public static final String API_GET_FB_INDEX_RESET_MY_BOOK = "/qiutx-score/reset/user/book";
    //足球 指数界面 初赔 详情变化
    public static final String API_GET_FB_INDEX_DETAIL = "/qiutx-score/v5/odds/getOddsLog";
    /**
     * Trend-chart path. getMatchEventProgressBar1 requests it and parses the body as a single
     * FootballMatchEventProgress.
     */
    private static final String MATCH_EVENT_PROGRESS_BAR_2 = "/qiutx-score/app/soccer/match/trendChart";

    //足球 指数界面 更多 更多公司 获取
    public static final String API_GET_FB_INDEX_MORE_COMPANY = "/qiutx-score/query/my/book";

    //足球 指数界面 更多 更多公司  排除 亚盘带水位的公司
    public static final String API_ODDS_FILTER_SEARCH = "/qiutx-score/v2/odds/filter/search";
    /**
     * Country filter path. getMatchEventFilterCountryResult requests it and turns an ErrorInfo
     * with code 200 into a null success.
     */
    private static final String MATCH_COUNTRY_FILTER_LIST = "/qiutx-score/v2/queryCountryLeft";
    //联赛赛季列表
    private static final String MATCH_SEASONS_LIST = "/qiutx-score/v4/league/seasons";
    /**
     * Version 7 phrase path. getMatchPhrase requests it and falls back to MATCH_PHRASEvent with
     * type 2 when the list comes back empty.
     */
    private static final String MATCH_PHRASE = "/qiutx-score/v7/queryMatchPhrase";
    /**
     * Incremental phrase path. getMatchPhraseIncrease sends the match id plus a detail id under
     * the key id, and it has no fallback.
     */
    private static final String MATCH_PHRASE_INCREASE = "/qiutx-score/v1/increment/queryMatchPhrase";
    /**
     * Version 8 phrase path. getMatchPhraseV8 requests it and falls back to MATCH_PHRASEvent with
     * type 1 when the list is empty.
     */
    private static final String MATCH_PHRASE_V8 = "/qiutx-score/v8/queryMatchPhrase";
    /**
     * Fallback event path. getMatchPhraseEvent parses its body by hand: the last element of the
     * detail array holds a JSON text field.
     */
    private static final String MATCH_PHRASEvent = "/qiutx-score/v1/match/event/prase";
    //比赛事件
    private static final String MATCH_EVENT_ALL = "/qiutx-score/soccer/match/events";
    //比赛事件 进度条
    private static final String MATCH_EVENT_PROGRESS_BAR = "/qiutx-score/v8/queryMatchEventProgressBar";
    /**
     * Version 9 progress-bar path. getMatchEventProgressBar requests the version 8 path above, not
     * this one.
     */
    private static final String MATCH_EVENT_PROGRESS_BAR_1 = "/qiutx-score/v9/queryMatchEventProgressBar";
    //阵容
    private static final String MATCH_LINE_UP = "/qiutx-score/soccer/match/lineup/new";
    //近期比赛
    public static final String API_GET_FB_RECENT_MATCH = "/qiutx-score/v4/team/recentRecords";
    /**
     * Basketball form of the recent-records path. getBBRecent requests it and parses
     * AnalysisHistory.
     */
    public static final String API_GET_BB_RECENT_MATCH = "/qiutx-score/v4/team/recentRecords/basketball";
    //历史交锋
    public static final String API_GET_FB_HISTORY_MATCH = "/qiutx-score/v4/team/hostAndGuest";
    //即将比赛
    public static final String API_GET_FB_FEATURE_MATCH = "/qiutx-score/v4/team/uncoming3";

    //比赛，球队 对比
    private static final String MATCH_CONTRAST_SOCCER = "/qiutx-score/v5/match/contrast/soccer";
    /**
     * Version 5 tennis stat path. getMatchTennisContrast requests the version 6 path held in
     * MATCH_TENNIS_CONTRAST6.
     */
    private static final String MATCH_TENNIS_CONTRAST = "/qiutx-score/v5/match/contrast/tennis/stat";
    private static final String MATCH_TENNIS_CONTRAST6 = "/qiutx-score/v6/match/contrast/tennis/stat";
    /**
     * Basketball contrast path. getBasketballContrast requests it and parses a BasketballScore.
     */
    private static final String MATCH_BASKETBALL_CONTRAST = "/qiutx-score/v6/match/contrast/basketball";

    //进球分析 进球数区间
    public static final String API_GET_FB_GOAL_NUM = "/qiutx-score/v10/queryGoalStatRate";
    /**
     * Football league rank path. getFBRank sends the caller's own parameter map to it, and the
     * basketball form on the next line appends /basketball.
     */
    public static final String API_GET_FB_LEAGUE_POINT = "/qiutx-score/v8/queryMatchLeagueRank";
    public static final String API_GET_BB_LEAGUE_POINT = "/qiutx-score/v8/queryMatchLeagueRank/basketball";
    //进球分布
    public static final String API_GET_FB_GOAL_DISTRIBUTION = "/qiutx-score/v9/queryGoalStat";
    public static final String API_GET_FB_GOAL_CCRNER = "/qiutx-score/v9/queryCornerKicksRate";
    public static final String API_GET_FB_BO_DAN = "/qiutx-score/v9/queryCorrectScoreStat";
    public static final String API_GET_FB_TREND_MATCH = "/qiutx-score/v9/queryMatchOddTrend";
    //进球分析 上下半场 大事件分布
    public static final String API_GET_FB_HOT_SCORE_BOTTOM = "/qiutx-score/v10/match/bestStat";

//    利好指数同赔数据分析
    private static final String MATCH_INDEX_HISTORY_BET = "/qiutx-score/v10/historySameOdd";
    /**
     * Detail path for same-odds history. getIndexHistoryAll requests it with matchId, bookId and
     * type.
     */
    private static final String MATCH_INDEX_HISTORY_BET_TATOL = "/qiutx-score/v10/historySameOdd/info";

//    | 篮球 对比分析 PlayerX上场得分差值统计
public static final String API_GET_BB_SINGLE_SCORE = "/qiutx-score/v10/match/quarterStat";
    //篮球 分差统计
    private static final String API_GET_BB_FEN_CHA = "/qiutx-score/v10/match/gapStat";
    /**
     * Score-difference path. getBasketballScoreDiff requests it and parses a BasketballScoreDiff.
     */
    private static final String MATCH_BASKETBALL_SCORE_DIFF = "/qiutx-score/query/score/diff/basketball";
//| 篮球 影响胜负则：球员能力评分：
    private static final String MATCH_BASKETBALL_PLAYER_STAT = "/qiutx-score/v7/queryBasketballPlayerStat";
//  篮球 盘口 球队表现
private static final String MATCH_BASKETBALL_TEAM_STAT = "/qiutx-score/v7/queryBasketballTeamStat";
    /**
     * Player stat detail path. getBasketballTeamStatDetail reads it with asObject(String.class)
     * rather than asResponse, so the callback receives a String.
     */
    private static final String MATCH_BASKETBALL_TEAM_STAT_DETAIL = "/qiutx-score/v9/info/match/player/stat/detail";

//    联赛-所有国家和联赛列表
    private static final String MATCH_LEAGUE_COUNTRY_LIST = "/qiutx-score/v4/league/getLeagueAndCountry";
    private static final String MATCH_COUNTRY_LIST = "/qiutx-score/v4/league/getLeagueByCountry";
    /**
     * Search path for leagues and countries. getApiMap gives it a label, but no request method in
     * this class uses it.
     */
    private static final String MATCH_SEARCH_LEAGUE_AND_COUNTRY ="/qiutx-score/v4/league/queryLeagueAndCountry";

    //网球
    //比赛事件
    private static final String MATCH_TENNIS_EVENT = "/qiutx-score/match/tennis/event";

    //篮球联赛最上方的菜单
    private static final String MATCH_FILTER_TAB = "/qiutx-score/v9/filter";
    /**
     * Tournament filter path. getMatchEventFilterTournamentMatchResult requests it with a
     * parameter map built by the caller.
     */
    private static final String MATCH_TOURNAMENT_MATCH = "/qiutx-score/v9/tournamentMatch/getAll";

//    新接口赛程
private static final String URL_SCHEDULE_MATCH_LIST = "/qiutx-score/data/bank/soccer/schedule/round/detail";
//    赛程 球队
private static final String URL_SCHEDULE_MATCH_LIST_Basketball = "/qiutx-score/data/bank/basketball/schedule/round/detail";
//    赛程切换赛季
private static final String URL_MATCH_LIB_ROUND_LIST = "/qiutx-score/data/bank/soccer/schedule/round/select";
    /**
     * Basketball round selector. getRoundList picks it when sportType is 2 and picks the soccer
     * selector above when sportType is 1.
     */
    private static final String URL_MATCH_LIB_ROUND_LIST_BASKETBALL = "/qiutx-score/data/bank/basketball/schedule/round/select";
//    赛程 联赛详细 静态信息
    private static final String URL_MATCH_LIB_INFO = "/qiutx-score/V10/survey/info";
    //    赛程 联赛详细 积分 统计
    private static final String URL_MATCH_LIB_INFO_STAT = "/qiutx-score/V10/survey/stat";
//        赛季数据
    private static final String URL_MATCH_LIB_SEASON_DETAIL = "/qiutx-score/v9/league/info";
    //    赛程 联赛详细 归档 最佳
    private static final String URL_MATCH_LIB_SEASON_SURVEY_BEST = "/qiutx-score/V10/survey/best";
//    赛程 联赛详细 归档 数据 底部tab
    private static final String URL_MATCH_LIB_DATA_TAB = "/qiutx-score/v10/dataStat/type";
    /**
     * Data-bank tab path. getMatchDataTab requests it with sportType.
     */
    private static final String URL_MATCH_LIB_DATA_TAB2 = "/qiutx-score/data/bank/soccer/data/type";
//    赛程 联赛详细 归档 数据
    private static final String URL_MATCH_LIB_DATA_LIST = "/qiutx-score/v11/dataStat";
    /**
     * Data-bank stat path. getMatchDataList requests it, adding statType after the caller's map.
     */
    private static final String URL_MATCH_LIB_DATA_LIST2 = "/qiutx-score/data/bank/soccer/data/stat";
//    最佳赛程tab切换
    private static final String URL_MATCH_LIB_ARCHIVE_LIST = "/qiutx-score/v10/bestStat/type";
/**
 * Season player stat path. getPlayerListThisSeason requests it with teamId and seasonId. In this
 * class the WithMatchId path on the next line appears only in getApiMap.
 */
public static final String URL_MATCH_FOOTBALL_THIS_SEASON="/qiutx-score/v9/queryTeamSeasonStat4List";
    public static final String URL_MATCH_FOOTBALL_THIS_MATCH="/qiutx-score/v9/queryTeamSeasonStat4ListWithMatchId";
//    赛程 联赛详细 归档 最佳
private static final String URL_MATCH_LIB_BEST_LIST = "/qiutx-score/v10/bestStat";
/**
 * Tournament library path. getMatchLib requests it with the continent and sportId parameters.
 */
public static final String URL_MATCH_LIB_LIST = "/qiutx-score/v10/followTournament/all";
//    赛程 联赛详细添加联赛新
    private static final String URL_MATCH_LIB_ADD_LEAGUE_ATTENTION = "/qiutx-score/add/follow/hot/tournament";
//    赛程 联赛详细 联赛删除新
    private static final String URL_MATCH_LIB_REMOVE_LEAGUE_ATTENTION = "/qiutx-score/remove/follow/hot/tournament";
    //    赛程 联赛详细 已关注
    public static final String URL_MATCH_LIB_FOLLOW_LIST = "/qiutx-score/v10/followTournament/list";
    //    赛程 联赛详细 确认关注
    public static final String URL_MATCH_LIB_SAVE_FOLLOW_LIST = "/qiutx-score/v10/followTournament/set";
//    热门搜索赛程
    public static final String URL_HOT_SEARCH = "/qiutx-score/v10/followTournament/hot";
//    关键字搜索
    public static final String URL_KEY_SEARCH = "/qiutx-score/v10/followTournament/key";
    /**
     * Per-set tennis score path. getMatchTennisScore requests it and parses a TennisMatchScore.
     */
    private static final String MATCH_TENNIS_SCORE = "/qiutx-score/v5/match/contrast/tennis";
    /**
     * Match detail path. Both getMatchPlayInfo and getMatchPlayPlaceInfo request it with id and
     * userId.
     */
    public static final String MATCH_PLAY = "/qiutx-score/v5/match/match";
    //比分说明
    private static final String MATCH_BASEBALL_SCORE = "/qiutx-score/v5/match/baseball/score";
    public static final String MATCH_QUERY_ALL_BY_STATUS_V10 = "/qiutx-score/v10/queryAllByStatus";
    private static final String MATCH_DETAIL_SCHEDULE_ROUND = "/qiutx-score/v4/league/round";
    /**
     * Odds company list path. queryOddsBook requests it and stores the result in SpUtil under
     * f_all_company_name.
     */
    public static final String MATCH_QUERY_ODDS_BOOK = "/qiutx-score/v9/queryOddsBook";
    /**
     * Tennis statistics path. getTenisMatchStatis splits its body by the keys "0" to "6".
     */
    public static final String MATCH_TENNIS_STATICS="/qiutx-score/match/contrast/tennis/statics";
    /**
     * Label match list path. getMatchLableList requests it with a type parameter.
     */
    public static final String MATCH_LABLE_LIST = PREFIX +"/lable/matchLableList";
    public static final String INFO_INDEX_LABLE_LIST_LETTER = PREFIX +"/lable/list/letter";



    //    赛程 联赛详细 归档 排行榜 足球  国家 TAB切换列表
    private static final String URL_MATCH_LIB_Activity_Rank_Country_Football= "/qiutx-score/data/bank/soccer/worldRank/countryRank";
    //    赛程 联赛详细 归档 排行榜 篮球  国家 TAB切换列表
    private static final String URL_MATCH_LIB_Activity_Rank_Country_baskiball= "/qiutx-score/data/bank/basketball/worldRank/countryRank";
//    赛程 联赛详细 归档 排行榜 年份切换
    private static final String URL_MATCH_LIB_Activity_Rank_Select= "/qiutx-score/data/bank/soccer/worldRank/clubRank/select";
//      赛程 联赛详细 归档 排行榜 lsit
    private static final String URL_MATCH_LIB_Activity_Rank_Club= "/qiutx-score/data/bank/soccer/worldRank/clubRank";
    //    赛程 联赛详细 归档 额外
    private static final String URL_MATCH_LIB_Rank_extend= "/qiutx-score/data/bank/soccer/season/extend";
    private static final String URL_MATCH_LIB_basketball_extend= "/qiutx-score/data/bank/basketball/season/extend";

    //    排行榜  身价排行
    private static final String URL_MATCH_LIB_Rank_Player= "/qiutx-score/data/bank/soccer/info/valueRank";
    //    排行榜  国家队
    private static final String URL_MATCH_LIB_Rank_Fifa= "/qiutx-score/data/bank/soccer/info/fifaRank";
    //    积分详情
    private static final String GET_INTEGRAL_TABS = "/qiutx-score/data/bank/soccer/integral/seasonStage";
    private static final String GET_INTEGRAL_CURRENT_TAB_DATA_LIST = "/qiutx-score/data/bank/soccer/integral/integralRank";
    private static final String GET_INTEGRAL_PROMOTION_LIST = "/qiutx-score/data/bank/soccer/integral/promotionChart";
    private static final String GET_INTEGRAL_CURRENT_TAB_APPEND_INFO = "/qiutx-score/data/bank/soccer/season/extend";
//    赛程摘要：
private static final String FootBall_HomePage_GaiKuang_MatchList = "/qiutx-score/data/bank/soccer/survey/schedule";
    //    赛程传记：
    private static final String FootBall_HomePage_GaiKuang_Match_ZiLiao = "/qiutx-score/data/bank/soccer/survey/info";
    //    赛程数字：
    private static final String FootBall_HomePage_GaiKuang_MatchData = "/qiutx-score/data/bank/soccer/survey/digital";
    /**
     * Data-bank best paths. getFootballBankBest reads the football type list,
     * getBasketballBankBest reads the basketball one, and the two stat paths are read by
     * getFootballStatBest and getBasketballStatBest.
     */
    public static final String FOOTBALL_BANK_BEST = "/qiutx-score/data/bank/soccer/best/type/new";
    public static final String BASKETBALL_BANK_BEST = "/qiutx-score/data/bank/basketball/best/type";
    public static final String FOOTBALL_STAT_BEST = "/qiutx-score/data/bank/soccer/best/stat/new";
    public static final String BASKETBALL_STAT_BEST = "/qiutx-score/data/bank/basketball/best/stat";

    /**
     * Basketball data-bank rank paths. getBasketballBankSeasonStage,
     * getBasketballBankPromotionChart and getBasketballTeamRank request these in that order.
     */
    public static final String BASKETBALL_RANK_SEASONSTAGE = "/qiutx-score/data/bank/basketball/rank/seasonStage";
    public static final String BASKETBALL_RANK_PROMOTION_CHART = "/qiutx-score/data/bank/basketball/rank/promotionChart";
    public static final String BASKETBALL_TEAM_RANK = "/qiutx-score/data/bank/basketball/team/rank";
    //赛程 篮球主页
    private static final String BASKETBALL_HOMEPAGE_MATCH_INFO = "/qiutx-score/data/bank/basketball/survey/info";
    private static final String BASKETBALL_HOMEPAGE_SCHEDULE_MATCH = "/qiutx-score/data/bank/basketball/survey/schedule";
    private static final String BASKETBALL_HOMEPAGE_DIGITAL = "/qiutx-score/data/bank/basketball/survey/digital";
//    球员信息
    public static final String DATA_BANK_BASKETBALL_TEAM_LINEUP_PLAYER = "/qiutx-score/data/bank/basketball/team/lineup/player";
    /**
     * Basketball player paths. Each has a soccer twin further down, and the player methods choose
     * between the two with their isBasketBall flag.
     */
    public static final String DATA_BASKETBALL_PLAYER_MATCH_TIME_SELECT = "/qiutx-score/app/data/bank/basketball/player/recent/match/timeSelect";
    public static final String DATA_BASKETBALL_PLAYER_CAREER_STAT = "/qiutx-score/app/data/bank/basketball/player/career/stat";
    public static final String DATA_BASKETBALL_PLAYER_RECENT_MATCH = "/qiutx-score/app/data/bank/basketball/player/recent/match";
    public static final String DATA_BASKETBALL_PLAYER_INFO = "/qiutx-score/app/data/bank/basketball/player/detail";


    public static final String DATA_BANK_SOCCER_TEAM_SCHEDULE_DETAL = "/qiutx-score/data/bank/soccer/team/schedule/detail";
    public static final String DATA_BANK_SOCCER_TEAM_SURVEY_SCHEDULE = "/qiutx-score/data/bank/soccer/team/survey/schedule";
    public static final String DATA_BANK_SOCCER_TEAM_SURVEY_INFO = "/qiutx-score/data/bank/soccer/team/survey/info";
    public static final String DATA_BANK_SOCCER_TEAM_SURVEY_DIGITAL = "/qiutx-score/data/bank/soccer/team/survey/digital";
    public static final String DATA_BANK_BASKETBALL_TEAM_SURVEY_PLAYERLINEUP = "/qiutx-score/data/bank/basketball/team/survey/playerLineup";
    public static final String DATA_BANK_BASKETBALL_TEAM_SURVEY_PLAYERLINEUP_SIZE = "/qiutx-score/data/bank/basketball/team/survey/playerLineupSize";
    public static final String DATA_BANK_SOCCER_TEAM_ADDENDUM_PLAYERTRANSFER_SELECT = "/qiutx-score/data/bank/soccer/team/addendum/playerTransfer/select";
    public static final String DATA_BANK_SOCCER_TEAM_ADDENDUM_PLAYERTRANSFER = "/qiutx-score/data/bank/soccer/team/addendum/playerTransfer";
    public static final String DATA_BANK_SOCCER_TEAM_TIMESELECT = "/qiutx-score/data/bank/soccer/team/timeSelect";
    public static final String DATA_BANK_BASKETBALL_TEAM_PLAYER_DATA_STAT = "/qiutx-score/data/bank/basketball/team/player/data/stat";
    public static final String DATA_BANK_SOCCER_TEAM_TABSELECT = "/qiutx-score/data/bank/soccer/team/tabSelect";
    public static final String DATA_BANK_SOCCER_TEAM_LINEUP_SELECT = "/qiutx-score/data/bank/soccer/team/lineupSelect";
    public static final String DATA_BANK_SOCCER_TEAM_LINEUP_PLAYER = "/qiutx-score/data/bank/soccer/team/lineup/player";
    public static final String DATA_BANK_SOCCER_TEAM_DATA_STAT = "/qiutx-score/data/bank/soccer/team/data/stat";
    public static final String DATA_BANK_SOCCER_TEAM_SURVEY_PLAYERTRANSFER = "/qiutx-score/data/bank/soccer/team/survey/playerTransfer";
    public static final String DATA_BANK_SOCCER_TEAM_LINEUP_COACH = "/qiutx-score/data/bank/soccer/team/lineup/coach";
    public static final String DATA_BANK_SOCCER_TEAM_BASEINFO = "/qiutx-score/data/bank/soccer/team/baseInfo";
    public static final String DATA_BANK_SOCCER_TEAM_TEAMFOLLOW = "/qiutx-score/data/bank/soccer/team/teamFollow";
    public static final String DATA_BANK_SOCCER_TEAM_TEAMUNFOLLOW = "/qiutx-score/data/bank/soccer/team/teamUnFollow";



    /**
     * Soccer player paths. The transfer path is read by getFootballPlayerTransfer and the ability
     * path by getFootballPlayerability; neither has a basketball twin.
     */
    public static final String DATA_FOOTBALL_PLAYER_TRANSFER = "/qiutx-score/app/data/bank/soccer/player/transfer";
    public static final String DATA_FOOTBALL_PLAYER_MATCH_TIME_SELECT = "/qiutx-score/app/data/bank/soccer/player/recent/match/timeSelect";
    public static final String DATA_BASKETBALL_FOOTBALL_RECENT_MATCH = "/qiutx-score/app/data/bank/soccer/player/recent/match";
    public static final String DATA_FOOTBALL_PLAYER_CAREER_STAT = "/qiutx-score/app/data/bank/soccer/player/career/stat";
    public static final String DATA_FOOTBALL_PLAYER_ABILITY = "/qiutx-score/app/data/bank/soccer/player/ability";
    public static final String DATA_FOOTBALL_PLAYER_INFO = "/qiutx-score/app/data/bank/soccer/player/detail";

    /**
     * Hot tag path. getMatchHotScheduleList posts an empty form to it.
     */
    public static final String MATCH_HOT_SCHEDULE_LIST = "/qiutx-score/v1/app/match/hotTag";
    /**
     * Search path. getHotSearch posts the key to it as JSON.
     */
    public static final String MATCH_HOT_SEARCH = "/qiutx-score/v1/app/searchMatch";

    /**
     * 比赛列表
     */
    public static final String MATCH_LIST_STATIC_INFO = PREFIX +"/v1/app/match/list/info";
    public static final String MATCH_LIST_EXTENDS = PREFIX +"/v1/app/match/list/extends";

    //时间周期
    public static final String MATCH_LIST_PERIOD = PREFIX +"/v1/app/match/list/period";
    //盘口周期
    public static final String MATCH_LIST_ODDS = PREFIX +"/v1/app/match/list/odds";
    //获取关注赛程事件
    public static final String MATCH_LIST_FOLLOW_EVENTS = PREFIX +"/v1/app/match/follow/events";

    /**
     * Format template for getMatchTipsList. %S upper-cases its argument, which leaves a decimal id
     * unchanged.
     */
    public static final String MATCH_TIPS_LIST = "/qiutx-score/v1/tips/list/%S";
    /**
     * Format template for getMatchItemWithTip. For match 123, String.format yields
     * /qiutx-score/v1/tips/123.
     */
    public static final String MATCH_HAS_TIPS = "/qiutx-score/v1/tips/%s";
    // 相关联赛
    public static final String RELATE_LEAGUE_LIST = "/qiutx-score/v2/app/getLeagueList";
    /**
     * Push setting paths. querySettingPushList reads with GET, and setPush posts the JSON it
     * builds from the settings map.
     */
    public static final String SETTING_QUERY_PUSH_LIST = "/qiutx-score/v1/match/push/set/list";
    public static final String SETTING_SET_CANCEL_PUSH = "/qiutx-score/v1/set/match/push";
    /**
     * Appointment paths. postAppointmentAdd and postAppointmentCancel post userId and matchId as
     * JSON.
     */
    public static final String ANCHOR_POST_APPOINTMENT_ADD = "/qiutx-score/anonymous/v1/app/appointment/add";
    public static final String ANCHOR_POST_APPOINTMENT_CANCEL = "/qiutx-score/anonymous/v1/app/appointment/cancel";

    /**
     * Anchor list paths. They are joined to getLiveBaseUrl rather than getBaseUrl, so they resolve
     * against a different base.
     */
    private static final String MATCH_ANCHOR_INFO_LIST = "/anonymous/app/match/live";
    private static final String ESPORT_MATCH_ANCHOR_INFO_LIST = "/anonymous/app/esport/match/live";
    //模拟器上报接口
    private static final String EMULATOR_REPORT = "/qiutx-support/android/emulator/live/data/report";

    /**
     * Esport tournament path. getMatchTournamentList requests it and flags every returned group as
     * esport.
     */
    public static final String URL_MATCH_TOURNAMENT_DATA_LIST = "/dqiu-esport-score/data/api/v1/game/tournament/data/list";

    /**
     * Shared Gson instance. The tennis event, phrase event and tennis statistics handlers use it
     * to parse JSON they split by hand; other methods create a new Gson where they need one.
     */
    private Gson gson = new Gson();

    /**
     * Builds a new path-to-label map on each call. The keys are the literal request paths,
     * including the unformatted %s and %S tip templates, so a lookup must use the template and not
     * a formatted URL. A repeated put for the same key keeps only the last label.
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
        // Millisecond timestamp used as a tag on each log line of this request. It lets the start
        // line and the logged response be matched up in the match detail file.
        String reqId = System.currentTimeMillis() + "";
        AppendFile.writeToMatchDetailFile("[" + reqId + "]," + "start: --------------------------\n");
        // Two map steps run before the caller subscribes. The first sets the focus flag and the
        // shared sport type, and the second writes the parsed bean to the log.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v5/match/match"))
                .add("id", id)
                .add("userId", loadUserId())
                .asResponse(MatchItemBean.class)
                .map(new Function<MatchItemBean, MatchItemBean>() {
                    @Override
                    public MatchItemBean apply(MatchItemBean matchItemBean) throws Exception {
                        // When user info exists, follow state is looked up by the user's uid.
                        // Otherwise it is looked up by device id, so records saved under the
                        // device are checked only for a guest.
                        UserInfo userinfo = LoginManager.getUserInfo();
                        boolean followed = userinfo != null
                                ? FollowedRepository.findFollowed4User(matchItemBean.getMatchId(), matchItemBean.sportId, String.valueOf(userinfo.getUid())) != null
                                : FollowedRepository.findFollowed4Device(matchItemBean.getMatchId(), matchItemBean.sportId, BaseHttpApi.getDeviceId()) != null;

                        // Whatever focus value the parsed bean carries is overwritten by the local
                        // follow state: 1 when a record was found, 0 otherwise.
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
                            // A new Gson serializes the whole bean for the log line. The shared
                            // gson field is not used here.
                            String matchItemBeanStr = new Gson().toJson(matchItemBean);
                            AppendFile.writeToMatchDetailFile("[" + reqId + "]," + "matchItemBean: " + matchItemBeanStr + "\n");
                        }
                        return matchItemBean;
                    }
                });
    }

    //异步调用接口
    public Disposable getMatchPlayInfo(int id, ScopeCallback<MatchItemBean> callback) {
        // Subscribes to the observable above through RxLife. Results therefore arrive on the main
        // thread, and the subscription is dropped when the owner's lifecycle ends.
        return getMatchPlayInfo(id)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(matchItemBean -> {
                    // The emulator report is sent before onSuccess, using the room id as the
                    // anchor id. sendEmulatorReport does nothing unless DebugUtils.isSuspectDevice
                    // is set.
                    sendEmulatorReport(matchItemBean.getRoomId());
                    callback.onSuccess(matchItemBean);
                }, new GetMatchPlayInfoErrorHandler(callback));
    }

    /**
     * 获取赛程筛选列表
     */
    public Disposable getMatchEventFilterTournamentMatchResult(HashMap<String, String> map, ScopeCallback<MatchEventFilterResponse> callback) {
        // The caller's map is passed through unchanged as the query parameters.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v9/tournamentMatch/getAll"))
                .add(map)
                .asResponse(MatchEventFilterResponse.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(matchEventFilterResponse -> {
                    callback.onSuccess(matchEventFilterResponse);
                }, (ErrorInfo err) -> {
                    // An ErrorInfo with code 200 is delivered as onSuccess(null) rather than as a
                    // failure, so the callback must accept a null response. Every other code goes
                    // to onFailed.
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
                    // Same rule as the tournament filter: code 200 becomes a null success, and any
                    // other code is reported as a failure.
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
        // timeType is sent as the type parameter. Errors go to GetMatchEventFilterTabErrorHandler
        // instead of an inline lambda.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v9/filter"))
                .add("type", timeType)
                .asResponseList(FilterConfig.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> {
                    callback.onSuccess(list);
                }, new GetMatchEventFilterTabErrorHandler(callback));
    }


    //篮球比分数据处理
    private int getScore(boolean isHost, MatchScheduleListItemBean match) {
        // Returns the larger of the current-period score and the stored match score for one side.
        // Example: for the host, with period.current team1 = 88 and hostTeamScore = 85, the result
        // is 88. With no period or no current, resultTeam stays 0 and 85 is returned. A null match
        // gives 0.
        int resultPeriod = 0;
        int resultTeam = 0;
        if (match != null) {
            MatchScheduleTodayPeriodBean period = match.period;
            if (period != null && period.getCurrent() != null) {
                // team1 is read for the host and team2 for the guest.
                resultTeam = isHost ? period.getCurrent().getTeam1() : period.getCurrent().getTeam2();
            }
            resultPeriod = isHost ? match.hostTeamScore : match.guestTeamScore;
        }
        int result = resultTeam >= resultPeriod ? resultTeam : resultPeriod;
        return result;
    }

    //处理当前比分
    private void getCurrentScore(MatchScheduleListItemBean item) {
        // Only sportType 2 items are adjusted. The guest score is written first, but each getScore
        // call reads only its own side's stored score, so swapping the two lines would give the
        // same result.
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
        // The leagueId argument is sent as seasonId, matching the season id named in the doc,
        // together with the table type.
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
        // lid is sent as seasonId. The reply is the list of table tabs for that season.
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
        // groupId, seasonId and type together select one table of the chosen tab. The rows are
        // parsed into the same ScoreData type that getIntegralList returns.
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
        // This overload is picked by its single long seasonId. It reads the season extend path,
        // which getRankExtend also requests, but parses the reply as IntegralAppendInfo.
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
        // Requests the promotion chart for one group and season, and forwards success and failure
        // without changes.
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
        // The query parameters come entirely from the caller's map.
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
        // Delivers the trend body as a raw String for the caller to parse. getFBTrends requests
        // the same path but applies a parsing function before delivery.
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
        // Quarter stat request built from the caller's parameters and parsed into SingleScoreBean
        // items.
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
        // Gap stat request built from the caller's parameters and parsed into BasketFenChaBean
        // items.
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
        // The request object is built first so that parameters can be added conditionally.
        RxHttp<?, ?> api = getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v5/player/shooterRank"));
        // When seasonId is null, limit and page are also left out, so the request carries no
        // paging at all.
        if (seasonId != null) {
            api.add("seasonId", seasonId).add("limit", limit).add("page", page);
        }
        // type 0 leaves out statType. Example: (null, 1, 20, 0) sends no parameters, while (5, 2,
        // 20, 3) sends seasonId=5, limit=20, page=2 and statType=3.
        if (type != 0) {
            api.add("statType", type);
        }
        return api.asResponse(MatchDetailShooterRankBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(bean -> callback.onSuccess(bean), (ErrorInfo err) -> {
                    // An ErrorInfo with code 200 becomes onSuccess(null), as in the filter
                    // requests.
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
        RxHttp<?, ?> api = getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v6/match/queryTeamRank"));
        if (seasonId != null) {
            api.add("seasonId", seasonId).add("limit", limit).add("page", page);
        }
        // Unlike the shooter rank, statType is sent even when type is 0.
        api.add("statType", type);
        return api.asResponseList(MatchDetailBallRankBeanItemBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> callback.onSuccess(list), (ErrorInfo err) -> {
                    callback.onFailed(err.getErrorCode(), err.getErrorMsg());
                });
    }



    public Disposable scoreBoardList(Integer seasonId, final LifecycleCallback<List<ScoreData>> callback) {
        // Same league table path as getIntegralList but without the type parameter, and bound to a
        // LifecycleCallback owner.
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
        // Version 8 progress bar for a single match id, parsed as a list.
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
        // Parses the trend chart as one FootballMatchEventProgress object rather than a list.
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
        // Pre-match technical statistics for one football match.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v5/match/contrast/soccer"))
                .add("matchId", matchId)
                .asResponse(FootballStatisticsSoccer.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(soccer -> callback.onSuccess(soccer),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }


    public Disposable getMatchEvent(int matchId, final ScopeCallback<List<EventPhraseBean>> callback) {
        // Football match events, parsed as a list of EventPhraseBean.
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
        // Baseball score data for a match, parsed as a BaseballAllScore.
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
        // Per-set tennis scores for a match.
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
        // Requests the version 6 tennis stat path, not the version 5 one held in
        // MATCH_TENNIS_CONTRAST.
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
        // The body is requested as a String so that its numbered keys can be read one at a time.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/match/tennis/event"))
                .add("matchId", matchId)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(
                        s -> {
                            JSONObject jsonObject = new JSONObject(s);
                            // Entries are put in ascending order of their numeric key, because the
                            // loop below probes the keys in that order.
                            Map<String, List<TennisMatchEventBean>> map = new LinkedTreeMap<>();
                            // Probes the keys "1" to "99". A key of 0, or of 100 and above, is
                            // never read. Example: a body {"2":[...],"1":[...]} yields the entry
                            // for "1" first, then "2".
                            for (int i = 1; i < 100; i++) {
                                if (jsonObject.has(i + "")) {
                                    // Each key that is present has its array parsed into
                                    // TennisMatchEventBean items, using the shared gson and an
                                    // anonymous TypeToken.
                                    List<TennisMatchEventBean> vbp = gson.fromJson(jsonObject.getString(i + ""), new TypeToken<List<TennisMatchEventBean>>() {
                                    }.getType());
                                    map.put(i + "", vbp);
                                }
                            }
                            // A body that holds none of the probed keys still succeeds, with an
                            // empty map.
                            callback.onSuccess(map);
                        },
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 足球 / 赛前阵容
     */
    public Disposable getMatchLineup(int matchId, final ScopeCallback<MatchLineup> callback) {
        // Football lineup for a match, parsed as a MatchLineup.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/soccer/match/lineup/new"))
                .add("matchId", matchId)
                .asResponse(MatchLineup.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(lineup -> callback.onSuccess(lineup),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }


    /** 球员榜单列表 */
    public Disposable getPlayerListThisSeason(String teamId, int seasonId, final ScopeCallback<FootballPlayerListBean> callback) {
        // teamId and seasonId select the team's season player list.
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
        // Overall team statistics for a match. The overload below sends an extra period parameter
        // for a single phase.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v7/queryBasketballTeamStat"))
                .add("matchId",matchId)
                .asResponse(BasketballStatic.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(BasketballTeamStat -> callback.onSuccess(BasketballTeamStat),
                        new GetBasketballTeamStatErrorHandler(callback));
    }

    /**
     * 篮球赛事球队球员数据统计查询
     * @param matchId 赛事ID
     * @param teamId 球队ID
     * @param aggr 是否加总
     */
    public Disposable getBasketballTeamStatDetail(int matchId, String teamId, boolean aggr, final ScopeCallback<String> callback) {
        // aggr is sent as a boolean. The reply is read with asObject(String.class), not
        // asResponse, and passed on as a raw string.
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
        // Same path as the overall team statistics, narrowed by the phase, which is sent as
        // period.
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
        // Requests the version 7 phrase list for the match.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v7/queryMatchPhrase"))
                .add("matchId",matchId)
                .asResponseList(MatchPhraseBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> {
                            // A null or empty list starts a second request to the event path with
                            // type 2, which parses the fallback as a BasketEventPhraseBean.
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
        // Fallback phrase loader. The body is taken as a String and passed to
        // RxJavaUtils.executeAsyncSingleTask for parsing.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v1/match/event/prase"))
                .add("matchId", matchId)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(s -> RxJavaUtils.executeAsyncSingleTask(new RxJavaUtils.AsyncSingTask<Object>() {
                                // Carries the parsed list from doInBackground to onSuccess,
                                // because doInBackground itself returns null.
                                private List<MatchPhraseBean> list;

                                @Override
                                public Object doInBackground() {
                                    try {
                                        EventPhraseBean bean;
                                        // Only the last element of detail is used. Example: a
                                        // detail array of three objects reads the text of element
                                        // 2. An empty array gives index -1, which throws, and the
                                        // catch below absorbs it.
                                        JSONArray jsonArray = new JSONObject(s).getJSONArray("detail");
                                        String text = jsonArray.getJSONObject(jsonArray.length() - 1).getString("text");
                                        // Any type outside 1 to 3 falls to the default branch and
                                        // is parsed as a football bean.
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
                                        // The list is kept only when the bean's detail is
                                        // non-empty, so an empty detail ends the same way as a
                                        // parse failure.
                                        if (bean.getDetail() != null && bean.getDetail().size() > 0) {
                                            list = bean.getDetail();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    return null;
                                }

                                @Override
                                public void onSuccess(Object result) {
                                    // If no list was produced, whether from a parse error or an
                                    // empty detail, onFailed(0, null) is called.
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
        // Sends the detail id as id alongside the match id. The list is forwarded as received,
        // even when empty, with no fallback request.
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
        // Version 8 phrase list. When it is empty, the method falls back to the event path with
        // type 1, which parses a FootballEventPhraseBean.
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
        // Basketball per-quarter scores, parsed as a BasketballScore.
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
        // Basketball player technical statistics for a match.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v7/queryBasketballPlayerStat"))
                .add("matchId", matchId)
                .asResponse(BasketballPlayerStatBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(bean -> callback.onSuccess(bean),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    public Disposable getBasketballScoreDiff(int matchId, final ScopeCallback<BasketballScoreDiff> callback) {
        // Score-difference data for one basketball match.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/query/score/diff/basketball"))
                .add("matchId", matchId)
                .asResponse(BasketballScoreDiff.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(bean -> callback.onSuccess(bean),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }


    public Disposable getMatchItemWithTip(int matchId, final LifecycleCallback<Integer> callback) {
        // The match id is formatted into the path, so no query parameters are added. The reply is
        // a single Integer.
        return getApi(RxHttp.get(getBaseUrl() + String.format("/qiutx-score/v1/tips/%s", matchId)))
                .asResponse(Integer.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(integer -> callback.onSuccess(integer),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }


    public <T> Disposable getMatchTipsList(int matchId, ScopeCallback<List<MatchTipsBean>> callback) {
        // The id is formatted with %S; for 123 this gives /qiutx-score/v1/tips/list/123. The reply
        // is a list of MatchTipsBean.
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
        // Requests the user's book list, parsed as CusDataBean items.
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
        // A JSON POST with no body parameters. The reply is parsed as the same CusDataBean list
        // that getMyBook returns.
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
        // Requests the full company list, parsed as one CusResDataBean.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/query/my/book"))
                .asResponse(CusResDataBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess,
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }



    /**
     * 用户设置多盘口
     */
    public Disposable comitBook(ComitBookReqBody body, ScopeCallback<String> callback) {
        // Builds the body by hand in the form
        // {"list":[{"bookId":...,"isTop":...,"addTime":...,"isDefault":...}]}, with one object per
        // ComitBookBean in list order.
        JSONObject reqBody = new JSONObject();
        List<ComitBookBean> listData = body.getComitBookList();
        // Any exception while building the body is caught and printed, and the request is still
        // sent. If the failure came before list was put, the body is just {}.
        try {
            JSONArray array = new JSONArray();
            for (ComitBookBean data : listData) {
                JSONObject bodyItem = new JSONObject();
                String bookId = data.getBookId();
                boolean isTop = data.isTop();
                // bookId arrives as a String and is converted with StringParser.toInt before being
                // put into the JSON.
                bodyItem.put("bookId", StringParser.toInt(bookId));
                // isTop is sent as 1 or 0 rather than as a JSON boolean. Example: a bean with
                // isTop true becomes "isTop":1.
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
        // The prebuilt string is set as the raw JSON body through setJsonParams.
        return getApi(RxHttp.postJson(getBaseUrl() + "/qiutx-score/update/user/book"))
                .setJsonParams(json)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new ComitBookErrorHandler(callback));
    }

    /**
     * 赛事筛选接口
     */
    public Disposable getOddsFilter(String date, int type, int bookId, ScopeCallback<FilterOddsAllBean> callback) {
        // type 0 sends status as an empty string instead of leaving it out, and bookId is sent as
        // its decimal string. Example: (date, 0, 5) sends status=, the date, and bookId=5.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v2/odds/filter/search"))
                .add("status", type == 0 ? "" : String.valueOf(type))
                .add("date", date)
                .add("bookId", String.valueOf(bookId))
                .asResponse(FilterOddsAllBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 赛事筛选接口【全部盘口】
     */
    public <T> void queryOddsBook(@NonNull CompositeDisposable mDisposables, LifecycleCallback<List<QueryOddsBookBeen>> callback, Action1<List<QueryOddsBookBeen>> action) {
        // Cache-first load of the company list. If SpUtil key f_all_company_name parses to a
        // non-empty list, that list goes straight to action and no request is made.
        List<QueryOddsBookBeen> list = null;
        String value = SpUtil.getString("f_all_company_name");
        try {
            // A missing or malformed cached string either leaves list null or throws into the
            // catch. Both cases lead to the network path.
            list = new Gson().fromJson(value, new TypeToken<List<QueryOddsBookBeen>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On a cache miss only callback is notified, never action. The request's Disposable is
        // added to mDisposables so the caller can clear it.
        if (list == null || list.size() <= 0) {
            mDisposables.add(queryOddsBook(callback));
        } else {
            // action may be null. In that case a cache hit produces no notification at all.
            if (action != null) {
                action.call(list);
            }
        }
    }

    /**
     * 赛事筛选接口【全部盘口】
     */
    public <T> Disposable queryOddsBook(LifecycleCallback<List<QueryOddsBookBeen>> callback) {
        // This overload always goes to the network. Unlike most methods here it has no RxLife
        // binding and no observeOn, so callback runs on whatever thread the response is emitted
        // on.
        return getApi(RxHttp.get(String.format("/qiutx-score/v9/queryOddsBook")))
                .asResponseList(QueryOddsBookBeen.class)
                .map(new Function<List<QueryOddsBookBeen>, List<QueryOddsBookBeen>>() {
                    @Override
                    public List<QueryOddsBookBeen> apply(@NonNull List<QueryOddsBookBeen> queryOddsBookBeen) throws Exception {
                        try {
                            // Writes the fresh list back to the same SpUtil key that the overload
                            // above reads, so the next call can skip the request. If serializing
                            // fails, the error is printed and the list still flows on.
                            SpUtil.put("f_all_company_name", new Gson().toJson(queryOddsBookBeen));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return queryOddsBookBeen;
                    }
                })
                .subscribe(data -> {
                    // callback is optional. Both this branch and onQueryOddsBookError check it for
                    // null.
                    if (callback != null) {
                        callback.onSuccess(data);
                    }
                }, new QueryOddsBookErrorHandler(callback));
    }

    /**
     * 热门搜索关键字接口
     */
    public Disposable getHotSearchKey(ScopeCallback<List<String>> callback) {
        // Hot search keywords, returned as a plain list of strings.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v10/followTournament/hot"))
                .asResponseList(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 赛事搜索关键字接口
     */
    public Disposable search(final String key, ScopeCallback<List<MatchSearch>> callback) {
        // The key is sent as a query parameter and is also reused locally to colour matching
        // characters in each result name.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v10/followTournament/key"))
                .add("key", key)
                .asResponseList(MatchSearch.class)
                .map(new Function<List<MatchSearch>, List<MatchSearch>>() {
                    @Override
                    public List<MatchSearch> apply(@NonNull List<MatchSearch> matchSearches) throws Exception {
                        // Highlighting runs only when the result is non-null and the key is
                        // non-empty. Otherwise the tint names are left unset.
                        if (matchSearches != null && !TextUtils.isEmpty(key)) {
                            for (MatchSearch matchSearch : matchSearches) {

                                if (matchSearch != null) {
                                    String name = matchSearch.getCnName();
                                    // If highlight throws, the plain name becomes the tint name,
                                    // so every non-null item still gets one.
                                    try {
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
        // isBasketBall chooses between the basketball and soccer detail paths. Both replies are
        // parsed as BasketBallPlayerInfo.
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
        // Soccer player ability for one player id.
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
        // The same flag chooses between the two timeSelect paths. The reply is a list of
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
        // Soccer player transfer record, parsed as a single object.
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
        // The flag also renames the filter parameter: stageType for basketball and tournamentType
        // for soccer, both carrying selectType.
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
        // seasonId is sent under the key seasonIdArray, on the path the flag selects.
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
        // Null or empty text gives an empty builder.
        if (TextUtils.isEmpty(text)) {
            return new SpannableStringBuilder();
        }

        SpannableStringBuilder ssb = new SpannableStringBuilder(text);

        // An empty keyword returns the text with no spans.
        if (TextUtils.isEmpty(keyword)) {
            return ssb;
        }

        // The keyword is split into single characters, each highlighted wherever it occurs, rather
        // than matched as a substring. Example: the text "Premier League" with the key "pl"
        // colours the P at 0 and the L at 8.
        char[] keys = keyword.toCharArray();
        Set<String> words = new HashSet<>();
        for (int i = 0; i < keys.length; i++) {
            String word = "" + keys[i];
            // Upper-casing into a set removes repeats and case variants, so "aA" yields a single
            // pattern.
            words.add(word.toUpperCase());
        }

        for (String word : words) {
            // Pattern.quote keeps characters such as . or ( literal, and (?i) restores
            // case-insensitive matching after the upper-casing.
            Pattern p = Pattern.compile("(?i)" + Pattern.quote(word));
            Matcher m = p.matcher(text);
            while (m.find()) {
                try {
                    // Each match gets its own ForegroundColorSpan. A span that fails to set is
                    // printed and skipped, so the other spans are still applied.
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
        // continent and sportType are sent as continent and sportId.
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
        // The esport tournament list is fetched by sportId and type, then parsed as MatchLibGroup
        // items.
        return getApi(RxHttp.get(getBaseUrl() + "/dqiu-esport-score/data/api/v1/game/tournament/data/list"))
                .add("sportId", sportType)
                .add("type", type)
                .asResponseList(MatchLibGroup.class)
                .map(list -> {
                    // Each group is flagged isESport and copied into a new list. A null or empty
                    // list passes through untouched.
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
        // Followed tournaments for the given user id.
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
        // userId and the JSONArray are added as fields of the JSON body.
        return getApi(RxHttp.postJson(getBaseUrl() + "/qiutx-score/v10/followTournament/set"))
                .add("userId", userId)
                .add("list", array)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new SaveMatchLibFollowErrorHandler(callback));
    }

    /**
     * 赛事档案列表信息接口
     */
    public Disposable getMatchLibArchiveList(int type, int sportType, ScopeCallback<List<TeamArchive>> callback) {
        // Archive list for a type and sport.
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
        // Fixed to the first page of 50 entries. The type argument is sent as statType and
        // requestType is sent as type.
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
        // Season list for a league id.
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
        // League info for the league, with the user id sent so the reply can reflect that user.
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
        // sportType 1 picks the soccer selector and 2 the basketball one. Any other value leaves
        // the path empty, so the request goes to the bare base URL.
        String url = "";
        if (sportType == 1) {
            url = "/qiutx-score/data/bank/soccer/schedule/round/select";
        } else if (sportType == 2) {
            url = "/qiutx-score/data/bank/basketball/schedule/round/select";
        }
        return getApi(RxHttp.get(getBaseUrl() + url))
                .add("seasonId", seasonId)
                .asResponse(RoundInfoResponse.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new GetRoundListErrorHandler(callback));
    }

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
        // Unlike getRoundList, every type other than 1 selects basketball.
        String url;
        if (type == 1) {//足球赛程
            url = "/qiutx-score/data/bank/soccer/schedule/round/detail";
        } else {//篮球赛程
            url = "/qiutx-score/data/bank/basketball/schedule/round/detail";
        }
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
                        // Each match's two rate strings are rewritten through
                        // YaPanTransformation.getValue before the response reaches the callback.
                        // The loop requires a non-null match list.
                        for (int i = 0; i < result.getMatches().size(); i++) {
                            ScheduleMatch scheduleMatch = result.getMatches().get(i);
                            scheduleMatch.setAsiaRateStr(YaPanTransformation.getValue(scheduleMatch.getAsiaRateStr()));
                            scheduleMatch.setAsiaRate2ndStr(YaPanTransformation.getValue(scheduleMatch.getAsiaRate2ndStr()));
                        }
                        scopeCallback.onSuccess(result);
                    }
                }, new OnError() {
                    @Override
                    public void onError(ErrorInfo errorInfo) throws Exception {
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
        // Sends tournamentId, userId and sportType as JSON fields.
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
        // Mirror of addLeagueAttention on the remove path, with the same fields.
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
        // The caller's map is added first, then statType as a string.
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
                        // The list is passed through DefaultV.listV before it reaches the
                        // callback.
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
        // Data tab list for one sport type.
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
        // Static league info for one season.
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
        // Parses a MatchLibInfoBarStat and lets the caller's task turn it into rows of BarInfo.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/V10/survey/stat"))
                .add("seasonId", seasonId)
                .asResponse(MatchLibInfoBarStat.class)
                .map(new Function<MatchLibInfoBarStat, List<List<BarInfo>>>() {
                    @Override
                    public List<List<BarInfo>> apply(@NonNull MatchLibInfoBarStat bar) throws Exception {
                        List<List<BarInfo>> result = new ArrayList<>();
                        // A null task or a null bar yields an empty outer list instead of an
                        // error.
                        if (task != null && bar != null) {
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
        // Best-of-season statistics for one season id.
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
        // Uses getLiveBaseUrl, a different base from the other match methods.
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
        // Esport form of the anchor list, also resolved against getLiveBaseUrl.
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
        // type is read from the map before the request and must be present, because the map step
        // calls equals on it whenever the list is non-empty.
        final String type = params.get("type");
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v10/historySameOdd"))
                .add(params)
                .asResponse(IndexHistoryData.class)
                .map(new Function<IndexHistoryData, IndexHistoryData>() {
                    @Override
                    public IndexHistoryData apply(@NonNull IndexHistoryData indexHistoryData) throws Exception {
                        // Nothing is changed when the data, or its list, is null or empty.
                        if (indexHistoryData != null && indexHistoryData.list != null && !indexHistoryData.list.isEmpty()) {
                            IndexHistoryItem firstItem = indexHistoryData.list.get(0);
                            if (firstItem != null) {
                                // The first item is given a reference back to the whole response.
                                firstItem.setIndexHistory(indexHistoryData);
                            }
                            // valuex is converted for the types "1", "121", "13" and "132", while
                            // each item's ovalue is converted only for "1". Example: type "13"
                            // converts valuex and leaves every item's ovalue unchanged.
                            if (type.equals("1") || type.equals("121") || type.equals("13") || type.equals("132")) {
                                indexHistoryData.setValuex(YaPanTransformation.getValue(indexHistoryData.getValuex()));
                            }
                            for (int i = 0; i < indexHistoryData.list.size(); i++) {
                                IndexHistoryItem item = indexHistoryData.list.get(i);
                                if (item != null && type.equals("1")) {//盘口
                                    item.setOvalue(YaPanTransformation.getValue(item.getOvalue()));
                                }
                            }
                        }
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
        // Totals for one match, company and type.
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
                                // Only entries whose typeId is "1" or "121" have both slash values
                                // converted; all others are delivered unchanged.
                                if (index.getTypeId().equals("1") || index.getTypeId().equals("121")) {
                                    index.setOvalueSlash(YaPanTransformation.getValue(index.getOvalueSlash()));
                                    index.setOvalue0Slash(YaPanTransformation.getValue(index.getOvalue0Slash()));
                                }
                            }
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
        // The body is read as a String and the caller's task builds the map. The task runs before
        // RxLife moves delivery to the main thread.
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
        // Rewrites each recent match's values before delivery. The same loop is repeated in the
        // four history and feature methods below.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v4/team/recentRecords"))
                .add(params)
                .asResponse(RecentHistory.class)
                .as(RxLife.asOnMain(scopeCallback.getOwner()))
                .subscribe(
                        history -> {
                            // Entries with no rateDetail, or no get_$1 bean inside it, are
                            // skipped. getMatches itself must not be null.
                            for (int i = 0; i < history.getMatches().size(); i++) {
                                if (history.getMatches().get(i) != null && history.getMatches().get(i).getRateDetail() != null
                                        && history.getMatches().get(i).getRateDetail().get_$1() != null) {
                                    MatchTeamInfo.WanfaBean wanfaBean = history.getMatches().get(i).getRateDetail().get_$1();
                                    // Only beans with typeId 1, 121, 13 or 132 have ovalueNum and
                                    // ovalue0Slash passed through YaPanTransformation.getValue.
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
     * 篮球净化赛事最近赛绩.
     * 方法: GET
     * 路径: `/qiutx-score/v4/team/recentRecords/basketball`
     * 参数(QueryMap):
     * - 可变查询参数: Map 中键值对（过滤条件等）
     * 成功返回: AnalysisHistory；失败: onFailed(code,msg)
     */
    public Disposable getBBRecent(Map<String, String> params, ScopeCallback<AnalysisHistory> scopeCallback) {
        // Basketball recent records, parsed as AnalysisHistory, with the same value rewrite as the
        // football version.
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
        // Head-to-head history for football, parsed as AnalysisFbHistory, with the same value
        // rewrite.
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
        // Requests the same hostAndGuest path as getFBHistory, but parses AnalysisHistory and
        // routes errors to GetBBHistoryErrorHandler.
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
                        new GetBBHistoryErrorHandler(scopeCallback));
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
        // Next-three-matches data, parsed as AnalysisHistory, with the same value rewrite.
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


    /**
     * 足球积分
     */
    public Disposable getFBRank(Map<String, String> params, ScopeCallback<LeaguePointGroup> back) {
        // Football league points, built from the caller's parameters.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v8/queryMatchLeagueRank"))
                .add(params)
                .asResponse(LeaguePointGroup.class)
                .as(RxLife.asOnMain(back.getOwner()))
                .subscribe(back::onSuccess, (OnError) info -> back.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * 篮球积分
     */
    public Disposable getBBRank(Map<String, String> params, ScopeCallback<LeaguePointGroup> back) {
        // Basketball league points, parsed into the same LeaguePointGroup type.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v8/queryMatchLeagueRank/basketball"))
                .add(params)
                .asResponse(LeaguePointGroup.class)
                .as(RxLife.asOnMain(back.getOwner()))
                .subscribe(back::onSuccess, (OnError) info -> back.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * 足球-数据统计分布
     */
    public Disposable getFBDistribution(Map<String, String> params, ScopeCallback<List<Distribution>> back) {
        // Goal time distribution, parsed as a list of Distribution.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v9/queryGoalStat"))
                .add(params)
                .asResponseList(Distribution.class)
                .as(RxLife.asOnMain(back.getOwner()))
                .subscribe(back::onSuccess, (OnError) info -> back.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * 足球-进球组
     */
    public Disposable getFBGoalNum(Map<String, String> params, ScopeCallback<BaseGoalInfo> back) {
        // Goal count groups. Errors are routed to GetFBGoalNumErrorHandler.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v10/queryGoalStatRate"))
                .add(params)
                .asResponse(BaseGoalInfo.class)
                .as(RxLife.asOnMain(back.getOwner()))
                .subscribe(back::onSuccess, new GetFBGoalNumErrorHandler(back));
    }

    /**
     * 足球-实时赔率
     */
    public Disposable getFBTrends(Map<String, String> params, Function<String, List<Trend>> function, ScopeCallback<List<Trend>> back) {
        // Same trend path as getPLMath, but the caller's function turns the raw String into Trend
        // items before delivery.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v9/queryMatchOddTrend"))
                .add(params)
                .asResponse(String.class)
                .map(function)
                .as(RxLife.asOnMain(back.getOwner()))
                .subscribe(back::onSuccess, (OnError) info -> back.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * 足球-波胆统计
     */
    public Disposable getFBHostScoreTopData(Map<String, String> params, Function<String, List<List<Bodan>>> function, ScopeCallback<List<List<Bodan>>> back) {
        // The caller's function converts the correct-score body into rows of Bodan.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v9/queryCorrectScoreStat"))
                .add(params)
                .asResponse(String.class)
                .map(function)
                .as(RxLife.asOnMain(back.getOwner()))
                .subscribe(back::onSuccess, (OnError) info -> back.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * 赛程热门标签接口
     */
    public Disposable getMatchHotScheduleList(ApiCallback<List<HotSchedule>> callback) {
        // Posts a form with no fields and reshapes the tag list. The chain sets its own schedulers
        // instead of using RxLife, so it is not tied to a lifecycle.
        return getApi(RxHttp.postForm(getBaseUrl() + "/qiutx-score/v1/app/match/hotTag"))
                .asResponseList(HotSchedule.class)
                .map(new Function<List<HotSchedule>, List<HotSchedule>>() {
                    List<HotSchedule> data;

                    @Override
                    public List<HotSchedule> apply(List<HotSchedule> hotSchedules) throws Exception {
                        // A null list becomes an empty list, without the fixed first entry.
                        if (hotSchedules == null) {
                            return new ArrayList<>();
                        }
                        //不可编辑的标签排到前面
                        List<HotSchedule> needSort = new ArrayList<>();
                        // Walks from the end so that removals do not shift indices still to be
                        // visited.
                        for (int index = hotSchedules.size() - 1; index >= 0; index--) {
                            HotSchedule hs = hotSchedules.get(index);
                            // Tags missing an id or a name are dropped.
                            if (TextUtils.isEmpty(hs.getId()) || TextUtils.isEmpty(hs.getName())) {
                                hotSchedules.remove(index);
                                continue;
                            }
                            // Tags with unEditableFlag 1 are moved out. Because they are gathered
                            // back to front, the reverse below restores their original order.
                            if (hs.getUnEditableFlag() == 1) {//不可编辑的拿出来
                                needSort.add(hs);
                                hotSchedules.remove(index);// 从当前列表删除
                            }
                        }
                        // Example: [A, B(flag 1), C(flag 1), D(no name)] drops D, gathers [C, B],
                        // reverses it to [B, C], and gives [B, C, A] before the fixed entry is
                        // added.
                        Collections.reverse(needSort);
                        hotSchedules.addAll(0, needSort);
                        //添加“全部热门"
                        HotSchedule hs = new HotSchedule("0", "全部热门", -1, 1, 1);
                        // The fixed entry with id "0" is put ahead of every other tag, including
                        // the moved ones.
                        hotSchedules.add(0, hs);

                        if (data == null || data.isEmpty()) {
                            List<HotSchedule> defalutFlagSorted = new ArrayList<>();
                            for (HotSchedule hsChild : hotSchedules) {
                                if (hsChild.getDefaultFlag() == 1) {
                                    defalutFlagSorted.add(hsChild);
                                }
                            }
                        } else {
                            for (int index = data.size() - 1; index >= 0; index--) {
                                HotSchedule my = data.get(index);
                                boolean isFounded = false;
                                for (int hsIndex = hotSchedules.size() - 1; hsIndex >= 0; hsIndex--) {
                                    HotSchedule dbHs = hotSchedules.get(hsIndex);
                                    String dbHsId = dbHs.getId();
                                    if (TextUtils.isEmpty(dbHsId) || TextUtils.isEmpty(dbHs.getName())) {
                                        hotSchedules.remove(hsIndex);
                                        continue;
                                    }
                                    if (dbHsId.equals(my.getId())) {
                                        my.setName(dbHs.getName());
                                        my.setSportId(dbHs.getSportId());
                                        my.setDefaultFlag(dbHs.getDefaultFlag());
                                        my.setUnEditableFlag(dbHs.getUnEditableFlag());
                                        isFounded = true;
                                    }
                                }
                                //去除已经过期的
                                if (!isFounded) {
                                    data.remove(index);
                                }
                            }
                        }
                        return hotSchedules;
                    }
                })
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<HotSchedule>>() {
                    @Override
                    public void accept(List<HotSchedule> dataResponse) throws Exception {
                        // callback may be null on both the success and the failure path.
                        if (callback != null) {
                            callback.onSuccess(dataResponse);
                        }
                    }
                }, (OnError) info -> {
                    if (callback != null) {
                        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
                    }
                });
    }


    /**
     * 搜索
     */
    public Disposable getHotSearch(String key, ApiCallback<List<HotMatchScoreBean>> back1) {
        // Posts the key as JSON, turns each search item into a HotMatchScoreBean, marks follows
        // and sorts, all before delivery on the main thread.
        return getApi(RxHttp.postJson(getBaseUrl() + "/qiutx-score/v1/app/searchMatch"))
                .add("key", key)
                .asResponseList(SearchScheduleListItemBean.class)
                .map(new Function<List<SearchScheduleListItemBean>, List<HotMatchScoreBean>>() {
                    @Override
                    public List<HotMatchScoreBean> apply(@NonNull List<SearchScheduleListItemBean> list) {
                        try {
                            List<HotMatchScoreBean> data = new ArrayList<HotMatchScoreBean>();
                            ArrayList<Integer> matchIdList = new ArrayList<>();
                            if (list != null) {
                                for (SearchScheduleListItemBean item : list) {
                                    data.add(new HotMatchScoreBean(item));
                                    matchIdList.add(item.matchId);
                                }
                                // Full team names from locally stored match items are copied onto
                                // the search items by match id.
                                mergeDataResponse(list, MatchListItemRepository.findMatchListItem(matchIdList));
                            }
                            //关注数据
                            String userId = null;
                            String deviceId = null;
                            // A logged-in user is matched by uid string; a guest is matched by
                            // device id.
                            if (LoginManager.getUserInfo() != null) {
                                userId = getUidStr();
                            } else {
                                deviceId = getDeviceId();
                            }
                            HashMap<Integer, FollowedEntity> followedEntityHashMap;
                            if (!TextUtils.isEmpty(userId)) {
                                followedEntityHashMap = FollowedRepository.findFollowed4User(matchIdList, userId);
                            } else {
                                followedEntityHashMap = FollowedRepository.findFollowed4Device(matchIdList, deviceId);
                            }
                            // Each bean that has a match gets focus set to 1 or 0, looked up by
                            // its match id.
                            for (HotMatchScoreBean hotMatchScoreBean : data) {
                                if (hotMatchScoreBean.match != null) {
                                    FollowedEntity followedEntity = followedEntityHashMap.get(hotMatchScoreBean.match.matchId);
                                    if (followedEntity != null) {
                                        hotMatchScoreBean.match.focus = 1;
                                    } else {
                                        hotMatchScoreBean.match.focus = 0;
                                    }
                                }
                            }
                            // Sorted by match time, earliest first. Long.compare avoids the
                            // overflow that subtracting the times could cause.
                            Collections.sort(data, new Comparator<HotMatchScoreBean>() {
                                @Override
                                public int compare(HotMatchScoreBean o1, HotMatchScoreBean o2) {
                                    return Long.compare(o1.getMatchTime(), o2.getMatchTime());
                                }
                            });
                            return data;
                        } catch (Exception e) {
                            // Any failure is logged under MatchSearch and rethrown wrapped in a
                            // RuntimeException, which ends the stream on the error path.
                            Log.d("MatchSearch", "e:" + e.toString());
                            throw new RuntimeException(e);
                        }
                    }
                }).subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(hotMatchScoreBean -> {
                    back1.onSuccess(hotMatchScoreBean);
                }, (OnError) info -> back1.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }


    /**
     * Copies names from the local match map onto the matching search items. A null list or a null
     * map does nothing.
     */
    public static void mergeDataResponse(List<SearchScheduleListItemBean> list, HashMap<Integer, MatchListItemEntity> matchItemMap) {
        if (list == null || matchItemMap == null) {
            return;
        }

        if (list != null) {
            for (SearchScheduleListItemBean item : list) {
                if (item != null) {
                    MatchListItemEntity matchListItemEntity = matchItemMap.get(item.getMatchId());
                    if (matchListItemEntity != null) {
                        fillDataToMatchItem(matchListItemEntity, item);
                    }
                }
            }
        }

    }

    /**
     * Copies only the two full team names, and only when both objects carry the same matchId.
     */
    public static void fillDataToMatchItem(MatchListItemEntity matchItem, SearchScheduleListItemBean scheduleBean) {
        if (matchItem == null || scheduleBean == null) {
            return;
        } else {
            if (matchItem.matchId != scheduleBean.matchId) {
                return;
            }

            scheduleBean.guestTeamFullName = matchItem.getGuestTeamFullName();
            scheduleBean.hostTeamFullName = matchItem.getHostTeamFullName();

        }
    }

    /**
     * 查询比赛用户推送设置
     */
    public Disposable querySettingPushList(int sportId, ScopeCallback<List<SettingData>> back) {
        // The user id is the login uid when logged in, and the Android id otherwise.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v1/match/push/set/list"))
                .add("sportId", sportId)
                .add("userId", LoginManager.isLogin() ? LoginManager.getUid() : AppUtils.getAndroidId())
                .asResponseList(SettingData.class)
                .as(RxLife.asOnMain(back.getOwner()))
                .subscribe(back::onSuccess, (OnError) info -> back.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * 设置推送
     */
    public Disposable setPush(int sportId, SimpleArrayMap<String, SettingData> settings, ScopeCallback<String> back) {
        // Builds {"sets":[{"eventType":...,"isSelect":...}],"sportId":...,"userId":...}. Example:
        // a map holding two settings gives two objects in sets, in the map's index order.
        JSONObject json = new JSONObject();
        try {
            JSONArray sets = new JSONArray();
            for (int i = 0; i < settings.size(); i++) {
                // get(keyAt(i)) fetches the value stored at index i of the SimpleArrayMap.
                SettingData setting = settings.get(settings.keyAt(i));
                JSONObject setObject = new JSONObject();
                setObject.put("eventType", setting.getEventType());
                setObject.put("isSelect", setting.getIsSelect());
                sets.put(setObject);
            }
            json.put("sets", sets);
            json.put("sportId", sportId);
            // Same uid-or-Android-id rule as querySettingPushList. A JSON error is printed and the
            // partly built object is still sent.
            json.put("userId", LoginManager.isLogin() ? LoginManager.getUid() : AppUtils.getAndroidId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String jsonStr = json.toString();
        return getApi(RxHttp.postJson(getBaseUrl() + "/qiutx-score/v1/set/match/push"))
                .setJsonParams(jsonStr)
                .asResponse(String.class)
                .as(RxLife.asOnMain(back.getOwner()))
                .subscribe(back::onSuccess, (OnError) info -> back.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }


    /**
     * 球员信息(不是现在赛事的)
     */
    public Disposable getPlayerInfo(int matchId, int playerId, int teamId, int position, ScopeCallback<FootballPlayerInfo> back) {
        // Player details for a lineup entry, keyed by match, player, team and position.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v4/matchLineup/getMatchLineup/getPlayerInfo"))
                .add("matchId", matchId)
                .add("playerId", playerId)
                .add("teamId", teamId)
                .add("position", position)
                .asResponse(FootballPlayerInfo.class)
                .as(RxLife.asOnMain(back.getOwner()))
                .subscribe(back::onSuccess, (OnError) info -> back.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    public Disposable getCurrentMatchPlayerInfo(int matchId, int playerId, int teamId, int position, ScopeCallback<FootballPlayerInfoDetail> back) {
        // Same four keys on the match-details path, parsed as FootballPlayerInfoDetail.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v4/matchLineup/getMatchLineup/getMatchInfoDetails"))
                .add("matchId", matchId)
                .add("playerId", playerId)
                .add("teamId", teamId)
                .add("position", position)
                .asResponse(FootballPlayerInfoDetail.class)
                .as(RxLife.asOnMain(back.getOwner()))
                .subscribe(back::onSuccess, (OnError) info -> back.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * 教练信息
     */
    public Disposable getCoachInfo(int coachId, int matchId, int teamId, ScopeCallback<FootballCoachInfo> back) {
        // Coach details for a coach, match and team.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v4/matchLineup/getMatchLineup/getCoachInfo"))
                .add("coachId", coachId)
                .add("matchId", matchId)
                .add("teamId", teamId)
                .asResponse(FootballCoachInfo.class)
                .as(RxLife.asOnMain(back.getOwner()))
                .subscribe(back::onSuccess, (OnError) info -> back.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * 裁判信息
     */
    public Disposable getJudgeInfo(int matchId, int refereeId, int teamId, ScopeCallback<FootballJudgeInfo> back) {
        // Referee details, keyed by match, referee and team.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v4/matchLineup/getMatchLineup/getRefereeInfo"))
                .add("matchId", matchId)
                .add("refereeId", refereeId)
                .add("teamId", teamId)
                .asResponse(FootballJudgeInfo.class)
                .as(RxLife.asOnMain(back.getOwner()))
                .subscribe(back::onSuccess, (OnError) info -> back.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * 主题赛事获取主题赛事相关联赛过滤列表
     */
    public Disposable getRelateLeagueList(String id, ScopeCallback<String> back) {
        // The id is sent as leagueId, and the body is returned as a raw String.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v2/app/getLeagueList"))
                .add("leagueId", id).asResponse(String.class)
                .as(RxLife.asOnMain(back.getOwner()))
                .subscribe(back::onSuccess, (OnError) info -> back.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * 获取赛事信息
     */
    public Disposable getMatchPlayPlaceInfo(String matchId, ScopeCallback<MatchItemBean> back) {
        // Timestamp that tags this request's log line.
        String tempId = "" + System.currentTimeMillis();
        return getApi(RxHttp.get("/qiutx-score/v5/match/match"))
                .add("id", matchId)//比赛ID
                .add("userId", loadUserId())//用户ID
                .asResponse(MatchItemBean.class)
                .map(new Function<MatchItemBean, MatchItemBean>() {
                    @Override
                    public MatchItemBean apply(MatchItemBean matchItemBean) throws Exception {
                        // Follow state here comes from FollowedRepository.findFollowed, which is
                        // given both the user id and the device id, instead of choosing one the
                        // way getMatchPlayInfo does.
                        if (FollowedRepository.findFollowed(matchItemBean.getMatchId(), matchItemBean.sportId, loadUserId(), getDeviceId())){
                            matchItemBean.setFocus(1);
                        }else {
                            matchItemBean.setFocus(0);
                        }
                        LiveHttpApi.liveType = matchItemBean.getSportId();
                        return matchItemBean;
                    }
                })
                .map(new Function<MatchItemBean, MatchItemBean>() {
                    @Override
                    public MatchItemBean apply(MatchItemBean matchItemBean) throws Exception {
                        // Logging happens only when AppendFile.openReleaseLog is set.
                        if (AppendFile.openReleaseLog) {
                            if (matchItemBean == null) {
                                AppendFile.writeToMatchDetailFile(tempId + ", end matchItemBean: is null\n");
                            } else {
                                AppendFile.writeToMatchDetailFile(tempId + ", end matchItemBean:" + new Gson().toJson(matchItemBean) + "\n");
                            }
                        }
                        return matchItemBean;
                    }
                })
                .as(RxLife.asOnMain(back.getOwner()))
                .subscribe(back::onSuccess, new GetMatchPlayPlaceInfoErrorHandler(back));
    }

    /**
     * 上报模拟器
     */
    private void sendEmulatorReport(String anchorId) {
        // Runs only on a device flagged by DebugUtils.isSuspectDevice.
        if (DebugUtils.isSuspectDevice) {
            //如果是模拟器，上报
            Map<String, String> params = new HashMap<>();
            params.put("anchorId", anchorId);
            params.put("liveType", "1");
            params.put("deviceId", AppUtils.getDeviceId32());
            // nickname falls back to an empty string when there is no user info.
            params.put("nickname", LoginManager.getUserInfo() != null ? LoginManager.getUserInfo().getNickName() : "");//避免空指针
            params.put("userId", String.valueOf(LoginManager.getUid()));
            Log.d("EmulatorReport", "开始上报模拟器设备");
            // The returned Disposable is not kept, so the report is not bound to any lifecycle.
            // Success and failure are only logged.
            getApi(RxHttp.postJson(getBaseUrl() + "/qiutx-support/android/emulator/live/data/report"))
                    .add(params)
                    .asResponseList(CommonBannerInfo.class)
                    .subscribeOn(SchedulersUtils.getScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(commonBannerInfos -> {
                        Log.d("EmulatorReport", "进入直播间时开始上报模拟器设备");
                    }, SendEmulatorReportErrorHandler.INSTANCE);
        }
    }



    public Disposable getMatchPlanList(String seasonId,
                                                    ScopeCallback<List<MatchPlanBean>> callback) {
        // Soccer survey schedule for a season, parsed as MatchPlanBean items.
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

    public Disposable getMatchData(String seasonId,
                                                ScopeCallback<SoccerSurveyDigital> callback) {
        // Soccer survey digits for a season. Errors are routed to GetMatchDataErrorHandler.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/data/bank/soccer/survey/digital"))
                .add("seasonId", seasonId)
                .asResponse(SoccerSurveyDigital.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(object -> {
                    callback.onSuccess(object);
                }, new GetMatchDataErrorHandler(callback));
    }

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

    public Disposable getBasketballSurveySchedule(String seasonId, ScopeCallback<List<MatchPlanBean>> callback) {
        // Before delivery, marks each plan whose match id equals a booked id from
        // UserResourceRepository.instance. Example: booked ids [101, 205] and a plan with matchId
        // "205" set userIsAppointment to true; plans that do not match are left as parsed.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/data/bank/basketball/survey/schedule"))
                .add("seasonId", seasonId)
                .asResponseList(MatchPlanBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> {
                    if (UserResourceRepository.instance != null) {
                        if (UserResourceRepository.instance.getBookMatchIds() != null) {
                            for (MatchPlanBean bean : list) {
                                for (int item : UserResourceRepository.instance.getBookMatchIds()) {
                                    String id = item + "";
                                    String matchId = bean.getMatchId();
                                    // Booked ids are ints, so each is turned into a string before
                                    // it is compared with the string matchId.
                                    if (id.equals(matchId)) {
                                        bean.setUserIsAppointment(true);
                                    }
                                }
                            }
                        }
                    }
                    callback.onSuccess(list);
                }, (OnError) error -> {
                    callback.onFailed(error.getErrorCode(), error.getErrorMsg());
                });
    }

    public Disposable getBasketballSurveyDigital(String seasonId,
                                                ScopeCallback<SoccerSurveyDigital> callback) {
        // Basketball survey digits, parsed into the same SoccerSurveyDigital type as the soccer
        // version.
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

    public Disposable getBasketballSurveyInfo(String seasonId,
                                                  ScopeCallback<SoccerSurveyInfo> callback) {
        // Basketball survey info, parsed as SoccerSurveyInfo.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/data/bank/basketball/survey/info"))
                .add("seasonId", seasonId)
                .asResponse(SoccerSurveyInfo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(object -> {
                    callback.onSuccess(object);
                }, new GetBasketballSurveyInfoErrorHandler(callback));
    }

    public Disposable postAppointmentCancel(String matchId,
                                                  ApiCallback<String> callback) {
        // Cancels using the current uid and the match id. It sets its own schedulers and takes an
        // ApiCallback, so unlike postAppointmentAdd it is not bound to a lifecycle.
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

    public Disposable postAppointmentAdd(String matchId,
                                            LifecycleCallback<String> callback) {
        // Adds an appointment with the same fields, bound to the callback owner through RxLife.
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
        // Basketball promotion chart for a group and season.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/data/bank/basketball/rank/promotionChart"))
                .add("groupId", groupId)
                .add("seasonId", seasonId)
                .asResponseList(BasketballPromotionChart.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(object -> {
                    callback.onSuccess(object);
                }, new GetBasketballBankPromotionChartErrorHandler(callback));
    }
    /**
     * 赛季阶段对阵
     */
    public Disposable getBasketballBankSeasonStage(String seasonId,
                                         ScopeCallback<List<SeasonStageGroup>> callback) {
        // Season stage groups for a basketball season.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/data/bank/basketball/rank/seasonStage"))
                .add("seasonId", seasonId)
                .asResponseList(SeasonStageGroup.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(object -> {
                    callback.onSuccess(object);
                }, new GetBasketballBankSeasonStageErrorHandler(callback));
    }
    /**
     * 篮球球队排行
     */
    public Disposable getBasketballTeamRank(String groupId,String seasonId,int type,
                                                   ScopeCallback<List<ScoreBasketballData>> callback) {
        // Basketball team rank for a group, season and type.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/data/bank/basketball/team/rank"))
                .add("groupId", groupId)
                .add("seasonId", seasonId)
                .add("type", type)
                .asResponseList(ScoreBasketballData.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(object -> {
                    callback.onSuccess(object);
                }, new GetBasketballTeamRankErrorHandler(callback));
    }
    /**
     * 按类型获取足球最佳榜单
     */
    public Disposable getFootballBankBest(int type,
                                            ScopeCallback<List<TeamArchive>> callback) {
        // Football best list for one type.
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
        // Football best statistics, with hostGuestType as an extra filter that the basketball
        // version does not send.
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
        // Basketball best list for one type.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/data/bank/basketball/best/type"))
                .add("type", type)
                .asResponseList(TeamArchive.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(object -> {
                    callback.onSuccess(object);
                }, new GetBasketballBankBestErrorHandler(callback));
    }

    /**
     * 最佳统计
     */
    public Disposable getBasketballStatBest(String seasonId,int statType,int type,
                                          ScopeCallback<List<MatchLibBest>> callback) {
        // Basketball best statistics for a season, stat type and type.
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

    public Disposable getRankExtend(String seasonId,
                                            ScopeCallback<MatchLibRankData.Extend> callback) {
        // Soccer season extend data, parsed as MatchLibRankData.Extend.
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

    public Disposable getBasketBallExtend(String seasonId,
                                    ScopeCallback<BasketBallExendBean> callback) {
        // Basketball season extend data.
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

    public Disposable getRankPlayer(String seasonId,
                                            ScopeCallback<List<MatchLibRankData.PlayerRank>> callback) {
        // Player value rank for a season.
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

    public Disposable getRankFifa(String seasonId,
                                            ScopeCallback<List<MatchLibRankData.FifaRank>> callback) {
        // National team rank for a season.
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
     * type 1 reads the club ranking through a hand-parsed body; types 2 and 3 read the soccer and
     * basketball country rankings; any other type leaves the path empty.
     */
    public Disposable getRankAllData(Map<String, Object> map, int type, ScopeCallback<List<FifaRankData>> callback) {
        String url = "";
        if(type==1){
            return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/data/bank/soccer/worldRank/clubRank"))
                    .add(map)
                    .asResponse(com.alibaba.fastjson.JSONObject.class)
                    .as(RxLife.asOnMain(callback.getOwner()))
                    .subscribe(object -> {
                        // The club body is read as a fastjson JSONObject. Each element of its list
                        // array is taken as a string and re-parsed with a new Gson into
                        // FifaRankData.
                        com.alibaba.fastjson.JSONArray list = object.getJSONArray("list");
                        List<FifaRankData> data = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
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

    public Disposable getRankAllDataSelect(ScopeCallback<List<SelectItem>> callback) {
        // Options for the club rank selector.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/data/bank/soccer/worldRank/clubRank/select"))
                .asResponseList(SelectItem.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(object -> {
                    callback.onSuccess(object);
                }, (OnError) error -> {
                    callback.onFailed(error.getErrorCode(),error.getErrorMsg());
                });
    }

    public Disposable getTenisMatchStatis(Map<String, Object> map,
                                          LiveDataWrap<List<TennisMatchStatisticsBean>> callback) {
        // Delivers tennis statistics to a LiveDataWrap instead of a callback, switched to the main
        // thread by observeOn and not bound to a lifecycle.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/match/contrast/tennis/statics"))
                .add(map)
                .asResponse(String.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(str -> {
                    JSONObject object = new JSONObject(str);
                    List<TennisMatchStatisticsBean> mList = new LinkedList<>();
                    // The keys "0" to "6" are checked in order, and each one present adds a bean.
                    // Missing keys are skipped, so a list index need not equal its key. Example:
                    // keys 0, 1 and 3 give a three-item list with key 3 at index 2.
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
                    // The server message is replaced by a fixed network-error text; the error code
                    // is kept.
                    callback.setError(error.getErrorCode(), "网络异常，请重试！");
                });
    }

    /**
     * Logs the error message under the EmulatorReport tag. It is declared to throw, so
     * onSendEmulatorReportError wraps the call.
     */
    static void logEmulatorReportError(ErrorInfo error) throws Exception {
        Log.d("EmulatorReport", "进入直播间上报模拟器信息失败" +
                error.getErrorMsg());
    }

    /**
     * 根据类型获取赛事列表
     */
    public void getMatchLableList(int type, ApiCallback<List<WorldCupBean>> callback) {
        // Has no RxLife and no scheduler, and the Disposable is discarded. The callback runs on
        // the thread the response is emitted on, and the caller has no handle to cancel the
        // request.
        getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/lable/matchLableList"))
                .add("type", type)
                .asResponseList(WorldCupBean.class)
                .subscribe(object -> {
                    callback.onSuccess(object);
                }, (OnError) error -> {
                    callback.onFailed(error.getErrorCode(), error.getErrorMsg());
                });
    }

    /**
     * The static handlers from here to the end forward the ErrorInfo code and message to onFailed.
     * Only onQueryOddsBookError checks for a null callback, and onSendEmulatorReportError logs
     * instead of calling a callback.
     */
    static void onGetMatchEventFilterTabError(ScopeCallback callback, ErrorInfo err) {
        callback.onFailed(err.getErrorCode(), err.getErrorMsg());
    }

    static void onGetBasketballTeamStatError(ScopeCallback callback, ErrorInfo error) {
        callback.onFailed(error.getErrorCode(), error.getErrorMsg());
    }

    static void onComitBookError(ScopeCallback callback, ErrorInfo error) {
        callback.onFailed(error.getErrorCode(), error.getErrorMsg());
    }

    static void onGetMatchPlayInfoError(ScopeCallback callback, ErrorInfo err) {
        callback.onFailed(err.getErrorCode(), err.getErrorMsg());
    }

    static void onGetMatchPlayPlaceInfoError(ScopeCallback back, ErrorInfo info) {
        back.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /**
     * The null check matches queryOddsBook, where callback is optional.
     */
    static void onQueryOddsBookError(LifecycleCallback callback, ErrorInfo error) {
        if (callback != null) {
            callback.onFailed(error.getErrorCode(), error.getErrorMsg());
        }

    }

    static void onGetRoundListError(ScopeCallback callback, ErrorInfo error) {
        callback.onFailed(error.getErrorCode(), error.getErrorMsg());
    }

    static void onSaveMatchLibFollowError(ScopeCallback callback, ErrorInfo error) {
        callback.onFailed(error.getErrorCode(), error.getErrorMsg());
    }

    /**
     * Catches anything logEmulatorReportError throws, so a failure while logging does not
     * propagate.
     */
    static void onSendEmulatorReportError(ErrorInfo errorInfo) {
        try {
            logEmulatorReportError(errorInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void onGetFBGoalNumError(ScopeCallback back, ErrorInfo info) {
        back.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    static void onGetBasketballBankPromotionChartError(ScopeCallback callback, ErrorInfo error) {
        callback.onFailed(error.getErrorCode(), error.getErrorMsg());
    }

    static void onGetBasketballSurveyInfoError(ScopeCallback callback, ErrorInfo error) {
        callback.onFailed(error.getErrorCode(), error.getErrorMsg());
    }

    static void onGetMatchDataError(ScopeCallback callback, ErrorInfo error) {
        callback.onFailed(error.getErrorCode(), error.getErrorMsg());
    }

    static void onGetBasketballBankBestError(ScopeCallback callback, ErrorInfo error) {
        callback.onFailed(error.getErrorCode(), error.getErrorMsg());
    }

    static void onGetBBHistoryError(ScopeCallback scopeCallback, ErrorInfo errorInfo) {
        scopeCallback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    static void onGetBasketballBankSeasonStageError(ScopeCallback callback, ErrorInfo error) {
        callback.onFailed(error.getErrorCode(), error.getErrorMsg());
    }

    static void onGetBasketballTeamRankError(ScopeCallback callback, ErrorInfo error) {
        callback.onFailed(error.getErrorCode(), error.getErrorMsg());
    }
}
