/*
 * Fills one row layout in two ways for a CS:GO player's weapons. Item type 0 is a header with
 * fixed column titles and no logo. Type 1 is a weapon with its logo, name, use count, kills and
 * headshot rate. The shared layout keeps header and data columns aligned.
 */
package com.renralia.ballworld.match.ui.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renralia.ballworld.match.model.PlayerDetailWeaponData;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.match.R;

import java.util.ArrayList;

/**
 * A CS:GO player's most used weapons under a title row.
 */
public class PlayerCommonWeaponAdapter extends BaseMultiItemQuickAdapter<PlayerDetailWeaponData, BaseViewHolder> {

    public PlayerCommonWeaponAdapter() {
        super(new ArrayList<>());
        // Header and weapon rows inflate the same layout. Only convert distinguishes them.
        addItemType(0, R.layout.match_item_player_common);
        addItemType(1, R.layout.match_item_player_common);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlayerDetailWeaponData item, int position) {
        if (item == null) {
            return;
        }
        // The header row writes fixed titles and none of the item's values.
        if (item.getItemType() == 0) {
            helper.setGone(R.id.iv_player_common_logo, true);
            helper.setText(R.id.tv_player_common_name, "武器");
            helper.setText(R.id.tv_player_common_1, "使用次数");
            helper.setText(R.id.tv_player_common_2, "击杀");
            helper.setText(R.id.tv_player_common_3, "爆头率");
            return;
        }
        // The logo is made visible again, since the holder may have been used for the header,
        // which hides it.
        helper.setGone(R.id.iv_player_common_logo, false);
        ImgLoadUtil.loadWrap(mContext, item.getWeaponLogo(), helper.getView(R.id.iv_player_common_logo));
        helper.setText(R.id.tv_player_common_name, item.getWeaponName());
        helper.setText(R.id.tv_player_common_1, String.valueOf(item.getUseCount()));
        helper.setText(R.id.tv_player_common_2, String.valueOf(item.getKills()));
        // The headshot rate is printed raw via String.valueOf, with no percent sign added.
        helper.setText(R.id.tv_player_common_3, String.valueOf(item.getHeadshotRate()));
    }
}
