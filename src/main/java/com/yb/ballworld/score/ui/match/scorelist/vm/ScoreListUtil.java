package com.yb.ballworld.score.ui.match.scorelist.vm;

import android.app.Activity;

import com.yb.ballworld.baselib.data.match.MatchFilterConfig;
import com.yb.ballworld.baselib.data.match.MatchScheduleListItemBean;
import com.yb.ballworld.baselib.data.match.MatchScheduleTodayPeriodBean;
import com.yb.ballworld.baselib.utils.TimeUtils;
import com.yb.ballworld.baselib.utils.Utils;
import com.yb.ballworld.common.widget.FilterHeaderView;
import com.yb.ballworld.common.widget.calendar.CalendarDialog;
import com.yb.ballworld.score.common.MatchFilterConstants;
import com.yb.ballworld.score.ui.match.manager.MatchHomeDataManager;
import com.yb.ballworld.score.ui.match.scorelist.ui.BaseScoreListFragment;
import com.yb.ballworld.score.utils.Constants;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Helpers of the score lists: the request parameters of a list, the status codes of the list
 * pages, and the per-sport touches a row gets after loading.
 */
public class ScoreListUtil {
    /** List pages: 0 all, 1 in play, 2 schedule, 3 results, 4 collection. */
    public static final int LIST_ALL = 0;
    public static final int LIST_GOING = 1;
    public static final int LIST_UNCOMING = 2;
    public static final int LIST_FINISHED = 3;
    public static final int LIST_ATTENTION = 4;

    /** The request status of a list page: "" all, "2" in play, "1" schedule, "3" results. */
    public static String getMatchStatus(int matchListType) {
        switch (matchListType) {
            case LIST_GOING:
                return "2";
            case LIST_UNCOMING:
                return "1";
            case LIST_FINISHED:
                return "3";
            default:
                return "";
        }
    }

    /** The request status of the page a filter was saved for (same codes as getMatchStatus). */
    public static String getFilterStatus(int status) {
        return getMatchStatus(status);
    }

    /** The filter of the football "all" page: the shared one when set, else the saved one. */
    public static MatchFilterConfig loadFootFilterConfig() {
        MatchFilterConfig config = MatchHomeDataManager.getInstance().getFootAllFilterConfig();
        if (config == null) {
            config = MatchFilterConstants.loadMatchFilterConfig(1, LIST_ALL);
        }
        return config;
    }

    /**
     * The parameters of a list request for a filter: sport, status, date, the odds company, the
     * sort, and the leagues (or quick filter id) unless the filter is all leagues.
     */
    public static Map<String, Object> buildParamMap(MatchFilterConfig config) {
        Map<String, Object> params = new HashMap<>();
        int sportType = config != null && config.sportType > 0 ? config.sportType : 1;
        params.put("sportType", sportType);
        params.put("status", getFilterStatus(config != null ? config.status : LIST_ALL));
        params.put("date", config != null && config.date != null && !config.date.isEmpty() ? config.date : TimeUtils.getToday());
        params.put("bookId", String.valueOf(Constants.ScoreSetConstant.Companion.getFootball_odds_company_id()));
        params.put("sortType", Constants.ScoreSetConstant.Companion.getMatch_sort() ? 1 : 2);
        params.put("isComplete", 1);
        if (config != null && !config.isAll) {
            if (config.leagueIdList != null && !config.leagueIdList.isEmpty()) {
                params.put("leagueIds", config.leagueIdList);
            } else if (config.tabIdList != null && "国家/地区".equals(config.name)) {
                params.put("categoryIds", config.tabIdList);
            } else if (config.tabIdList != null && "盘口".equals(config.name)) {
                params.put("handicaps", config.tabIdList);
            } else if (config.id != 0) {
                params.put("filterId", config.id);
            }
        }
        return params;
    }

    /**
     * The parameters of a page's list request: the filter's parameters with the page's sport, its
     * list status, its sort, its day and, on a league page, the league.
     */
    public static Map<String, Object> buildParamMap(BaseScoreListFragment fragment, MatchFilterConfig config) {
        Map<String, Object> params = buildParamMap(config);
        params.put("sportType", fragment.getSportType());
        params.put("status", getMatchStatus(fragment.getIndex()));
        params.put("sortType", fragment.getSortType());
        params.put("date", fragment.getCurrentDate());
        if (fragment.getLeagueId() != -1) {
            List<String> ids = new ArrayList<>();
            ids.add(String.valueOf(fragment.getLeagueId()));
            params.put("leagueIds", ids);
            params.remove("filterId");
        }
        return params;
    }

    /**
     * The days of a date page: the schedule page (2) from today on, the results page (3) up to
     * today, count days.
     */
    public static List<FilterHeaderView.DateItem> buildDateList(int matchListType, int count) {
        List<FilterHeaderView.DateItem> list = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        if (matchListType == LIST_FINISHED) {
            calendar.add(Calendar.DAY_OF_MONTH, -(count - 1));
        }
        for (int i = 0; i < count; i++) {
            list.add(new FilterHeaderView.DateItem(calendar.getTime()));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return list;
    }

    /** Picks a day ("yyyy-MM-dd") in the project's CalendarDialog, within a year of today: later days than today only when canMax. */
    public static void showDateSet(Activity activity, boolean canMax, Utils.Callback<String> callback) {
        if (activity == null) {
            return;
        }
        CalendarDialog dialog = new CalendarDialog(activity);
        dialog.show();
        long now = System.currentTimeMillis();
        long year = 365L * 24 * 60 * 60 * 1000;
        dialog.setRange(canMax ? now : now - year, canMax ? now + year : now);
        dialog.setOnDateSelectListener((y, month, day, week) -> {
            if (callback != null) {
                callback.onCall(String.format(Locale.CHINA, "%04d-%02d-%02d", y, month, day));
            }
        });
    }

    /** A day picked on a date page: the page reloads for it (when it differs from the shown day). */
    public static void postSelectedDateData(int matchListType, BaseScoreListFragment fragment, String selectTime, String currentDate) {
        MatchHomeDataManager.getInstance().setMatchDate(selectTime);
        if (fragment != null && selectTime != null && !selectTime.equals(currentDate)) {
            fragment.showPageLoading();
            fragment.refreshData(RefreshType.LOADING);
        }
    }

    /** Football rows: in play with no time yet count from 0. */
    public static void checkFootballDataUpdate(MatchScheduleListItemBean item) {
        if (item.timePlayed == null) {
            item.timePlayed = 0L;
        }
    }

    /** Basketball rows take the larger of the row score and the current period score. */
    public static void checkBasketballDataUpdate(MatchScheduleListItemBean item) {
        MatchScheduleTodayPeriodBean period = item.period;
        if (period != null && period.getCurrent() != null) {
            item.hostTeamScore = Math.max(item.hostTeamScore, period.getCurrent().getTeam1());
            item.guestTeamScore = Math.max(item.guestTeamScore, period.getCurrent().getTeam2());
        }
    }

    /** Tennis rows: the game score text is built from the two sides' game scores. */
    public static void checkTennisDataUpdate(MatchScheduleListItemBean item) {
        if (item.hostGameScore != null && item.guestGameScore != null) {
            item.gameScore = item.hostGameScore + ":" + item.guestGameScore;
        }
    }

    /** Baseball rows: the runs are the larger of the row score and the current period score. */
    public static void checkBaseballDataUpdate(MatchScheduleListItemBean item) {
        checkBasketballDataUpdate(item);
    }

    /** The kept score of one side of a row. */
    public static int getHostGuestTeamScore(MatchScheduleListItemBean item, boolean isHost) {
        if (item == null) {
            return 0;
        }
        return isHost ? item.hostTeamScore : item.guestTeamScore;
    }

    /**
     * Compares the kept and pushed totals of both sides: [host total, guest total, side] where side
     * is 0 (no change, or a total went down: the kept totals are returned), 1 host scored, 2 guest
     * scored.
     */
    public static List<Integer> computeWhoScoreBaseball(int lastHost, int host, int lastGuest, int guest) {
        List<Integer> result = new ArrayList<>();
        if (host < lastHost || guest < lastGuest) {
            result.add(lastHost);
            result.add(lastGuest);
            result.add(0);
            return result;
        }
        result.add(host);
        result.add(guest);
        if (host > lastHost) {
            result.add(1);
        } else if (guest > lastGuest) {
            result.add(2);
        } else {
            result.add(0);
        }
        return result;
    }
}
