/*
 * Holds one public match id with a getter and setter; it defaults to 0.
 */
package com.yb.ballworld.baselib.data.match;

public class FollowedResultBean {
    public int matchId;

    public int getMatchId() {
        return matchId;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }
}
