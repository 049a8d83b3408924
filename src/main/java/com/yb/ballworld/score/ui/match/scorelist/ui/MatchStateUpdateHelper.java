package com.yb.ballworld.score.ui.match.scorelist.ui;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Redraws a list row whose match changed state (started, half time, ended), so its status, time
 * and score colours follow the new state.
 */
public class MatchStateUpdateHelper {
    private final BaseQuickAdapter adapter;

    public MatchStateUpdateHelper(BaseQuickAdapter adapter) {
        this.adapter = adapter;
    }

    /** Redraws the row at position (a data position; the adapter's header rows are added). */
    public void updateItem(int position, int status) {
        if (adapter == null || position < 0) {
            return;
        }
        adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
    }
}
