/*
 * Binds each InfoShareBean of the share grid to a cell of the item layout, drawing its icon as the
 * view background and its label as the title.
 */
package com.yb.ballworld.common.sharesdk;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.baselib.R;

import java.util.List;

public class TopicDetialShareAdapter extends BaseQuickAdapter<InfoShareBean, BaseViewHolder> {
    public TopicDetialShareAdapter(@Nullable List<InfoShareBean> data) {
        super(R.layout.item_share_item_topic_detial, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoShareBean item, int position) {
        if (item == null) {
            return;
        }
        item.getId();
        try {
            ImageView ivIcon = helper.getView(R.id.iv_info_share_icon);
            TextView tvTitle = helper.getView(R.id.tv_info_share_type);
            // A selected item marks the icon selected and shows getSelectName instead of getName;
            // binding errors are printed so one bad item does not stop the list.
            ivIcon.setBackgroundResource(item.getBgResId());
            ivIcon.setSelected(item.isSelect());
            tvTitle.setText(item.isSelect() ? item.getSelectName() : item.getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
