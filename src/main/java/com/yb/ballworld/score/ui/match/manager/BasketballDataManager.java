/*
 * Keeps the basketball score list's rows (sport type 2) and applies basketball score and status
 * pushes to them. It uses the same PushApplier as the football manager. onCreate() registers the
 * two observers with LiveEventBus for the app's lifetime. onDestroy() removes them and then
 * empties the kept rows and the rows in play.
 */
package com.yb.ballworld.score.ui.match.manager;

import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.common.im.entity.PushScore;
import com.yb.ballworld.common.im.entity.PushStatus;
import com.yb.ballworld.score.component.manager.ScoreAnimationHelper;

/**
 * The basketball score list's data: keeps the loaded rows and applies the basketball score and
 * status pushes ("score_basketball", "status_basketball") to them.
 */
public class BasketballDataManager extends ScoreDataManager {
    /**
     * volatile with the double check makes getInstance() create a single manager when threads
     * race.
     */
    private static volatile BasketballDataManager instance;

    /** The match whose basketball detail page is open (0: none). */
    public int detailMatchIdForBasketBall;

    protected ScoreAnimationHelper scoreAnimationHelper;

    public static BasketballDataManager getInstance() {
        if (instance == null) {
            synchronized (BasketballDataManager.class) {
                if (instance == null) {
                    instance = new BasketballDataManager();
                }
            }
        }
        return instance;
    }

    private BasketballDataManager() {
    }

    @Override
    public int getSportType() {
        // PushApplier drops any push whose sport id is neither 0 nor 2.
        return 2;
    }

    public ScoreAnimationHelper getScoreAnimationHelper() {
        return scoreAnimationHelper;
    }

    public void setScoreAnimationHelper(ScoreAnimationHelper scoreAnimationHelper) {
        this.scoreAnimationHelper = scoreAnimationHelper;
    }

    /**
     * Kept in fields so that onDestroy() removes the same observer objects that onCreate()
     * registered.
     */
    private final Observer<PushScore> scoreObserver = score -> {
        if (score != null) {
            FootballDataManager.PushApplier.applyScore(this, score);
        }
    };

    private final Observer<PushStatus> statusObserver = status -> {
        if (status != null) {
            FootballDataManager.PushApplier.applyStatus(this, status);
        }
    };

    public void onCreate() {
        LiveEventBus.get("score_basketball", PushScore.class).observeForever(scoreObserver);
        LiveEventBus.get("status_basketball", PushStatus.class).observeForever(statusObserver);
    }

    public void onDestroy() {
        LiveEventBus.get("score_basketball", PushScore.class).removeObserver(scoreObserver);
        LiveEventBus.get("status_basketball", PushStatus.class).removeObserver(statusObserver);
        // The rows are emptied after the observers are gone, so no push lands on a half-cleared
        // manager.
        getMapData().clear();
        getMapGoingData().clear();
    }
}
