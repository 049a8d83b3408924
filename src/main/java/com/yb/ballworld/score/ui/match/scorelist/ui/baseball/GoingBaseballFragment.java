/*
 * Creates baseball in-play pages; all list behaviour comes from BaseBaseballFragment, with the
 * status taken from the index.
 */
package com.yb.ballworld.score.ui.match.scorelist.ui.baseball;

import android.os.Bundle;


/**
 * The baseball in-play page (index 1), optionally of one league.
 */
public class GoingBaseballFragment extends BaseBaseballFragment {

    public static GoingBaseballFragment newInstance(int index) {
        return newInstance(index, -1);
    }

    /**
     * Stores index and league id both in the arguments, kept by Android when it recreates the
     * fragment, and in the fields for immediate use.
     */
    public static GoingBaseballFragment newInstance(int index, int leagueId) {
        GoingBaseballFragment fragment = new GoingBaseballFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putInt("league_id", leagueId);
        fragment.setArguments(bundle);
        fragment.index = index;
        fragment.leagueId = leagueId;
        return fragment;
    }
}
