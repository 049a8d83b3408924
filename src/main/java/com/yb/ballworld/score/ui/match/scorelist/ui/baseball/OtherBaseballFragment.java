/*
 * Creates baseball schedule or results pages; the index passed, 2 or 3, becomes the status the
 * base class requests.
 */
package com.yb.ballworld.score.ui.match.scorelist.ui.baseball;

import android.os.Bundle;


/**
 * The baseball schedule (index 2) or results (index 3) page, optionally of one league.
 */
public class OtherBaseballFragment extends BaseBaseballFragment {

    public static OtherBaseballFragment newInstance(int index) {
        return newInstance(index, -1);
    }

    /**
     * The one-argument factory passes league id -1; both values go into the arguments, which
     * survive recreation, and into the fields.
     */
    public static OtherBaseballFragment newInstance(int index, int leagueId) {
        OtherBaseballFragment fragment = new OtherBaseballFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putInt("league_id", leagueId);
        fragment.setArguments(bundle);
        fragment.index = index;
        fragment.leagueId = leagueId;
        return fragment;
    }
}
