/*
 * Builds the football in-play page fragment, passing its page index and league id both as saved
 * arguments and straight into the inherited fields; getStatus reports that index as the status to
 * list.
 */
package com.yb.ballworld.score.ui.match.scorelist.ui.football;

import android.os.Bundle;

/**
 * The football in-play page (index 1): the list of that status, optionally of one league.
 */
public class GoingFootballFragment extends BaseFootballFragment {

    public static GoingFootballFragment newInstance(int index) {
        // -1 stands for no single league.
        return newInstance(index, -1);
    }

    public static GoingFootballFragment newInstance(int index, int leagueId) {
        GoingFootballFragment fragment = new GoingFootballFragment();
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
