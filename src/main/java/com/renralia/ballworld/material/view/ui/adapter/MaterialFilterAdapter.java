/*
 * Binds league filter options to a list. Each row shows the league name, and the row's selected
 * state comes from the item's selected flag.
 */
package com.renralia.ballworld.material.view.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renralia.ballworld.material.model.entity.MaterialFilter;
import com.yb.ballworld.information.R;

/**
 * 有料筛选项 (联赛) 列表, 选中项高亮
 */
public class MaterialFilterAdapter extends BaseQuickAdapter<MaterialFilter, BaseViewHolder> {

    public MaterialFilterAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MaterialFilter item, int position) {
        helper.setText(R.id.tv_filter_name, item.getLeagueName());
        // Setting the view's selected state lets selector resources in the row layout show the
        // highlight. To change the highlight, update the item's flag and refresh the adapter.
        helper.getView(R.id.tv_filter_name).setSelected(item.isSelected());
    }
}
