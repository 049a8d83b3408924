/*
 * Creates basketball in-play pages; everything but the factory and the status comes from
 * BaseBasketballFragment.
 */
package com.yb.ballworld.score.ui.match.scorelist.ui.basketball;

import android.os.Bundle;

/**
 * The basketball in-play page (index 1): the list of that status, optionally of one league.
 */
public class GoingBasketballFragment extends BaseBasketballFragment {

    public static GoingBasketballFragment newInstance(int index) {
        return newInstance(index, -1);
    }

    /**
     * Index and league id are stored in the arguments, which survive recreation, and directly in
     * the fields.
     */
    public static GoingBasketballFragment newInstance(int index, int leagueId) {
        GoingBasketballFragment fragment = new GoingBasketballFragment();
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
        // The page index, 1 here, is sent as the status.
        return index;
    }
}
