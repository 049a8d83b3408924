package com.yb.ballworld.score.ui.match.scorelist.vm;

/**
 * How a score list reload shows itself: with the page loading view, silently, by the refresh timer,
 * or after a filter change.
 */
public enum RefreshType {
    LOADING,
    NO_LOADING,
    TIMER_LOADING,
    FILTER_LOADING
}
