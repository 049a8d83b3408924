/*
 * Gives every analysis tab the same frame: a shared layout holds the refresh layout, the
 * placeholder and the detail icon, and initView inflates the subclass's own layout into it, then
 * enables pull-to-refresh only.
 */
package com.yb.ballworld.score.ui.detail.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.score.R;

/**
 * Frame of an analysis tab: pull-to-refresh around the tab's own content layout
 * (getContentLayoutId), a page placeholder, and the data-detail icon that the tab may show.
 */
public abstract class BaseAnaSubFragment extends BaseRefreshFragment {

    protected SmartRefreshLayout smartRefreshLayout;
    protected PlaceholderView placeholderView;
    protected View ivDataDetail;
    protected View rootView;

    /**
     * The layout placed inside fl_ana_content. It is read during initView, so it must not depend
     * on state set later.
     */
    protected abstract int getContentLayoutId();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_ana_sub;
    }

    @Override
    protected void initView() {
        smartRefreshLayout = findView(R.id.smartRefreshLayout);
        placeholderView = findView(R.id.placeholder);
        ivDataDetail = findView(R.id.ivDataDetail);
        FrameLayout content = findView(R.id.fl_ana_content);
        // Inflated with attachToRoot true, so the tab's views become children of fl_ana_content
        // right away.
        LayoutInflater.from(getContext()).inflate(getContentLayoutId(), content, true);
        // Each tab loads in one go: load-more stays off and only pull-to-refresh is on.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(true);
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        // Null until initView has run.
        return smartRefreshLayout;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }
}
