/*
 * Shows the head-to-head tab of a Dota match: compared figures in a header list, with earlier
 * matches below, all in one scrolling RecyclerView. onRefreshData sends two independent requests
 * for the match id, and each result has its own observer. Only the match-list result ends loading
 * and refresh and picks content, empty or error; the figures result only refills the header.
 * initView must run before setListener and bindVM, because both use the adapters it creates.
 */
package com.renralia.ballworld.match.ui.fragment.dota;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renralia.ballworld.match.model.OptionPercent;
import com.renralia.ballworld.match.model.kog.KogData;
import com.renralia.ballworld.match.ui.activity.DotaDetailESportsActivity;
import com.renralia.ballworld.match.ui.adapter.PercentListRcvAdapter;
import com.renralia.ballworld.match.ui.adapter.kog.KogDataRcvAdapter;
import com.renralia.ballworld.match.ui.fragment.BaseMatchESportsFragment;
import com.renralia.ballworld.match.constant.ListItemType;
import com.renralia.ballworld.match.vm.dota.DotaDataHistoryVM;
import com.yb.ballworld.common.data.bean.MatchInfo;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.utils.ErrorUtil;
import com.yb.ballworld.match.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Head-to-head page of a Dota match's data: the two teams' compared figures, then their earlier matches.
 */
public class DotaDataHistoryESportsFragment extends BaseMatchESportsFragment {

    private DotaDataHistoryVM vm;
    private KogDataRcvAdapter rcvAdapter;
    private PercentListRcvAdapter percentAdapter;
    /**
     * The header adapter holds this list itself, so results refill it in place and then notify; it
     * is never reassigned.
     */
    private final List<OptionPercent> percentList = new ArrayList<>();

    public static DotaDataHistoryESportsFragment newInstance(MatchInfo matchInfo) {
        Bundle bundle = new Bundle();
        // The match travels as a Parcelable in the arguments, which Android keeps when it
        // re-creates the fragment.
        bundle.putParcelable("MATCH_INFO", matchInfo);
        DotaDataHistoryESportsFragment fragment = new DotaDataHistoryESportsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.match_layout_refresh_list;
    }

    @Override
    protected void initVM() {
        vm = getViewModel(DotaDataHistoryVM.class);
    }

    @Override
    protected void initView() {
        super.initView();
        rcvAdapter = new KogDataRcvAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(rcvAdapter);
        // The compared figures sit above the matches and scroll with them.
        View header = View.inflate(getContext(), R.layout.match_header_dota_data, null);
        RecyclerView percentRcv = header.findViewById(R.id.rcv_dota_data_percent);
        percentAdapter = new PercentListRcvAdapter(percentList);
        percentRcv.setLayoutManager(new LinearLayoutManager(getContext()));
        percentRcv.setAdapter(percentAdapter);
        rcvAdapter.addHeaderView(header);
    }

    @Override
    protected void initData() {
        // The error page's retry re-enters here, so the loading page replaces the error page
        // before both requests go out again.
        showPageLoading();
        onRefreshData();
    }

    @Override
    protected void setListener() {
        getPlaceholderView().setPageErrorRetryListener(v -> initData());
        rcvAdapter.setOnItemClickListener((adapter, view, position) -> {
            KogData item = rcvAdapter.getItem(position);
            // Null covers a position with no item; title rows are group headings with no match to
            // open.
            if (item == null || item.getItemType() == ListItemType.TITLE) {
                return;
            }
            DotaDetailESportsActivity.start(getBaseActivity(), item.getMatchId());
        });
    }

    @Override
    protected void bindVM() {
        vm.historyBattleResult.observe(this, new LiveDataObserver<List<OptionPercent>>() {
            @Override
            public void onSuccess(List<OptionPercent> list) {
                // Clearing first makes a refresh replace the old figures rather than append; a
                // null list leaves the header empty.
                percentList.clear();
                if (list != null) {
                    percentList.addAll(list);
                }
                percentAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(int errorCode, @Nullable String errorMsg) {
                // A failed figures request only empties the header and never shows the error page.
                percentList.clear();
                percentAdapter.notifyDataSetChanged();
            }
        });
        vm.historyMatchResult.observe(this, new LiveDataObserver<List<KogData>>() {
            @Override
            public void onSuccess(List<KogData> list) {
                // Both stops run because this result may answer either the first load or a
                // pull-to-refresh.
                stopRefresh();
                hidePageLoading();
                rcvAdapter.getData().clear();
                if (list != null) {
                    rcvAdapter.addData(list);
                }
                rcvAdapter.notifyDataSetChanged();
                // The empty page needs both lists empty; percentList holds whatever figures have
                // arrived by now, since the two requests finish in no set order.
                if (rcvAdapter.getData().isEmpty() && percentList.isEmpty()) {
                    showPageEmpty();
                }
            }

            @Override
            public void onFailed(int errorCode, @Nullable String errorMsg) {
                stopRefresh();
                // The whole page shows the error even if the figures loaded; retry goes back
                // through initData.
                showPageError(ErrorUtil.getMsg(errorMsg));
            }
        });
    }

    @Override
    protected void onRefreshData() {
        // Both requests use the same match id and run at once, so their results can come back in
        // either order.
        vm.getHistoryBattle(getMatchInfo().getMatchId());
        vm.getHistoryMatch(getMatchInfo().getMatchId());
    }
}
