package com.yb.ballworld.score.log;

import com.scorenet.sncomponent.loglib.Logan;

/**
 * The log of the score pushes received: each push with its topic.
 */
public class ScoreLogUtils {
    private static final String TAG = "ScorePush";

    public static void writeLog(String topic, String msg) {
        Logan.d(TAG, topic + ":" + msg);
    }
}
