/*
 * Holds the relative HTTP paths of the app's backend endpoints, grouped by service prefix such as
 * /cms, /uc, /live and /qiutx-score, while the host comes from BaseHttpApi. getUrl joins a path
 * onto that base URL and inserts the /dqiu-esport-score segment between them.
 */
package com.yb.ballworld.baselib.constant;

import com.yb.ballworld.common.api.BaseHttpApi;

/**
 * 接口相关的常量
 */
public class CommonHttpConstant {

    /**
     * Unlike the rest, these three are not final, so other code can reassign them at runtime and
     * every later read sees the new path.
     */
    public static String COMMON_VERSION_CONFIG = "/cms/api/app/version/new";
    public static String COMMON_TAB_CONFIG = "/cms/api/app/version/current";
    public static String COMMON_POST_JPUSH_REGISTRATION_ID = "/uc/app/save/jpush/registration";
    public static final String WALLET_CURRENT_AMOUNT = "/wallet/currentAmount";
    public static final String SET_PASSWORD = "/uc/app/login/first/setPwd"; //新账号设置密码
    public static final String RING_ANNOUNCEMENT = "/cms/api/notice/bells/v1/list";//公告列表
    public static final String GET_ADV_LIST = "/cms/api/adv/list";//获取广告链接
    public static final String HOME_PAGE_COMPETE_NOTICE_INFO = "/live/api/home/announcement/v1/list";//首页滚动条
    public static final String LIVE_CHAT_RISK = "/cms/auth/live/chat/room/risk";//提示
    public static final String PARAM_MANAGE = "/cms/api/app/v1/param/manage";//获取用户游客配置
    //获取比赛详情
    public static final String MATCH_DETAIL = "/dqiu-esport-score/data/api/v1/matche";
    public static final String COMMIT_APP_START = "/uc/api/finish/open/app";//启动app回调
    public static final String POST_FILE_UPLOAD = "/oss/file/upload";

    public static final String AUTH_FEEDBACK_SUBMIT_V1 = "/cms/auth/feedback/v1";



    public static final String HOME_ANNOUNCEMENT_READ = "/cms/api/notice/bells/v1/read";//公告已读
    public static final String RING_UNREAD_COUNT = "/cms/api/notice/bells/v1/unread/count";//获取公告未读数
    public static final String MQTT_USER_AUTH = "/api/improxy/connection";//获取mqtt配置


    //球探混合足球比赛预测
    public static final String MATCH_GET_SURVEY = "/qiutx-score/match/getMatchSurvey";
    //球探混合足球比赛投票
    public static final String MATCH_VOTE = "/qiutx-score/match/setMatchSurveyVote";

    /**
     * The list path lacks the /dqiu-esport-score prefix that the add and cancel paths below
     * already carry.
     */
    public static final String GET_COLLECTION_LIST = "/data/api/v1/match/follows";//获取收藏列表
    public static final String ADD_COLLECTION = "/dqiu-esport-score/data/api/v1/follow/add";//添加收藏
    public static final String CANCEL_COLLECTION = "/dqiu-esport-score/data/api/v1/follow/cancel";//取消收藏

    public static final String CMS_ADV_STATISTICS = "/cms/api/adv/statistics";//广告统计
    public static final String MARQUEE_ADVERTISING = "/cms/api/notice/v1/lamp";//跑马灯广告
    public static final String REAL_NAME_AUTH_STATE = "/uc/api/verify/status";//实名认证状态
    public static final String MATCH_TEAM_FOLLOW_ADD = "/dqiu-esport-score/data/api/v1/team/follow/add";
    public static final String MATCH_TEAM_FOLLOW_CANCEL = "/dqiu-esport-score/data/api/v1/team/follow/cancel";
    public static final String PLAYER_FOLLOW_ADD = "/dqiu-esport-score/data/api/v1/player/follow/add";
    public static final String PLAYER_FOLLOW_CANCEL = "/dqiu-esport-score/data/api/v1/player/follow/cancel";
    /**
     * These four lineup paths share one prefix and differ only in their final segment.
     */
    public static final String MATCH_GET_FootBall_Current_Match_PlayerInfo = "/qiutx-score/v4/matchLineup/getMatchLineup/getMatchInfoDetails"; //获取当前比赛入选的球员信息
    public static final String MATCH_GET_FootBall_JudgeInfo = "/qiutx-score/v4/matchLineup/getMatchLineup/getRefereeInfo";
    public static final String MATCH_GET_FootBall_CoachInfo = "/qiutx-score/v4/matchLineup/getMatchLineup/getCoachInfo";
    public static final String MATCH_GET_FootBall_PlayerInfo = "/qiutx-score/v4/matchLineup/getMatchLineup/getPlayerInfo";
    public static final String GET_NIM_TOKEN = "/live/api/chat/token"; //获取网易IMToken
    public static final String CHECK_LIVE_ROOM = "/live/auth/chat/v4/filter";//检测直播间是否可进入

    /**
     * Returns base URL + "/dqiu-esport-score" + uri, so uri must start with a slash and must not
     * already contain that segment: getUrl("/data/api/v1/match/follows") gives the base URL
     * followed by /dqiu-esport-score/data/api/v1/match/follows, while passing ADD_COLLECTION would
     * repeat the segment.
     */
    public static String getUrl(String uri) {
        return BaseHttpApi.getBaseUrl() + "/dqiu-esport-score" + uri;
    }
}
