package com.renralia.ballworld.match.base;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * An e-sports page with pull to refresh: the subclass gives its SmartRefreshLayout, a pull calls
 * onRefreshData, and bindVM observes the page's view model once the views exist.
 */
public abstract class BaseRefreshESportsFragment extends BaseESportsFragment {

    protected abstract SmartRefreshLayout getRefreshLayout();

    protected abstract void bindVM();

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return getRefreshLayout();
    }

    /**
     * Sets up the refresh layout; call once the views are found.
     */
    protected void initRefreshLayout() {
        initRefreshView();
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        bindVM();
    }
}
