/*
 * Binds the right columns of a CS:GO player table: K/D/A, ADR and rating. Row alignment with the
 * left-column adapter depends on both holding the same list in the same order.
 */
package com.renralia.ballworld.match.ui.adapter.dota;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renralia.ballworld.match.model.cs.CsOutsPlayer;
import com.yb.ballworld.match.R;

/**
 * Right columns of a CS:GO team's player table: K/D/A, ADR and rating of each player.
 */
public class CsMatchResultTeamAdapterRight extends BaseQuickAdapter<CsOutsPlayer, BaseViewHolder> {

    public CsMatchResultTeamAdapterRight(Context context) {
        super(R.layout.match_item_cs_player_right);
    }

    @Override
    protected void convert(BaseViewHolder helper, CsOutsPlayer item, int position) {
        if (item == null) {
            return;
        }
        // The three counts are joined with slashes, for example 20, 15 and 4 give "20/15/4".
        helper.setText(R.id.tv_cs_player_kda, item.getKills() + "/" + item.getDeaths() + "/" + item.getAssists());
        // ADR and rating are set exactly as the item returns them.
        helper.setText(R.id.tv_cs_player_adr, item.getAdr());
        helper.setText(R.id.tv_cs_player_rating, item.getRating());
    }
}
