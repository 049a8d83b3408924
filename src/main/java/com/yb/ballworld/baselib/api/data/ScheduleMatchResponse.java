/*
 * Wraps a list of ScheduleMatch; the list is stored and returned by reference and stays null until
 * it is set.
 */
package com.yb.ballworld.baselib.api.data;

import java.util.List;

/**
 * A page of league schedule matches.
 */
public class ScheduleMatchResponse {
    public List<ScheduleMatch> matches;

    public List<ScheduleMatch> getMatches() {
        return matches;
    }

    public void setMatches(List<ScheduleMatch> matches) {
        this.matches = matches;
    }
}
