/*
 * Shows the InfoNews list that InfoZoneFootprintPresenter loads for one user. The presenter owns
 * paging and total count and delivers results through its refreshData and loadMoreData LiveData.
 * The fragment only triggers refresh or loadMore and reacts in the observers: a refresh replaces
 * the list and posts the presenter's total on the parentHashCode event key, and a load-more
 * appends. Rows are drawn by InfoZonePublishAdapter with the author block shown.
 */
package com.renralia.ballworld.information.ui.personal.view.info;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.renralia.ballworld.information.ui.personal.adapter.info.InfoZonePublishAdapter;
import com.renralia.ballworld.information.ui.personal.vm.info.InfoZoneFootprintPresenter;
import com.renralia.ballworld.micro_video.bean.Count;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.information.R;
import com.yb.ballworld.information.data.InfoNews;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人空间 "足迹" tab: 看过的资讯 (分页)
 */
public class InfoZoneFootprintFragment extends BaseRefreshFragment {

    private String userId;
    private int index;
    private int parentHashCode;
    private InfoZoneFootprintPresenter presenter;
    private InfoZonePublishAdapter adapter;
    private SmartRefreshLayout smartRefreshLayout;
    private PlaceholderView placeholder;

    public static InfoZoneFootprintFragment newInstance(String userId, int index, int parentHashCode) {
        InfoZoneFootprintFragment fragment = new InfoZoneFootprintFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        bundle.putInt("index", index);
        bundle.putInt("parentHashCode", parentHashCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_infor_collection;
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected void initVM() {
        // bindEvent, initData and the refresh hooks all use presenter without a null check.
        presenter = getViewModel(InfoZoneFootprintPresenter.class);
    }

    @Override
    protected void initView() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            userId = arguments.getString("userId");
            index = arguments.getInt("index");
            parentHashCode = arguments.getInt("parentHashCode");
        }
        smartRefreshLayout = findView(R.id.smartRefreshLayout);
        placeholder = findView(R.id.placeholder);
        RecyclerView recyclerView = findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // showUser is true, and userId is stamped into every row's user data.
        adapter = new InfoZonePublishAdapter(getContext(), new ArrayList<>(), true, userId);
        recyclerView.setAdapter(adapter);
        initRefreshView();
    }

    @Override
    protected void bindEvent() {
        placeholder.setPageErrorRetryListener(v -> initData());
        // Observing with this fragment as owner ties delivery to its lifecycle.
        presenter.refreshData.observe(this, (Observer<LiveDataResult<List<InfoNews>>>) result -> {
            hidePageLoading();
            stopRefresh();
            // A null result returns before the count event, so no total is posted for it.
            if (result == null) {
                return;
            }
            if (result.isSuccessed()) {
                // A null data list becomes an empty list, so the empty placeholder can show.
                adapter.setNewData(result.getData() == null ? new ArrayList<>() : result.getData());
                enableLoadMore(presenter.isEnableLoadMore());
                if (adapter.getData().isEmpty()) {
                    showPageEmpty(getString(R.string.info_place_holder_no_data));
                }
            } else {
                showPageError(result.getErrorMsg());
            }
            // Posted after both success and failure, carrying whatever total the presenter holds
            // at that moment.
            LiveEventBus.get("KEY_EVENT_INFO_ZONE_COUNT_" + parentHashCode, Count.class)
                    .post(new Count(presenter.getTotalCount(), index));
        });
        presenter.loadMoreData.observe(this, (Observer<LiveDataResult<List<InfoNews>>>) result -> {
            stopLoadMore();
            // Failed or null load-more results are dropped without a message, and the rows stay as
            // they were.
            if (result != null && result.isSuccessed() && result.getData() != null) {
                adapter.addData(result.getData());
            }
            // Re-evaluated after every load-more, including failures, from the presenter's own
            // paging state.
            enableLoadMore(presenter.isEnableLoadMore());
        });
    }

    @Override
    protected void initData() {
        showPageLoading();
        // onRefreshData relies on this id already being set on the presenter.
        presenter.setUserId(userId);
        presenter.refresh();
    }

    @Override
    protected void onRefreshData() {
        presenter.refresh();
    }

    @Override
    protected void onLoadMoreData() {
        presenter.loadMore();
    }

    @Override
    protected void processClick(View view) {
    }
}
