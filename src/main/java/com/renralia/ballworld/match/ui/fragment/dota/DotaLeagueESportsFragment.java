/*
 * Shows a refreshable list of leagues for a match. It uses KogDetailVM and KogLeagueRcvAdapter and
 * requests the type "ES_League_Type_Dota2". initData shows loading and calls onRefreshData. The
 * getLeagueResult observer from bindVM then replaces the adapter's data or shows the empty or
 * error page, and retrying from the error page repeats initData.
 */
package com.renralia.ballworld.match.ui.fragment.dota;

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

@Route(path = "/E_MATCH/DOTA_LEAGUE_FRAGMENT")
public class DotaLeagueESportsFragment extends BaseMatchESportsFragment {

    private KogDetailVM kogDetailVM;
    private KogLeagueRcvAdapter rcvAdapter;

    public static DotaLeagueESportsFragment newInstance(MatchInfo matchInfo) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("MATCH_INFO", matchInfo);
        DotaLeagueESportsFragment fragment = new DotaLeagueESportsFragment();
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
        // The colour is an opaque ARGB value applied behind the list; refreshLayout comes from the
        // base class, so this must follow super.initView.
        refreshLayout.setBackgroundColor(0xFFF8FAFD);
        initRecyclerView();
    }

    @Override
    protected void initData() {
        showPageLoading();
        onRefreshData();
    }

    @Override
    protected void setListener() {
        getPlaceholderView().setPageErrorRetryListener(v -> initData());
    }

    @Override
    protected void bindVM() {
        kogDetailVM.getLeagueResult.observe(this, new LiveDataObserver<List<KogLeague>>() {
            @Override
            public void onSuccess(List<KogLeague> list) {
                hidePageLoading();
                stopRefresh();
                // A null list, or an adapter not yet created in initRecyclerView, shows the empty
                // page and leaves the list untouched.
                if (null == list || null == rcvAdapter) {
                    showPageEmpty();
                    return;
                }
                // Clearing and notifying before addData makes each result replace the old rows; if
                // the new list is empty the empty page is shown.
                rcvAdapter.getData().clear();
                rcvAdapter.notifyDataSetChanged();
                rcvAdapter.addData(list);
                if (rcvAdapter.getData().isEmpty()) {
                    showPageEmpty();
                }
            }

            @Override
            public void onFailed(int code, @Nullable String msg) {
                // On failure the refresh indicator stops and the message, passed through
                // ErrorUtil, is shown; the code argument is not used.
                stopRefresh();
                showPageError(ErrorUtil.getMsg(msg));
            }
        });
    }

    @Override
    protected void onRefreshData() {
        // The whole MatchInfo is passed along with the league type string; the answer comes back
        // through getLeagueResult.
        kogDetailVM.getLeagueByType(getMatchInfo(), "ES_League_Type_Dota2");
    }

    private void initRecyclerView() {
        rcvAdapter = new KogLeagueRcvAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(rcvAdapter);
    }
}
