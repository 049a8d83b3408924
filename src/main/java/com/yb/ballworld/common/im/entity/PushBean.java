package com.yb.ballworld.common.im.entity;

/**
 * Common head of every pushed score message: the match and sport it belongs to, the server's
 * timestamp and id of the push, and the local time it was parsed (set by BallParser).
 */
public class PushBean {
    public int matchId;
    public int sportId;
    public String ts;
    public String serverId;
    public String dataTime;

    public int getMatchId() {
        return matchId;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public int getSportId() {
        return sportId;
    }

    public void setSportId(int sportId) {
        this.sportId = sportId;
    }

    public String getTs() {
        return ts;
    }

    public String getServerId() {
        return serverId;
    }

    public String getDataTime() {
        return dataTime;
    }
}
