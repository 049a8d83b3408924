package com.yb.ballworld.baselib.api;

import com.google.gson.Gson;
import com.yb.ballworld.common.api.BaseHttpApi;

/**
 * Holds relative endpoint paths for score, data-bank and live requests. Each path starts with "/"
 * and names its service root. Public constants are read from outside this class; private ones only
 * from inside it.
 */
public class MatchHttpApi extends BaseHttpApi {
    //足球接口
    static final String PREFIX = "/qiutx-score";
    /**
     * Team rank from the v4 league service. It is distinct from MATCH_PLAYER_BALL_RANK, which is
     * the v6 match query.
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
     * A soccer trend path under "/app/soccer". It is separate from the queryMatchEventProgressBar
     * paths.
     */
    private static final String MATCH_EVENT_PROGRESS_BAR_2 = "/qiutx-score/app/soccer/match/trendChart";

    //足球 指数界面 更多 更多公司 获取
    public static final String API_GET_FB_INDEX_MORE_COMPANY = "/qiutx-score/query/my/book";

    //足球 指数界面 更多 更多公司  排除 亚盘带水位的公司
    public static final String API_ODDS_FILTER_SEARCH = "/qiutx-score/v2/odds/filter/search";
    private static final String MATCH_COUNTRY_FILTER_LIST = "/qiutx-score/v2/queryCountryLeft";
    //联赛赛季列表
    private static final String MATCH_SEASONS_LIST = "/qiutx-score/v4/league/seasons";
    /**
     * This, the increment path and the v8 path are three distinct endpoints. They are not aliases
     * of one another, so replacing one with another changes what is requested.
     */
    private static final String MATCH_PHRASE = "/qiutx-score/v7/queryMatchPhrase";
    private static final String MATCH_PHRASE_INCREASE = "/qiutx-score/v1/increment/queryMatchPhrase";
    private static final String MATCH_PHRASE_V8 = "/qiutx-score/v8/queryMatchPhrase";
    private static final String MATCH_PHRASEvent = "/qiutx-score/v1/match/event/prase";
    //比赛事件
    private static final String MATCH_EVENT_ALL = "/qiutx-score/soccer/match/events";
    //比赛事件 进度条
    private static final String MATCH_EVENT_PROGRESS_BAR = "/qiutx-score/v8/queryMatchEventProgressBar";
    /**
     * Keeps the v9 progress bar endpoint alongside the v8 one above. Both remain reachable.
     */
    private static final String MATCH_EVENT_PROGRESS_BAR_1 = "/qiutx-score/v9/queryMatchEventProgressBar";
    //阵容
    private static final String MATCH_LINE_UP = "/qiutx-score/soccer/match/lineup/new";
    //近期比赛
    public static final String API_GET_FB_RECENT_MATCH = "/qiutx-score/v4/team/recentRecords";
    /**
     * The football recent-records path with "/basketball" appended. The sport is chosen by path,
     * not by a parameter.
     */
    public static final String API_GET_BB_RECENT_MATCH = "/qiutx-score/v4/team/recentRecords/basketball";
    //历史交锋
    public static final String API_GET_FB_HISTORY_MATCH = "/qiutx-score/v4/team/hostAndGuest";
    //即将比赛
    public static final String API_GET_FB_FEATURE_MATCH = "/qiutx-score/v4/team/uncoming3";

    //比赛，球队 对比
    private static final String MATCH_CONTRAST_SOCCER = "/qiutx-score/v5/match/contrast/soccer";
    private static final String MATCH_TENNIS_CONTRAST = "/qiutx-score/v5/match/contrast/tennis/stat";
    /**
     * The v6 counterpart of MATCH_TENNIS_CONTRAST. Both versions are kept.
     */
    private static final String MATCH_TENNIS_CONTRAST6 = "/qiutx-score/v6/match/contrast/tennis/stat";
    private static final String MATCH_BASKETBALL_CONTRAST = "/qiutx-score/v6/match/contrast/basketball";

    //进球分析 进球数区间
    public static final String API_GET_FB_GOAL_NUM = "/qiutx-score/v10/queryGoalStatRate";
    public static final String API_GET_FB_LEAGUE_POINT = "/qiutx-score/v8/queryMatchLeagueRank";
    /**
     * The basketball form of API_GET_FB_LEAGUE_POINT, made by appending "/basketball".
     */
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
    private static final String MATCH_INDEX_HISTORY_BET_TATOL = "/qiutx-score/v10/historySameOdd/info";

//    | 篮球 对比分析 PlayerX上场得分差值统计
public static final String API_GET_BB_SINGLE_SCORE = "/qiutx-score/v10/match/quarterStat";
    //篮球 分差统计
    private static final String API_GET_BB_FEN_CHA = "/qiutx-score/v10/match/gapStat";
    private static final String MATCH_BASKETBALL_SCORE_DIFF = "/qiutx-score/query/score/diff/basketball";
//| 篮球 影响胜负则：球员能力评分：
    private static final String MATCH_BASKETBALL_PLAYER_STAT = "/qiutx-score/v7/queryBasketballPlayerStat";
//  篮球 盘口 球队表现
private static final String MATCH_BASKETBALL_TEAM_STAT = "/qiutx-score/v7/queryBasketballTeamStat";
    private static final String MATCH_BASKETBALL_TEAM_STAT_DETAIL = "/qiutx-score/v9/info/match/player/stat/detail";

//    联赛-所有国家和联赛列表
    private static final String MATCH_LEAGUE_COUNTRY_LIST = "/qiutx-score/v4/league/getLeagueAndCountry";
    private static final String MATCH_COUNTRY_LIST = "/qiutx-score/v4/league/getLeagueByCountry";
    private static final String MATCH_SEARCH_LEAGUE_AND_COUNTRY ="/qiutx-score/v4/league/queryLeagueAndCountry";

    //网球
    //比赛事件
    private static final String MATCH_TENNIS_EVENT = "/qiutx-score/match/tennis/event";

    //篮球联赛最上方的菜单
    private static final String MATCH_FILTER_TAB = "/qiutx-score/v9/filter";
    private static final String MATCH_TOURNAMENT_MATCH = "/qiutx-score/v9/tournamentMatch/getAll";

//    新接口赛程
private static final String URL_SCHEDULE_MATCH_LIST = "/qiutx-score/data/bank/soccer/schedule/round/detail";
//    赛程 球队
private static final String URL_SCHEDULE_MATCH_LIST_Basketball = "/qiutx-score/data/bank/basketball/schedule/round/detail";
//    赛程切换赛季
private static final String URL_MATCH_LIB_ROUND_LIST = "/qiutx-score/data/bank/soccer/schedule/round/select";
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
     * The data/bank form of the tab request, kept next to the v10 dataStat/type path.
     */
    private static final String URL_MATCH_LIB_DATA_TAB2 = "/qiutx-score/data/bank/soccer/data/type";
//    赛程 联赛详细 归档 数据
    private static final String URL_MATCH_LIB_DATA_LIST = "/qiutx-score/v11/dataStat";
    /**
     * The data/bank form of the data list, kept next to the v11 dataStat path.
     */
    private static final String URL_MATCH_LIB_DATA_LIST2 = "/qiutx-score/data/bank/soccer/data/stat";
//    最佳赛程tab切换
    private static final String URL_MATCH_LIB_ARCHIVE_LIST = "/qiutx-score/v10/bestStat/type";
public static final String URL_MATCH_FOOTBALL_THIS_SEASON="/qiutx-score/v9/queryTeamSeasonStat4List";
    /**
     * Same stat path as URL_MATCH_FOOTBALL_THIS_SEASON with the "WithMatchId" suffix.
     */
    public static final String URL_MATCH_FOOTBALL_THIS_MATCH="/qiutx-score/v9/queryTeamSeasonStat4ListWithMatchId";
//    赛程 联赛详细 归档 最佳
private static final String URL_MATCH_LIB_BEST_LIST = "/qiutx-score/v10/bestStat";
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
     * A prefix of the tennis contrast stat paths, but a separate endpoint of its own.
     */
    private static final String MATCH_TENNIS_SCORE = "/qiutx-score/v5/match/contrast/tennis";
    public static final String MATCH_PLAY = "/qiutx-score/v5/match/match";
    //比分说明
    private static final String MATCH_BASEBALL_SCORE = "/qiutx-score/v5/match/baseball/score";
    public static final String MATCH_QUERY_ALL_BY_STATUS_V10 = "/qiutx-score/v10/queryAllByStatus";
    private static final String MATCH_DETAIL_SCHEDULE_ROUND = "/qiutx-score/v4/league/round";
    public static final String MATCH_QUERY_ODDS_BOOK = "/qiutx-score/v9/queryOddsBook";
    public static final String MATCH_TENNIS_STATICS="/qiutx-score/match/contrast/tennis/statics";
    /**
     * PREFIX is a compile-time constant, so this joined value is a constant too. Code that reads
     * it from another class gets the value built in at compile time and must be recompiled when
     * PREFIX changes.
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
    /**
     * This is the same string as URL_MATCH_LIB_Rank_extend. The two constants are separate, so
     * editing one leaves the other on the old path.
     */
    private static final String GET_INTEGRAL_CURRENT_TAB_APPEND_INFO = "/qiutx-score/data/bank/soccer/season/extend";
//    赛程摘要：
private static final String FootBall_HomePage_GaiKuang_MatchList = "/qiutx-score/data/bank/soccer/survey/schedule";
    //    赛程传记：
    private static final String FootBall_HomePage_GaiKuang_Match_ZiLiao = "/qiutx-score/data/bank/soccer/survey/info";
    //    赛程数字：
    private static final String FootBall_HomePage_GaiKuang_MatchData = "/qiutx-score/data/bank/soccer/survey/digital";
    public static final String FOOTBALL_BANK_BEST = "/qiutx-score/data/bank/soccer/best/type/new";
    public static final String BASKETBALL_BANK_BEST = "/qiutx-score/data/bank/basketball/best/type";
    public static final String FOOTBALL_STAT_BEST = "/qiutx-score/data/bank/soccer/best/stat/new";
    public static final String BASKETBALL_STAT_BEST = "/qiutx-score/data/bank/basketball/best/stat";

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
     * Basketball player paths in this group sit under "/app/data/bank". The team paths sit under
     * "/data/bank" without "/app".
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



    public static final String DATA_FOOTBALL_PLAYER_TRANSFER = "/qiutx-score/app/data/bank/soccer/player/transfer";
    public static final String DATA_FOOTBALL_PLAYER_MATCH_TIME_SELECT = "/qiutx-score/app/data/bank/soccer/player/recent/match/timeSelect";
    /**
     * Points at the soccer player recent-match path under "/app/data/bank".
     */
    public static final String DATA_BASKETBALL_FOOTBALL_RECENT_MATCH = "/qiutx-score/app/data/bank/soccer/player/recent/match";
    public static final String DATA_FOOTBALL_PLAYER_CAREER_STAT = "/qiutx-score/app/data/bank/soccer/player/career/stat";
    public static final String DATA_FOOTBALL_PLAYER_ABILITY = "/qiutx-score/app/data/bank/soccer/player/ability";
    public static final String DATA_FOOTBALL_PLAYER_INFO = "/qiutx-score/app/data/bank/soccer/player/detail";

    public static final String MATCH_HOT_SCHEDULE_LIST = "/qiutx-score/v1/app/match/hotTag";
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
     * Meant for String.format. The capital %S upper-cases the inserted argument, while
     * MATCH_HAS_TIPS below uses %s and keeps its case. Keep the two apart if the server treats
     * case as significant.
     */
    public static final String MATCH_TIPS_LIST = "/qiutx-score/v1/tips/list/%S";
    /**
     * Format with String.format and exactly one argument. Using the constant directly would send a
     * literal "%s" in the path.
     */
    public static final String MATCH_HAS_TIPS = "/qiutx-score/v1/tips/%s";
    // 相关联赛
    public static final String RELATE_LEAGUE_LIST = "/qiutx-score/v2/app/getLeagueList";
    public static final String SETTING_QUERY_PUSH_LIST = "/qiutx-score/v1/match/push/set/list";
    public static final String SETTING_SET_CANCEL_PUSH = "/qiutx-score/v1/set/match/push";
    /**
     * The "/anonymous" segment appears in both appointment paths. Keep it when editing either one.
     */
    public static final String ANCHOR_POST_APPOINTMENT_ADD = "/qiutx-score/anonymous/v1/app/appointment/add";
    public static final String ANCHOR_POST_APPOINTMENT_CANCEL = "/qiutx-score/anonymous/v1/app/appointment/cancel";

    /**
     * Unlike most paths here, this one has no "/qiutx-score" segment. It starts directly at
     * "/anonymous".
     */
    private static final String MATCH_ANCHOR_INFO_LIST = "/anonymous/app/match/live";
    /**
     * Same shape as MATCH_ANCHOR_INFO_LIST with an extra "/esport" segment. It also has no
     * "/qiutx-score" segment.
     */
    private static final String ESPORT_MATCH_ANCHOR_INFO_LIST = "/anonymous/app/esport/match/live";
    //模拟器上报接口
    private static final String EMULATOR_REPORT = "/qiutx-support/android/emulator/live/data/report";

    /**
     * Sits under "/dqiu-esport-score", a root that nothing else in this class shares.
     */
    public static final String URL_MATCH_TOURNAMENT_DATA_LIST = "/dqiu-esport-score/data/api/v1/game/tournament/data/list";

    /**
     * One Gson with default settings is created for each MatchHttpApi instance.
     */
    private Gson gson = new Gson();



}
