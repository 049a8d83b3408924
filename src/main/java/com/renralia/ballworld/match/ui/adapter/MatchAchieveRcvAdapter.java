/*
 * Binds each achievement code in the list to its label from AchieveEnum.getDesc, one
 * match_item_achieve row per code.
 */
package com.renralia.ballworld.match.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.baselib.data.AchieveEnum;
import com.yb.ballworld.match.R;

import java.util.List;

/**
 * A team's achievements in the match header (AchieveEnum codes), each as a short label.
 */
public class MatchAchieveRcvAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    private final int matchType;

    public MatchAchieveRcvAdapter(int matchType, List<Integer> data) {
        // The given list becomes the adapter's data, so rows follow its order, duplicates
        // included.
        super(R.layout.match_item_achieve, data);
        this.matchType = matchType;
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item, int position) {
        helper.setText(R.id.tv_item_achieve, AchieveEnum.getDesc(item));
    }
}
