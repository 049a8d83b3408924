/*
 * Shows the battle details of one game of a match as a pull-to-refresh list. getIntentData picks
 * this page's battle id from the match's battle id list by its page index. initData shows the
 * loading state and calls onRefreshData, which asks DotaDetailVM for data. The getBattleInfoResult
 * observer bound in bindVM then fills the adapter or shows the empty or error page. The error-page
 * retry button runs initData again.
 */
package com.renralia.ballworld.match.ui.fragment.dota;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.renralia.ballworld.match.model.lol.DotaBattle;
import com.renralia.ballworld.match.ui.adapter.dota.DotaBattleRcvAdapter;
import com.renralia.ballworld.match.ui.fragment.BaseMatchESportsFragment;
import com.renralia.ballworld.match.vm.dota.DotaDetailVM;
import com.yb.ballworld.common.data.bean.MatchInfo;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.utils.ErrorUtil;
import com.yb.ballworld.match.R;

import java.util.List;

public class DotaBattleSubESportsFragment extends BaseMatchESportsFragment {

    private DotaDetailVM dotaDetailVM;
    private DotaBattleRcvAdapter rcvAdapter;
    /**
     * Stays an empty string when there are no arguments or the page index falls outside the battle
     * id list; onRefreshData still sends it in that case.
     */
    private String battleId = "";

    /**
     * pageIndex is the game's position in matchInfo's battle id list; the two keys are read back
     * in getIntentData and the base class.
     */
    public static DotaBattleSubESportsFragment newInstance(MatchInfo matchInfo, int pageIndex) {
        DotaBattleSubESportsFragment fragment = new DotaBattleSubESportsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("MATCH_INFO", matchInfo);
        bundle.putInt("pageIndex", pageIndex);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Bundle arguments = getArguments();
        if (null == arguments) {
            return;
        }
        int pageIndex = arguments.getInt("pageIndex");
        List<String> battleIdList = getMatchInfo().getBattleIds();
        // Example: with three battle ids, pageIndex 3 fails the size check, so battleId keeps its
        // empty default.
        if (null != battleIdList && !battleIdList.isEmpty() && pageIndex < battleIdList.size()) {
            battleId = battleIdList.get(pageIndex);
        }
    }

    @Override
    public void initVM() {
        dotaDetailVM = getViewModel(DotaDetailVM.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.match_layout_refresh_list;
    }

    @Override
    protected void initView() {
        super.initView();
        initRecyclerView();
    }

    @Override
    protected void initData() {
        showPageLoading();
        onRefreshData();
    }

    @Override
    protected void setListener() {
        // Retrying goes through initData, so the loading page appears again before the new
        // request.
        getPlaceholderView().setPageErrorRetryListener(v -> initData());
    }

    @Override
    protected void bindVM() {
        dotaDetailVM.getBattleInfoResult.observe(this, new LiveDataObserver<List<DotaBattle>>() {
            @Override
            public void onSuccess(List<DotaBattle> kogBattleList) {
                hidePageLoading();
                stopRefresh();
                // A null list, or an adapter not yet created by initRecyclerView, ends in the
                // empty page rather than an update.
                if (null == kogBattleList || null == rcvAdapter) {
                    showPageEmpty();
                    return;
                }
                // The data is cleared and the adapter notified before addData, so each result
                // replaces the list instead of being appended; an empty result then falls through
                // to the empty page.
                rcvAdapter.getData().clear();
                rcvAdapter.notifyDataSetChanged();
                rcvAdapter.addData(kogBattleList);
                if (rcvAdapter.getData().isEmpty()) {
                    showPageEmpty();
                }
            }

            @Override
            public void onFailed(int code, @Nullable String msg) {
                // The error code is ignored; only the message, passed through ErrorUtil, is shown.
                stopRefresh();
                showPageError(ErrorUtil.getMsg(msg));
            }
        });
    }

    @Override
    protected void onRefreshData() {
        // The request is keyed by battle id, match id and host id, and its result reaches the
        // observer registered in bindVM.
        dotaDetailVM.getBattleInfo(battleId, getMatchInfo().getMatchId(), getMatchInfo().getHostId());
    }

    private void initRecyclerView() {
        // recyclerView is inherited from the base class and must exist once super.initView has
        // run.
        rcvAdapter = new DotaBattleRcvAdapter(getBaseActivity(), getMatchInfo());
        recyclerView.setAdapter(rcvAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }
}
