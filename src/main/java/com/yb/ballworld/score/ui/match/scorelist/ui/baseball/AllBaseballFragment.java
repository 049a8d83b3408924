/*
 * Creates baseball full-list pages; the one-argument factory passes league id -1.
 */
package com.yb.ballworld.score.ui.match.scorelist.ui.baseball;

import android.os.Bundle;


/**
 * The baseball full list page (index 0, or 5 for hot), optionally of one league.
 */
public class AllBaseballFragment extends BaseBaseballFragment {

    public static AllBaseballFragment newInstance(int index) {
        return newInstance(index, -1);
    }

    /**
     * Index and league id go into the arguments bundle, which Android keeps across recreation, and
     * straight into the fields for immediate use.
     */
    public static AllBaseballFragment newInstance(int index, int leagueId) {
        AllBaseballFragment fragment = new AllBaseballFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putInt("league_id", leagueId);
        fragment.setArguments(bundle);
        fragment.index = index;
        fragment.leagueId = leagueId;
        return fragment;
    }
}
