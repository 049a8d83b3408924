/*
 * Builds the tennis in-play page fragment; the index and league id go into the arguments bundle,
 * kept across re-creation by Android, and are also assigned to the inherited fields.
 */
package com.yb.ballworld.score.ui.match.scorelist.ui.tennis;

import android.os.Bundle;

/**
 * The tennis in-play page (index 1), optionally of one league.
 */
public class GoingTennisFragment extends BaseTennisFragment {

    public static GoingTennisFragment newInstance(int index) {
        // -1 is the no-league value.
        return newInstance(index, -1);
    }

    public static GoingTennisFragment newInstance(int index, int leagueId) {
        GoingTennisFragment fragment = new GoingTennisFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putInt("league_id", leagueId);
        fragment.setArguments(bundle);
        fragment.index = index;
        fragment.leagueId = leagueId;
        return fragment;
    }
}
