package com.yb.ballworld.score.ui.detail.adapter;

/**
 * Margin ranges, one range a row: host count, range, guest count (the rows of SingleScoreAdapter).
 */
public class BasKetFenChaAdapter extends SingleScoreAdapter {
}
