/*
 * Fills one grid cell from a UserWealthItem, copying its icon resource, title and description
 * straight into the three views.
 */
package com.renralia.ballworld.user.ui.account.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renralia.ballworld.user.data.UserWealthItem;
import com.yb.ballworld.user.R;

import java.util.List;

/**
 * 财富等级页“如何提升经验”的格子：图标、标题、说明。
 */
public class WalletDescAdapter extends BaseQuickAdapter<UserWealthItem, BaseViewHolder> {

    public WalletDescAdapter(List<UserWealthItem> data) {
        super(R.layout.user_item_wealth_desc, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserWealthItem item, int position) {
        // getIconRes is passed directly to setImageResource, so it must be a drawable resource id.
        helper.setImageResource(R.id.iv_wealth_desc_icon, item.getIconRes());
        helper.setText(R.id.tv_wealth_desc_title, item.getTitle());
        helper.setText(R.id.tv_wealth_desc_content, item.getDesc());
    }
}
