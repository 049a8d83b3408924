package com.yb.ballworld.score.ui.detail.activity;

import com.yb.ballworld.score.R;

/**
 * 网球比赛详情: the same screen as baseball's (header scores and the chat tab), for sport type 5.
 */
public class TennisballMatchActivity extends BaseballMatchActivity {

    @Override
    public int getSportType() {
        return 5;
    }

    @Override
    protected int getMatchBackGround() {
        return R.drawable.bg_match_detail_tennisball;
    }
}
