/*
 * Every method takes no argument and returns one fixed string literal. That literal, not the
 * method name, is the Menu.id text a lookup compares, so a key changes only by editing the string,
 * and a getter's name may be spelled differently from the key it returns. Java interns literals,
 * so each getter hands back the same String instance on every call. The class keeps no state.
 */
package com.yb.ballworld.config;

/**
 * 菜单开关的 id: the keys of the menu switch config (Menu.id) that MenuConfigHelper.isShow looks up.
 */
public class ConfigId {

    /**
     * The baseball detail keys use a plain baseball_ prefix, unlike the score-list keys further
     * down, which start with match_. Returning the same text from two getters would tie their
     * switches together.
     */
    public static String getBaseballAnim() {
        return "baseball_anim";
    }

    public static String getBaseballChat() {
        return "baseball_chat";
    }

    public static String getBaseballOuts() {
        return "baseball_outs";
    }

    public static String getBaseballVideo() {
        return "baseball_video";
    }

    /**
     * Basketball keys follow the same sport_feature pattern, but getBasketballBallte returns
     * basketball_ballte while its football counterpart returns football_battle, so swapping the
     * sport prefix does not turn one key into the other.
     */
    public static String getBasketballAnim() {
        return "basketball_anim";
    }

    public static String getBasketballBallte() {
        return "basketball_ballte";
    }

    public static String getBasketballChat() {
        return "basketball_chat";
    }

    public static String getBasketballOuts() {
        return "basketball_outs";
    }

    public static String getBasketballVideo() {
        return "basketball_video";
    }

    /**
     * Of the detail keys, football_tip has no counterpart among the other sports, and none of the
     * football detail keys starts with match_.
     */
    public static String getFootballAnim() {
        return "football_anim";
    }

    public static String getFootballBattle() {
        return "football_battle";
    }

    public static String getFootballChat() {
        return "football_chat";
    }

    public static String getFootballOuts() {
        return "football_outs";
    }

    public static String getFootballTip() {
        return "football_tip";
    }

    public static String getFootballVideo() {
        return "football_video";
    }

    /**
     * match is the bare prefix on its own; the getters after it return match_ plus a sport and,
     * for most, a tab suffix.
     */
    public static String getMatch() {
        return "match";
    }

    /**
     * The baseball sport key is match_base_ball, with an underscore inside base_ball, while its
     * tab keys read match_baseball_ without it, so the sport key cannot be built by trimming a tab
     * key.
     */
    public static String getMatchBaseBall() {
        return "match_base_ball";
    }

    public static String getMatchBaseballAll() {
        return "match_baseball_all";
    }

    public static String getMatchBaseballCollect() {
        return "match_baseball_collect";
    }

    public static String getMatchBaseballFinish() {
        return "match_baseball_finish";
    }

    public static String getMatchBaseballGoing() {
        return "match_baseball_going";
    }

    public static String getMatchBaseballSchedule() {
        return "match_baseball_schedule";
    }

    public static String getMatchBaseballSet() {
        return "match_baseball_set";
    }

    /**
     * Basketball's sport key and tab keys share one spelling. The filter and filter_match keys are
     * separate switches, the second being the first plus _match.
     */
    public static String getMatchBasketball() {
        return "match_basketball";
    }

    public static String getMatchBasketballAll() {
        return "match_basketball_all";
    }

    public static String getMatchBasketballCollect() {
        return "match_basketball_collect";
    }

    public static String getMatchBasketballFilter() {
        return "match_basketball_filter";
    }

    public static String getMatchBasketballFilterMatch() {
        return "match_basketball_filter_match";
    }

    public static String getMatchBasketballFinish() {
        return "match_basketball_finish";
    }

    public static String getMatchBasketballGoing() {
        return "match_basketball_going";
    }

    public static String getMatchBasketballSchedule() {
        return "match_basketball_schedule";
    }

    public static String getMatchBasketballSet() {
        return "match_basketball_set";
    }

    /**
     * The CSGO literals are lower case, match_csgo, although the method names keep CSGO in
     * capitals; a lookup sees only the literal.
     */
    public static String getMatchCSGO() {
        return "match_csgo";
    }

    public static String getMatchCSGOAima() {
        return "match_csgo_aima";
    }

    public static String getMatchCSGOChat() {
        return "match_csgo_chat";
    }

    public static String getMatchCSGOData() {
        return "match_csgo_data";
    }

    public static String getMatchCSGOLeague() {
        return "match_csgo_league";
    }

    public static String getMatchCSGOLog() {
        return "match_csgo_log";
    }

    public static String getMatchCSGOMaps() {
        return "match_csgo_maps";
    }

    public static String getMatchCSGOOuts() {
        return "match_csgo_outs";
    }

    public static String getMatchCSGOPlayer() {
        return "match_csgo_player";
    }

    public static String getMatchCSGOVideo() {
        return "match_csgo_video";
    }

    /**
     * getMatchDOTA2 returns match_dota2, but every DOTA tab key below uses match_dota_ without the
     * 2, so a prefix check built from the sport key would miss them.
     */
    public static String getMatchDOTA2() {
        return "match_dota2";
    }

    public static String getMatchDOTAAima() {
        return "match_dota_aima";
    }

    public static String getMatchDOTAChat() {
        return "match_dota_chat";
    }

    public static String getMatchDOTAData() {
        return "match_dota_data";
    }

    public static String getMatchDOTALeague() {
        return "match_dota_league";
    }

    public static String getMatchDOTAOuts() {
        return "match_dota_outs";
    }

    public static String getMatchDOTAPlayer() {
        return "match_dota_player";
    }

    public static String getMatchDOTAVideo() {
        return "match_dota_video";
    }

    public static String getMatchDOTAZhengRong() {
        return "match_dota_zheng_rong";
    }

    /**
     * No other key shown here starts with match_esport.
     */
    public static String getMatchEsport() {
        return "match_esport";
    }

    /**
     * The football sport key is match_foot_ball, its tab keys spell the sport footabll, and the
     * filter and jc keys use football, so three spellings of the sport occur in these literals.
     */
    public static String getMatchFootBall() {
        return "match_foot_ball";
    }

    public static String getMatchFootabllAll() {
        return "match_footabll_all";
    }

    public static String getMatchFootabllCollect() {
        return "match_footabll_collect";
    }

    public static String getMatchFootabllFinish() {
        return "match_footabll_finish";
    }

    public static String getMatchFootabllGoing() {
        return "match_footabll_going";
    }

    public static String getMatchFootabllSchedule() {
        return "match_footabll_schedule";
    }

    public static String getMatchFootabllSet() {
        return "match_footabll_set";
    }

    public static String getMatchFootballFilter() {
        return "match_football_filter";
    }

    public static String getMatchFootballFilterMatch() {
        return "match_football_filter_match";
    }

    /**
     * KOG has no player key, unlike CSGO, DOTA and LOL; its tabs are aima, chat, data, league,
     * outs and video.
     */
    public static String getMatchKOG() {
        return "match_kog";
    }

    public static String getMatchKOGAima() {
        return "match_kog_aima";
    }

    public static String getMatchKOGChat() {
        return "match_kog_chat";
    }

    public static String getMatchKOGData() {
        return "match_kog_data";
    }

    public static String getMatchKOGLeague() {
        return "match_kog_league";
    }

    public static String getMatchKOGOuts() {
        return "match_kog_outs";
    }

    public static String getMatchKOGVideo() {
        return "match_kog_video";
    }

    /**
     * LOL has the same tab set as DOTA, zheng_rong included, under the match_lol_ prefix.
     */
    public static String getMatchLOL() {
        return "match_lol";
    }

    public static String getMatchLOLAima() {
        return "match_lol_aima";
    }

    public static String getMatchLOLChat() {
        return "match_lol_chat";
    }

    public static String getMatchLOLData() {
        return "match_lol_data";
    }

    public static String getMatchLOLLeague() {
        return "match_lol_league";
    }

    public static String getMatchLOLOuts() {
        return "match_lol_outs";
    }

    public static String getMatchLOLPlayer() {
        return "match_lol_player";
    }

    public static String getMatchLOLVideo() {
        return "match_lol_video";
    }

    public static String getMatchLOLZhengRong() {
        return "match_lol_zheng_rong";
    }

    /**
     * The tennis sport key is match_tennis_ball, with the underscore, while its tab keys use
     * match_tennisball_ without it, the same split as baseball.
     */
    public static String getMatchTennisBall() {
        return "match_tennis_ball";
    }

    public static String getMatchTennisballAll() {
        return "match_tennisball_all";
    }

    public static String getMatchTennisballCollect() {
        return "match_tennisball_collect";
    }

    public static String getMatchTennisballFinish() {
        return "match_tennisball_finish";
    }

    public static String getMatchTennisballGoing() {
        return "match_tennisball_going";
    }

    public static String getMatchTennisballSchedule() {
        return "match_tennisball_schedule";
    }

    public static String getMatchTennisballSet() {
        return "match_tennisball_set";
    }

    /**
     * The tennis detail keys use tennisball_ with no match_ prefix and cover the same four
     * features as baseball: anim, chat, outs and video.
     */
    public static String getTennisballAnim() {
        return "tennisball_anim";
    }

    public static String getTennisballChat() {
        return "tennisball_chat";
    }

    public static String getTennisballOuts() {
        return "tennisball_outs";
    }

    public static String getTennisballVideo() {
        return "tennisball_video";
    }

    /**
     * welcome carries no sport or section prefix at all.
     */
    public static String getwelcome() {
        return "welcome";
    }

    /**
     * The community keys share the community_ prefix.
     */
    public static String getCommunityHot() {
        return "community_hot";
    }

    public static String getCommunityFollow() {
        return "community_follow";
    }

    public static String getCommunityCircleJc() {
        return "community_circle_jc";
    }

    /**
     * 有料（素材）入口
     */
    public static String getYouLiao() {
        return "youliao";
    }

    /**
     * 资讯 英超
     */
    public static String getInfoYc() {
        // Each info key is info_ followed by two letters, and only the Javadoc above a getter
        // tells which section those letters select.
        return "info_yc";
    }

    /**
     * 资讯 意甲
     */
    public static String getInfoYj() {
        return "info_yj";
    }

    /**
     * 资讯 德甲
     */
    public static String getInfoDj() {
        return "info_dj";
    }

    /**
     * 资讯 法甲
     */
    public static String getInfoFj() {
        return "info_fj";
    }

    /**
     * 资讯 国内
     */
    public static String getInfoZc() {
        return "info_zc";
    }

    /**
     * 资讯 西甲
     */
    public static String getInfoXj() {
        return "info_xj";
    }

    /**
     * 资讯 国际
     */
    public static String getInfoGj() {
        return "info_gj";
    }

    /**
     * 资讯 篮球
     */
    public static String getInfoLq() {
        return "info_lq";
    }

    /**
     * 资讯 有料
     */
    public static String getInfoYl() {
        return "info_yl";
    }

    /**
     * 资讯 精选
     */
    public static String getInfoJx() {
        return "info_jx";
    }

    /** The jingcai (lottery) tab of the football score list. */
    public static String getJCFootBall() {
        // Unlike the football tab keys above, this literal spells football in full and ends in
        // _jc. The basketball key below keeps the same match_basketball_ prefix as its tabs.
        return "match_football_jc";
    }

    /** The jingcai (lottery) tab of the basketball score list. */
    public static String getJCBasketBall() {
        return "match_basketball_jc";
    }
}
