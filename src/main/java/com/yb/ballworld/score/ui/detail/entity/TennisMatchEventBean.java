package com.yb.ballworld.score.ui.detail.entity;

/**
 * One point of a tennis game in the match's event list, keyed by set in the response.
 */
public class TennisMatchEventBean {
}
