/*
 * List fragment built on a shared layout holding a refresh layout, a recycler view and a
 * placeholder. initView finds these views, sets up pull-to-refresh with load-more off and installs
 * the subclass adapter. initData shows the placeholder loading state and requests the first data,
 * and bindEvent wires the retry button and item clicks. Subclasses supply the adapter, the refresh
 * and load-more requests and the click handlers, and call onDataLoadComplete to stop all three
 * loading indicators.
 */
package com.yb.ballworld.common.base;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;

public abstract class BaseRcvFragment extends BaseRefreshFragment {
    protected SmartRefreshLayout smartRefreshLayout;
    protected RecyclerView recyclerView;
    protected PlaceholderView placeholderView;
    protected LinearLayout llRoot;
    protected BaseQuickAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_rcv;
    }

    @Override
    protected void initView() {
        // Views must be found before initRefreshView, because getSmartRefreshLayout returns the
        // field filled here.
        llRoot = findView(R.id.llRoot);
        recyclerView = findView(R.id.recyclerView);
        placeholderView = findView(R.id.placeholder);
        smartRefreshLayout = findView(R.id.smartRefreshLayout);

        initRefreshView();
        enableLoadMore(false);//关闭上拉
        enableRefresh(true);//开启下拉

        adapter = getAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    protected abstract BaseQuickAdapter getAdapter();

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    protected void onRefreshData() {
        refreshData();
    }

    protected abstract void refreshData();

    @Override
    protected void onLoadMoreData() {
        loadMoreData();
    }

    protected abstract void loadMoreData();

    @Override
    protected void initData() {
        showPageLoading();
        refreshData();
    }

    @Override
    protected void bindEvent() {
        // Retry shows the loading page again and repeats the first-page request.
        placeholderView.setPageErrorRetryListener(v -> {
            showPageLoading();
            refreshData();
        });

        // bindEvent runs after initView in initViewData, so the adapter is already set here.
        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
    }

    protected abstract void onItemClick( BaseQuickAdapter adapter, View view,int position);

    protected abstract void onItemChildClick( BaseQuickAdapter adapter, View view,int position);

    @Override
    protected void processClick(View view) {}

    protected void onDataLoadComplete(){
        hidePageLoading();//关闭占位图
        stopLoadMore();//关闭上拉
        stopRefresh();//关闭下拉
    }

}
