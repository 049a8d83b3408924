/*
 * Binds each ReportAuthorReason to one item_tip_off_reason row and shows only its reason text.
 */
package com.renralia.ballworld.information.ui.personal.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renralia.ballworld.information.ui.personal.bean.community.ReportAuthorReason;
import com.yb.ballworld.information.R;

import java.util.List;

/**
 * 举报/屏蔽原因列表
 */
public class TipOffAdapter extends BaseQuickAdapter<ReportAuthorReason, BaseViewHolder> {

    public TipOffAdapter(List<ReportAuthorReason> data) {
        super(R.layout.item_tip_off_reason, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportAuthorReason item, int position) {
        // Only reason is shown; id, content and entity stay on the item for whoever handles the
        // row click.
        helper.setText(R.id.tv_reason, item.getReason());
    }
}
