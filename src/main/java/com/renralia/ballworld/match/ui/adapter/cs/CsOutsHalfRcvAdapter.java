/*
 * Shows the round score of each half of a CS:GO game. The half number on each item chooses the
 * label. The team names come from the MatchInfo given at construction, not from the half.
 */
package com.renralia.ballworld.match.ui.adapter.cs;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renralia.ballworld.match.model.cs.CsOutsMatch;
import com.yb.ballworld.common.data.bean.MatchInfo;
import com.yb.ballworld.match.R;

/**
 * Rounds won by each team in each half of a CS:GO game.
 */
public class CsOutsHalfRcvAdapter extends BaseQuickAdapter<CsOutsMatch.Half, BaseViewHolder> {

    private final MatchInfo matchInfo;

    public CsOutsHalfRcvAdapter(MatchInfo matchInfo, Context context) {
        super(R.layout.match_item_cs_half);
        // The match is kept only for the two team names shown on every row.
        this.matchInfo = matchInfo;
    }

    @Override
    protected void convert(BaseViewHolder helper, CsOutsMatch.Half item, int position) {
        if (item == null) {
            return;
        }
        String name;
        // Half 1 is labelled first half and 2 second half. Any other value, for example 0 or 3, is
        // labelled overtime.
        if (item.getHalf() == 1) {
            name = "上半场";
        } else if (item.getHalf() == 2) {
            name = "下半场";
        } else {
            name = "加时赛";
        }
        helper.setText(R.id.tv_half_name, name);
        // A null match leaves both names blank while still showing the score.
        helper.setText(R.id.tv_half_host, matchInfo == null ? "" : matchInfo.getHostName());
        helper.setText(R.id.tv_half_score, item.getHostScore() + " : " + item.getAwayScore());
        helper.setText(R.id.tv_half_away, matchInfo == null ? "" : matchInfo.getAwayName());
    }
}
