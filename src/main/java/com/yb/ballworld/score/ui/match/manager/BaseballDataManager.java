/*
 * Listens for baseball push messages on the LiveEventBus and applies them to schedule items that
 * the base manager caches as soft references, keyed by match id. onCreate registers three
 * forever-observers, and onDestroy must later remove them and clear the shared maps and lists.
 * Status pushes update play time and status only when they are not older than what the item holds.
 * Score pushes are compared with the item's current score to decide whether to play a scoring
 * alert and then overwrite the item. Per-period pushes are cached and reposted as a tennis-style
 * score event, and reminder settings read through SpUtil decide whether alerts cover every match
 * or only followed ones.
 */
package com.yb.ballworld.score.ui.match.manager;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.data.match.MatchScheduleListItemBean;
import com.yb.ballworld.common.im.entity.BaseballScore;
import com.yb.ballworld.common.im.entity.PushScore;
import com.yb.ballworld.common.im.entity.PushScoreTennis;
import com.yb.ballworld.common.im.entity.PushStatus;
import com.yb.ballworld.common.im.entity.SingleNodeBean;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.score.component.manager.ScoreAnimationHelper;
import com.yb.ballworld.score.ui.match.scorelist.vm.ScoreListUtil;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.List;

public class BaseballDataManager extends ScoreDataManager {
    private boolean showPush1 = true;
    /**
     * Single shared manager, created lazily by getInstance; the constructor is private, so this is
     * the only way to obtain one.
     */
    private static BaseballDataManager instance;
    /**
     * Must be set through setScoreAnimationHelper before any score push arrives, because
     * updateBallScore calls it without a null test.
     */
    protected ScoreAnimationHelper scoreAnimationHelper;

    public static BaseballDataManager getInstance() {
        if (instance == null) {
            synchronized (FootballDataManager.class) {
                if (instance == null) {
                    instance = new BaseballDataManager();
                }
            }
        }
        return instance;
    }

    public ScoreAnimationHelper getScoreAnimationHelper() {
        return scoreAnimationHelper;
    }

    public void setScoreAnimationHelper(ScoreAnimationHelper scoreAnimationHelper) {
        this.scoreAnimationHelper = scoreAnimationHelper;
    }

    /**
     * Holds the latest BaseballScore under "BaseballScore_<matchId>" and the latest SingleNodeBean
     * under "PushScore_<matchId>"; a newer push for the same match replaces the older entry, and
     * the getter hands out this same map.
     */
    private HashMap<String, Object> pushDataCache = new HashMap<>();

    public HashMap<String, Object> getPushDataCache() {
        return pushDataCache;
    }

    private BaseballDataManager() {

    }

    /**
     * Starts push handling; call once per onDestroy, since each call registers the observers
     * again.
     */
    public void onCreate() {
        addLiveEventBusObserve();
    }


    private Observer<PushStatus> statusObserver = pushStatus -> {
        updateStatus(pushStatus);
    };
    private Observer<BaseballScore> ballScoreObserver = score -> updateBallScore(score);
    /**
     * The preference is read on every push with a default of true, so toggling it takes effect
     * without re-registering the observer.
     */
    private Observer singleNodeObserver = new Observer<SingleNodeBean>() {
        @Override
        public void onChanged(SingleNodeBean singleNodeBean) {
            boolean flag = SpUtil.getBoolean("TENNIS_MATCH_PAN_SCORE_Base", true);
            if (singleNodeBean != null && flag) {
                updateSingleNode(singleNodeBean);
            }
        }
    };

    /**
     * observeForever is not bound to a lifecycle, so these keep firing until
     * removeLiveEventBusObserve runs; the observers are fields so that the same instances can be
     * passed to removeObserver.
     */
    private void addLiveEventBusObserve() {
        LiveEventBus.get("status_baseball", PushStatus.class).observeForever(statusObserver);

        LiveEventBus.get("baseballScore", BaseballScore.class).observeForever(ballScoreObserver);

        LiveEventBus.get("statusCode", SingleNodeBean.class).observeForever(singleNodeObserver);
    }

    private void removeLiveEventBusObserve() {
        LiveEventBus.get("status_baseball", PushStatus.class).removeObserver(statusObserver);
        LiveEventBus.get("baseballScore", BaseballScore.class).removeObserver(ballScoreObserver);
        LiveEventBus.get("statusCode", SingleNodeBean.class).removeObserver(singleNodeObserver);
    }

    @Override
    public int getSportType() {
        // Sport id used to filter status and single-node pushes and passed to the animation
        // helper's score checks.
        return 3;
    }

    /**
     * Set to true by updateStatus when a pushed status differs from the item's; only setSending
     * changes it back.
     */
    private boolean isSending = false;


    private void updateStatus(PushStatus pushStatus) {
        if (pushStatus != null && getMapData() != null) {
            // The status topic can carry other sports, so pushes whose sport id is not 3 are
            // dropped.
            if (pushStatus.getSportId() != getSportType()) {
                return;
            }
            SoftReference<MatchScheduleListItemBean> scheduleVo = (SoftReference) getMapData().get(pushStatus.getMatchId());
            if (scheduleVo == null) {
                return;
            }
            // The soft reference may already have been cleared by the garbage collector, in which
            // case the push is ignored.
            MatchScheduleListItemBean itemBean = scheduleVo.get();
            if (itemBean == null) return;
            if (itemBean.matchId == pushStatus.getMatchId()) {
                // A missing play time counts as 0, so the first status push always applies; for
                // example, with 40 stored, a push of 40 applies (equal passes) and a push of 35 is
                // ignored as stale.
                Long timePlayed = itemBean.getTimePlayed() == null ? 0 : itemBean.getTimePlayed();
                if (timePlayed <= pushStatus.getTimePlayed()) {
                    itemBean.setTimePlayed(pushStatus.getTimePlayed());
                    itemBean.setStatusCode(pushStatus.getStatusCode());
                    itemBean.setStatusLable(pushStatus.getStatusDesc());

                    // The status path passes true here while the score path passes false.
                    sendEvent(itemBean, true);
                }
                if (itemBean.getStatus() != pushStatus.getStatus()) {
                    if (!isSending) {
                        isSending = true;
                    }
                }
            }
        }
    }

    /**
     * Unlike the status and single-node paths, no sport id check is made here; the score is cached
     * before the match id comparison.
     */
    private void updateBallScore(BaseballScore pushScore) {
        if (pushScore != null && getMapData() != null) {
            SoftReference<MatchScheduleListItemBean> scheduleVo = (SoftReference) getMapData().get(pushScore.getMatchId());
            if (scheduleVo == null) {
                return;
            }
            MatchScheduleListItemBean itemBean = scheduleVo.get();
            if (itemBean == null) return;
            getPushDataCache().put("BaseballScore_" + pushScore.matchId, pushScore);
            if (itemBean.matchId == pushScore.getMatchId()) {
                // Current host and guest scores as held by the list item, used as the baseline
                // that the pushed score is compared against.
                int adminhost = ScoreListUtil.getHostGuestTeamScore(itemBean, true);
                int adminguest = ScoreListUtil.getHostGuestTeamScore(itemBean, false);
                // Each side's current-period value and team score are converted by the helper,
                // then compared; the result's entries 0 and 1 are scores, entry 2 is the scoring
                // side and entry 3 is the update flag.
                List<Integer> scoreList = ScoreListUtil.computeWhoScoreBaseball(
                        scoreAnimationHelper.baseballScoreCovert(itemBean.getHostCurrentDisk(), adminhost),//adminhost
                        scoreAnimationHelper.baseballScoreCovert(pushScore.getHostCurrentDisk(), pushScore.getHostTeamScore()),//webhost
                        scoreAnimationHelper.baseballScoreCovert(itemBean.getGuestCurrentDisk(), adminguest),//adminguest
                        scoreAnimationHelper.baseballScoreCovert(pushScore.getGuestCurrentDisk(), pushScore.getGuestTeamScore())//webguest
                );
                if (scoreList != null && scoreList.size() >= 3) {
                    boolean isShow = false;
                    int side = scoreList.get(2);
                    // A positive side means a scorer was found; the alert is skipped for items
                    // with status 3 or status code 100, or when judgeTotalScore rejects the total,
                    // but isShow still becomes true so the item is updated.
                    if (side > 0) {
                        if (itemBean.getStatus() != 3 && itemBean.getStatusCode() != 100
                                && scoreAnimationHelper.judgeTotalScore(scoreList.get(0) + scoreList.get(1), itemBean.getMatchId(), getSportType(), false)) {
                            PushScore pushScoreAnimation = new PushScore(scoreList.get(0), scoreList.get(1), itemBean.getMatchId(), side == 1, scoreList.get(0) + scoreList.get(1));
                            // Remind type 1 shows the alert with a flag true only for followed
                            // matches (focus == 1); type 0 always passes true; any other value
                            // makes no animation call.
                            int teshuType = SpUtil.getInt("BASEBALL_MATCH_REMIND_TYPE_Base", 0);
                            if (teshuType == 1) {
                                scoreAnimationHelper.baseballScore(pushScoreAnimation, itemBean.focus == 1);
                            }
                            if (teshuType == 0) {
                                scoreAnimationHelper.baseballScore(pushScoreAnimation, true);
                            }
                        }
                        isShow = true;
                    } else {
                        // With no side found, the helper's record check decides; a positive result
                        // picks the side (1 gives true), and entries 1 and 0 are passed in swapped
                        // order compared with the branch above.
                        int adminscore = scoreAnimationHelper.judgeTotalScoreRecord(scoreList.get(0), scoreList.get(1), itemBean.getMatchId(), getSportType(), false);
                        if (adminscore > 0) {
                            if (itemBean.getStatus() != 3 && itemBean.getStatusCode() != 100) {
                                PushScore pushScoreAnimation = new PushScore(scoreList.get(1), scoreList.get(0), itemBean.getMatchId(), adminscore == 1, scoreList.get(1) + scoreList.get(0));
                                int teshuType = SpUtil.getInt("BASEBALL_MATCH_REMIND_TYPE_Base", 0);
                                if (teshuType == 1) {
                                    scoreAnimationHelper.baseballScore(pushScoreAnimation, itemBean.focus == 1);
                                }
                                if (teshuType == 0) {
                                    scoreAnimationHelper.baseballScore(pushScoreAnimation, true);
                                }
                                // Here isShow is set only when the status check passes, so
                                // finished matches are neither animated nor updated through this
                                // branch.
                                isShow = true;
                            }
                        }
                    }
                    if (isShow) {
                        int update = scoreList.get(3);
                        // Only a positive update flag copies the pushed score into the item; empty
                        // game scores are stored as "" and isScorePush marks the item as changed
                        // by a push.
                        if (update > 0) {
                            itemBean.setHostTeamScore(pushScore.getHostTeamScore());
                            itemBean.setGuestTeamScore(pushScore.getGuestTeamScore());
                            String hostGameScore = pushScore.getHostGameScore();
                            String guestGameScore = pushScore.getGuestGameScore();
                            itemBean.isScorePush=true;
                            itemBean.setHostGameScore(TextUtils.isEmpty(hostGameScore) ? "" : hostGameScore);
                            itemBean.setGuestGameScore(TextUtils.isEmpty(guestGameScore) ? "" : guestGameScore);
                            itemBean.setGuestCurrentDisk(pushScore.getGuestCurrentDisk());
                            itemBean.setHostCurrentDisk(pushScore.getHostCurrentDisk());
                            itemBean.setSide(pushScore.getSide());
                            itemBean.setStatusCode(pushScore.getStatusCode());
                        }
                        sendEvent(itemBean, false);
                    }
                }
            }
        }
    }

    /**
     * 缓存单节比分推送，并按提醒设置发出提示
     *
     * @param singleNodeBean
     */
    private void updateSingleNode(SingleNodeBean singleNodeBean) {
        // The push is cached before the list lookup, so the cache also keeps pushes for matches
        // that are not in the map.
        if (singleNodeBean.sportId == getSportType() && getMapData() != null) {
            getPushDataCache().put("PushScore_" + singleNodeBean.matchId, singleNodeBean);
            SoftReference<MatchScheduleListItemBean> scheduleVo = (SoftReference) getMapData().get(singleNodeBean.matchId);
            if (scheduleVo == null) {
                return;
            }
            MatchScheduleListItemBean itemBean = scheduleVo.get();
            if (itemBean == null) return;
            // Same remind-type rule as for score alerts: 1 posts only for followed matches, 0 for
            // all, and other values post nothing.
            int teshuType = SpUtil.getInt("BASEBALL_MATCH_REMIND_TYPE_Base", 0);
            if (teshuType == 1) {
                if (itemBean.focus == 1) {
                    postSingleNodeEvent(singleNodeBean);
                }
            }
            if (teshuType == 0) {
                postSingleNodeEvent(singleNodeBean);
            }
        }
    }

    /**
     * Maps status codes 301 to 320 and 100 to fixed labels; any other code leaves the label empty
     * but still posts the event.
     */
    private void postSingleNodeEvent(SingleNodeBean singleNodeBean) {
        String score = "";
        SingleNodeBean.SingleNodeStatusCode statusCode = singleNodeBean.statusCode;
        if (statusCode != null) {
            switch (statusCode.code) {
                case 301:
                    score = "\u7b2c\u4e00\u76d8";
                    break;
                case 302:
                    score = "\u7b2c\u4e8c\u76d8";
                    break;
                case 303:
                    score = "\u7b2c\u4e09\u76d8";
                    break;
                case 304:
                    score = "\u7b2c\u56db\u76d8";
                    break;
                case 305:
                    score = "\u7b2c\u4e94\u76d8";
                    break;
                case 306:
                    score = "\u7b2c\u516d\u76d8";
                    break;
                case 307:
                    score = "\u7b2c\u4e03\u76d8";
                    break;
                case 308:
                    score = "\u7b2c\u516b\u76d8";
                    break;
                case 309:
                    score = "\u7b2c\u4e5d\u76d8";
                    break;
                case 310:
                    score = "\u7b2c\u5341\u76d8";
                    break;
                case 311:
                    score = "\u7b2c\u5341\u4e00\u76d8";
                    break;
                case 312:
                    score = "\u7b2c\u5341\u4e8c\u76d8";
                    break;
                case 313:
                    score = "\u7b2c\u5341\u4e09\u76d8";
                    break;
                case 314:
                    score = "\u7b2c\u5341\u56db\u76d8";
                    break;
                case 315:
                    score = "\u7b2c\u5341\u4e94\u76d8";
                    break;
                case 316:
                    score = "\u7b2c\u5341\u516d\u76d8";
                    break;
                case 317:
                    score = "\u7b2c\u5341\u4e03\u76d8";
                    break;
                case 318:
                    score = "\u7b2c\u5341\u516b\u76d8";
                    break;
                case 319:
                    score = "\u7b2c\u5341\u4e5d\u76d8";
                    break;
                case 320:
                    score = "\u7b2c\u4e8c\u5341\u76d8";
                    break;
                case 100:
                    score = "\u6bd4\u8d5b\u7ed3\u675f";
                    break;
                default:
                    break;
            }
        }
        // A null status code returns without posting, since the team names and scores are read
        // from it.
        if (statusCode == null) {
            return;
        }
        // The guest name and score are passed before the host's, in the order the constructor
        // takes them.
        PushScore pushScore = new PushScore(statusCode.guestTeamName, statusCode.hostTeamName, statusCode.guestTeamScore, statusCode.hostTeamScore, singleNodeBean.matchId);
        LiveEventBus.get("KEY_LIVE_DETAIL_ORIENTATION_CHANGED_BASE", PushScoreTennis.class).post(new PushScoreTennis(pushScore, score));
    }


    /**
     * Observers are removed first so that no push reaches the maps while they are cleared; the
     * inherited list fields are then set to null.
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
     * Lets callers reset the flag that updateStatus sets when a status change arrives.
     */
    public void setSending(boolean sending) {
        isSending = sending;
    }
}
