/*
 * Binds the left column of a CS:GO player table: each player's avatar and name. Row i here shows
 * the same player as row i of the right-column adapter only when both get the same list in the
 * same order.
 */
package com.renralia.ballworld.match.ui.adapter.dota;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renralia.ballworld.match.model.cs.CsOutsPlayer;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.match.R;

/**
 * Left, fixed column of a CS:GO team's player table: each player's picture and name.
 */
public class CsMatchResultTeamAdapterLeft extends BaseQuickAdapter<CsOutsPlayer, BaseViewHolder> {

    public CsMatchResultTeamAdapterLeft(Context context) {
        super(R.layout.match_item_cs_player_left);
    }

    @Override
    protected void convert(BaseViewHolder helper, CsOutsPlayer item, int position) {
        if (item == null) {
            return;
        }
        helper.setText(R.id.tv_cs_player_name, item.getPlayerName());
        // The avatar is loaded with loadOriginAvatar2 into the row's image view.
        ImgLoadUtil.loadOriginAvatar2(mContext, item.getPlayerLogo(), helper.getView(R.id.iv_cs_player_logo));
    }
}
