/*
 * Fills one row layout in two ways for a player's heroes. Item type 0 is the header, with fixed
 * column titles and no logo. Type 1 is a hero with its logo, name, games, win rate and KDA. Both
 * types share a layout, so the header columns line up with the data columns.
 */
package com.renralia.ballworld.match.ui.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renralia.ballworld.match.model.PlayerDetailHeroData;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.match.R;

import java.util.ArrayList;

/**
 * A player's most played heroes under a title row.
 */
public class PlayerCommonHeroAdapter extends BaseMultiItemQuickAdapter<PlayerDetailHeroData, BaseViewHolder> {

    public PlayerCommonHeroAdapter() {
        super(new ArrayList<>());
        // Both item types inflate the same layout. Only convert tells them apart.
        addItemType(0, R.layout.match_item_player_common);
        addItemType(1, R.layout.match_item_player_common);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlayerDetailHeroData item, int position) {
        if (item == null) {
            return;
        }
        // The header row ignores the item's fields and writes fixed titles.
        if (item.getItemType() == 0) {
            helper.setGone(R.id.iv_player_common_logo, true);
            helper.setText(R.id.tv_player_common_name, "英雄");
            helper.setText(R.id.tv_player_common_1, "场次");
            helper.setText(R.id.tv_player_common_2, "胜率");
            helper.setText(R.id.tv_player_common_3, "KDA");
            return;
        }
        // The logo must be shown again here, because a recycled header holder may have hidden it.
        helper.setGone(R.id.iv_player_common_logo, false);
        ImgLoadUtil.loadWrap(mContext, item.getHeroLogo(), helper.getView(R.id.iv_player_common_logo));
        helper.setText(R.id.tv_player_common_name, item.getHeroName());
        helper.setText(R.id.tv_player_common_1, String.valueOf(item.getGames()));
        // Win rate and KDA go through String.valueOf with no formatting, so no percent sign or
        // rounding is added.
        helper.setText(R.id.tv_player_common_2, String.valueOf(item.getWinRate()));
        helper.setText(R.id.tv_player_common_3, String.valueOf(item.getKda()));
    }
}
