package com.yb.ballworld.score.ui.match.scorelist.ui.basketball;

import android.os.Bundle;

/**
 * The basketball schedule (index 2) or results (index 3) page: the list of that status, optionally of one league.
 */
public class OtherBasketballFragment extends BaseBasketballFragment {

    public static OtherBasketballFragment newInstance(int index) {
        return newInstance(index, -1);
    }

    public static OtherBasketballFragment newInstance(int index, int leagueId) {
        OtherBasketballFragment fragment = new OtherBasketballFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putInt("league_id", leagueId);
        fragment.setArguments(bundle);
        fragment.index = index;
        fragment.leagueId = leagueId;
        return fragment;
    }

    @Override
    public int getStatus() {
        return index;
    }
}
