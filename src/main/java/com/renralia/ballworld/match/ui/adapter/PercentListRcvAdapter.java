package com.renralia.ballworld.match.ui.adapter;

import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renralia.ballworld.match.model.OptionPercent;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.match.R;

import java.util.List;

/**
 * Rows comparing two sides figure by figure: the left value, the name, the right value, and a bar
 * split by the two values' shares.
 */
public class PercentListRcvAdapter extends BaseQuickAdapter<OptionPercent, BaseViewHolder> {

    public PercentListRcvAdapter(List<OptionPercent> data) {
        super(R.layout.match_item_percent_option, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OptionPercent item, int position) {
        if (item == null) {
            return;
        }
        helper.setText(R.id.tv_percent_left, item.getPercentA());
        helper.setText(R.id.tv_percent_option, item.getOption());
        helper.setText(R.id.tv_percent_right, item.getPercentB());
        float a = StringParser.toFloat(item.getPercentA());
        float b = StringParser.toFloat(item.getPercentB());
        ProgressBar bar = helper.getView(R.id.pb_percent);
        bar.setMax(100);
        // Equal halves when neither side has a value.
        bar.setProgress(a + b <= 0 ? 50 : Math.round(a * 100 / (a + b)));
    }
}
