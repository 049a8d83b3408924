package com.yb.ballworld.score.ui.match.scorelist.ui.basketball;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.yb.ballworld.score.ui.match.scorelist.ui.football.ScoreFootballAdapter;

import java.util.List;

/**
 * Rows of basketball matches: the football row (league, time, status, teams, score, follow star)
 * opening the basketball detail screen.
 */
public class ScoreBasketballAdapter extends ScoreFootballAdapter {

    public ScoreBasketballAdapter(int index, List<MultiItemEntity> data) {
        super(index, data, null);
        sportType = 2;
    }
}
