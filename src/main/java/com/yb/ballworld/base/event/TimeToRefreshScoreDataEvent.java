package com.yb.ballworld.base.event;

/**
 * Posted by TimeToRefreshService when the score data is due to be refreshed; carries no data.
 */
public class TimeToRefreshScoreDataEvent {
}
