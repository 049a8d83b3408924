package com.yb.ballworld.score.ui.match.scorelist.ui.baseball;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.yb.ballworld.score.ui.match.scorelist.ui.football.ScoreFootballAdapter;

import java.util.List;

/**
 * Rows of baseball matches: the football row (league, time, status, teams, runs, follow star)
 * opening the baseball detail screen.
 */
public class ScoreBaseballAdapter extends ScoreFootballAdapter {

    public ScoreBaseballAdapter(int index, List<MultiItemEntity> data) {
        super(index, data, null);
        sportType = 3;
    }
}
