/*
 * Parses a JSON array of caret-separated strings into a MatchScheduleTodayResponse of four match
 * groups. startParse drives parserRoot, which reads the group counts from the last array element
 * and sends each earlier element through parserMatch into a group chosen by its array index.
 * parserMatch reads fields by position and hands nested strings to
 * parserPeriods/parserPeriod/parserPeriodScore and parserOdds/parserOddsBean, which split on ',',
 * and to parserPenalty, which splits on '|'. An error inside one record is logged and drops only
 * that record, while an error at the root makes startParse return null. The input lives in one
 * field that close clears after the first parse, so each instance parses once.
 */
package com.yb.ballworld.score.ui.match.parser;

import android.text.TextUtils;

import com.scorenet.sncomponent.loglib.Logan;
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

import org.json.JSONArray;
import org.json.JSONException;

public class StringStreamParser {
    /**
     * Raw JSON array text; set by the constructor and set to null by close, so it holds input only
     * until the first startParse finishes.
     */
    private String jsonReader;

    public StringStreamParser(String jsonReader) {
        this.jsonReader = jsonReader;
    }

    /**
     * Turns any exception from parserRoot, including index errors from a short count element, into
     * a log entry and a null return, so callers must handle null. close runs after either catch,
     * so a second call on the same instance passes null to parserRoot.
     */
    public MatchScheduleTodayResponse startParse() {
        MatchScheduleTodayResponse call = null;
        try {
            call = parserRoot(jsonReader);
        } catch (JSONException e) {
            e.printStackTrace();
            Logan.e("StringStreamParser", e.toString());
        } catch (Exception e) {
            e.printStackTrace();
            Logan.e("StringStreamParser", e.toString());
        }
        close();
        return call;
    }

    /**
     * Each group starts with the count from the header and new empty lists, so parserRoot can
     * append through getMatches without null checks.
     */
    private MathScheduleTodayResponseItem createMathScheduleTodayResponseItem(int i) {
        return new MathScheduleTodayResponseItem(i, new ArrayList<>(), new ArrayList<>());
    }

    //开始解析数据
    private MatchScheduleTodayResponse parserRoot(String buffer) throws JSONException {
        MathScheduleTodayResponseItem scheduled = null;
        MathScheduleTodayResponseItem inPlay = null;
        MathScheduleTodayResponseItem asia = null;
        MathScheduleTodayResponseItem end = null;
        ArrayList<Integer> matchIds = new ArrayList<>();

        // Throws JSONException if the buffer is not a JSON array, which startParse catches. With
        // an empty array the four groups stay null and the response constructor gets null groups
        // and an empty id list.
        JSONArray propertyName = new JSONArray(buffer);
        int nameLen = propertyName.length();
        if (nameLen > 0) {
            // the last element holds the match count of each group
            int length = propertyName.length() - 1;
            // The count element must split into at least four parts. Fewer throws
            // ArrayIndexOutOfBoundsException outside the per-match try, so the whole parse fails
            // and startParse returns null.
            String[] statusCountses = ParserUtil.split(propertyName.getString(length), "\\^");
            scheduled = createMathScheduleTodayResponseItem(ParserUtil.str2Int(statusCountses[0]));
            inPlay = createMathScheduleTodayResponseItem(ParserUtil.str2Int(statusCountses[1]));
            asia = createMathScheduleTodayResponseItem(ParserUtil.str2Int(statusCountses[2]));
            end = createMathScheduleTodayResponseItem(ParserUtil.str2Int(statusCountses[3]));

            int scheduledCount = scheduled.getCount();
            int inPlayCount = inPlay.getCount();
            int endCount = asia.getCount();
            // Boundaries are cumulative array indices, not counts of matches that parsed. Example:
            // counts "2^3^1^4" give scheduledEnd 2, inPlayCount2End 5 and endEnd 6, so elements
            // 0–1 go to scheduled, 2–4 to inPlay, 5 to asia, and 6 up to the count element to end.
            // endCount holds asia's count, and the fourth count is stored on end but never bounds
            // the loop.
            int scheduledEnd = scheduledCount;
            int inPlayCount2End = scheduledEnd + inPlayCount;
            int endEnd = inPlayCount2End + endCount;

            if (length > 0) {
                // Stopping before the last index keeps the count element from being parsed as a
                // match.
                for (int i = 0; i < length; i++) {
                    String tempStr = "";
                    // A malformed record is logged with its raw text and skipped, but it still
                    // uses up its index, so later records keep their group. A group can therefore
                    // hold fewer matches than its count.
                    try {
                        tempStr = propertyName.getString(i);
                        MatchScheduleListItemBean match = parserMatch(tempStr);
                        if (match != null) {
                            if (i < scheduledCount) {
                                scheduled.getMatches().add(match);
                            } else if (i < inPlayCount2End) {
                                inPlay.getMatches().add(match);
                            } else if (i < endEnd) {
                                asia.getMatches().add(match);
                            } else {
                                end.getMatches().add(match);
                            }
                            // Ids are collected in array order across all groups. An empty-string
                            // element still adds id 0, because parserMatch builds a default bean
                            // for it.
                            matchIds.add(match.matchId);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logan.e("StringStreamParser", "tempStr=" + tempStr);
                        Logan.e("StringStreamParser", e.toString());
                    }
                }
            }
        }

        MatchScheduleTodayResponse result = new MatchScheduleTodayResponse(
                scheduled, inPlay, asia, end);
        result.matchIds = matchIds;//保存所有比赛id
        return result;
    }

    //解析赛事
    private MatchScheduleListItemBean parserMatch(String tempStr) {
        // Every field starts with a default, so empty input still yields a bean: status -1,
        // statuss 0, id 0, remark2 "0:0", and null periods, penalty and odds. The method never
        // returns null.
        MatchScheduleListItemBean bean;
        String name = "";
        String host = null;
        String guest = null;
        String hostLogo = "";
        String guestLogo = "";
        String hostRank = null;
        String guestRank = null;
        int hostScore = 0;
        int guestScore = 0;
        int hostScoreHalf = 0;
        int guestScoreHalf = 0;
        int redCards = 0;
        int redCards2 = 0;
        int yellowCards = 0;
        int yellowCards2 = 0;
        int corners = 0;
        long updateTimestamp = 0;
        long startTime = 0;
        long startTimeGreenwich = 0;
        int id = 0;
        int homeNeutral = 0;
        int matchTypeid = 0;
        int stageNumber = 0;
        int status = -1;
        int statuss = 0;
        String componentName = "";
        String matchName = null;
        String matchTypeColor = "";
        String remark2 = "0:0";
        String shareUrl = null;
        String shareId = null;
        String hostQuan = null;
        String boutNumberDesc = null;
        String color2 = "";
        String sportTags = "";
        String sid = "";
        MatchScheduleTodayPeriodBean periods = null;
        MatchScheduleTodayStatsResponseItemBean penalty = null;
        MatchOddsBean odds = null;
        int availableLag = 0;
        int scheduleStatus = 0;
        int sceneMeunStatus = 0;
        int fixedOddsStatus = 0;
        // increment is always created, even for empty input, and receives the trailing optional
        // fields plus matchId.
        MatchScheduleIncrementBean increment = new MatchScheduleIncrementBean();

        boolean isEmptyTempStr = TextUtils.isEmpty(tempStr);
        if (!isEmptyTempStr) {
            String[] tempResult = ParserUtil.split(tempStr, "\\^");
            if (tempResult != null && tempResult.length > 0) {
                // fields are '^'-separated by position; bare increments skip unused fields
                int matIndex = 0;
                // Element 0 is never read, because the pre-increment makes the first read index 1.
                // Indices 1 to 37 (matchTypeid) are read without a length check, so a record with
                // fewer than 38 fields throws ArrayIndexOutOfBoundsException, which parserRoot
                // catches before dropping the record. Only name, the logos and remark2 go through
                // getValue.
                name = getValue(tempResult[++matIndex]);
                host = tempResult[++matIndex];
                guest = tempResult[++matIndex];
                ++matIndex;
                status = ParserUtil.str2Int(tempResult[++matIndex]);
                ++matIndex;
                ++matIndex;
                // statuss, not status, decides how parserPeriods reads the period string and
                // whether the penalty field is parsed.
                statuss = ParserUtil.str2Int(tempResult[++matIndex]);
                id = ParserUtil.str2Int(tempResult[++matIndex]);
                startTime = ParserUtil.str2Long(tempResult[++matIndex]);
                ++matIndex;
                hostLogo = getValue(tempResult[++matIndex]);
                hostRank = tempResult[++matIndex];
                ++matIndex;
                guestLogo = getValue(tempResult[++matIndex]);
                guestRank = tempResult[++matIndex];
                ++matIndex;
                ++matIndex;
                hostScore = ParserUtil.str2Int(tempResult[++matIndex]);
                guestScore = ParserUtil.str2Int(tempResult[++matIndex]);
                ++matIndex;
                ++matIndex;
                hostScoreHalf = ParserUtil.str2Int(tempResult[++matIndex]);
                guestScoreHalf = ParserUtil.str2Int(tempResult[++matIndex]);
                redCards = ParserUtil.str2Int(tempResult[++matIndex]);
                redCards2 = ParserUtil.str2Int(tempResult[++matIndex]);
                yellowCards = ParserUtil.str2Int(tempResult[++matIndex]);
                yellowCards2 = ParserUtil.str2Int(tempResult[++matIndex]);
                corners = ParserUtil.str2Int(tempResult[++matIndex]);
                startTimeGreenwich = ParserUtil.str2Long(tempResult[++matIndex]);
                ++matIndex;
                homeNeutral = ParserUtil.str2Int(tempResult[++matIndex]);
                remark2 = getValue(tempResult[++matIndex]);
                shareUrl = tempResult[++matIndex];
                shareId = tempResult[++matIndex];
                stageNumber = ParserUtil.str2Int(tempResult[++matIndex]);
                matchTypeid = ParserUtil.str2Int(tempResult[++matIndex]);
                // From index 38 on, every field is optional. Each check increments matIndex before
                // comparing, so the index advances whether or not the field exists, and a missing
                // field keeps its default. Example: a 40-field record sets boutNumberDesc (38) and
                // hostQuan (39) and leaves everything after them at their defaults.
                if (tempResult.length > ++matIndex) {
                    boutNumberDesc = tempResult[matIndex];
                }
                if (tempResult.length > ++matIndex) {
                    hostQuan = tempResult[matIndex];
                }
                // Index 40 is skipped, so periods sit at 41 and odds at 42.
                ++matIndex;
                String periodsStr = "";
                // The increment is the left operand of &&, so it always runs. An empty string at
                // this position leaves periods null instead of building an all-null period bean.
                if (tempResult.length > ++matIndex && !TextUtils.isEmpty(periodsStr = tempResult[matIndex])) {
                    periods = parserPeriods(statuss, periodsStr);
                }

                String oddStr = "";
                // Unlike parserPeriods, parserOdds catches nothing, so a malformed odds entry
                // throws out of parserMatch and parserRoot drops the whole match.
                if (tempResult.length > ++matIndex && !TextUtils.isEmpty(oddStr = tempResult[matIndex])) {
                    odds = parserOdds(oddStr);
                }

                String penaltyStr = "";
                // The penalty index (43) advances on its own line, before the statuss test, so
                // later fields keep their positions even when statuss is not 1 and the penalty
                // field is ignored.
                ++matIndex;
                // parserPenalty does not catch index errors either, so a penalty string with fewer
                // than seven '|' parts makes the whole match fail.
                if ((statuss == 1) && tempResult.length > matIndex && !TextUtils.isEmpty(penaltyStr = tempResult[matIndex])) {
                    penalty = parserPenalty(penaltyStr);
                }
                // Indices 44 to 53 fill availableLag through sid in order.
                if (tempResult.length > ++matIndex) {
                    availableLag = ParserUtil.str2Int(tempResult[matIndex]);
                }
                if (tempResult.length > ++matIndex) {
                    scheduleStatus = ParserUtil.str2Int(tempResult[matIndex]);
                }
                if (tempResult.length > ++matIndex) {
                    sceneMeunStatus = ParserUtil.str2Int(tempResult[matIndex]);
                }
                if (tempResult.length > ++matIndex) {
                    fixedOddsStatus = ParserUtil.str2Int(tempResult[matIndex]);
                }
                if (tempResult.length > ++matIndex) {
                    matchName = tempResult[matIndex];
                }
                if (tempResult.length > ++matIndex) {
                    color2 = tempResult[matIndex];
                }
                if (tempResult.length > ++matIndex) {
                    sportTags = tempResult[matIndex];
                }
                if (tempResult.length > ++matIndex) {
                    matchTypeColor = tempResult[matIndex];
                }
                if (tempResult.length > ++matIndex) {
                    componentName = tempResult[matIndex];
                }
                if (tempResult.length > ++matIndex) {
                    sid = tempResult[matIndex];
                }

                // Indices 54 to 62 go into increment rather than into local variables.
                if (tempResult.length > ++matIndex) {
                    increment.isMiddleMatch = ParserUtil.str2Int(tempResult[matIndex]);// 是否为中圈会信息
                }

                if (tempResult.length > ++matIndex) {
                    increment.ballArenaName = tempResult[matIndex];
                }

                if (tempResult.length > ++matIndex) {
                    increment.roundCountChineseName = tempResult[matIndex];
                }

                if (tempResult.length > ++matIndex) {
                    increment.roundCountTypeChineseName = tempResult[matIndex];
                }

                if (tempResult.length > ++matIndex) {
                    increment.upBoutHostName = tempResult[matIndex];// 上轮主队名称
                }

                if (tempResult.length > ++matIndex) {
                    increment.upBoutAwayName = tempResult[matIndex];// 上轮客队名称
                }

                if (tempResult.length > ++matIndex) {
                    increment.upBoutHostTeamGetScore = tempResult[matIndex];// 上轮主队得分
                }

                if (tempResult.length > ++matIndex) {
                    increment.upBoutAwayTeamGetScore = tempResult[matIndex];// 上轮客队得分

                }
                if (tempResult.length > ++matIndex) {
                    increment.boutNum = ParserUtil.str2Int(tempResult[matIndex]);// 轮次
                }
                if (tempResult.length > ++matIndex) {
                    // The timestamp at index 63 is parsed through str2Int, so it passes through
                    // int before being widened to long.
                    updateTimestamp = ParserUtil.str2Int(tempResult[matIndex]);// 更新时间戳
                }
                // Index 64 is parsed and the result discarded. Fields after it are not read.
                if (tempResult.length > ++matIndex) {
                    ParserUtil.str2Int(tempResult[matIndex]);
                }

            }
        }

        // matchId is copied into increment after parsing, so it is 0 when the record was empty.
        increment.matchId = id;
        // Arguments are positional. The literal zeros, empty strings, nulls and false values fill
        // parameters this parser does not read from the record, so this list must stay in step
        // with the MatchScheduleListItemBean constructor.
        bean = new MatchScheduleListItemBean(0,
                statuss,
                name,
                color2,
                host,
                id,
                startTime,
                0,
                hostLogo,
                sportTags,
                hostRank,
                0,
                guestLogo,
                matchTypeColor,
                guestRank,
                hostScore,
                guestScore,
                hostScoreHalf,
                guestScoreHalf,
                0,
                redCards,
                redCards2,
                yellowCards,
                yellowCards2,
                corners,
                null,
                startTimeGreenwich,
                guest,
                "",
                "",
                "",
                0L,
                0L,
                stageNumber,
                matchTypeid,
                0,
                remark2,
                shareUrl,
                shareId,
                0,
                0,
                homeNeutral,
                0,
                "",
                0,
                0,
                boutNumberDesc,
                hostQuan,
                false,
                false,
                0F,
                0,
                periods,
                penalty,
                odds,
                availableLag,
                scheduleStatus,
                sceneMeunStatus,
                fixedOddsStatus,
                matchName,
                status,
                componentName,
                sid,
                increment);
        // updateTimestamp is not a constructor parameter, so it is set on the built bean.
        bean.updateTimestamp = updateTimestamp;
        return bean;
    }

    //处罚
    private MatchScheduleTodayStatsResponseItemBean parserPenalty(String penaltyStr) {
        // Reads parts 1 to 6 of a '|'-split string, skipping part 0, and passes them in a rotated
        // order: 0 first, then parts 3–6, then parts 1–2. Example: "x|1|2|3|4|5|6" gives the
        // arguments (0, 3, 4, 5, 6, 1, 2). An empty string gives all zeros.
        MatchScheduleTodayStatsResponseItemBean penalty;
        int hostPenalty1 = 0;
        int hostPenalty2 = 0;
        int hostPenalty3 = 0;
        int hostPenalty4 = 0;
        int hostPenalty5 = 0;
        int hostPenalty6 = 0;
        if (!TextUtils.isEmpty(penaltyStr)) {
            // A split with fewer than seven parts throws, and the exception reaches the per-match
            // catch in parserRoot.
            String[] penaltyStrs = ParserUtil.split(penaltyStr, "\\|");
            if (penaltyStrs != null && penaltyStrs.length > 0) {
                int index = 1;
                hostPenalty1 = ParserUtil.str2Int(penaltyStrs[index++]);
                hostPenalty2 = ParserUtil.str2Int(penaltyStrs[index++]);
                hostPenalty3 = ParserUtil.str2Int(penaltyStrs[index++]);
                hostPenalty4 = ParserUtil.str2Int(penaltyStrs[index++]);
                hostPenalty5 = ParserUtil.str2Int(penaltyStrs[index++]);
                hostPenalty6 = ParserUtil.str2Int(penaltyStrs[index]);
            }
        }
        penalty = new MatchScheduleTodayStatsResponseItemBean(0, hostPenalty3, hostPenalty4, hostPenalty5, hostPenalty6, hostPenalty1, hostPenalty2);
        return penalty;
    }

    //解析各阶段比分
    private MatchScheduleTodayPeriodBean parserPeriods(int statuss, String periodsStr) {
        // Only statuss 1, 2, 3 and 5 fill any slot; any other statuss returns a bean with all
        // fields null. Slots 10 to 14 of the comma list are never read, and slot 15 gives
        // actualScoreBean only when the list is long enough.
        MatchScheduleTodayPeriodItemBean aet = null;
        MatchScheduleTodayPeriodItemBean et = null;
        MatchScheduleTodayPeriodItemBean normal = null;
        MatchScheduleTodayPeriodItemBean halfFirst = null;
        MatchScheduleTodayPeriodItemBean halfNext = null;
        MatchScheduleTodayPeriodItemBean extraFirst = null;
        MatchScheduleTodayPeriodItemBean extraNext = null;
        MatchScheduleTodayPeriodItemScoreBean et1FScore = null;
        MatchScheduleTodayPeriodItemScoreBean et2FScore = null;
        MatchScheduleTodayPeriodItemScoreBean et3FScore = null;
        MatchScheduleTodayPeriodItemScoreBean actualScoreBean = null;
        // Any exception here is caught, such as a list shorter than seven slots or a period with
        // fewer than three '|' parts. Slots parsed before the failure keep their values and
        // actualScoreBean is reset to null. Example: statuss 2 with five slots sets normal through
        // et1FScore, then dataArr[5] throws, leaving et2FScore, et3FScore and actualScoreBean
        // null.
        try {
            if (!TextUtils.isEmpty(periodsStr)) {
                //后面会根据statuss值对应冒到不同位置
                String[] dataArr;
                if (statuss == 1 || statuss == 2 || statuss == 3) {
                    dataArr = ParserUtil.split(periodsStr, ",");
                    if (dataArr != null && dataArr.length > 0) {
                        normal = parserPeriod(dataArr[0]);
                        halfFirst = parserPeriod(dataArr[1]);
                        halfNext = parserPeriod(dataArr[2]);
                        et = parserPeriod(dataArr[3]);
                        et1FScore = parserPeriodScore(dataArr[4]);
                        et2FScore = parserPeriodScore(dataArr[5]);
                        et3FScore = parserPeriodScore(dataArr[6]);
                        actualScoreBean = dataArr.length > 15 ? parserPeriodScore(dataArr[15]) : null;
                    }
                } else if (statuss == 5) {
                    dataArr = ParserUtil.split(periodsStr, ",");
                    if (dataArr != null && dataArr.length > 0) {
                        normal = parserPeriod(dataArr[0]);
                        halfFirst = parserPeriod(dataArr[1]);
                        halfNext = parserPeriod(dataArr[2]);
                        et = parserPeriod(dataArr[3]);
                        et1FScore = parserPeriodScore(dataArr[4]);
                        et2FScore = parserPeriodScore(dataArr[5]);
                        et3FScore = parserPeriodScore(dataArr[6]);
                        aet = parserPeriod(dataArr[7]);
                        extraFirst = parserPeriod(dataArr[8]);
                        extraNext = parserPeriod(dataArr[9]);
                        actualScoreBean = dataArr.length > 15 ? parserPeriodScore(dataArr[15]) : null;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            actualScoreBean = null;
        }
        // Constructor order differs from parse order: et comes first, normal fourth and et1FScore
        // last. The tenth argument is always null.
        return new MatchScheduleTodayPeriodBean(
                et,
                halfNext,
                halfFirst,
                normal,
                aet,
                extraFirst,
                extraNext,
                et2FScore,
                et3FScore,
                null,
                actualScoreBean,
                et1FScore
        );
    }

    /**
     * Splits on '|', ignores part 0 and reads parts 1 and 2 as the two scores, so "x|2|1" gives
     * score1 2 and score2 1. Fewer than three parts throws ArrayIndexOutOfBoundsException to the
     * caller, and an empty string returns null.
     */
    private MatchScheduleTodayPeriodItemBean parserPeriod(String periodStr) {
        if (!TextUtils.isEmpty(periodStr)) {
            String[] strArray = ParserUtil.split(periodStr, "\\|");
            if (strArray != null && strArray.length > 0) {
                int i = 0;
                int score1 = ParserUtil.str2Int(strArray[++i]);
                int score2 = ParserUtil.str2Int(strArray[++i]);
                return new MatchScheduleTodayPeriodItemBean(0, 0, "", score1, score2);
            }
        }
        return null;
    }

    /**
     * Uses the same layout as parserPeriod but builds only a score pair. An empty string returns
     * null.
     */
    private MatchScheduleTodayPeriodItemScoreBean parserPeriodScore(String periodStr) {
        if (!TextUtils.isEmpty(periodStr)) {
            String[] strArray = ParserUtil.split(periodStr, "\\|");
            if (strArray != null && strArray.length > 0) {
                int i = 0;
                int score1 = ParserUtil.str2Int(strArray[++i]);
                int score2 = ParserUtil.str2Int(strArray[++i]);
                return new MatchScheduleTodayPeriodItemScoreBean(score1, score2);
            }
        }
        return null;
    }

    //开始解析赔率数据
    private MatchOddsBean parserOdds(String tempStr) {
        // Each comma-separated entry is parsed and kept by its typeId, with 1, 2, 3, 121, 128,
        // 122, 9 and 130 each filling one slot. Other typeIds are dropped, and a later entry with
        // the same typeId replaces an earlier one. Slots with no entry stay null, but a
        // MatchOddsBean is always returned.
        MatchOddsItemBean asia = null; //亚盘
        MatchOddsItemBean europe = null; //欧盘
        MatchOddsItemBean bigSmall = null; //大小球
        MatchOddsItemBean asia1 = null; //亚盘2
        MatchOddsItemBean bigSmall1 = null; //大小球2
        MatchOddsItemBean Corner = null; //角球让球盘
        MatchOddsItemBean BigSmallCorner = null; //角球大小盘
        MatchOddsItemBean oddEven = null; //单双盘
        if (!TextUtils.isEmpty(tempStr)) {
            String[] tempResult = ParserUtil.split(tempStr, ",");
            if (tempResult != null && tempResult.length > 0) {
                int len = tempResult.length;
                for (int i = 0; i < len; i++) {
                    // Exceptions from parserOddsBean are not caught here, so they end the parse of
                    // the whole match.
                    MatchOddsItemBean bean = parserOddsBean(tempResult[i]);
                    if (bean != null) {
                        if (bean.typeId == 1) {
                            asia = bean; //亚盘
                        } else if (bean.typeId == 2) {
                            europe = bean; //欧盘
                        } else if (bean.typeId == 3) {
                            bigSmall = bean; //大小球
                        } else if (bean.typeId == 121) {
                            asia1 = bean; //亚盘2
                        } else if (bean.typeId == 128) {
                            bigSmall1 = bean; //大小球2
                        } else if (bean.typeId == 122) {
                            Corner = bean; //角球让球盘
                        } else if (bean.typeId == 9) {
                            BigSmallCorner = bean; //角球大小盘
                        } else if (bean.typeId == 130) {
                            oddEven = bean; //单双盘
                        }
                    }
                }
            }
        }
        MatchOddsBean odd = new MatchOddsBean(
                asia,
                europe,
                bigSmall,
                asia1,
                bigSmall1,
                Corner,
                BigSmallCorner,
                oddEven);
        return odd;
    }

    //解析单个赔率数据
    private MatchOddsItemBean parserOddsBean(String tempStr) {
        // Part 0 is skipped and parts 1 to 13 are required, so an entry with fewer than 14 '|'
        // parts throws ArrayIndexOutOfBoundsException. Part 14, openingGear, is optional and
        // defaults to "".
        MatchOddsItemBean bean = null;
        if (!TextUtils.isEmpty(tempStr)) {
            String[] tempResult = ParserUtil.split(tempStr, "\\|");
            if (tempResult != null && tempResult.length > 0) {
                int matIndex = 0;
                String startId = tempResult[++matIndex]; //对应从表的id
                String startName = tempResult[++matIndex]; //对应从表的名字
                float homeOdd = ParserUtil.str2Float(tempResult[++matIndex]);
                float awayOdd = ParserUtil.str2Float(tempResult[++matIndex]);
                int typeId = ParserUtil.str2Int(tempResult[++matIndex]); //盘口id
                String typeName = tempResult[++matIndex]; //盘口名字
                String home = tempResult[++matIndex]; //主队赔率
                String guest = tempResult[++matIndex]; //客队赔率
                String changeOdd = tempResult[++matIndex]; //盘口变化
                String changeHome = tempResult[++matIndex]; //主队赔率变化
                String changeGuest = tempResult[++matIndex]; //客队赔率变化
                String keyStr = tempResult[++matIndex]; //盘口值
                String keyStr2 = tempResult[++matIndex];
                String openingGear = tempResult.length > ++matIndex ? tempResult[matIndex] : "";

                // Arguments follow constructor order, not parse order: guest comes before
                // typeName, and homeOdd follows typeId. The method returns null only for an empty
                // entry, which parserOdds then skips.
                bean = new MatchOddsItemBean(
                        startId,
                        startName,
                        guest,
                        typeName,
                        changeOdd,
                        home,
                        awayOdd,
                        typeId,
                        homeOdd,
                        keyStr,
                        keyStr2,
                        changeHome,
                        changeGuest,
                        openingGear);
            }
        }
        return bean;
    }

    public void close() {
        // Drops the stored input. startParse calls this after both success and failure.
        jsonReader = null;
    }

    public String getValue(String tempStr) {
        // Maps null to "" and returns any other string unchanged, including an empty one.
        return tempStr == null ? "" : tempStr;
    }
}
