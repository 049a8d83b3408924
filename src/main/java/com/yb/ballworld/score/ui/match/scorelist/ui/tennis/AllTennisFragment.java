/*
 * Builds the tennis full-list page fragment, storing the page index and league id in the arguments
 * bundle, which Android restores on re-creation, and also in the inherited fields.
 */
package com.yb.ballworld.score.ui.match.scorelist.ui.tennis;

import android.os.Bundle;

/**
 * The tennis full list page (index 0, or 5 for hot), optionally of one league.
 */
public class AllTennisFragment extends BaseTennisFragment {

    public static AllTennisFragment newInstance(int index) {
        // The one-argument form passes -1 as the league.
        return newInstance(index, -1);
    }

    public static AllTennisFragment newInstance(int index, int leagueId) {
        AllTennisFragment fragment = new AllTennisFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putInt("league_id", leagueId);
        fragment.setArguments(bundle);
        fragment.index = index;
        fragment.leagueId = leagueId;
        return fragment;
    }
}
