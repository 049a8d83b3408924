/*
 * Turns each spending record into one list row by writing its type name, creation time and amount
 * as text. The adapter base class holds the data list and calls convert when a row is bound.
 */
package com.renralia.ballworld.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renralia.ballworld.user.data.WallSpendData;
import com.yb.ballworld.user.R;

import java.util.List;

/**
 * 消费记录的一行：类型、时间、金额。
 */
public class SpendListAdapter extends BaseQuickAdapter<WallSpendData.WallSpendListData, BaseViewHolder> {

    public SpendListAdapter(List<WallSpendData.WallSpendListData> data) {
        super(R.layout.user_item_spend, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WallSpendData.WallSpendListData item, int position) {
        // Each null field is written as an empty string, so a recycled row never keeps text left
        // over from the item it showed before.
        helper.setText(R.id.tv_spend_type, item.getTypeName() == null ? "" : item.getTypeName());
        helper.setText(R.id.tv_spend_time, item.getCreatedDate() == null ? "" : item.getCreatedDate());
        helper.setText(R.id.tv_spend_amount, item.getAmount() == null ? "" : item.getAmount());
    }
}
