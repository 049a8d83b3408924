package com.renralia.ballworld.match.ui.adapter.cs;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.match.R;

/**
 * The list of a CS:GO game's outs page. Everything it shows is its header (state, round-win rings,
 * half scores, player tables); it carries no rows of its own.
 */
public class CsOutsRcvAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CsOutsRcvAdapter(Context context) {
        super(R.layout.match_item_esports_title);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item, int position) {
        helper.setText(R.id.tv_esports_title, item);
    }
}
