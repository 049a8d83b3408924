/*
 * Keeps the football score list's rows (sport type 1) and applies football score and status pushes
 * to them, then tells the list through sendEvent() which row changed. onCreate() starts observing
 * once, and onDestroy() stops observing and allows a later restart. PushApplier holds the apply
 * rules and is also used by the basketball manager. It finds rows through the manager's softly
 * held row map and skips pushes for rows that are no longer held.
 */
package com.yb.ballworld.score.ui.match.manager;

import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.data.match.MatchScheduleListItemBean;
import com.yb.ballworld.common.im.entity.PushScore;
import com.yb.ballworld.common.im.entity.PushStatus;

import java.lang.ref.SoftReference;

/**
 * The football score list's data: keeps the loaded rows and applies the football score and status
 * pushes ("score_football", "status_football") to them, telling the list which row changed.
 */
public class FootballDataManager extends ScoreDataManager {
    private static volatile FootballDataManager instance;
    /**
     * Guards against registering the observers twice; reset by onDestroy().
     */
    private boolean observing;

    public static FootballDataManager getInstance() {
        if (instance == null) {
            synchronized (FootballDataManager.class) {
                if (instance == null) {
                    instance = new FootballDataManager();
                }
            }
        }
        return instance;
    }

    private FootballDataManager() {
    }

    @Override
    public int getSportType() {
        return 1;
    }

    private final Observer<PushScore> scoreObserver = score -> {
        if (score != null) {
            PushApplier.applyScore(this, score);
        }
    };

    private final Observer<PushStatus> statusObserver = status -> {
        if (status != null) {
            PushApplier.applyStatus(this, status);
        }
    };

    /** Starts applying the pushes; a second call does nothing. */
    public void onCreate() {
        if (observing) {
            return;
        }
        observing = true;
        LiveEventBus.get("score_football", PushScore.class).observeForever(scoreObserver);
        LiveEventBus.get("status_football", PushStatus.class).observeForever(statusObserver);
    }

    public void onDestroy() {
        // Unlike the basketball manager, the kept rows are left in place.
        observing = false;
        LiveEventBus.get("score_football", PushScore.class).removeObserver(scoreObserver);
        LiveEventBus.get("status_football", PushStatus.class).removeObserver(statusObserver);
    }

    /** Applies pushes to the kept rows of a manager. */
    static final class PushApplier {
        private PushApplier() {
        }

        private static MatchScheduleListItemBean find(ScoreDataManager manager, int matchId) {
            // Rows are held softly, so a row the garbage collector reclaimed reads as null and its
            // push is skipped.
            SoftReference<MatchScheduleListItemBean> ref = manager.getMapData().get(matchId);
            return ref == null ? null : ref.get();
        }

        /** A score push changes the row only when a score differs. */
        static void applyScore(ScoreDataManager manager, PushScore score) {
            // A sport id of 0 passes for any manager; any other id must equal the manager's sport
            // type.
            if (score.getSportId() != 0 && score.getSportId() != manager.getSportType()) {
                return;
            }
            MatchScheduleListItemBean item = find(manager, score.getMatchId());
            if (item == null) {
                return;
            }
            // A push equal to the row changes nothing. For example, a row at 1–0 ignores a push of
            // 1–0 but takes 2–0, marks isScorePush and sends the row with false.
            if (item.hostTeamScore != score.getHostTeamScore() || item.guestTeamScore != score.getGuestTeamScore()) {
                item.hostTeamScore = score.getHostTeamScore();
                item.guestTeamScore = score.getGuestTeamScore();
                item.isScorePush = true;
                manager.sendEvent(item, false);
            }
        }

        /** A status push is taken unless it is older (less time played) than the row. */
        static void applyStatus(ScoreDataManager manager, PushStatus status) {
            if (status.getSportId() != 0 && status.getSportId() != manager.getSportType()) {
                return;
            }
            MatchScheduleListItemBean item = find(manager, status.getMatchId());
            if (item == null) {
                return;
            }
            // A missing time counts as 0, and an equal time is taken. For example, a row at 60
            // ignores a push at 59 but takes one at 60 or later.
            long played = item.timePlayed == null ? 0 : item.timePlayed;
            if (played <= status.getTimePlayed()) {
                item.timePlayed = status.getTimePlayed();
                item.status = status.getStatus();
                item.statusCode = status.getStatusCode();
                item.statusLable = status.getStatusDesc();
                manager.sendEvent(item, true);
            }
        }
    }
}
