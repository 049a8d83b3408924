package com.yb.ballworld.score.ui.match.scorelist.ui.tennis;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.yb.ballworld.score.ui.match.scorelist.ui.football.ScoreFootballAdapter;

import java.util.List;

/**
 * Rows of tennis matches: the football row (league, time, status, players, sets, follow star)
 * opening the tennis detail screen.
 */
public class ScoreTennisballAdapter extends ScoreFootballAdapter {

    public ScoreTennisballAdapter(int index, List<MultiItemEntity> data) {
        super(index, data, null);
        sportType = 5;
    }
}
