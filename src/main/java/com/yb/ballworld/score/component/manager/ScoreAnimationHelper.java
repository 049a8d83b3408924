package com.yb.ballworld.score.component.manager;

import android.content.Context;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.common.im.entity.PushScore;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Decides when a pushed score is a new score worth showing, and shows it: it remembers the last
 * total of each match, and a score to show goes out on "KEY_SCORE_ANIMATION" (the screen that hosts
 * the list draws it).
 */
public class ScoreAnimationHelper {
    public static final String KEY_SCORE_ANIMATION = "KEY_SCORE_ANIMATION";

    /** Last total and last host/guest scores, by sport and match. */
    private static final Map<String, Integer> TOTALS = new ConcurrentHashMap<>();
    private static final Map<String, int[]> SIDES = new ConcurrentHashMap<>();

    private final Context context;

    public ScoreAnimationHelper(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    private static String key(int matchId, int sportType) {
        return sportType + "_" + matchId;
    }

    /** Points of a tennis game ("0", "15", "30", "40", "A"/"AD") as 0 to 4. */
    private static int tennisPoint(String gameScore) {
        if (gameScore == null) {
            return 0;
        }
        switch (gameScore.trim().toUpperCase()) {
            case "15":
                return 1;
            case "30":
                return 2;
            case "40":
                return 3;
            case "A":
            case "AD":
                return 4;
            default:
                return 0;
        }
    }

    /** One number for a tennis side: sets, games and points, so any point won raises it. */
    public static int tennisScoreCovert(String gameScore, int currentDisk, int teamScore) {
        return teamScore * 10000 + currentDisk * 100 + tennisPoint(gameScore);
    }

    /** One number for a baseball side: runs and the current inning's runs. */
    public int baseballScoreCovert(int currentDisk, int teamScore) {
        return teamScore * 100 + currentDisk;
    }

    /**
     * True when the total differs from the last one kept for the match (the first total of a match
     * only is kept). With onlyRecord the total is kept without the check.
     */
    public boolean judgeTotalScore(int total, int matchId, int sportType, boolean onlyRecord) {
        String key = key(matchId, sportType);
        Integer last = TOTALS.put(key, total);
        if (onlyRecord) {
            return false;
        }
        return last != null && last != total;
    }

    /** Which side went up against the kept scores: 0 none, 1 host, 2 guest. The scores are kept. */
    public int judgeTotalScoreRecord(int host, int guest, int matchId, int sportType, boolean onlyRecord) {
        String key = key(matchId, sportType);
        int[] last = SIDES.put(key, new int[]{host, guest});
        if (onlyRecord || last == null) {
            return 0;
        }
        if (host > last[0]) {
            return 1;
        }
        if (guest > last[1]) {
            return 2;
        }
        return 0;
    }

    public void tennisScore(PushScore pushScore, boolean show) {
        if (show && pushScore != null) {
            pushScore.setSportId(5);
            LiveEventBus.get(KEY_SCORE_ANIMATION, PushScore.class).post(pushScore);
        }
    }

    public void baseballScore(PushScore pushScore, boolean show) {
        if (show && pushScore != null) {
            pushScore.setSportId(3);
            LiveEventBus.get(KEY_SCORE_ANIMATION, PushScore.class).post(pushScore);
        }
    }
}
