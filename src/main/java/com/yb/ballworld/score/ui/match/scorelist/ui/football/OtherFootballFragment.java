package com.yb.ballworld.score.ui.match.scorelist.ui.football;

import android.os.Bundle;

/**
 * The football schedule (index 2) or results (index 3) page: the list of that status, optionally of one league.
 */
public class OtherFootballFragment extends BaseFootballFragment {

    public static OtherFootballFragment newInstance(int index) {
        return newInstance(index, -1);
    }

    public static OtherFootballFragment newInstance(int index, int leagueId) {
        OtherFootballFragment fragment = new OtherFootballFragment();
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
