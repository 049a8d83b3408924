/*
 * Holds the push field names, sport codes and the mapping from a sport and field name to a key
 * string. QttName lists each field name once, while the per-sport interfaces name the same strings
 * by role, so some values recur across sports, such as "score", "status", "bookId" and
 * "compareOdds". getKey resolves a sport type, a field name and a single flag to a key or null,
 * and the getXxxKey helpers fix the sport and flag for callers.
 */
package com.yb.ballworld.common.im.parser;

@SuppressWarnings("all")
public class Constants {
    /**
     * Names here do not always match their values: index holds "bookId", singleNodeScore holds
     * "statusCode" and eSportEvents holds "events".
     */
    public interface QttName {
        String event = "event";
        String baseballScore = "baseballScore";
        String score = "score";
        String basketballStatic = "basketballStatic";
        String status = "status";
        String tennisScore = "tennisScore";
        String tennisStat = "tennisStat";
        String index = "bookId";
        String phrase = "phrase";
        String eventPhrase = "eventPhrase";
        String singleNodeScore = "statusCode";
        String compareOdds = "compareOdds";
        String eSportEvents = "events";
        String soccerScoreStatic = "soccerScoreStatic";
        String statisticsSoccer = "statisticsSoccer";
        String thermalMapSoccer = "thermalMapSoccer";
        String matchScoreBaseball = "matchScoreBaseball";
        String matchScoreTennis = "matchScoreTennis";
        String matchScoreBasketball = "matchScoreBasketball";
    }

    /**
     * Football names its phrase role eventPhrase and has no single-node-score role, so getKey
     * returns null for statusCode under football.
     */
    public interface Football {
        String QTTNAME_SCORE = "score";
        String QTTNAME_STATUS = "status";
        String QTTNAME_INDEX = "bookId";
        String QTTNAME_SCORE_DETAIL = "soccerScoreStatic";
        String QTTNAME_STATICS = "statisticsSoccer";
        String QTTNAME_PHRASE = "eventPhrase";
        String QTTNAME_THERMAL_MAP = "thermalMapSoccer";
        String QTTNAME_COMPARE_ODDS = "compareOdds";
    }

    public interface Basketball {
        String QTTNAME_SCORE = "score";
        String QTTNAME_STATUS = "status";
        String QTTNAME_SCORE_DETAIL = "matchScoreBasketball";
        String QTTNAME_STATICS = "basketballStatic";
        String QTTNAME_INDEX = "bookId";
        String QTTNAME_PHRASE = "phrase";
        String QTTNAME_SINGLE_NODE_SCORE = "statusCode";
        String QTTNAME_COMPARE_ODDS = "compareOdds";
    }

    /**
     * Tennis's score field is tennisScore rather than score, and tennis has no phrase role.
     */
    public interface Tennisball {
        String QTTNAME_SCORE = "tennisScore";
        String QTTNAME_STATUS = "status";
        String QTTNAME_SCORE_DETAIL = "matchScoreTennis";
        String QTTNAME_STATICS = "tennisStat";
        String QTTNAME_INDEX = "bookId";
        String QTTNAME_SINGLE_NODE_SCORE = "statusCode";
        String QTTNAME_COMPARE_ODDS = "compareOdds";
    }

    /**
     * Baseball has no statistics or phrase role, so getKey maps only score, status, score detail
     * and the pass-through fields for it.
     */
    public interface Baseball {
        String QTTNAME_SCORE = "baseballScore";
        String QTTNAME_STATUS = "status";
        String QTTNAME_SCORE_DETAIL = "matchScoreBaseball";
        String QTTNAME_INDEX = "bookId";
        String QTTNAME_SINGLE_NODE_SCORE = "statusCode";
        String QTTNAME_COMPARE_ODDS = "compareOdds";
    }

    public interface ESport {
        String QTTNAME_ESPORTEVENTS = "events";
    }

    /**
     * The codes are not contiguous: there is no 4, ESPORT is 6, and the individual esports titles
     * run from 101 to 104. getKey treats 6 like any unknown type and returns null.
     */
    public interface SportType {
        int FOOTBALL = 1;
        int BASKETBALL = 2;
        int BASEBALL = 3;
        int TENNISBALL = 5;
        int ESPORT = 6;
        int ESPORT_CSGO = 101;//反恐精英
        int ESPORT_LOL = 102;//英雄联盟
        int ESPORT_KOG = 103;//王者荣耀
        int ESPORT_DOTA2 = 104;//DOTA2
    }

    /**
     * qttName must be non-null for the five handled sport groups, since each branch begins with
     * qttName.equals; any other type returns null without reading it. The single flag changes only
     * the score, status and score-detail keys, and an unmatched field name gives null. Examples:
     * (FOOTBALL, "score", true) gives "score_football_single"; (TENNISBALL, "tennisScore", false)
     * gives "tennisScore"; (FOOTBALL, "statusCode", false) gives null.
     */
    public static String getKey(int type, String qttName, boolean single) {
        String key = null;
        switch (type) {
            case SportType.FOOTBALL:
                if (qttName.equals(Football.QTTNAME_SCORE)) {
                    key = single ? "score_football_single" : "score_football";
                } else if (qttName.equals(Football.QTTNAME_STATUS)) {
                    key = single ? "status_football_single" : "status_football";
                } else if (qttName.equals(Football.QTTNAME_SCORE_DETAIL)) {
                    key = single ? "soccerScoreStatic_single" : "soccerScoreStatic";
                } else if (qttName.equals(Football.QTTNAME_STATICS)) {
                    // Statistics keys ignore single, so both modes give the field name itself.
                    key = "statisticsSoccer";
                } else if (qttName.equals(Football.QTTNAME_THERMAL_MAP)
                        || qttName.equals(Football.QTTNAME_INDEX)
                        || qttName.equals(Football.QTTNAME_PHRASE)
                        || qttName.equals(Football.QTTNAME_COMPARE_ODDS)) {
                    // These fields pass through unchanged as their own key in either mode.
                    key = qttName;
                }
                break;
            case SportType.BASKETBALL:
                if (qttName.equals(Basketball.QTTNAME_SCORE)) {
                    key = single ? "score_basketball_single" : "score_basketball";
                } else if (qttName.equals(Basketball.QTTNAME_STATUS)) {
                    key = single ? "status_basketball_single" : "status_basketball";
                } else if (qttName.equals(Basketball.QTTNAME_SCORE_DETAIL)) {
                    key = single ? "matchScoreBasketball_single" : "matchScoreBasketball";
                } else if (qttName.equals(Basketball.QTTNAME_STATICS)) {
                    key = "basketballStatic";
                } else if (qttName.equals(Basketball.QTTNAME_INDEX)
                        || qttName.equals(Basketball.QTTNAME_PHRASE)
                        || qttName.equals(Basketball.QTTNAME_COMPARE_ODDS)
                        || qttName.equals(Basketball.QTTNAME_SINGLE_NODE_SCORE)) {
                    key = qttName;
                }
                break;
            case SportType.TENNISBALL:
                if (qttName.equals(Tennisball.QTTNAME_SCORE)) {
                    // Non-single tennis and baseball score keys are the bare field names, unlike
                    // football and basketball, whose score keys carry a sport suffix in both
                    // modes.
                    key = single ? "score_tennisball_single" : "tennisScore";
                } else if (qttName.equals(Tennisball.QTTNAME_STATUS)) {
                    key = single ? "status_tennisball_single" : "status_tennisball";
                } else if (qttName.equals(Tennisball.QTTNAME_SCORE_DETAIL)) {
                    key = single ? "matchScoreTennis_single" : "matchScoreTennis";
                } else if (qttName.equals(Tennisball.QTTNAME_STATICS)) {
                    key = "tennisStat";
                } else if (qttName.equals(Tennisball.QTTNAME_INDEX)
                        || qttName.equals(Tennisball.QTTNAME_COMPARE_ODDS)
                        || qttName.equals(Tennisball.QTTNAME_SINGLE_NODE_SCORE)) {
                    key = qttName;
                }
                break;
            case SportType.BASEBALL:
                if (qttName.equals(Baseball.QTTNAME_SCORE)) {
                    key = single ? "score_baseball_single" : "baseballScore";
                } else if (qttName.equals(Baseball.QTTNAME_STATUS)) {
                    key = single ? "status_baseball_single" : "status_baseball";
                } else if (qttName.equals(Baseball.QTTNAME_SCORE_DETAIL)) {
                    key = single ? "matchScoreBaseball_single" : "matchScoreBaseball";
                } else if (qttName.equals(Baseball.QTTNAME_INDEX)
                        || qttName.equals(Baseball.QTTNAME_COMPARE_ODDS)
                        || qttName.equals(Baseball.QTTNAME_SINGLE_NODE_SCORE)) {
                    key = qttName;
                }
                break;
            case SportType.ESPORT_CSGO:
            case SportType.ESPORT_LOL:
            case SportType.ESPORT_KOG:
            case SportType.ESPORT_DOTA2:
                if (qttName.equals(ESport.QTTNAME_ESPORTEVENTS)) {
                    // All four titles share this one key and ignore single, so "events" from any
                    // title resolves to esportScore.
                    key = "esportScore";
                }
                break;
            // Covers ESPORT (6) and any code not listed above, both of which give null.
            default:
                break;
        }
        return key;
    }

    //体育
    public static String getFootKey(String qttName) {
        // Each wrapper fixes the sport and the single flag, and returns null for field names its
        // sport does not map.
        return getKey(SportType.FOOTBALL, qttName, false);
    }

    public static String getFootSingleKey(String qttName) {
        return getKey(SportType.FOOTBALL, qttName, true);
    }

    public static String getBasketKey(String qttName) {
        return getKey(SportType.BASKETBALL, qttName, false);
    }

    public static String getBasketSingleKey(String qttName) {
        return getKey(SportType.BASKETBALL, qttName, true);
    }

    public static String getTennisKey(String qttName) {
        return getKey(SportType.TENNISBALL, qttName, false);
    }

    public static String getTennisSingleKey(String qttName) {
        return getKey(SportType.TENNISBALL, qttName, true);
    }

    public static String getBaseKey(String qttName) {
        return getKey(SportType.BASEBALL, qttName, false);
    }

    public static String getBaseSingleKey(String qttName) {
        return getKey(SportType.BASEBALL, qttName, true);
    }

    //电竞，没有单个的key
    public static String getESportCSGOKey(String qttName) {
        // The esports wrappers all pass false, which getKey ignores for these types anyway.
        return getKey(SportType.ESPORT_CSGO, qttName, false);
    }
    public static String getESportLOLKey(String qttName) {
        return getKey(SportType.ESPORT_LOL, qttName, false);
    }
    public static String getESportKOGKey(String qttName) {
        return getKey(SportType.ESPORT_KOG, qttName, false);
    }
    public static String getESportDOTA2Key(String qttName) {
        return getKey(SportType.ESPORT_DOTA2, qttName, false);
    }

}
