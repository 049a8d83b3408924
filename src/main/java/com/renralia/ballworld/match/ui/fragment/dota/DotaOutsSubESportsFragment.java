/*
 * Shows the statistics of one game of a match, chosen by the page index among the match's battle
 * ids. One RecyclerView has a header with the ban/pick widget, the economy and experience curve
 * and a figures list, then the players' lines as items. onRefreshData sends four requests for the
 * same battle id, and each one fills its own part. Only the player lines end loading and refresh
 * or show the error page. Failures of the other three are ignored, so those parts keep what they
 * last showed.
 */
package com.renralia.ballworld.match.ui.fragment.dota;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renralia.ballworld.match.model.OptionPercent;
import com.renralia.ballworld.match.model.dota.DotaBanPick;
import com.renralia.ballworld.match.model.dota.EconomicXp;
import com.renralia.ballworld.match.model.lol.DotaBattle;
import com.renralia.ballworld.match.ui.adapter.PercentListRcvAdapter;
import com.renralia.ballworld.match.ui.adapter.dota.DotaBattleRcvAdapter;
import com.renralia.ballworld.match.ui.fragment.BaseMatchESportsFragment;
import com.renralia.ballworld.match.vm.dota.DotaDetailVM;
import com.renralia.ballworld.match.widget.DotaBanPickLayout;
import com.renralia.ballworld.match.widget.DotaCurveLayout;
import com.yb.ballworld.common.data.bean.MatchInfo;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.utils.ErrorUtil;
import com.yb.ballworld.match.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Statistics of one game of a Dota, LOL or KOG match (the position picks the game among the
 * match's battle ids): ban/pick, the economy and experience curve, the two teams' figures, then
 * the players' lines.
 */
public class DotaOutsSubESportsFragment extends BaseMatchESportsFragment {

    private DotaDetailVM dotaDetailVM;
    private DotaBattleRcvAdapter rcvAdapter;
    private DotaBanPickLayout banPickLayout;
    private DotaCurveLayout curveLayout;
    private PercentListRcvAdapter percentAdapter;
    /**
     * The figures adapter holds this list directly, so results refill it in place.
     */
    private final List<OptionPercent> percentList = new ArrayList<>();
    /**
     * Stays empty when the arguments are missing or the index falls outside the battle ids, and
     * the requests are then sent with the empty id.
     */
    private String battleId = "";

    public static DotaOutsSubESportsFragment newInstance(MatchInfo matchInfo, int pageIndex) {
        DotaOutsSubESportsFragment fragment = new DotaOutsSubESportsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("MATCH_INFO", matchInfo);
        // The index of this game among the match's battle ids, read back in getIntentData.
        bundle.putInt("pageIndex", pageIndex);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        // Bundle.getInt gives 0 when the key is missing. With battle ids ["a","b","c"], index 1
        // picks "b", and index 3 leaves battleId empty.
        int pageIndex = arguments.getInt("pageIndex");
        List<String> battleIds = getMatchInfo().getBattleIds();
        if (battleIds != null && pageIndex >= 0 && pageIndex < battleIds.size()) {
            battleId = battleIds.get(pageIndex);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.match_layout_refresh_list;
    }

    @Override
    protected void initVM() {
        dotaDetailVM = getViewModel(DotaDetailVM.class);
    }

    @Override
    protected void initView() {
        super.initView();
        rcvAdapter = new DotaBattleRcvAdapter(getBaseActivity(), getMatchInfo());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(rcvAdapter);
        View header = View.inflate(getContext(), R.layout.match_header_dota_outs_sub, null);
        banPickLayout = header.findViewById(R.id.bpl_dota_banpick);
        curveLayout = header.findViewById(R.id.cl_dota_curve);
        RecyclerView percentRcv = header.findViewById(R.id.rcv_dota_outs_percent);
        percentAdapter = new PercentListRcvAdapter(percentList);
        percentRcv.setLayoutManager(new LinearLayoutManager(getContext()));
        percentRcv.setAdapter(percentAdapter);
        // Both widgets get the match before any data arrives.
        banPickLayout.setMatchInfo(getMatchInfo());
        curveLayout.setMatchInfo(getMatchInfo());
        rcvAdapter.addHeaderView(header);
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
        dotaDetailVM.getBanPickResult.observe(this, new LiveDataObserver<List<DotaBanPick>>() {
            @Override
            public void onSuccess(List<DotaBanPick> list) {
                // The list is passed on as received, including null.
                banPickLayout.updateBanPickRcv(list);
            }

            @Override
            public void onFailed(int errorCode, @Nullable String errorMsg) {
            }
        });
        dotaDetailVM.getEconomicXpResult.observe(this, new LiveDataObserver<List<EconomicXp>>() {
            @Override
            public void onSuccess(List<EconomicXp> list) {
                // The widget's click state is reset before the new curve data is set.
                curveLayout.clearCurveClickData();
                curveLayout.setCurveData(list);
            }

            @Override
            public void onFailed(int errorCode, @Nullable String errorMsg) {
            }
        });
        dotaDetailVM.getOutsStatisticResult.observe(this, new LiveDataObserver<List<OptionPercent>>() {
            @Override
            public void onSuccess(List<OptionPercent> list) {
                // Clear before adding so a refresh replaces the figures; null leaves the list
                // empty.
                percentList.clear();
                if (list != null) {
                    percentList.addAll(list);
                }
                percentAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(int errorCode, @Nullable String errorMsg) {
            }
        });
        dotaDetailVM.getOutsPlayerResult.observe(this, new LiveDataObserver<List<DotaBattle>>() {
            @Override
            public void onSuccess(List<DotaBattle> list) {
                // Loading and refresh end here, even if the header parts are still pending.
                stopRefresh();
                hidePageLoading();
                // The adapter's data list is cleared in place and refilled, then redrawn with one
                // notify; no empty page is shown here.
                rcvAdapter.getData().clear();
                if (list != null) {
                    rcvAdapter.addData(list);
                }
                rcvAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(int errorCode, @Nullable String errorMsg) {
                stopRefresh();
                // The error page appears only when the player lines fail.
                showPageError(ErrorUtil.getMsg(errorMsg));
            }
        });
    }

    @Override
    protected void onRefreshData() {
        // The four requests run in parallel and can finish in any order.
        dotaDetailVM.getBanPick(battleId);
        dotaDetailVM.getEconomicXp(battleId);
        dotaDetailVM.getOutsStatistic(battleId);
        dotaDetailVM.getOutsPlayer(battleId);
    }
}
