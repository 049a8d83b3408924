/*
 * Adapts a match into a multi-type row for the home hot-match list. It holds a
 * MatchScheduleListItemBean and a sport type: one constructor copies a search result into a new
 * schedule bean, the other takes one directly. getItemType picks the row layout from the sport
 * type and whether the match can play an animation, and the time and date getters return 0 or an
 * empty string when there is no match.
 */
package com.yb.ballworld.score.data;

import android.util.Log;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.baselib.data.match.MatchScheduleListItemBean;
import com.yb.ballworld.baselib.data.match.SearchScheduleListItemBean;
import com.yb.ballworld.baselib.utils.TimeUtils;

/**
 * 首页热门精彩赛事bean类
 */
public class HotMatchScoreBean implements MultiItemEntity {
    /**
     * These view-type codes lie outside the sport-type values 1, 2, 3 and 5 that getItemType also
     * returns, so the two kinds of value cannot collide.
     */
    public static final int ITEM_TYPE_TIME = 10;
    public static final int ITEM_TYPE_FOOTBALL_ANIM = 11;

    @SerializedName("match")
    public MatchScheduleListItemBean match;

    /**
     * Defaults to 1, the only sport type getItemType pairs with the football animation row.
     */
    public int sportType = 1;

    /**
     * The argument must be non-null, since its sportType is read before the try. Fields are
     * renamed on copy: home and away become host and guest, odds go into searchOdds and the live
     * flag into hasLiveSearch. If any getter throws, the error is only logged and match stays
     * null.
     */
    public HotMatchScoreBean(SearchScheduleListItemBean match) {
        this.sportType = match.sportType;
        try {
            MatchScheduleListItemBean matchBean=new MatchScheduleListItemBean();
            matchBean.matchId=match.getMatchId();
            matchBean.animUrl=match.getAnimUrl();
            matchBean.matchTime=match.getMatchTime();
            matchBean.hostTeamName=match.getHomeTeamName();
            matchBean.guestTeamName=match.getAwayTeamName();
            matchBean.hostTeamScore=match.getHomeTeamScore();
            matchBean.guestTeamScore=match.getAwayTeamScore();
            matchBean.status=match.getStatus();
            matchBean.statusCode=match.getStatusCode();
            matchBean.round=match.getRoundType();
            matchBean.hasHot=match.getIshot();
            matchBean.hostTeamLogo=match.getHostTeamLogo();
            matchBean.guestTeamLogo=match.getGuestTeamLogo();
            matchBean.hasTips=match.getHasTips();
            matchBean.hasNews=match.getHasProphecy();
            matchBean.anchorImg=match.getAnchorLogo();
            matchBean.hasLiveSearch=match.getHasLive();//直播标识
            matchBean.leagueName=match.getLeagueName();
            matchBean.leagueLevelColor=match.getLeagueLevelColor();
            matchBean.jcRound=match.getJcRound();
            matchBean.focus=match.getFocus();
            matchBean.searchOdds=match.getOdds();
            matchBean.timePlayed=match.getTimePlayed();

            this.match = matchBean;
        } catch (Exception e) {
            Log.d("justin","e:"+e.toString());
        }
    }

    @Override
    public int getItemType() {
        // The animation type wins only for sport type 1; other sports never get it, even when
        // their match can play an animation.
        if (match != null && match.canPlayAnim() && sportType == 1) {
            return ITEM_TYPE_FOOTBALL_ANIM;
        }
        // 仅支持的运动类型使用自身类型，其余按 1 处理
        return sportType == 1
                || sportType == 2
                || sportType == 5
                || sportType == 3
                ? sportType : 1;
    }

    public MatchScheduleListItemBean getMatch() {
        return match;
    }

    public void setMatch(MatchScheduleListItemBean match) {
        this.match = match;
    }

    public HotMatchScoreBean(MatchScheduleListItemBean match, int sportType) {
        this.match = match;
        this.sportType = sportType;
    }

    public int getSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public long getMatchTime() {
        if (match == null) {
            return 0;
        }
        return match.getMatchTime();
    }

    public String getMatchDate() {
        String date = "";
        // A time of 0 or below gives an empty date instead of a formatted epoch.
        if (match != null && match.getMatchTime() > 0) {
            date = TimeUtils.getYearMonthDay(match.getMatchTime());
        }
        return defalutValue(date);
    }

    /**
     * Guards against a null from TimeUtils, so getMatchDate always returns a string.
     */
    private String defalutValue(String str) {
        return str == null ? "" : str;
    }
}
