/*
 * Turns a raw today's-schedule payload into a MatchScheduleTodayResponse and enriches every match
 * from local repositories: followed flags, static team info, extended info and per-sport field
 * checks. apply parses the string and then runs checkMatchScheduleTodayItem over the finished,
 * upcoming, going and unknown groups. Upcoming matches whose start time has passed while still at
 * status 1 are moved into the going group, so upcoming must be processed before going. The static
 * helpers store finished matches in MatchListItemRepository and MatchPeriodAndStatsRepository, and
 * loadFinishMatchItem reads them back. It also computes basketball scores as the larger of the
 * period score and the total score.
 */
package com.yb.ballworld.score.ui.match.scorelist.vm;

import android.text.TextUtils;

import com.scorenet.sncomponent.loglib.Logan;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.data.match.ConstantStatusCode;
import com.yb.ballworld.baselib.data.match.MatchScheduleListItemBean;
import com.yb.ballworld.baselib.data.match.MatchScheduleTodayPeriodBean;
import com.yb.ballworld.baselib.data.response.MatchScheduleTodayResponse;
import com.yb.ballworld.baselib.data.response.MathScheduleTodayResponseItem;
import com.yb.ballworld.baselib.entity.FollowedEntity;
import com.yb.ballworld.baselib.entity.MatchExtendsEntity;
import com.yb.ballworld.baselib.entity.MatchListItemEntity;
import com.yb.ballworld.baselib.entity.MatchPeriodAndStatsEntity;
import com.yb.ballworld.baselib.entity.MatchStaticInfoEntity;
import com.yb.ballworld.baselib.repository.FollowedRepository;
import com.yb.ballworld.baselib.repository.MatchExtendsRepository;
import com.yb.ballworld.baselib.repository.MatchListItemRepository;
import com.yb.ballworld.baselib.repository.MatchPeriodAndStatsRepository;
import com.yb.ballworld.baselib.repository.StaticInfoRepository;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.JsonUtil;
import com.yb.ballworld.score.data.DispatchPushEvent;
import com.yb.ballworld.score.ui.match.parser.StringStreamParser;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MatchListResponseFunction implements Function<String, MatchScheduleTodayResponse> {

    /**
     * Passed on to each checkMatchScheduleTodayItem call; when true, apply also sets the complete
     * tag for sportType in MatchListItemRepository before filling matches.
     */
    private boolean isComplete = true;
    private int sportType = 0;



    public MatchListResponseFunction(boolean isComplete, int sportType) {
        this.isComplete = isComplete;
        this.sportType = sportType;
    }



    /**
     * Looks up followed records for the given match ids, keyed by match id, either for the
     * logged-in user's uid or for the device id. The caller only checks whether a key is present.
     */
    private HashMap<Integer, FollowedEntity> getFollowedMap(ArrayList<Integer> matchIds) {
        HashMap<Integer, FollowedEntity> followedMap = null;
        String uid = null, deviceId = null;
        UserInfo userInfo = LoginManager.getUserInfo();
        // The uid is read only when LoginManager has a user; otherwise the device id is taken and
        // uid stays null, which sends control to the device branch below.
        if (userInfo != null) {
            uid = BaseHttpApi.getUidStr();
        } else {
            deviceId = BaseHttpApi.getDeviceId();
        }
        if (!TextUtils.isEmpty(uid)) {
            followedMap = FollowedRepository.findFollowed4User(matchIds, uid);
        } else {
            followedMap = FollowedRepository.findFollowed4Device(matchIds, deviceId);
        }
        return followedMap;
    }


    @Override
    public MatchScheduleTodayResponse apply(String s) throws Exception {
        Logan.d("scorelist--> MatchScheduleTodayResponse, apply start");
        MatchScheduleTodayResponse response = null;
        List<MatchScheduleListItemBean> updateEndMatches = null;
        try {
            if (!TextUtils.isEmpty(s)) {
                // An empty or null payload skips parsing, leaving response null, and falls through
                // to the empty-response branch at the end.
                response = new StringStreamParser(s).startParse();
            }
            if (response != null) {
                // All three lookups use the parser's matchIds list, so each map is fetched once
                // per payload rather than once per match.
                HashMap<Integer, FollowedEntity> followedMap = getFollowedMap(response.matchIds);
                HashMap<Integer, MatchStaticInfoEntity> staticMap = StaticInfoRepository.findStaticInfo(response.matchIds);
                HashMap<Integer, MatchExtendsEntity> extendsMap = MatchExtendsRepository.findMatchExtends(response.matchIds);
                Logan.d("scorelist--> MatchScheduleTodayResponse, apply query");
                if (isComplete) {
                    MatchListItemRepository.setCompleteTag(sportType, true);
                }
                //已结束
                if (response.getFinished() != null) {
                    List<MatchScheduleListItemBean> finished = response.getFinished().getMatches();
                    checkMatchScheduleTodayItem(finished, followedMap, staticMap, extendsMap, isComplete);
                }
                //赛程
                if (response.getUncoming() != null) {
                    MathScheduleTodayResponseItem scheduleItem = response.getUncoming();
                    List<MatchScheduleListItemBean> inMatches = scheduleItem.getMatches();
                    //取出赛程中已到开赛时间的比赛，并从赛程中移除
                    updateEndMatches = checkMatchScheduleTodayItem(inMatches, followedMap, staticMap, extendsMap, isComplete);
                    // Keeps the group count in step with the removal. For example, a count of 12
                    // with 2 started matches becomes 10.
                    scheduleItem.setCount(scheduleItem.getCount() - updateEndMatches.size());
                }
                //进行中
                if (response.getGoing() != null) {
                    MathScheduleTodayResponseItem inResponseItem = response.getGoing();
                    List<MatchScheduleListItemBean> inMatches = inResponseItem.getMatches();
                    checkMatchScheduleTodayItem(inMatches, followedMap, staticMap, extendsMap, isComplete);
                    // updateEndMatches is only non-null when the upcoming group existed, because
                    // it is assigned in the branch above.
                    if (updateEndMatches != null) {
                        //从赛程响应获取，并添加到进行中响应
                        inResponseItem.setCount(inResponseItem.getCount() + updateEndMatches.size());
                        inResponseItem.getMatches().addAll(updateEndMatches);
                    }
                }

                if (response.getUnknown() != null) {
                    MathScheduleTodayResponseItem unknownResponseItem = response.getUnknown();
                    List<MatchScheduleListItemBean> unknownMatches = unknownResponseItem.getMatches();
                    checkMatchScheduleTodayItem(unknownMatches, followedMap, staticMap, extendsMap, isComplete);
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
            Logan.d("scorelist--> MatchListResponseFunction, e=" + e);
        }
        // This also covers a non-empty payload for which the parser returned null.
        if (response == null) {
            response = new MatchScheduleTodayResponse();
            response.setEmpty(true);
        }
        Logan.d("scorelist--> MatchScheduleTodayResponse, apply end");
        return response;

    }


    /**
     * 补全比赛数据，并移除已到开赛时间但状态仍为未开始的比赛
     *
     * @param list         已排好序的数据
     * @param followedMap  关注的比赛列表
     * @param staticInfoEntityHashMap 球队logo及其它信息
     * @param extendsMap   比赛扩展信息
     * @return 状态被改为进行中、并已从 list 中移除的比赛
     */
    public static List<MatchScheduleListItemBean> checkMatchScheduleTodayItem(List<MatchScheduleListItemBean> list, HashMap<Integer, FollowedEntity> followedMap, HashMap<Integer, MatchStaticInfoEntity> staticInfoEntityHashMap, HashMap<Integer, MatchExtendsEntity> extendsMap, boolean isComplete) {
        List<MatchScheduleListItemBean> updateEndList = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            // Read once, so every item in one call is compared against the same instant.
            long curTime = System.currentTimeMillis();
            FollowedEntity followedEntity = null;
            for (MatchScheduleListItemBean item : list) {
                getCurrentScore(item);
                // Focus is left untouched when no followed map was found; with a map, every item
                // is set to 1 or 0.
                if (followedMap != null) {
                    followedEntity = followedMap.get(item.getMatchId());
                    if (followedEntity != null) {
                        item.setFocus(1);
                    } else {
                        item.setFocus(0);
                    }
                }
                // This check runs before the static and extended info merges, so moved items are
                // still fully filled before they are handed to the caller.
                if (item.getMatchTime() < curTime && item.getStatus() == 1) {
                    //需设置为进行中
                    item.setStatus(2);
                    item.setStatusCode(ConstantStatusCode.getFirstPeriodStatus(item.getSportType()));
                    updateEndList.add(item);
                }
                //球队信息应该直接从缓存去抽取
                if (staticInfoEntityHashMap != null) {
                    MatchStaticInfoEntity staticInfoEntity = staticInfoEntityHashMap.get(item.matchId);
                    if (staticInfoEntity != null) {
                        MergeDataUtil.fillStaticInfoToMatchItem(staticInfoEntity, item);
                    }
                }
                if (extendsMap != null) {
                    MatchExtendsEntity extendsEntity = extendsMap.get(item.matchId);
                    if (extendsEntity != null) {
                        MergeDataUtil.fillExtendsToMatchItem(extendsEntity, item);
                    }
                }
                //按运动类型分别更新字段
                if (item.getSportType() == 1) {
                    ScoreListUtil.checkFootballDataUpdate(item);
                } else if (item.getSportType() == 2) {
                    ScoreListUtil.checkBasketballDataUpdate(item);
                } else if (item.getSportType() == 5) {
                    ScoreListUtil.checkTennisDataUpdate(item);
                } else if (item.getSportType() == 3) {
                    ScoreListUtil.checkBaseballDataUpdate(item);
                }
                // A match that DispatchPushEvent reports as matching is passed to
                // proxyDispatchPushEvent after all other filling, so the dispatch sees the merged
                // data.
                if (DispatchPushEvent.isMatches(item.getSportType(), item.getMatchId())) {
                    DispatchPushEvent.proxyDispatchPushEvent(item);
                }
            }
            if (!list.isEmpty()) {
                if (!updateEndList.isEmpty()) {
                    // Removal happens after the loop because removing from the list while the
                    // for-each loop iterates it would throw ConcurrentModificationException.
                    list.removeAll(updateEndList);
                }
            }
        }
        return updateEndList;
    }

    /**
     * The read-back counterpart of saveMatchScheduleListItemBean. A bean carrying only its match
     * id is filled from the stored MatchListItemEntity, except in odds mode, where it is left as
     * is.
     */
    public static void loadFinishMatchItem(MatchScheduleListItemBean bean, boolean isOdds) {
        if (bean.isOnlyMatchId()) {
            if (!isOdds) {
                MatchListItemEntity matchListItemEntity = MatchListItemRepository.findMatchListItem(bean.matchId);
                MergeDataUtil.fillMatchListItem(matchListItemEntity, bean);
            }
        }
    }


    /**
     * Stores only finished matches that carry full data, so a bean holding just an id never
     * overwrites a stored record. Period and penalty are kept apart as JSON strings in
     * MatchPeriodAndStatsEntity under the same matchId.
     */
    public static void saveMatchScheduleListItemBean(MatchScheduleListItemBean result) {
        if (result.isFinished() && !result.isOnlyMatchId()) {
            //存储已结束比赛所有字段
            MatchListItemEntity entity = new MatchListItemEntity();
            entity.leagueId = result.leagueId;
            entity.sportType = result.sportType;
            entity.leagueName = result.leagueName;
            entity.enLeagueName = result.enLeagueName;
            entity.tcLeagueName = result.tcLeagueName;
            entity.matchId = result.matchId;
            entity.matchTime = result.matchTime;
            entity.hostTeamId = result.hostTeamId;
            entity.hostTeamName = result.hostTeamName;
            entity.tcHostTeamName = result.tcHostTeamName;
            entity.hostTeamFullName = result.hostTeamFullName;
            entity.guestTeamFullName = result.guestTeamFullName;
            entity.enHostTeamName = result.enHostTeamName;
            entity.guestTeamId = result.guestTeamId;
            entity.guestTeamName = result.guestTeamName;
            entity.tcGuestTeamName = result.tcGuestTeamName;
            entity.enGuestTeamName = result.enGuestTeamName;
            entity.hostTeamScore = result.hostTeamScore;
            entity.guestTeamScore = result.guestTeamScore;
            entity.hostHalfScore = result.hostHalfScore;
            entity.guestHalfScore = result.guestHalfScore;
            entity.seasonId = result.seasonId;
            entity.lmtMode = result.lmtMode;
            entity.hasLive = result.hasLive;
            entity.hasVid = result.hasVid;
            entity.status = result.status;
            entity.statusCode = result.statusCode;
            entity.statusLable = result.statusLable;
            entity.timePlayed = result.timePlayed;
            entity.leagueColor = result.leagueColor;
            entity.leagueLevelColor = result.leagueLevelColor;
            entity.hostTeamLogo = result.hostTeamLogo;
            entity.guestTeamLogo = result.guestTeamLogo;
            entity.hostTeamScoreEndTime = result.hostTeamScoreEndTime;
            entity.guestTeamScoreEndTime = result.guestTeamScoreEndTime;
            entity.hasTips = result.hasTips;
            entity.hasNews = result.hasNews;
            entity.hasAnchor = result.hasAnchor;
            entity.hasHot = result.hasHot;
            entity.fontColor = result.fontColor;
            entity.hostCurrentDisk = result.hostCurrentDisk;
            entity.guestCurrentDisk = result.guestCurrentDisk;
            entity.groupId = result.groupId;
            entity.gameScore = result.gameScore;
            entity.hostGameScore = result.hostGameScore;
            entity.guestGameScore = result.guestGameScore;
            entity.hostCorner = result.hostCorner;
            entity.guestCorner = result.guestCorner;
            entity.side = result.side;
            entity.peopleNum = result.peopleNum;
            entity.round = result.round;
            entity.homeTeamNormalScore = result.homeTeamNormalScore;
            entity.awayTeamNormalScore = result.awayTeamNormalScore;
            entity.hostTeamRank = result.hostTeamRank;
            entity.guestTeamRank = result.guestTeamRank;
            entity.hostTeamShow = result.hostTeamShow;
            entity.guestTeamShow = result.guestTeamShow;
            entity.asiaRate = result.asiaRate;
            entity.focus = result.focus;
            entity.level = result.level;
            entity.jcRound = result.jcRound;
            entity.anchorImg = result.anchorImg;
            entity.anchorId = result.anchorId;
            MatchListItemRepository.saveMatchListItem(entity);

            MatchPeriodAndStatsEntity matchPeriodAndStatsEntity = new MatchPeriodAndStatsEntity();
            matchPeriodAndStatsEntity.matchId = result.matchId;
            matchPeriodAndStatsEntity.penaltyJson = JsonUtil.toJsonStr(result.penalty);
            matchPeriodAndStatsEntity.periodJson = JsonUtil.toJsonStr(result.period);
            MatchPeriodAndStatsRepository.saveMatchPeriodAndStats(matchPeriodAndStatsEntity);
        }

    }


    /**
     * Applies only to sport type 2: it replaces both totals with the larger of the current-period
     * score and the stored total. The guest and host are computed separately, and each reads only
     * its own side.
     */
    static void getCurrentScore(MatchScheduleListItemBean item) {
        if (item.sportType == 2) {
            item.guestTeamScore = getScore(false, item);
            item.hostTeamScore = getScore(true, item);
        }
    }

    /**
     * 取比分数据，如果 period 有比分，则使用 period； 取较大值
     *
     * @param isHost
     */
    static int getScore(boolean isHost, MatchScheduleListItemBean matchScheduleListItemBean) {
        int score = 0;
        if (null != matchScheduleListItemBean) {
            MatchScheduleTodayPeriodBean periodBean = matchScheduleListItemBean.period;
            if (null != periodBean && null != periodBean.getCurrent()) {
                score = isHost ? periodBean.getCurrent().getTeam1() : periodBean.getCurrent().getTeam2();
            }
            int hostGuestScore = isHost ? matchScheduleListItemBean.hostTeamScore : matchScheduleListItemBean.guestTeamScore;
            score = score < hostGuestScore ? hostGuestScore : score;
        }
        return score;
    }


}
