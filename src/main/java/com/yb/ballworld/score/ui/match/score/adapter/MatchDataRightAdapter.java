/*
 * Renders the scrolling part of a league table, one horizontal strip of cells per row. Header
 * cells show each column's sort arrow and report taps through onSortListener. The caller is
 * expected to re-sort and rebind, after which the new states come back in the header's
 * MatchLibDataTab2 list. Body rows show one cell per entry of the row's total list.
 */
package com.yb.ballworld.score.ui.match.score.adapter;

import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.baselib.api.data.MatchLibData;
import com.yb.ballworld.baselib.api.data.MatchLibDataTab2;
import com.yb.ballworld.score.R;
import com.yb.ballworld.utils.DpUtil;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Scrolling columns of a league's data table. The title row (item type 1) names the columns and
 * sorts by one when tapped: the listener gets the new sort state (2 descending, 3 ascending) and
 * the column. Team rows show their figures.
 */
public class MatchDataRightAdapter extends BaseQuickAdapter<MatchLibData, BaseViewHolder> {

    private final Function2<Integer, Integer, Unit> onSortListener;

    public MatchDataRightAdapter(Function2<Integer, Integer, Unit> onSortListener) {
        super(R.layout.score_item_match_data_right);
        this.onSortListener = onSortListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchLibData item, int position) {
        LinearLayout row = helper.getView(R.id.ll_data_cells);
        // Holders are recycled, so cells left from the previous item are removed before new ones
        // are added.
        row.removeAllViews();
        if (item == null) {
            return;
        }
        if (item.getItemType() == 1) {
            List<MatchLibDataTab2> titles = item.getList();
            if (titles == null) {
                return;
            }
            for (int i = 0; i < titles.size(); i++) {
                MatchLibDataTab2 title = titles.get(i);
                // State 2 shows a down arrow, state 3 an up arrow, and any other state shows no
                // arrow.
                String arrow = title.getState() == 2 ? "↓" : title.getState() == 3 ? "↑" : "";
                TextView cell = addCell(row, (title.getStatName() == null ? "" : title.getStatName()) + arrow);
                // The loop index is copied into a final local so the click handler reports the
                // column it was built for.
                final int column = i;
                cell.setOnClickListener(v -> {
                    if (onSortListener != null) {
                        // A column in state 2 asks for 3, and any other state, including 3, asks
                        // for 2. Repeated taps therefore alternate between the two orders.
                        onSortListener.invoke(title.getState() == 2 ? 3 : 2, column);
                    }
                });
            }
            return;
        }
        List<String> values = item.getTotal();
        if (values == null) {
            return;
        }
        for (String value : values) {
            addCell(row, value);
        }
    }

    private TextView addCell(LinearLayout row, String text) {
        TextView cell = new TextView(row.getContext());
        cell.setText(text);
        cell.setGravity(Gravity.CENTER);
        cell.setTextSize(12);
        // Every cell is 64dp wide, so header and body columns line up as long as each row has as
        // many values as there are titles.
        row.addView(cell, new LinearLayout.LayoutParams(DpUtil.dp2px(64), LinearLayout.LayoutParams.MATCH_PARENT));
        return cell;
    }
}
