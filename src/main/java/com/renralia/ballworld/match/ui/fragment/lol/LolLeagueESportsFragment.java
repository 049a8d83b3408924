/*
 * Shows a league list for the match given at creation, using the KogLeague model, the
 * KogLeagueRcvAdapter and KogDetailVM.getLeagueByType with the type "ES_League_Type_Lol". The view
 * model comes from initVM and the list from initView, and bindVM observes getLeagueResult.
 * initData shows the loading page and calls onRefreshData to send the request. Each result either
 * replaces the adapter's rows or switches to the empty or error page. Rows in this list are not
 * clickable.
 */
package com.renralia.ballworld.match.ui.fragment.lol;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renralia.ballworld.match.model.kog.KogLeague;
import com.renralia.ballworld.match.ui.adapter.kog.KogLeagueRcvAdapter;
import com.renralia.ballworld.match.ui.fragment.BaseMatchESportsFragment;
import com.renralia.ballworld.match.vm.kog.KogDetailVM;
import com.yb.ballworld.common.data.bean.MatchInfo;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.utils.ErrorUtil;
import com.yb.ballworld.match.R;

import java.util.List;

/**
 * <p>
 * 英雄联赛
 */
@Route(path = "/E_MATCH/LOL_LEAGUE_FRAGMENT")
public class LolLeagueESportsFragment extends BaseMatchESportsFragment {
    private KogLeagueRcvAdapter rcvAdapter;
    private KogDetailVM kogDetailVM;

    /**
     * Puts the match under "MATCH_INFO" in the arguments bundle so the system can rebuild the
     * fragment with the same match.
     */
    public static LolLeagueESportsFragment newInstance(MatchInfo info) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("MATCH_INFO", info);

        LolLeagueESportsFragment fragment = new LolLeagueESportsFragment();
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
        // Retrying restarts through initData, which shows the loading page before it asks again.
        getPlaceholderView().setPageErrorRetryListener(view -> LolLeagueESportsFragment.this.initData());
    }

    @Override
    protected void bindVM() {
        kogDetailVM.getLeagueResult.observe(this, new LiveDataObserver<List<KogLeague>>() {
            @Override
            public void onSuccess(List<KogLeague> bean) {
                hidePageLoading();
                stopRefresh();
                // The empty page covers both a null result and an adapter that initView has not
                // yet created.
                if (bean == null || rcvAdapter == null) {
                    showPageEmpty();
                    return;
                }

                // Clearing and notifying first means each result replaces the previous rows
                // instead of being appended to them.
                rcvAdapter.getData().clear();
                rcvAdapter.notifyDataSetChanged();
                rcvAdapter.addData(bean);
                // An empty list such as [] passes the null check but leaves no rows, so the empty
                // page is shown.
                if (rcvAdapter.getData().isEmpty()) {
                    showPageEmpty();
                }
            }

            @Override
            public void onFailed(int errorCode, @Nullable String message) {
                // Failure stops the refresh and shows the error page, whose retry button calls
                // initData.
                stopRefresh();
                showPageError(ErrorUtil.getMsg(message));
            }
        });
    }

    @Override
    protected void onRefreshData() {
        // The same getLeagueByType request the Kog league fragment makes, with
        // "ES_League_Type_Lol" as the type.
        kogDetailVM.getLeagueByType(getMatchInfo(),"ES_League_Type_Lol");
    }

    private void initRecyclerView() {
        rcvAdapter = new KogLeagueRcvAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(rcvAdapter);
    }
}
