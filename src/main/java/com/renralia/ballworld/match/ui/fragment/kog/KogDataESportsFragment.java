/*
 * Shows a list of KogData rows for the match given at creation and opens a detail screen when a
 * row is tapped. initVM gets KogDetailVM, initView builds the RecyclerView and its adapter, and
 * bindVM observes getDataResult. initData shows the loading page and calls onRefreshData, which
 * asks the view model for data for getMatchInfo(). The observer then either replaces the adapter's
 * rows or switches to the empty or error page. The error page's retry button runs initData again.
 */
package com.renralia.ballworld.match.ui.fragment.kog;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renralia.ballworld.match.constant.ListItemType;
import com.renralia.ballworld.match.model.kog.KogData;
import com.renralia.ballworld.match.ui.activity.KogDetailESportsActivity;
import com.renralia.ballworld.match.ui.adapter.kog.KogDataRcvAdapter;
import com.renralia.ballworld.match.ui.fragment.BaseMatchESportsFragment;
import com.renralia.ballworld.match.vm.kog.KogDetailVM;
import com.yb.ballworld.common.data.bean.MatchInfo;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.utils.ErrorUtil;
import com.yb.ballworld.match.R;
import com.yb.ballworld.utils.ViewUtil;

import java.util.List;

/**
 * <p>
 * 荣耀数据
 */
@Route(path = "/E_MATCH/KOG_DATA_FRAGMENT")
public class KogDataESportsFragment extends BaseMatchESportsFragment {
    private KogDataRcvAdapter rcvAdapter;
    private KogDetailVM kogDetailVM;

    /**
     * Puts the match as a Parcelable under "MATCH_INFO" in the arguments bundle, which Android
     * keeps when it recreates the fragment, so create instances through this method.
     */
    public static KogDataESportsFragment newInstance(MatchInfo info) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("MATCH_INFO", info);

        KogDataESportsFragment fragment = new KogDataESportsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.match_layout_refresh_list;
    }

    @Override
    protected void initVM() {
        kogDetailVM = getViewModel(KogDetailVM.class);
    }

    @Override
    protected void initView() {
        super.initView();
        refreshLayout.setBackgroundColor(0xfff8fafd);
        initRecyclerView();
    }

    @Override
    protected void initData() {
        showPageLoading();
        onRefreshData();
    }

    @Override
    protected void setListener() {
        // Retry goes through initData rather than onRefreshData so that the loading page is shown
        // again before the new request.
        getPlaceholderView().setPageErrorRetryListener(view -> KogDataESportsFragment.this.initData());
    }

    @Override
    protected void bindVM() {
        kogDetailVM.getDataResult.observe(this, new LiveDataObserver<List<KogData>>() {
            @Override
            public void onSuccess(List<KogData> bean) {
                stopRefresh();
                hidePageLoading();
                // A null list and a missing adapter both end on the empty page. The adapter exists
                // only after initView has run.
                if (bean == null || rcvAdapter == null) {
                    showPageEmpty();
                    return;
                }

                // Clearing and notifying before addData drops the previous load's rows, so each
                // result replaces the list instead of being added to it.
                rcvAdapter.getData().clear();
                rcvAdapter.notifyDataSetChanged();
                rcvAdapter.addData(bean);
                // An empty but non-null result such as [] passes the null check and adds nothing,
                // so it also ends on the empty page.
                if (rcvAdapter.getData().isEmpty()) {
                    showPageEmpty();
                }
            }

            @Override
            public void onFailed(int errorCode, @Nullable String message) {
                // On failure the refresh indicator is stopped and the error page is shown, and its
                // retry listener restarts through initData.
                stopRefresh();
                showPageError(ErrorUtil.getMsg(message));
            }
        });
    }

    @Override
    protected void onRefreshData() {
        kogDetailVM.getData(getMatchInfo());
    }

    private void initRecyclerView() {
        rcvAdapter = new KogDataRcvAdapter(getContext());
        recyclerView.setAdapter(rcvAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        //item点击
        rcvAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Returns early when ViewUtil.isFastDoubleClick() reports the tap as a repeat.
            if (ViewUtil.isFastDoubleClick()) return;
            // Ignores a position outside the current data, for example one reported after a result
            // has cleared the list.
            if (position < 0 || position >= rcvAdapter.getData().size()) return;

            KogData info = rcvAdapter.getItem(position);
            // Null items and TITLE rows are skipped. Only other rows open
            // KogDetailESportsActivity, with their match id.
            if (info == null || info.getItemType() == ListItemType.TITLE) return;

            KogDetailESportsActivity.start(getBaseActivity(), info.getMatchId());
        });
    }
}
