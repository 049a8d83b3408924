/*
 * Keeps tennis match-list items current from live push messages and triggers score animations for
 * them. It is a lazily created singleton. onCreate subscribes forever-observers to four
 * LiveEventBus channels: status, point score, match score and set-node events. Each handler
 * filters by sport type, looks up the cached item by match id through a soft reference in
 * getMapData(), and updates it in place before calling sendEvent. Point-score handling calls
 * scoreAnimationHelper without a null check, so the helper must be set before scores arrive.
 * onDestroy removes the same observers and clears the cached maps.
 */
package com.yb.ballworld.score.ui.match.manager;

import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.data.match.MatchScheduleListItemBean;
import com.yb.ballworld.common.im.entity.PushScore;
import com.yb.ballworld.common.im.entity.PushScoreTennis;
import com.yb.ballworld.common.im.entity.PushStatus;
import com.yb.ballworld.common.im.entity.SingleNodeBean;
import com.yb.ballworld.common.im.entity.TennisMatchScore;
import com.yb.ballworld.common.im.entity.TennisballScore;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.score.component.manager.ScoreAnimationHelper;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public class TennisDataManager extends ScoreDataManager {
    private boolean showPush1 = true;
    private static TennisDataManager instance;

    /**
     * 比分的动画逻辑处理类
     */
    protected ScoreAnimationHelper scoreAnimationHelper;


    public ScoreAnimationHelper getScoreAnimationHelper() {
        return scoreAnimationHelper;
    }

    public void setScoreAnimationHelper(ScoreAnimationHelper scoreAnimationHelper) {
        this.scoreAnimationHelper = scoreAnimationHelper;
    }

    /**
     * Latest raw push per match, keyed by a type prefix plus match id ("PushScore_" for set-node
     * events, "TennisballScore_" for point scores); a new push for the same match replaces the old
     * one.
     */
    private HashMap<String, Object> pushDataCache = new HashMap<>();


    /**
     * Returns the live map itself, so callers see and can change the cache entries.
     */
    public HashMap<String, Object> getPushDataCache() {
        return pushDataCache;
    }

    /**
     * Double-checked lazy creation; onDestroy does not reset the instance, so a later onCreate
     * re-registers observers on the same object.
     */
    public static TennisDataManager getInstance() {
        if (instance == null) {
            synchronized (FootballDataManager.class) {
                if (instance == null) {
                    instance = new TennisDataManager();
                }
            }
        }
        return instance;
    }

    private TennisDataManager() {
    }

    @Override
    public int getSportType() {
        return 5;
    }


    /**
     * 初始化状态和比分的监听
     */
    public void onCreate() {
        addLiveEventBusObserve();
    }

    /**
     * Observers are kept in fields so removeLiveEventBusObserve can pass the same instances that
     * were registered.
     */
    private Observer<PushStatus> statusObserver = status -> {
        if (status != null) {
            updateStatus(status);
        }
    };

    private Observer<TennisballScore> ballScoreObserver = score -> {
        if (score != null) {
            updateBallScore(score);
        }
    };
    private Observer<TennisMatchScore> tennisMatchScoreObserver = score -> {
        if (score != null) {
            // Pushes whose first-set score is missing or 0:0 are dropped before reaching
            // updateMatchSore.
            if (isInvalidSores(score)) return;
            updateMatchSore(score);
        }
    };

    private Observer singleNodeObserver = new Observer<SingleNodeBean>() {
        @Override
        public void onChanged(SingleNodeBean singleNodeBean) {
            // The set-score switch defaults to on when the preference has never been written.
            boolean match_pan_score = SpUtil.getBoolean("TENNIS_MATCH_PAN_SCORE_tenis", true);//是否开启赛节比分推送
            if (singleNodeBean != null && match_pan_score) {
                updateSingleNode(singleNodeBean);
            }
        }
    };

    /**
     * observeForever is not tied to a lifecycle, so these stay active until
     * removeLiveEventBusObserve runs.
     */
    private void addLiveEventBusObserve() {
        //注册TennisStatus监听
        LiveEventBus.get("status_tennisball", PushStatus.class)
                .observeForever(statusObserver);
        //注册TennisballScore监听
        LiveEventBus.get("tennisScore", TennisballScore.class)
                .observeForever(ballScoreObserver);
        //注册MatchScoreTennis监听
        LiveEventBus.get("matchScoreTennis", TennisMatchScore.class)
                .observeForever(tennisMatchScoreObserver);

        //注册赛节比分监听
        LiveEventBus.get("statusCode", SingleNodeBean.class)
                .observeForever(singleNodeObserver);
    }

    private void removeLiveEventBusObserve() {
        //取消注册TennisStatus监听
        LiveEventBus.get("status_tennisball", PushStatus.class).removeObserver(statusObserver);
        //取消注册TennisballScore监听
        LiveEventBus.get("tennisScore", TennisballScore.class).removeObserver(ballScoreObserver);
        //取消注册MatchScoreTennis监听
        LiveEventBus.get("matchScoreTennis", TennisMatchScore.class).removeObserver(tennisMatchScoreObserver);

        LiveEventBus.get("statusCode", SingleNodeBean.class).removeObserver(singleNodeObserver);
    }

    private void updateSingleNode(SingleNodeBean event) {
        // Only tennis events for a populated match map are handled; the cache write below happens
        // even when no list item exists for the match.
        if (event.sportId != getSportType() || getMapData() == null) return;
        getPushDataCache().put("PushScore_" + event.matchId, event);
        SoftReference<MatchScheduleListItemBean> rs = (SoftReference) getMapData().get(event.matchId);
        if (rs != null) {
            MatchScheduleListItemBean matchItem = rs.get();
            // The soft reference may have been cleared under memory pressure, in which case the
            // event is silently skipped.
            if (matchItem == null) return;
            // Remind type 1 posts only for focused matches and 0 posts for every match; any other
            // value posts nothing.
            int remindType = SpUtil.getInt("TENNIS_MATCH_REMIND_TYPE_tenis", 0);
            //提醒所有关注球队比分变化
            if (remindType == 1 && matchItem.focus == 1) {
                postSingleNodeEvent(event);
            }
            //推送所有球队比分变化
            if (remindType == 0) {
                postSingleNodeEvent(event);
            }
        }
    }

    //把赛节比分数据post出去
    private void postSingleNodeEvent(SingleNodeBean mb) {
        SingleNodeBean.SingleNodeStatusCode statusCode = mb.statusCode;
        String nodeName = "";
        if (statusCode != null) {
            // Codes 501–507 map to the first through seventh set and 100 to match end; any other
            // code leaves the label empty but still posts.
            switch (statusCode.code) {
                case 501:
                    nodeName = "第一盘";
                    break;
                case 502:
                    nodeName = "第二盘";
                    break;
                case 503:
                    nodeName = "第三盘";
                    break;
                case 504:
                    nodeName = "第四盘";
                    break;
                case 505:
                    nodeName = "第五盘";
                    break;
                case 506:
                    nodeName = "第六盘";
                    break;
                case 507:
                    nodeName = "第七盘";
                    break;
                case 100:
                    nodeName = "比赛结束";
                    break;
            }
        }
        if (statusCode == null) return;
        // The guest team's values are passed before the host's, matching the constructor's
        // parameter order.
        PushScore pushScore = new PushScore(statusCode.guestTeamName, statusCode.hostTeamName, statusCode.guestTeamScore, statusCode.hostTeamScore, mb.matchId);//赛事id
        PushScoreTennis pushScoreTennis = new PushScoreTennis(pushScore, nodeName);
        LiveEventBus.get("KEY_LIVE_DETAIL_ORIENTATION_CHANGED_TENNIS",
                PushScoreTennis.class).post(pushScoreTennis);
    }

    private boolean isSending = false;

    /**
     * Applies a status push only when its played time has not gone backwards, e.g. an item at 30
     * ignores an event at 25 but accepts one at 30.
     */
    private void updateStatus(PushStatus event) {
        if (event == null || getMapData() == null) return;
        if (event.getSportId() != getSportType()) return;
        SoftReference<MatchScheduleListItemBean> rs = (SoftReference) getMapData().get(event.getMatchId());
        if (rs != null) {
            MatchScheduleListItemBean matchItem = rs.get();
            if (matchItem == null) return;
            if (matchItem.matchId == event.getMatchId()) {
                if (matchItem.timePlayed <= event.getTimePlayed()) {
                    matchItem.timePlayed = event.getTimePlayed();
                    matchItem.statusCode = event.getStatusCode();
                    matchItem.statusLable = event.getStatusDesc();
                    matchItem.status = event.getStatus();
                    // The true flag marks this as a status change, unlike the false used after
                    // score updates.
                    sendEvent(matchItem, true);
                }
                // 状态有变化时标记为正在刷新
                if (matchItem.status != event.getStatus() && !isSending) {
                    isSending = true;
                }
            }
        }
    }


    /**
     * Converts the old and new host and guest scores into single totals, decides who scored, and
     * asks the animation helper whether to show a notification. The list item is updated and
     * re-sent only when a push happened.
     */
    private void updateBallScore(TennisballScore event) {
        if (event == null || getMapData() == null) return;
        if (event.getSportId() != getSportType()) return;
        getPushDataCache().put("TennisballScore_" + event.matchId, event);
        SoftReference<MatchScheduleListItemBean> rs = (SoftReference) getMapData().get(event.getMatchId());
        if (rs != null) {
            MatchScheduleListItemBean matchItem = rs.get();
            if (matchItem == null) return;
            if (matchItem.matchId == event.getMatchId()) {
                // Each side's game score, current-set value and team score are folded into one
                // comparable total, so any point, game or set gain raises it.
                int totalLastScore = ScoreAnimationHelper.tennisScoreCovert(matchItem.hostGameScore, matchItem.hostCurrentDisk, matchItem.hostTeamScore);
                int totalScore = ScoreAnimationHelper.tennisScoreCovert(event.getHostGameScore(), event.getHostCurrentDisk(), event.getHostTeamScore());
                int totalLastScore2 = ScoreAnimationHelper.tennisScoreCovert(matchItem.guestGameScore, matchItem.guestCurrentDisk, matchItem.guestTeamScore);
                int totalScore2 = ScoreAnimationHelper.tennisScoreCovert(event.getGuestGameScore(), event.getGuestCurrentDisk(), event.getGuestTeamScore());

                int[] result = computeWhoScore(totalLastScore, totalScore, totalLastScore2, totalScore2);

                boolean isPush = false;
                // A side's total went up: a notification is shown only if the match is not ended
                // (status 3 or code 100) and the helper accepts the combined total. isPush is set
                // either way, so the item is still updated.
                if (result[2] > 0) {
                    if (matchItem.status != 3 && matchItem.statusCode != 100 && scoreAnimationHelper.judgeTotalScore(result[0] + result[1],
                            matchItem.matchId, this.getSportType(), false)) {
                        // Guest total first, then host, and the flag is true when the host scored.
                        PushScore pushScore = new PushScore(
                                result[1],
                                result[0],
                                matchItem.matchId,
                                result[2] == 1, result[0] + result[1]);
                        int remindType = SpUtil.getInt("TENNIS_MATCH_REMIND_TYPE_tenis", 0);
                        if (remindType == 1) {
                            scoreAnimationHelper.tennisScore(pushScore, matchItem.focus == 1);
                        }
                        if (remindType == 0) {
                            scoreAnimationHelper.tennisScore(pushScore, true);
                        }
                    }
                    isPush = true;
                } else {
                    // When no total went up, the helper compares the totals with its own record; a
                    // positive result means a score it has not yet shown, and 1 means the host
                    // side.
                    int ha = scoreAnimationHelper.judgeTotalScoreRecord(result[0], result[1],
                            matchItem.matchId, this.getSportType(), false);
                    if (ha > 0) {
                        if (matchItem.status != 3 && matchItem.statusCode != 100) {
                            PushScore pushScore = new PushScore(
                                    result[1],
                                    result[0],
                                    matchItem.matchId,
                                    ha == 1, result[1] + result[0]
                            );
                            int ri = SpUtil.getInt("TENNIS_MATCH_REMIND_TYPE_tenis", 0);
                            if (ri == 1) {
                                scoreAnimationHelper.tennisScore(pushScore, matchItem.focus == 1);
                            }
                            if (ri == 0) {
                                scoreAnimationHelper.tennisScore(pushScore, true);
                            }
                            // Here the item is updated only when the match is still running,
                            // unlike the branch above.
                            isPush = true;
                        }
                    }
                }
                // The stored scores are overwritten only after a push, so the next comparison uses
                // these values as the previous totals.
                if (isPush) {
                    matchItem.hostTeamScore = event.getHostTeamScore();
                    matchItem.guestTeamScore = event.getGuestTeamScore();
                    matchItem.gameScore = event.getHostGameScore() + ":" + event.getGuestGameScore();
                    matchItem.hostGameScore = event.getHostGameScore();
                    matchItem.guestGameScore = event.getGuestGameScore();
                    matchItem.isScorePush = true;
                    matchItem.guestCurrentDisk = event.getGuestCurrentDisk();
                    matchItem.hostCurrentDisk = event.getHostCurrentDisk();
                    matchItem.side = event.getSide();
                    matchItem.statusCode = event.getStatusCode();
                    sendEvent(matchItem, false);
                }
            }
        }
    }


    /**
     * 比较推送前后的主客队总分，判断是哪一方得分
     *
     * @param lastTotalHomeScore    之前主队总分
     * @param localTotalHomeScore   推送的主队总分
     * @param lastTotalGuestScore   之前客队总分
     * @param localTotalGuestScore  推送的客队总分
     * @return 0下标为主队总分  1下标为客队总分  2下标为行为类型，0 没变化，1主队加分，2客队加分
     */
    private int[] computeWhoScore(int lastTotalHomeScore, int localTotalHomeScore, int lastTotalGuestScore, int localTotalGuestScore) {
        int[] totalScore = new int[3];
        totalScore[0] = lastTotalHomeScore;
        totalScore[1] = lastTotalGuestScore;
        //分数变小时视为没变化
        if (localTotalHomeScore < lastTotalHomeScore || localTotalGuestScore < lastTotalGuestScore) {
            totalScore[2] = 0;
            return totalScore;
        }
        // The host is checked first, so if both sides rose the result is type 1.
        if (localTotalHomeScore > lastTotalHomeScore) {
            totalScore[0] = localTotalHomeScore;
            totalScore[1] = localTotalGuestScore;
            totalScore[2] = 1;
            return totalScore;
        }
        if (localTotalGuestScore > lastTotalGuestScore) {
            totalScore[0] = localTotalHomeScore;
            totalScore[1] = localTotalGuestScore;
            totalScore[2] = 2;
            return totalScore;
        }
        //分数相同时，按哪一方有分来决定类型
        if (localTotalHomeScore > 0) {
            totalScore[2] = 1;
            return totalScore;
        }
        if (localTotalGuestScore > 0) {
            totalScore[2] = 2;
            return totalScore;
        }
        return totalScore;
    }

    /**
     * 第一盘比分为空或都为0时视为无效，过滤掉不做展示
     */
    private boolean isInvalidSores(TennisMatchScore event) {
        TennisMatchScore.PeriodBean periodBean = event.getPeriod1();
        if (periodBean == null) return true;
        int t1 = periodBean.getTeam1();
        int t2 = periodBean.getTeam2();
        return t1 == 0 && t2 == 0;
    }

    /**
     * 网球赛事比分推送暂不处理
     */
    private void updateMatchSore(TennisMatchScore tennisMatchScore) {
        if (tennisMatchScore == null || getMapData() == null) return;
        if (tennisMatchScore.getSportId() != getSportType()) return;

    }

    /**
     * 清空监听，清除map数据
     */
    public void onDestroy() {
        removeLiveEventBusObserve();
        if (getMapData() != null) {
            getMapData().clear();
        }
        if (getMapGoingData() != null) {
            getMapGoingData().clear();
        }
        going = null;
        uncoming = null;
        finished = null;
        unknown = null;
    }

    /**
     * Lets callers clear the flag that updateStatus sets when a status change is seen.
     */
    public void setSending(boolean sending) {
        isSending = sending;
    }


}
