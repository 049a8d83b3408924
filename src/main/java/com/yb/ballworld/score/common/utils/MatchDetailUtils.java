package com.yb.ballworld.score.common.utils;

import android.content.Context;

import com.yb.ballworld.common.thirdparty.umeng.UmengUtil;

/**
 * Helpers for the match detail screens.
 */
public class MatchDetailUtils {

    /**
     * Reports a tab of a match detail screen being opened. The tab title is sent as the button
     * name, keyed by the match id and sport type.
     */
    public static void sendDetailClickEvent(Context context, String tabTitle, int matchId, int sportType) {
        if (context == null) {
            return;
        }
        UmengUtil.clickEvent(context, "", String.valueOf(matchId), sportType, "match_detail_tab", tabTitle);
    }
}
