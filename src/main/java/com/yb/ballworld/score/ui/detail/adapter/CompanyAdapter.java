package com.yb.ballworld.score.ui.detail.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.baselib.api.entity.CusDataBean;
import com.yb.ballworld.score.R;

import java.util.List;

/**
 * Rows of odds companies; the edit icon shows whether a company is chosen and is its click
 * target.
 */
public class CompanyAdapter extends BaseQuickAdapter<CusDataBean, BaseViewHolder> {

    public CompanyAdapter(@Nullable List<CusDataBean> data) {
        super(R.layout.item_company, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CusDataBean item, int position) {
        helper.setText(R.id.tv_company_name, item.getBookName());
        helper.getView(R.id.iv_edit).setSelected(item.isSelected());
        helper.getView(R.id.iv_edit).setEnabled(!item.isBan());
        helper.addOnClickListener(R.id.iv_edit);
    }
}
