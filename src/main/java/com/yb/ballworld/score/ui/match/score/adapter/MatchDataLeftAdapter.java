package com.yb.ballworld.score.ui.match.score.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.baselib.api.data.MatchLibData;
import com.yb.ballworld.score.R;

/**
 * Fixed left column of a league's data table: the title row (item type 1), then each team's rank
 * and name.
 */
public class MatchDataLeftAdapter extends BaseQuickAdapter<MatchLibData, BaseViewHolder> {

    public MatchDataLeftAdapter() {
        super(R.layout.score_item_match_data_left);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchLibData item, int position) {
        if (item == null) {
            return;
        }
        if (item.getItemType() == 1) {
            helper.setText(R.id.tv_data_rank, "");
            helper.setText(R.id.tv_data_team, "球队");
            return;
        }
        helper.setText(R.id.tv_data_rank, String.valueOf(item.getRank()));
        helper.setText(R.id.tv_data_team, item.getName());
    }
}
