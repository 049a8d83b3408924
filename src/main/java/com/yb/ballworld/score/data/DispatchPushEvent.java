package com.yb.ballworld.score.data;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.data.match.MatchScheduleListItemBean;

/**
 * Hands a freshly loaded list row to the detail screen that is showing the same match: the detail
 * page registers its sport and match id, and a list refresh of that match posts its status on
 * "KEY_DISPATCH_MATCH_PUSH_EVENT".
 */
public class DispatchPushEvent {
    public static final String KEY_DISPATCH_MATCH_PUSH_EVENT = "KEY_DISPATCH_MATCH_PUSH_EVENT";

    private static volatile int sportType;
    private static volatile int matchId;

    /** Registers the match whose detail page is open. */
    public static void register(int sportType, int matchId) {
        DispatchPushEvent.sportType = sportType;
        DispatchPushEvent.matchId = matchId;
    }

    /** Clears the registration when the detail page closes. */
    public static void unregister() {
        sportType = 0;
        matchId = 0;
    }

    public static boolean isMatches(int sportType, int matchId) {
        return matchId != 0 && DispatchPushEvent.matchId == matchId && DispatchPushEvent.sportType == sportType;
    }

    public static void proxyDispatchPushEvent(MatchScheduleListItemBean item) {
        if (item == null) {
            return;
        }
        DispatchMatchBean bean = new DispatchMatchBean();
        bean.setMatchId(item.getMatchId());
        bean.setMatchStatus(item.getStatus());
        LiveEventBus.get(KEY_DISPATCH_MATCH_PUSH_EVENT, DispatchMatchBean.class).post(bean);
    }
}
