package com.yb.ballworld.score;

import android.app.Activity;

/**
 * Holds the score helper that follows the user from screen to screen; BaseActivity hands it each
 * activity that wants it. There is none until one is set.
 */
public class ScoreManager {
    public interface ScoreHelper {
        void switchActivity(Activity activity);
    }

    private static ScoreHelper scoreHelper;

    public static ScoreHelper getScoreHelper() {
        return scoreHelper;
    }

    public static void setScoreHelper(ScoreHelper helper) {
        scoreHelper = helper;
    }
}
