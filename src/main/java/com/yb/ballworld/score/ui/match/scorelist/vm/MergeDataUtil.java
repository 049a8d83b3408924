/*
 * Copies side data into score-list match objects in place, matching records by matchId. Two
 * private helpers flatten either a today response (in play, upcoming, finished, unknown) or a
 * related-match response (in play and upcoming only) into one list whose entries are the
 * response's own match objects, so the odds and period merges change the response itself. The
 * three fill methods each work on a single item and return untouched when either side is null or
 * the match ids differ. They differ in whether empty or zero source values overwrite, so calling
 * them in a different order can change the result.
 */
package com.yb.ballworld.score.ui.match.scorelist.vm;

import android.text.TextUtils;

import com.yb.ballworld.baselib.data.match.MatchOddsBean;
import com.yb.ballworld.baselib.data.match.MatchScheduleListItemBean;
import com.yb.ballworld.baselib.data.match.MatchScheduleTodayPeriodBean;
import com.yb.ballworld.baselib.data.response.MatchRelateResponse;
import com.yb.ballworld.baselib.data.response.MatchScheduleTodayResponse;
import com.yb.ballworld.baselib.data.response.MathScheduleTodayResponseItem;
import com.yb.ballworld.baselib.entity.MatchExtendsEntity;
import com.yb.ballworld.baselib.entity.MatchListItemEntity;
import com.yb.ballworld.baselib.entity.MatchStaticInfoEntity;
import com.yb.ballworld.score.ui.match.scorelist.bean.MatchListOddsResponse;
import com.yb.ballworld.score.ui.match.scorelist.bean.MatchListPeriodAndStatsResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts the side lists (odds, periods and stats, static info, extends, the stored list item) into the
 * rows of a score list.
 */
public class MergeDataUtil {

    /**
     * A null response gives an empty list, and null groups or match lists are skipped. The new
     * list holds references, so setting a field on an entry sets it on the response's match.
     */
    private static List<MatchScheduleListItemBean> allMatches(MatchScheduleTodayResponse response) {
        List<MatchScheduleListItemBean> all = new ArrayList<>();
        if (response == null) {
            return all;
        }
        for (MathScheduleTodayResponseItem item : new MathScheduleTodayResponseItem[]{response.getGoing(), response.getUncoming(), response.getFinished(), response.getUnknown()}) {
            if (item != null && item.getMatches() != null) {
                all.addAll(item.getMatches());
            }
        }
        return all;
    }

    /**
     * Only the in-play and upcoming lists are read; a null response or a null list contributes
     * nothing.
     */
    private static List<MatchScheduleListItemBean> allMatches(MatchRelateResponse response) {
        List<MatchScheduleListItemBean> all = new ArrayList<>();
        if (response == null) {
            return all;
        }
        if (response.getGoing() != null) {
            all.addAll(response.getGoing());
        }
        if (response.getUncoming() != null) {
            all.addAll(response.getUncoming());
        }
        return all;
    }

    /**
     * Looks up each match's odds by matchId; a match with no entry keeps whatever odds it had, so
     * a partial odds reply never clears earlier odds.
     */
    private static void mergeOdds(List<MatchScheduleListItemBean> matches, MatchListOddsResponse odds) {
        if (odds == null || odds.dataList == null) {
            return;
        }
        for (MatchScheduleListItemBean match : matches) {
            MatchOddsBean bean = odds.dataList.get(match.matchId);
            if (bean != null) {
                match.odds = bean;
            }
        }
    }

    /**
     * Same lookup for periods: a found bean replaces period, and it replaces penalty (cards and
     * corners) only when the bean carries one, so a period record without a penalty leaves the old
     * penalty in place.
     */
    private static void mergePeriod(List<MatchScheduleListItemBean> matches, MatchListPeriodAndStatsResponse periods) {
        if (periods == null || periods.dataList == null) {
            return;
        }
        for (MatchScheduleListItemBean match : matches) {
            MatchScheduleTodayPeriodBean bean = periods.dataList.get(match.matchId);
            if (bean != null) {
                match.period = bean;
                if (bean.getPenalty() != null) {
                    match.penalty = bean.getPenalty();
                }
            }
        }
    }

    /**
     * The four public merges differ only in which flattening they use for the response type; a
     * null response or a null odds or period map does nothing.
     */
    public static void mergeOddsResponse(MatchScheduleTodayResponse response, MatchListOddsResponse odds) {
        mergeOdds(allMatches(response), odds);
    }

    public static void mergePeriodAndStatsResponse(MatchScheduleTodayResponse response, MatchListPeriodAndStatsResponse periods) {
        mergePeriod(allMatches(response), periods);
    }

    public static void mergeOddsResponseForRelateMatch(MatchRelateResponse response, MatchListOddsResponse odds) {
        mergeOdds(allMatches(response), odds);
    }

    public static void mergePeriodAndStatsResponseForRelateMatch(MatchRelateResponse response, MatchListPeriodAndStatsResponse periods) {
        mergePeriod(allMatches(response), periods);
    }

    /** League and team facts from the static info; a value is taken only where the static info has one. */
    public static void fillStaticInfoToMatchItem(MatchStaticInfoEntity info, MatchScheduleListItemBean item) {
        // Guard: a mismatched id, for example static info of match 10 passed with item 11, leaves
        // the item unchanged.
        if (info == null || item == null || info.matchId != item.matchId) {
            return;
        }
        // Each string is taken only when it is non-empty, so an empty leagueName in the static
        // info keeps the item's current league name; the numeric fields below follow the same rule
        // with zero.
        if (!TextUtils.isEmpty(info.leagueName)) item.leagueName = info.leagueName;
        if (!TextUtils.isEmpty(info.enLeagueName)) item.enLeagueName = info.enLeagueName;
        if (!TextUtils.isEmpty(info.tcLeagueName)) item.tcLeagueName = info.tcLeagueName;
        if (!TextUtils.isEmpty(info.leagueLevelColor)) item.leagueLevelColor = info.leagueLevelColor;
        if (!TextUtils.isEmpty(info.leagueLogo)) item.leagueLogo = info.leagueLogo;
        if (!TextUtils.isEmpty(info.fontColor)) item.fontColor = info.fontColor;
        if (!TextUtils.isEmpty(info.enHostTeamName)) item.enHostTeamName = info.enHostTeamName;
        if (!TextUtils.isEmpty(info.tcHostTeamName)) item.tcHostTeamName = info.tcHostTeamName;
        if (!TextUtils.isEmpty(info.hostTeamLogo)) item.hostTeamLogo = info.hostTeamLogo;
        if (!TextUtils.isEmpty(info.enGuestTeamName)) item.enGuestTeamName = info.enGuestTeamName;
        if (!TextUtils.isEmpty(info.tcGuestTeamName)) item.tcGuestTeamName = info.tcGuestTeamName;
        if (!TextUtils.isEmpty(info.guestTeamLogo)) item.guestTeamLogo = info.guestTeamLogo;
        if (!TextUtils.isEmpty(info.hostTeamRank)) item.hostTeamRank = info.hostTeamRank;
        if (!TextUtils.isEmpty(info.guestTeamRank)) item.guestTeamRank = info.guestTeamRank;
        // The static info's aniUrl feeds the item's animUrl.
        if (!TextUtils.isEmpty(info.aniUrl)) item.animUrl = info.aniUrl;
        if (!TextUtils.isEmpty(info.anchorImg)) item.anchorImg = info.anchorImg;
        if (info.level != 0) item.level = info.level;
        if (info.seasonId != 0) item.seasonId = info.seasonId;
        if (info.groupId != 0) item.groupId = info.groupId;
        // Here hasHot is copied only when it is non-zero, but fillExtendsToMatchItem copies it
        // unconditionally; if extends are filled after static info, an extends hasHot of 0 clears
        // a 1 set here.
        if (info.hasHot != 0) item.hasHot = info.hasHot;
    }

    /** Anchor, news, tips, hot and video flags from the extends record. */
    public static void fillExtendsToMatchItem(MatchExtendsEntity ext, MatchScheduleListItemBean item) {
        if (ext == null || item == null || ext.matchId != item.matchId) {
            return;
        }
        // Flags and ids are copied as they are, zero included, so an extends record always
        // overrides earlier values of these fields.
        item.hasAnchor = ext.hasAnchor;
        item.anchorId = ext.anchorId;
        // anchorImg and jcRound are the exceptions: an empty value keeps the existing one.
        if (!TextUtils.isEmpty(ext.anchorImg)) item.anchorImg = ext.anchorImg;
        item.hasNews = ext.hasNews;
        item.hasTips = ext.hasTips;
        item.hasHot = ext.hasHot;
        item.hasLive = ext.hasLive;
        item.hasVid = ext.hasVid;
        if (!TextUtils.isEmpty(ext.jcRound)) item.jcRound = ext.jcRound;
        item.hotValue = ext.hotValue;
    }

    /** Fills a row that came with its match id only from the stored list item of that match. */
    public static void fillMatchListItem(MatchListItemEntity entity, MatchScheduleListItemBean item) {
        // Unlike the two fills above, every field is assigned unconditionally, nulls and zeros
        // included, so if this runs after them it replaces values they set, such as anchorImg or
        // hasHot.
        if (entity == null || item == null || entity.matchId != item.matchId) {
            return;
        }
        // Odds, period and penalty are not among the copied fields.
        item.leagueId = entity.leagueId;
        item.sportType = entity.sportType;
        item.leagueName = entity.leagueName;
        item.enLeagueName = entity.enLeagueName;
        item.tcLeagueName = entity.tcLeagueName;
        item.leagueLogo = entity.leagueLogo;
        item.matchTime = entity.matchTime;
        item.hostTeamId = entity.hostTeamId;
        item.hostTeamName = entity.hostTeamName;
        item.tcHostTeamName = entity.tcHostTeamName;
        item.hostTeamFullName = entity.hostTeamFullName;
        item.guestTeamFullName = entity.guestTeamFullName;
        item.enHostTeamName = entity.enHostTeamName;
        item.guestTeamId = entity.guestTeamId;
        item.guestTeamName = entity.guestTeamName;
        item.tcGuestTeamName = entity.tcGuestTeamName;
        item.enGuestTeamName = entity.enGuestTeamName;
        item.hostTeamScore = entity.hostTeamScore;
        item.guestTeamScore = entity.guestTeamScore;
        item.hostHalfScore = entity.hostHalfScore;
        item.guestHalfScore = entity.guestHalfScore;
        item.seasonId = entity.seasonId;
        item.lmtMode = entity.lmtMode;
        item.hasLive = entity.hasLive;
        item.hasVid = entity.hasVid;
        item.status = entity.status;
        item.statusCode = entity.statusCode;
        item.statusLable = entity.statusLable;
        item.timePlayed = entity.timePlayed;
        item.leagueColor = entity.leagueColor;
        item.leagueLevelColor = entity.leagueLevelColor;
        item.hostTeamLogo = entity.hostTeamLogo;
        item.guestTeamLogo = entity.guestTeamLogo;
        item.hostTeamScoreEndTime = entity.hostTeamScoreEndTime;
        item.guestTeamScoreEndTime = entity.guestTeamScoreEndTime;
        item.hasTips = entity.hasTips;
        item.hasNews = entity.hasNews;
        item.hasAnchor = entity.hasAnchor;
        item.hasHot = entity.hasHot;
        item.fontColor = entity.fontColor;
        item.hostCurrentDisk = entity.hostCurrentDisk;
        item.guestCurrentDisk = entity.guestCurrentDisk;
        item.groupId = entity.groupId;
        item.gameScore = entity.gameScore;
        item.hostGameScore = entity.hostGameScore;
        item.guestGameScore = entity.guestGameScore;
        item.hostCorner = entity.hostCorner;
        item.guestCorner = entity.guestCorner;
        item.side = entity.side;
        item.peopleNum = entity.peopleNum;
        item.round = entity.round;
        item.homeTeamNormalScore = entity.homeTeamNormalScore;
        item.awayTeamNormalScore = entity.awayTeamNormalScore;
        item.hostTeamRank = entity.hostTeamRank;
        item.guestTeamRank = entity.guestTeamRank;
        item.hostTeamShow = entity.hostTeamShow;
        item.guestTeamShow = entity.guestTeamShow;
        item.asiaRate = entity.asiaRate;
        // focus is taken from the stored entity too, so the row's follow state becomes whatever
        // was stored with the list item.
        item.focus = entity.focus;
        item.level = entity.level;
        item.jcRound = entity.jcRound;
        item.anchorImg = entity.anchorImg;
        item.anchorId = entity.anchorId;
        // onlyMatchId is cleared last, once every field has been copied.
        item.onlyMatchId = false;
    }
}
