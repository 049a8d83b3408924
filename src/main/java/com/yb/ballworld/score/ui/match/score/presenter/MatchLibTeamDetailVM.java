/*
 * Loads a team's detail data from the score data bank and publishes each reply into its own public
 * LiveDataWrap field for the view to observe. Most requests pass a teamId, and often a season id
 * string, to a soccer path that getUrlWithSportType rewrites to the basketball path when sportType
 * is 2. A few requests use a fixed basketball path and ignore sportType. Follow, unfollow and
 * appointment calls publish nothing to the fields. The appointment calls report only through the
 * caller's callback.
 */
package com.yb.ballworld.score.ui.match.score.presenter;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import com.yb.ballworld.baselib.api.MatchHttpApi;
import com.yb.ballworld.baselib.api.data.Coach;
import com.yb.ballworld.baselib.api.data.LineupPlayer;
import com.yb.ballworld.baselib.api.data.MatchLibTeamBaseInfo;
import com.yb.ballworld.baselib.api.data.MatchLibTeamSeason;
import com.yb.ballworld.baselib.api.data.MatchLibTeamTabSelect;
import com.yb.ballworld.baselib.api.data.MatchPlanBean;
import com.yb.ballworld.baselib.api.data.PlayerTransfer;
import com.yb.ballworld.baselib.api.data.PlayerTransferSurvery;
import com.yb.ballworld.baselib.api.data.ScheduleMatch;
import com.yb.ballworld.baselib.api.data.SoccerSurveyDigital;
import com.yb.ballworld.baselib.api.data.TeamBasketSurveyInfo;
import com.yb.ballworld.baselib.api.data.TeamData;
import com.yb.ballworld.baselib.api.data.TeamDataBasketPlayer;
import com.yb.ballworld.baselib.api.data.TeamDataPlayer;
import com.yb.ballworld.baselib.api.data.TeamSoccerSurveyInfo;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.livedata.LiveDataWrap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MatchLibTeamDetailVM extends BaseViewModel {

    /**
     * Used only by postAppointment; every other request goes through the base-class getEntity,
     * getEntityList or post helpers.
     */
    private MatchHttpApi httpApi = new MatchHttpApi();
    public LiveDataWrap<List<MatchLibTeamSeason>> seasons = new LiveDataWrap<>();
    public LiveDataWrap<MatchLibTeamBaseInfo> baseInfo = new LiveDataWrap<>();
    public LiveDataWrap<List<MatchPlanBean>> matchPlan = new LiveDataWrap<>();
    public LiveDataWrap<SoccerSurveyDigital> soccerSurveryDigital = new LiveDataWrap<>();
    public LiveDataWrap<TeamSoccerSurveyInfo> soccerSurveryInfo = new LiveDataWrap<>();
    public LiveDataWrap<List<MatchLibTeamTabSelect>> tabSelect = new LiveDataWrap<>();
    public LiveDataWrap<List<ScheduleMatch>> scheduleMatch = new LiveDataWrap<>();
    public LiveDataWrap<PlayerTransfer> playerTransfer = new LiveDataWrap<>();
    public LiveDataWrap<PlayerTransferSurvery> playerTransferShort = new LiveDataWrap<>();
    public LiveDataWrap<List<Integer>> playerTransferYears = new LiveDataWrap<>();
    public LiveDataWrap<TeamData> teamData = new LiveDataWrap<>();
    public LiveDataWrap<TeamBasketSurveyInfo> teamBasketSurveyInfo = new LiveDataWrap<>();
    public LiveDataWrap<List<TeamDataPlayer>> teamDataPlayer = new LiveDataWrap<>();
    public LiveDataWrap<List<TeamDataBasketPlayer>> teamDataBasketPlayer = new LiveDataWrap<>();
    public LiveDataWrap<Coach> coach = new LiveDataWrap<>();
    public LiveDataWrap<List<LineupPlayer>> lineupPlayers = new LiveDataWrap<>();

    public LiveDataWrap<List<MatchLibTeamSeason>> lineupSelect = new LiveDataWrap<>();
    //篮球阵容
    public LiveDataWrap<List<LineupPlayer>> baskballPlayers = new LiveDataWrap<>();
    /**
     * Filled with the single Integer returned by the basketball playerLineupSize request, not with
     * a list.
     */
    public LiveDataWrap<Integer> baskballPlayersSize = new LiveDataWrap<>();

    public MatchLibTeamDetailVM(@NonNull Application application, LifecycleOwner lifecycleOwner,
                                FragmentManager fragmentManager) {
        super(application);
    }

    //通过sportType，调整url
    // 如果是篮球，将地址中的soccer 替换为basketball
    String getUrlWithSportType(String url, int sportType) {
        // Example: sportType 2 turns "/qiutx-score/data/bank/soccer/team/baseInfo" into
        // "/qiutx-score/data/bank/basketball/team/baseInfo". String.replace rewrites every
        // occurrence of the soccer prefix.
        String soccerPath = "/qiutx-score/data/bank/soccer";
        String basketballPath = "/qiutx-score/data/bank/basketball";
        // Only sportType 2 triggers the rewrite; any other value, including 0 or 1, returns the
        // URL unchanged.
        if (sportType == 2) {
            url = url.replace(soccerPath, basketballPath);
        }

        return url;
    }

    /**
     * Fetches the team's selectable seasons as a list of MatchLibTeamSeason into seasons; teamId
     * is the only query parameter.
     */
    public void getSeasonList(int teamId, int sportType) {
        Map<String, Object> map = new HashMap<>();
        map.put("teamId", teamId);
        getEntityList(map, getUrlWithSportType("/qiutx-score/data/bank/soccer/team/timeSelect", sportType), seasons,
                MatchLibTeamSeason.class);
    }

    /**
     * The reply is parsed as a list of Integer and published to playerTransferYears.
     */
    public void getPlayerSelectList(int teamId, int sportType) {
        Map<String, Object> map = new HashMap<>();
        map.put("teamId", teamId);
        getEntityList(map, getUrlWithSportType("/qiutx-score/data/bank/soccer/team/addendum/playerTransfer/select", sportType), playerTransferYears,
                Integer.class);
    }

    public void getBaweInfo(int teamId, int sportType) {
        Map<String, Object> map = new HashMap<>();
        map.put("teamId", teamId);
        getEntity(map, getUrlWithSportType("/qiutx-score/data/bank/soccer/team/baseInfo", sportType), baseInfo,
                MatchLibTeamBaseInfo.class);
    }

    /**
     * Takes the year as an int. getPlayerTransferShort sends it as a String to a different survey
     * endpoint.
     */
    public void getPlayerTransfer(int teamId, int year, int sportType) {
        Map<String, Object> map = new HashMap<>();
        map.put("teamId", teamId);
        map.put("year", year);
        getEntity(map, getUrlWithSportType("/qiutx-score/data/bank/soccer/team/addendum/playerTransfer", sportType), playerTransfer,
                PlayerTransfer.class);
    }

    public void getPlayerTransferShort(int teamId, String year, int sportType) {
        Map<String, Object> map = new HashMap<>();
        map.put("teamId", teamId);
        map.put("year", year);
        getEntity(map, getUrlWithSportType("/qiutx-score/data/bank/soccer/team/survey/playerTransfer", sportType), playerTransferShort,
                PlayerTransferSurvery.class);
    }

    /**
     * Always calls the basketball lineup path, whatever sportType is. The year argument is sent
     * under the key seasonIdArray.
     */
    public void getBasketBall_Survery_PlayerLineup(int teamId, String year, int sportType) {
        Map<String, Object> map = new HashMap<>();
        map.put("teamId", teamId);
        map.put("seasonIdArray", year);
        getEntityList(map, "/qiutx-score/data/bank/basketball/team/survey/playerLineup", baskballPlayers,
                LineupPlayer.class);
    }

    /**
     * Same parameters as the lineup request, but the reply is a single Integer published to
     * baskballPlayersSize.
     */
    public void getBasketBall_Survery_PlayerLineupSize(int teamId, String year, int sportType) {
        Map<String, Object> map = new HashMap<>();
        map.put("teamId", teamId);
        map.put("seasonIdArray", year);
        getEntity(map, "/qiutx-score/data/bank/basketball/team/survey/playerLineupSize", baskballPlayersSize,
                Integer.class);
    }

    /**
     * Sends sportType in the body as well as using it to pick the URL path. The post has no target
     * LiveData, so the view gets no result from this call.
     */
    public void follow(int teamId, int sportType) {
        Map<String, Object> map = new HashMap<>();
        map.put("teamId", teamId);
        map.put("sportType", sportType);
        post(map, getUrlWithSportType("/qiutx-score/data/bank/soccer/team/teamFollow", sportType));
    }

    public void unfollow(int teamId, int sportType) {
        Map<String, Object> map = new HashMap<>();
        map.put("teamId", teamId);
        map.put("sportType", sportType);
        post(map, getUrlWithSportType("/qiutx-score/data/bank/soccer/team/teamUnFollow", sportType));
    }

    /**
     * Publishes to matchPlan, not scheduleMatch; getScheduleMatchList fills scheduleMatch from a
     * different endpoint.
     */
    public void schedule(int teamId, String seasonIds, int sportType) {
        Map<String, Object> map = new HashMap<>();
        map.put("teamId", teamId);
        map.put("seasonIdArray", seasonIds);
        getEntityList(map, getUrlWithSportType("/qiutx-score/data/bank/soccer/team/survey/schedule", sportType), matchPlan,
                MatchPlanBean.class);
    }

    public void digital(int teamId, String seasonIds, int sportType) {
        Map<String, Object> map = new HashMap<>();
        map.put("teamId", teamId);
        map.put("seasonIdArray", seasonIds);
        getEntity(map, getUrlWithSportType("/qiutx-score/data/bank/soccer/team/survey/digital", sportType), soccerSurveryDigital,
                SoccerSurveyDigital.class);
    }

    /**
     * For sportType 2 the request goes to infoBaskball, and the reply lands in
     * teamBasketSurveyInfo. Any other sportType fills soccerSurveryInfo.
     */
    public void info(int teamId, String seasonIds, int sportType) {
        if (sportType == 2) {
            infoBaskball(teamId, seasonIds, sportType);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("teamId", teamId);
        map.put("seasonIdArray", seasonIds);
        getEntity(map, getUrlWithSportType("/qiutx-score/data/bank/soccer/team/survey/info", sportType), soccerSurveryInfo,
                TeamSoccerSurveyInfo.class);
    }

    /**
     * Reached from info with sportType 2, so the rewritten path points at the basketball survey
     * info endpoint. The reply is parsed as TeamBasketSurveyInfo.
     */
    public void infoBaskball(int teamId, String seasonIds, int sportType) {
        Map<String, Object> map = new HashMap<>();
        map.put("teamId", teamId);
        map.put("seasonIdArray", seasonIds);

        getEntity(map, getUrlWithSportType("/qiutx-score/data/bank/soccer/team/survey/info", sportType), teamBasketSurveyInfo,
                TeamBasketSurveyInfo.class);
    }

    /**
     * When appointment is true the cancel request is sent, otherwise the add request. The outcome
     * goes only to the given callback, not to any field here.
     */
    public void postAppointment(boolean appointment, String matchId, LifecycleCallback<String> callback) {
        if (appointment) {
            httpApi.postAppointmentCancel(matchId, callback);
        } else {
            httpApi.postAppointmentAdd(matchId, callback);
        }
    }

    /**
     * Fetches the tab list for the given team and seasons as MatchLibTeamTabSelect items into
     * tabSelect.
     */
    public void tabSelect(int teamId, String seasonIds, int sportType) {
        Map<String, Object> map = new HashMap<>();
        map.put("teamId", teamId);
        map.put("seasonIdArray", seasonIds);
        getEntityList(map, getUrlWithSportType("/qiutx-score/data/bank/soccer/team/tabSelect", sportType), tabSelect,
                MatchLibTeamTabSelect.class);
    }

    /**
     * 联赛球队相关赛程
     *
     * @param teamId         球队ID
     * @param seasonIdArray  赛季ID数组
     * @param hostGuestType  主客队类型
     */
    public void getScheduleMatchList(int teamId, String seasonIdArray, int hostGuestType, int sportType) {
        // Unlike the other requests, this one passes its own success and error lambdas instead of
        // a LiveDataWrap, so it can adjust the list before it is published.
        Map<String, Object> map = new HashMap<>();
        map.put("teamId", teamId);
        map.put("seasonIdArray", seasonIdArray);
        map.put("hostGuestType", hostGuestType);
        getEntityList(map, getUrlWithSportType("/qiutx-score/data/bank/soccer/team/schedule/detail", sportType), list -> {
            // Each item's two rate strings are read through their getters and stored back through
            // their setters before scheduleMatch receives the list.
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setAsiaRate2ndStr(list.get(i).getAsiaRate2ndStr());
                list.get(i).setAsiaRateStr(list.get(i).getAsiaRateStr());
            }
            scheduleMatch.setData(list);
            return null;
        }, e -> {
            // The error code and message from the failure are handed to scheduleMatch unchanged.
            scheduleMatch.setError(e.getErrorCode(), e.getErrorMsg());
            return null;
        }, ScheduleMatch.class);
    }

    /**
     * Sends the single seasonId under the seasonIdArray key.
     */
    public void getTeamData(int teamId, String seasonId, int sportType) {
        Map<String, Object> map = new HashMap<>();
        map.put("teamId", teamId);
        map.put("seasonIdArray", seasonId);
        getEntity(map, getUrlWithSportType("/qiutx-score/data/bank/soccer/team/data/stat", sportType), teamData,
                TeamData.class);
    }

    /**
     * Fetches only by teamId; no season parameter is sent, so the coach does not vary by selected
     * season.
     */
    public void getCoach(int teamId, int sportType) {
        Map<String, Object> map = new HashMap<>();
        map.put("teamId", teamId);
        getEntity(map, getUrlWithSportType("/qiutx-score/data/bank/soccer/team/lineup/coach", sportType), coach,
                Coach.class);
    }

    /**
     * Publishes to lineupPlayers. The basketball-only getLineupBasketBallPlayer fills
     * teamDataBasketPlayer instead.
     */
    public void getLineupPlayers(int teamId, String seasonIdArray, int sportType) {
        Map<String, Object> map = new HashMap<>();
        map.put("teamId", teamId);
        map.put("seasonIdArray", seasonIdArray);
        getEntityList(map, getUrlWithSportType("/qiutx-score/data/bank/soccer/team/lineup/player", sportType), lineupPlayers,
                LineupPlayer.class);
    }

    /**
     * Fixed basketball player statistics path with no sportType parameter; replies land in
     * teamDataPlayer.
     */
    public void getDataPlayer(int teamId, String seasonIdArray) {
        Map<String, Object> map = new HashMap<>();
        map.put("teamId", teamId);
        map.put("seasonIdArray", seasonIdArray);
        getEntityList(map, "/qiutx-score/data/bank/basketball/team/player/data/stat", teamDataPlayer,
                TeamDataPlayer.class);
    }

    /**
     * Fixed basketball lineup path. Each item is parsed as TeamDataBasketPlayer and published to
     * teamDataBasketPlayer.
     */
    public void getLineupBasketBallPlayer(int teamId, String seasonIdArray) {
        Map<String, Object> map = new HashMap<>();
        map.put("teamId", teamId);
        map.put("seasonIdArray", seasonIdArray);
        getEntityList(map, "/qiutx-score/data/bank/basketball/team/lineup/player", teamDataBasketPlayer,
                TeamDataBasketPlayer.class);
    }
}
