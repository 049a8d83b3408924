package com.yb.ballworld.baselib.api.data;

/**
 * One event on the match timeline: the minute, the event type (as in FootballEventBaseView) and
 * the side, 1 host and 2 guest.
 */
public class FootballMatchEventProgressBarBean {
    public int minute;
    public int type;
    public int team;

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTeam() {
        return team;
    }

    public void setTeam(int team) {
        this.team = team;
    }
}
