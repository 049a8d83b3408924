/*
 * Reads a schedule JSON document token by token through a JsonReaderWrapper and builds a
 * MatchScheduleTodayResponse without building a tree in memory. startParse drives a recursive
 * descent. The root object holds up to four match groups, each group holds a count and a matches
 * array, and each match may nest a period object, a penalty stats object and an odds object, each
 * parsed by its own method. Every parse method shares the single reader field, so each must
 * consume exactly one value, including nulls and unknown keys, and leave the cursor just after it
 * for the caller. startParse closes and clears the reader when it finishes, so an instance serves
 * one parse.
 */
package com.yb.ballworld.score.ui.match.parser;

import com.yb.ballworld.baselib.data.match.MatchOddsBean;
import com.yb.ballworld.baselib.data.match.MatchOddsItemBean;
import com.yb.ballworld.baselib.data.match.MatchScheduleIncrementBean;
import com.yb.ballworld.baselib.data.match.MatchScheduleListItemBean;
import com.yb.ballworld.baselib.data.match.MatchScheduleTodayPeriodBean;
import com.yb.ballworld.baselib.data.match.MatchScheduleTodayPeriodItemBean;
import com.yb.ballworld.baselib.data.match.MatchScheduleTodayPeriodItemScoreBean;
import com.yb.ballworld.baselib.data.response.MatchScheduleTodayResponse;
import com.yb.ballworld.baselib.data.response.MatchScheduleTodayStatsResponseItemBean;
import com.yb.ballworld.baselib.data.response.MathScheduleTodayResponseItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式解析赛程json
 */
public class JsonStreamParser {


    /**
     * Streaming cursor shared by every parse method. close sets it to null, and after that any
     * further call on this instance throws NullPointerException.
     */
    private JsonReaderWrapper jsonReader;

    /**
     * Only wraps the string; no tokens are read until startParse.
     */
    public JsonStreamParser(String json) {
        jsonReader = new JsonReaderWrapper(json);
    }


    /**
     * Parses the whole document and then closes the reader. Returns null when the top-level value
     * is JSON null, otherwise a response built from whichever groups were present.
     */
    public MatchScheduleTodayResponse startParse() {
        MatchScheduleTodayResponse bean = parserRoot();
        close();
        return bean;
    }

    /**
     * Releases the wrapper and drops the reference, so a second close or a later startParse on the
     * same instance fails with NullPointerException.
     */
    public void close() {
        jsonReader.close();
        jsonReader = null;
    }

    /**
     * 解析 最外层对象
     */
    private MatchScheduleTodayResponse parserRoot() {
        // A null root is consumed with skipValue rather than left in the stream, and the method
        // returns null instead of a response object.
        if (jsonReader.isNull()) {
            jsonReader.skipValue();
            return null;
        }

        jsonReader.beginObject();

        // A group whose key is absent stays null in the response. A key present with a null value
        // still gives a non-null empty group, because parserMatches returns an empty item for that
        // case.
        MathScheduleTodayResponseItem going = null;
        MathScheduleTodayResponseItem uncoming = null;
        MathScheduleTodayResponseItem finished = null;
        MathScheduleTodayResponseItem unknown = null;
        while (jsonReader.hasNext()) {
            String name = jsonReader.nextName();
            // A null name from the wrapper stops reading keys, and the method goes straight to
            // endObject.
            if (name == null) {
                break;
            }
            // Key order in the root does not matter, and a repeated key replaces the earlier
            // group. Unrecognized keys go through skipValue so that the next nextName call lands
            // on a key again.
            if ("finished".equals(name)) {
                finished = parserMatches();
            } else if ("going".equals(name)) {
                going = parserMatches();
            } else if ("uncoming".equals(name)) {
                uncoming = parserMatches();
            } else if ("unknown".equals(name)) {
                unknown = parserMatches();
            } else {
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // Constructor argument order is going, uncoming, finished, unknown, which is not the order
        // in which the keys are tested above.
        MatchScheduleTodayResponse response = new MatchScheduleTodayResponse(going, uncoming, finished, unknown);
        return response;
    }

    private MathScheduleTodayResponseItem parserMatches() {

        // matches and matchIds grow together, so index i in matchIds belongs to the match at index
        // i in matches. A match element that is JSON null is added to neither list, which keeps
        // the two lists the same length.
        List<MatchScheduleListItemBean> matches = new ArrayList<>();
        List<Integer> matchIds = new ArrayList<>();
        int count = 0;
        // Unlike the other nested parsers, a null group returns an empty item with count 0 rather
        // than null, so a caller that finds the key always gets lists to iterate.
        if (jsonReader.isNull()) {
            jsonReader.skipValue();
            return new MathScheduleTodayResponseItem(count, matches, matchIds);
        }
        // beginObject is called only after the null check. Every path from here must reach
        // endObject so that parserRoot's loop resumes on its next key.
        jsonReader.beginObject();

        while (jsonReader.hasNext()) {
            String name = jsonReader.nextName();
            if (name == null) {
                break;
            }
            if ("count".equals(name)) {
                // count is kept as sent and is not compared with the number of parsed matches. A
                // group with count 5 and three array entries keeps count 5.
                count = jsonReader.nextInt();
            } else if ("matches".equals(name)) {
                //解析赛事列表
                if (!jsonReader.isNull()) {
                    // Each element is handed to parserMatch, which consumes exactly one array
                    // element per call, so hasNext advances one element at a time.
                    jsonReader.beginArray();
                    while (jsonReader.hasNext()) {
                        MatchScheduleListItemBean bean = parserMatch();
                        if (null != bean) {
                            matches.add(bean);
                            matchIds.add(bean.matchId);
                        }
                    }
                    jsonReader.endArray();
                } else {
                    jsonReader.skipValue();
                }
            } else {
                jsonReader.skipValue();
            }
        }
        // Closing the group object here lets parserRoot's next nextName read the sibling key.
        jsonReader.endObject();
        return new MathScheduleTodayResponseItem(count, matches, matchIds);
    }

    /**
     * Reads one match object into local defaults and then passes them positionally to the
     * MatchScheduleListItemBean constructor, skipping keys it does not know. Returns null only
     * when the element is JSON null.
     */
    private MatchScheduleListItemBean parserMatch() {
        // The incremental keys near the end of the switch are written straight into this bean,
        // which is passed as the last constructor argument.
        MatchScheduleIncrementBean incrementBean = new MatchScheduleIncrementBean();
        int sportType = 0;
        int matchId = 0;
        // leagueName and the tc names default to empty strings, while the en names default to
        // null. Only leagueName, hostTeamName, guestTeamName and gameScore pass through getValue,
        // so a null from nextString becomes empty only for those.
        String leagueName = "";
        String tcLeagueName = "";
        String enLeagueName = null;
        // hostTeamId and guestTeamId have no case in the switch, so they always reach the
        // constructor as 0.
        int hostTeamId = 0;
        String hostTeamName = "";
        String tcHostTeamName = "";
        String enHostTeamName = null;

        int guestTeamId = 0;
        String guestTeamName = "";
        String tcGuestTeamName = "";
        String enGuestTeamName = null;


        int hostTeamScore = 0;
        int guestTeamScore = 0;
        int hostHalfScore = 0;
        int guestHalfScore = 0;
        int lmtMode = 0;
        int hasLive = 0;
        int hasVid = 0;
        int status = 0;
        int statusCode = 0;
        String statusLabel = null;
        long matchTime = 0;
        long timePlayed = 0;
        int level = 0;//比赛优先级别
        String leagueColor = null;

        String hostTeamRank = null;
        String guestTeamRank = null;
        int hasNews = 0;
        int hasTips = 0;
        int hasAnchor = 0;
        int hasHot = 0;
        String fontColor = null;

        MatchScheduleTodayPeriodBean period = null;
        MatchScheduleTodayStatsResponseItemBean penalty = null;
        MatchOddsBean odds = null;

        int hostCurrentDisk = 0;   //主队当前局分数  (毛球/步数/局)
        int guestCurrentDisk = 0;   //客队当前局分数  (毛球/步数/局)
        // Starts as "0:0", so a match without a gameScore key still has score text. A gameScore
        // key whose string comes back null becomes "" through getValue, not "0:0".
        String gameScore = "0:0";//网球用小盘
        String hostGameScoreText = null;//主队大盘
        String guestGameScoreText = null;//客队大盘
        int serving = 0; //1：主队发球， 2： 客队发球

        String jcRound = "";//竟足轮次
        String anchorImg = "";//主播图片

        // All the defaults above are set before this null check, so a null element returns null
        // without touching them.
        if (jsonReader.isNull()) {
            jsonReader.skipValue();
            return null;
        }
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String name = jsonReader.nextName();
            if (name == null) {
                break;
            }
            switch (name) {
                case "matchId":
                    matchId = jsonReader.nextInt();
                    break;
                case "sportType":
                    sportType = jsonReader.nextInt();
                    break;
                case "leagueName":
                    leagueName = getValue(jsonReader.nextString());
                    break;
                case "enLeagueName":
                    enLeagueName = jsonReader.nextString();
                    break;
                case "hostTeamName":
                    hostTeamName = getValue(jsonReader.nextString());
                    break;
                case "enHostTeamName":
                    enHostTeamName = jsonReader.nextString();
                    break;
                case "guestTeamName":
                    guestTeamName = getValue(jsonReader.nextString());
                    break;
                case "enGuestTeamName":
                    enGuestTeamName = jsonReader.nextString();
                    break;
                case "hostTeamScore":
                    hostTeamScore = jsonReader.nextInt();
                    break;
                case "guestTeamScore":
                    guestTeamScore = jsonReader.nextInt();
                    break;
                case "lmtMode":
                    lmtMode = jsonReader.nextInt();
                    break;
                case "hasLive":
                    hasLive = jsonReader.nextInt();
                    break;
                case "hasVid":
                    hasVid = jsonReader.nextInt();
                    break;
                case "status":
                    status = jsonReader.nextInt();
                    break;
                case "statusCode":
                    statusCode = jsonReader.nextInt();
                    break;
                // The JSON key is matched as statusLable, and its value is stored in statusLabel.
                case "statusLable":
                    statusLabel = jsonReader.nextString();
                    break;
                case "matchTime":
                    matchTime = jsonReader.nextLong();
                    break;
                case "timePlayed":
                    timePlayed = jsonReader.nextLong();
                    break;
                case "leagueColor":
                    leagueColor = jsonReader.nextString();
                    break;
                case "level":
                    level = jsonReader.nextInt();
                    break;
                case "fontColor":
                    fontColor = jsonReader.nextString();
                    break;
                case "hostTeamRank":
                    hostTeamRank = jsonReader.nextString();
                    break;
                case "guestTeamRank":
                    guestTeamRank = jsonReader.nextString();
                    break;
                case "hasAnchor":
                    hasAnchor = jsonReader.nextInt();
                    break;
                case "hasHot":
                    hasHot = jsonReader.nextInt();
                    break;
                case "hotValue":
                    // consumed but not used
                    jsonReader.nextInt();
                    break;
                case "period":
                    // The period is read with the sportType seen so far. If the period key comes
                    // before sportType in the object, sportType is still 0 and parserPeriods keeps
                    // only Current and Normaltime. Example:
                    // {"period":{"Period1":{...}},"sportType":2} drops Period1.
                    period = parserPeriods(sportType);
                    break;
                case "odds":

                    // Odds parsing does not depend on sportType, so the position of this key in
                    // the object does not matter.
                    odds = parserOdds();
                    break;
                case "hasNews":
                    hasNews = jsonReader.nextInt();
                    break;
                case "hasTips":
                    hasTips = jsonReader.nextInt();
                    break;
                case "tcLeagueName":
                    tcLeagueName = jsonReader.nextString();
                    break;
                case "tcHostTeamName":
                    tcHostTeamName = jsonReader.nextString();
                    break;
                case "tcGuestTeamName":
                    tcGuestTeamName = jsonReader.nextString();
                    break;
                case "jcRound":
                    jcRound = jsonReader.nextString();
                    break;
                case "anchorImg":
                    anchorImg = jsonReader.nextString();
                    break;
                case "isMiddleMatch":
                    // From here to boutNum, values go into incrementBean fields instead of locals.
                    incrementBean.isMiddleMatch = jsonReader.nextInt();
                    break;
                case "ballArenaName":
                    incrementBean.ballArenaName = jsonReader.nextString();
                    break;
                case "roundCountChineseName":
                    incrementBean.roundCountChineseName = jsonReader.nextString();
                    break;
                case "roundCountTypeChineseName":
                    incrementBean.roundCountTypeChineseName = jsonReader.nextString();
                    break;
                case "upBoutHostName":
                    incrementBean.upBoutHostName = jsonReader.nextString();
                    break;
                case "upBoutAwayName":
                    incrementBean.upBoutAwayName = jsonReader.nextString();
                    break;
                case "upBoutHostTeamGetScore":
                    incrementBean.upBoutHostTeamGetScore = jsonReader.nextString();
                    break;
                case "upBoutAwayTeamGetScore":
                    incrementBean.upBoutAwayTeamGetScore = jsonReader.nextString();
                    break;
                case "boutNum":
                    incrementBean.boutNum = jsonReader.nextInt();
                    break;
                default:
                    // Keys not listed above are routed by the sportType read so far, so they too
                    // depend on sportType appearing earlier in the same object. With sportType
                    // still 0, every such key is skipped. Sport 1 keeps half scores and penalty
                    // stats, and sports 3 and 5 keep the game score and current disk fields.
                    if (sportType == 1) {
                        if ("hostHalfScore".equals(name)) {
                            hostHalfScore = jsonReader.nextInt();
                        } else if ("guestHalfScore".equals(name)) {
                            guestHalfScore = jsonReader.nextInt();
                        } else if ("penalty".equals(name)) {
                            penalty = parserPenalty();
                        } else {
                            jsonReader.skipValue();
                        }
                    } else if (sportType == 5 || sportType == 3) {
                        switch (name) {
                            case "gameScore":
                                gameScore = getValue(jsonReader.nextString());
                                break;
                            case "hostGameScore":
                                hostGameScoreText = jsonReader.nextString();
                                break;
                            case "guestGameScore":
                                guestGameScoreText = jsonReader.nextString();
                                break;
                            case "side": {
                                // The side key fills serving.
                                serving = jsonReader.nextInt();
                                break;
                            }
                            case "hostCurrentDisk":
                                hostCurrentDisk = jsonReader.nextInt();
                                break;
                            case "guestCurrentDisk":
                                guestCurrentDisk = jsonReader.nextInt();
                                break;
                            default:
                                jsonReader.skipValue();
                                break;
                        }
                    } else {
                        jsonReader.skipValue();
                    }
                    break;
            }
        }
        jsonReader.endObject();
        // Arguments are positional. The first argument is always 0, and the literal 0, empty
        // string, false and 0.0F entries are positions this parser never fills from JSON. When
        // adding a field, count positions against the constructor rather than relying on nearby
        // variable names.
        MatchScheduleListItemBean matchBean = new MatchScheduleListItemBean(
                0,
                sportType,
                leagueName,
                tcLeagueName,
                enLeagueName,
                matchId,
                matchTime,
                hostTeamId,
                hostTeamName,
                tcHostTeamName,
                enHostTeamName,
                guestTeamId,
                guestTeamName,
                tcGuestTeamName,
                enGuestTeamName,
                hostTeamScore,
                guestTeamScore,
                hostHalfScore,
                guestHalfScore,
                0,
                lmtMode,
                hasLive,
                hasVid,
                status,
                statusCode,
                statusLabel,
                timePlayed,
                leagueColor,
                "",
                "",
                "",
                0L,
                0L,
                hostCurrentDisk,
                guestCurrentDisk,
                0,
                gameScore,
                hostGameScoreText,
                guestGameScoreText,
                0,
                0,
                serving,
                0,
                "",
                0,
                0,
                hostTeamRank,
                guestTeamRank,
                false,
                false,
                0.0F,
                0,
                period,
                penalty,
                odds,
                hasNews,
                hasTips,
                hasAnchor,
                hasHot,
                fontColor,
                level,
                jcRound,
                anchorImg,
                incrementBean);
        return matchBean;
    }


    /**
     * {
     * "hostCorner": 2,
     * "guestCorner": 0,
     * "hostYellow": 2,
     * "guestYellow": 1,
     * "hostRed": 0,
     * "guestRed": 0
     * }
     */
    private MatchScheduleTodayStatsResponseItemBean parserPenalty() {
        //{"hostCorner": 1, "guestCorner": 0, "hostYellow": 0, "guestYellow": 0, "hostRed": 0, "guestRed": 0}
        int activeIndex = 0;
        // All six counters default to 0, so a missing key reads as zero. activeIndex is never read
        // from JSON and always passes 0.
        int hostCorner = 0;
        int guestCorner = 0;
        int hostYellow = 0;
        int guestYellow = 0;
        int hostRed = 0;
        int guestRed = 0;
        // A null penalty returns null, so a sport 1 match can carry a null stats bean.
        if (jsonReader.isNull()) {
            jsonReader.skipValue();
            return null;
        }
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String name = jsonReader.nextName();
            if (name == null) {
                break;
            }
            switch (name) {
                case "hostCorner":
                    hostCorner = jsonReader.nextInt();
                    break;
                case "guestCorner":
                    guestCorner = jsonReader.nextInt();
                    break;
                case "hostYellow":
                    hostYellow = jsonReader.nextInt();
                    break;
                case "guestYellow":
                    guestYellow = jsonReader.nextInt();
                    break;
                case "hostRed":
                    hostRed = jsonReader.nextInt();
                    break;
                case "guestRed":
                    guestRed = jsonReader.nextInt();
                    break;
                default:
                    jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // The constructor takes yellow, red and then corner counts, not the corner-first order of
        // the JSON. For the sample above, the call becomes (0, 2, 1, 0, 0, 2, 0).
        return new MatchScheduleTodayStatsResponseItemBean(
                activeIndex,
                hostYellow,
                guestYellow,
                hostRed,
                guestRed,
                hostCorner,
                guestCorner);
    }

    /**
     * Builds period scores keyed by name, and which keys are kept depends on the sportType passed
     * in from parserMatch. Current and Normaltime are kept for every sport. Period5, Period6,
     * Period7 and Aggregate are never assigned here, so they always reach the constructor as null.
     */
    private MatchScheduleTodayPeriodBean parserPeriods(int sportType) {
        MatchScheduleTodayPeriodItemBean Period1 = null;
        MatchScheduleTodayPeriodItemBean Period2 = null;
        MatchScheduleTodayPeriodItemBean Period3 = null;
        MatchScheduleTodayPeriodItemBean Period4 = null;
        MatchScheduleTodayPeriodItemBean Period5 = null;
        MatchScheduleTodayPeriodItemBean Period6 = null;
        MatchScheduleTodayPeriodItemBean Period7 = null;
        MatchScheduleTodayPeriodItemScoreBean Overtime = null;
        MatchScheduleTodayPeriodItemScoreBean Current = null;
        MatchScheduleTodayPeriodItemScoreBean Aggregate = null;
        MatchScheduleTodayPeriodItemScoreBean Penalties = null;
        MatchScheduleTodayPeriodItemScoreBean Normaltime = null;
        if (jsonReader.isNull()) {
            jsonReader.skipValue();
            return null;
        }
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String name = jsonReader.nextName();
            if (name == null) {
                break;
            }
            switch (name) {
                // Current and Normaltime are read before the sport checks, so they are kept even
                // when sportType is still 0.
                case "Current":
                    Current = parserPeriodScore();
                    break;
                case "Normaltime":
                    Normaltime = parserPeriodScore();
                    break;
                default:
                    // Sport 1 keeps Penalties and Overtime, sport 2 keeps Period1 to Period4 plus
                    // Overtime, and sport 5 is handled below. Any other sport keeps nothing beyond
                    // Current and Normaltime.
                    if (sportType == 1) {
                        if ("Penalties".equals(name)) {
                            Penalties = parserPeriodScore();
                        } else if ("Overtime".equals(name)) {
                            Overtime = parserPeriodScore();
                        } else {
                            jsonReader.skipValue();
                        }
                    } else if (sportType == 2) {
                        if ("Period1".equals(name)) {
                            Period1 = parserPeriod();
                        } else if ("Period2".equals(name)) {
                            Period2 = parserPeriod();
                        } else if ("Period3".equals(name)) {
                            Period3 = parserPeriod();
                        } else if ("Period4".equals(name)) {
                            Period4 = parserPeriod();
                        } else if ("Overtime".equals(name)) {
                            Overtime = parserPeriodScore();
                        } else {
                            jsonReader.skipValue();
                        }
                    } else if (sportType == 5) {
                        // For sport 5, the keys Period5, PERIOD6 and PERIOD7 all land in Overtime
                        // as score beans, so whichever appears last in the object wins. The last
                        // two are matched in upper case. Example: Period5 with team1 1 followed by
                        // PERIOD6 with team1 3 leaves Overtime with teamA 3.
                        if ("Period1".equals(name)) {//第一局
                            Period1 = parserPeriod();
                        } else if ("Period2".equals(name)) {//第二局
                            Period2 = parserPeriod();
                        } else if ("Period3".equals(name)) {//第三局
                            Period3 = parserPeriod();
                        } else if ("Period4".equals(name)) {//第四局
                            Period4 = parserPeriod();
                        } else if ("Period5".equals(name)) {//决胜局
                            Overtime = parserPeriodScore();
                        } else if ("PERIOD6".equals(name)) {//单打决胜局
                            Overtime = parserPeriodScore();
                        } else if ("PERIOD7".equals(name)) {//单打决胜局
                            Overtime = parserPeriodScore();
                        } else {
                            jsonReader.skipValue();
                        }
                    } else {
                        jsonReader.skipValue();
                    }
                    break;
            }
        }
        jsonReader.endObject();
        MatchScheduleTodayPeriodBean periodBean = new MatchScheduleTodayPeriodBean(Period1, Period2, Period3, Period4, Period5, Period6, Period7, Overtime, Current, Aggregate, Penalties, Normaltime);
        return periodBean;
    }


    /**
     * Reads team1 and team2 into a period item. matchPeriodID, noroleScore and description are not
     * in the JSON and always pass 0, 0 and an empty string. The winner key is skipped, so
     * {"team1": 0, "team2": 3, "winner": 1} gives teamA 0 and teamB 3.
     */
    private MatchScheduleTodayPeriodItemBean parserPeriod() {
        //{"team1": 0, "team2": 3, "winner": 1}
        int teamA = 0;
        int teamB = 0;
        int matchPeriodID = 0;
        String description = "";
        int noroleScore = 0;
        if (jsonReader.isNull()) {
            jsonReader.skipValue();
            return null;
        }
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String name = jsonReader.nextName();
            if (name == null) {
                break;
            }
            if ("team1".equals(name)) {
                teamA = jsonReader.nextInt();
            } else if ("team2".equals(name)) {
                teamB = jsonReader.nextInt();
            } else {
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        return new MatchScheduleTodayPeriodItemBean(matchPeriodID, noroleScore, description, teamA, teamB);
    }

    /**
     * Reads team1 and team2 the same way as parserPeriod but returns the two-field score bean used
     * for Current, Normaltime, Overtime and Penalties. Missing keys default to 0, and a null value
     * returns null.
     */
    private MatchScheduleTodayPeriodItemScoreBean parserPeriodScore() {
        int teamA = 0;
        int teamB = 0;
        if (jsonReader.isNull()) {
            jsonReader.skipValue();
            return null;
        }
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String name = jsonReader.nextName();
            if (name == null) {
                break;
            }
            if ("team1".equals(name)) {
                teamA = jsonReader.nextInt();
            } else if ("team2".equals(name)) {
                teamB = jsonReader.nextInt();
            } else {
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        return new MatchScheduleTodayPeriodItemScoreBean(teamA, teamB);
    }


    /**
     * 赔率解析
     */
    private MatchOddsBean parserOdds() {
        // The eight slots are filled from numeric string keys, one slot per key. Unlisted keys are
        // skipped, and any slot without a matching key stays null.
        MatchOddsItemBean hostWin = null;
        MatchOddsItemBean guestLose = null;
        MatchOddsItemBean draw = null;
        MatchOddsItemBean overDrop = null;
        MatchOddsItemBean singleNumber = null;
        MatchOddsItemBean overRising = null;
        MatchOddsItemBean oddsSingleNumber = null;
        MatchOddsItemBean evenRising = null;

        if (jsonReader.isNull()) {
            jsonReader.skipValue();
            return null;
        }
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String name = jsonReader.nextName();
            if (name == null) {
                break;
            }
            // Keys are compared as exact strings, so a key such as "01" does not match the "1"
            // case.
            switch (name) {
                case "1":
                    hostWin = parserOddsBean();
                    break;
                case "2":
                    guestLose = parserOddsBean();
                    break;
                case "3":
                    draw = parserOddsBean();
                    break;
                case "121":
                    overDrop = parserOddsBean();
                    break;
                case "128":
                    singleNumber = parserOddsBean();
                    break;
                case "122":
                    overRising = parserOddsBean();
                    break;
                case "9":
                    oddsSingleNumber = parserOddsBean();
                    break;
                case "130":
                    evenRising = parserOddsBean();
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();

        // Constructor order follows the declaration order of the locals, not the order of the case
        // labels. For example, key 128 fills the fifth argument and key 9 the seventh.
        MatchOddsBean oddsBean = new MatchOddsBean(
                hostWin, guestLose, draw, overDrop, singleNumber, overRising, oddsSingleNumber, evenRising);
        return oddsBean;
    }

    /***
     * 赔率
     */
    private MatchOddsItemBean parserOddsBean() {
        // Text fields default to null, active defaults to an empty string, and the two numeric
        // fields default to 0f when their keys are absent.
        String ovalue = null;
        String ovalue0 = null;
        String valueForType1 = null;
        String value0ForType1 = null;
        String valueForType2 = null;
        String value0ForType2 = null;
        float ovalueNum = 0f;
        float ovalue0Num = 0f;//初盘赔率大小
        String ovalueSlash = null;
        String ovalue0Slash = null;
        String value0ForTypeX = null;
        String valueForTypeX = null;
        String active = "";
        if (jsonReader.isNull()) {
            jsonReader.skipValue();
            return null;
        }
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String name = jsonReader.nextName();
            if (name == null) {
                break;
            }
            switch (name) {
                case "ovalue":
                    ovalue = jsonReader.nextString();
                    break;
                case "ovalue0":
                    ovalue0 = jsonReader.nextString();
                    break;
                case "valueForType1":
                    valueForType1 = jsonReader.nextString();
                    break;
                case "value0ForType1":
                    value0ForType1 = jsonReader.nextString();
                    break;
                case "valueForType2":
                    valueForType2 = jsonReader.nextString();
                    break;
                case "value0ForType2":
                    value0ForType2 = jsonReader.nextString();
                    break;
                case "ovalueNum":
                    // nextDouble is narrowed to float, so extra precision is rounded away;
                    // 1.123456789 becomes about 1.1234568.
                    ovalueNum = (float) jsonReader.nextDouble();
                    break;
                case "ovalue0Num":
                    ovalue0Num = (float) jsonReader.nextDouble();
                    break;
                case "ovalueSlash":
                    ovalueSlash = jsonReader.nextString();
                    break;
                case "ovalue0Slash":
                    ovalue0Slash = jsonReader.nextString();
                    break;
                case "value0ForTypeX":
                    value0ForTypeX = jsonReader.nextString();
                    break;
                case "valueForTypeX":
                    valueForTypeX = jsonReader.nextString();
                    break;
                case "active":
                    active = jsonReader.nextString();
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }

        }
        jsonReader.endObject();
        // The eighth argument is a fixed 0 between ovalueNum and ovalue0Num, and no JSON key feeds
        // it.
        MatchOddsItemBean oddsItemBean = new MatchOddsItemBean(
                ovalue,
                ovalue0,
                valueForType1,
                value0ForType1,
                valueForType2,
                value0ForType2,
                ovalueNum,
                0,
                ovalue0Num,
                ovalueSlash,
                ovalue0Slash,
                value0ForTypeX,
                valueForTypeX,
                active);
        return oddsItemBean;
    }


    /**
     * Maps null to an empty string and returns any other value unchanged; null gives "" and "2:1"
     * stays "2:1".
     */
    public String getValue(String value) {
        return value == null ? "" : value;
    }

}
