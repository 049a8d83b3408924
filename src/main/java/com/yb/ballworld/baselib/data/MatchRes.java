package com.yb.ballworld.baselib.data;

import java.util.List;

/**
 * Bean of MatchRes (fields as its callers read them).
 */
public class MatchRes {
    public List<MatchItem> finish;
    public List<MatchItem> going;
    public List<MatchItem> uncoming;
    /**
     * The day of the matches not yet started (yyyy-MM-dd), shown as a date row when it is not today.
     */
    public String matchTime;

    public List<MatchItem> getFinish() {
        return finish;
    }

    public void setFinish(List<MatchItem> finish) {
        this.finish = finish;
    }

    public List<MatchItem> getGoing() {
        return going;
    }

    public void setGoing(List<MatchItem> going) {
        this.going = going;
    }

    public List<MatchItem> getUncoming() {
        return uncoming;
    }

    public void setUncoming(List<MatchItem> uncoming) {
        this.uncoming = uncoming;
    }

    public String getMatchTime() {
        return matchTime;
    }
}
