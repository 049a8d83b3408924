/*
 * Shows each String array as a three-line row: index 0 is the title, 1 the content and 2 the time.
 */
package com.renralia.ballworld.user.ui.account.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.user.R;

import java.util.List;

/**
 * 标题、内容、时间三行的列表项；每项是长度为 3 的字符串数组。
 */
public class SimpleTextAdapter extends BaseQuickAdapter<String[], BaseViewHolder> {

    public SimpleTextAdapter(List<String[]> data) {
        super(R.layout.user_item_simple_text, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String[] item, int position) {
        // Short arrays or null entries show an empty string for that line instead of failing. For
        // example, {"A"} gives title A and two blank lines.
        helper.setText(R.id.tv_item_title, item.length > 0 && item[0] != null ? item[0] : "");
        helper.setText(R.id.tv_item_content, item.length > 1 && item[1] != null ? item[1] : "");
        helper.setText(R.id.tv_item_time, item.length > 2 && item[2] != null ? item[2] : "");
    }
}
