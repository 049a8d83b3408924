/*
 * Shows a basketball match's pro analysis tab as four tables: single-quarter scoring, technical
 * totals, point margins and handicap trends. initVM passes the match info to BBProAnalysisVM,
 * initView wires each section's title, game-count switch, same-team toggle and adapter, and
 * bindEvent subscribes to the view model's four lists and links each control to a refetch of its
 * own section only. loadData resets every control and requests all four sections at once. Each
 * observer then clears the loading state and fills its table, shows a network error page, or
 * empties the table.
 */
package com.yb.ballworld.score.ui.detail.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.yb.ballworld.base.utils.launcher.ActivityLauncher;
import com.yb.ballworld.base.utils.launcher.entity.MatchLibDetailParams;
import com.yb.ballworld.baselib.api.data.HotScoreBottomData;
import com.yb.ballworld.baselib.api.entity.BasketFenChaBean;
import com.yb.ballworld.baselib.api.entity.MatchTeamInfo;
import com.yb.ballworld.baselib.api.entity.SingleScoreBean;
import com.yb.ballworld.baselib.api.entity.Trend;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.utils.NetWorkUtils;
import com.yb.ballworld.common.utils.OnMultiClickListener;
import com.yb.ballworld.common.widget.Selector;
import com.yb.ballworld.common.widget.SelectorView;
import com.yb.ballworld.common.widget.TableList;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.ui.detail.adapter.BasKetFenChaAdapter;
import com.yb.ballworld.score.ui.detail.adapter.PanLuAdapter;
import com.yb.ballworld.score.ui.detail.adapter.SingleScoreAdapter;
import com.yb.ballworld.score.ui.detail.adapter.TechnicalAdapter;
import com.yb.ballworld.score.ui.detail.vm.BBProAnalysisVM;
import com.yb.ballworld.score.ui.match.manager.BasketballDataManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives match info only through the arguments set by newInstance; every section follows the
 * same Selector, SelectorView and adapter pattern.
 */
public class BBProAnaFragment extends BaseAnaSubFragment {
    /**
     * Created in initVM and used by every observer and listener in bindEvent, so initVM must have
     * run before bindEvent.
     */
    private BBProAnalysisVM bbProAnalysisVM;

    /**
     * In each section the Selector picks the game count, where index 0 maps to "10" and any other
     * index to "20", and the SelectorView is the same-team filter; a listener on one control reads
     * the other's current state.
     */
    private Selector singleNumber;
    private SelectorView singleSameTeam;
    private SingleScoreAdapter singleAdapter;//单节得分

    private Selector selectorTechnicalNumber;
    private SelectorView selectorTechnicalSameTeam;
    private TechnicalAdapter technicalAdapter;//技术总计


    private Selector selectorFenCha;
    private SelectorView sameFenCha;
    private BasKetFenChaAdapter fenChaAdapter;//篮球分差

    private Selector selectorPanLuNumber;
    private SelectorView selectorPanLuSameTeam;
    private PanLuAdapter panLuAdapter;//盘路

    /**
     * Never null after initVM, which falls back to an empty instance.
     */
    private MatchTeamInfo matchTeamInfo;

    /**
     * Stores the info under the key "data", which initVM reads back.
     */
    public static BBProAnaFragment newInstance(MatchTeamInfo info) {
        BBProAnaFragment fragment = new BBProAnaFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", info);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initVM() {
        // Requires arguments, so the fragment must come from newInstance; a missing value is
        // replaced below so later getters such as getHostTeamNameLen4 have an object to call.
        matchTeamInfo = (MatchTeamInfo) getArguments().get("data");
        if (matchTeamInfo == null)
            matchTeamInfo = new MatchTeamInfo();
        bbProAnalysisVM = getViewModel(BBProAnalysisVM.class);
        bbProAnalysisVM.setMatchTeamInfo(matchTeamInfo);
    }

    @Override
    protected void initView() {
        super.initView();
        // The detail icon opens the league library page; its click handler is set in bindEvent.
        ivDataDetail.setVisibility(View.VISIBLE);
        rootView = findView(R.id.ll_tech_root_view);
        View title = findView(R.id.title_single_score);
        TextView tv = title.findViewById(R.id.tv_title_name);
        tv.setText(AppUtils.getString(R.string.score_dan_jie_get_score));
        singleSameTeam = title.findViewById(R.id.selector_same_team);
        singleNumber = title.findViewById(R.id.switch_num);
        TableList list = findViewById(R.id.table_single_score);
        singleAdapter = new SingleScoreAdapter();
        list.setAdapter(singleAdapter);
        // Two items give indexes 0 and 1, which the listeners turn into "10" and "20".
        singleNumber.setItems(R.layout.item_selector_ana_switch_bb, new String[]{"10场", "20场"});
        singleNumber.setSelectItem(0);

        title = findView(R.id.title_strength);
        tv = title.findViewById(R.id.tv_title_name);
        tv.setText(AppUtils.getString(R.string.score_technology_total));
        selectorTechnicalNumber = title.findViewById(R.id.switch_num);
        selectorTechnicalSameTeam = title.findViewById(R.id.selector_same_team);
        LinearLayout ll = findViewById(R.id.ll_technical_statistics_header);
        tv = ll.findViewById(R.id.tv_technical_host_name);
        // The technical header uses the short name getters, while the handicap adapter at
        // construction receives the full team names.
        tv.setText(matchTeamInfo.getHostTeamNameLen4());
        tv = ll.findViewById(R.id.tv_technical_guest_name);
        tv.setText(matchTeamInfo.getGuestTeamNameLen4());
        list = findViewById(R.id.table_technical);
        technicalAdapter = new TechnicalAdapter();
        list.setAdapter(technicalAdapter);
        selectorTechnicalNumber.setItems(R.layout.item_selector_ana_switch_bb, new String[]{"10场", "20场"});
        selectorTechnicalNumber.setSelectItem(0);

        title = findView(R.id.title_fen_cha);
        tv = title.findViewById(R.id.tv_title_name);
        tv.setText(AppUtils.getString(R.string.score_feng_cha_total));
        selectorFenCha = title.findViewById(R.id.switch_num);
        sameFenCha = title.findViewById(R.id.selector_same_team);
        list = findView(R.id.table_fen_cha);
        fenChaAdapter = new BasKetFenChaAdapter();
        list.setAdapter(fenChaAdapter);
        selectorFenCha.setItems(R.layout.item_selector_ana_switch_bb, new String[]{"10场", "20场"});
        selectorFenCha.setSelectItem(0);

        title = findView(R.id.title_panlu);
        tv = title.findViewById(R.id.tv_title_name);
        tv.setText(AppUtils.getString(R.string.score_pan_lu_total));
        selectorPanLuNumber = title.findViewById(R.id.switch_num);
        selectorPanLuSameTeam = title.findViewById(R.id.selector_same_team);
        list = findView(R.id.table_pan_lu);
        panLuAdapter = new PanLuAdapter(matchTeamInfo.getHostTeamName(), matchTeamInfo.getGuestTeamName());
        list.setAdapter(panLuAdapter);
        selectorPanLuNumber.setItems(R.layout.item_selector_ana_switch_bb, new String[]{"10场", "20场"});
        selectorPanLuNumber.setSelectItem(0);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_bb_pro_ana_layout;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        // Makes the placeholder background transparent so the page behind shows through it.
        placeholderView.setBackgroundResource(R.color.transparent);
        return placeholderView;
    }

    /**
     * Left empty because every control gets its own listener in bindEvent.
     */
    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void bindEvent() {
        ivDataDetail.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Opens the library detail with type 2 plus this match's league and season ids,
                // then sets the manager's detail match id to 0.
                ActivityLauncher.matchLibDetailActivity(getActivity(), new MatchLibDetailParams(2, matchTeamInfo.getLeagueId(), matchTeamInfo.getSeasonId()));
                BasketballDataManager.getInstance().setDetailMatchId(0L);
            }
        });
        // Retry goes through initData so the page loading view shows again, while pull-to-refresh
        // calls loadData directly and relies on hideDialogLoading to finish the refresh.
        placeholderView.setPageErrorRetryListener(v -> initData());
        smartRefreshLayout.setOnRefreshListener(refreshLayout ->{
            loadData();
        });
        // All four observers share one rule: a non-null list fills the table; a null list while
        // offline shows the error page; a null list while online clears the table to an empty
        // list.
        bbProAnalysisVM.technicalData.observe(this, new Observer<List<HotScoreBottomData>>() {
            @Override
            public void onChanged(List<HotScoreBottomData> list) {
                // Runs on every emission, so the first section to answer clears the page loading,
                // dialog and refresh indicator even while the other three are still pending.
                hideDialogLoading();
                if (list != null)
                    technicalAdapter.update(list);
                else if (!NetWorkUtils.isNetConnected()) {
                    showPageError(AppUtils.getString(R.string.score_net_exception_connect_fail));
                } else {
                    technicalAdapter.update(new ArrayList<>());
                }
            }
        });
        bbProAnalysisVM.fenChaData.observe(this, new Observer<List<BasketFenChaBean>>() {
            @Override
            public void onChanged(List<BasketFenChaBean> list) {
                hideDialogLoading();
                if (list != null)
                    fenChaAdapter.update(list);
                else if (!NetWorkUtils.isNetConnected()) {
                    showPageError(AppUtils.getString(R.string.score_net_exception_connect_fail));
                } else {
                    fenChaAdapter.update(new ArrayList<>());
                }

            }
        });
        bbProAnalysisVM.singleData.observe(this, new Observer<List<SingleScoreBean>>() {
            @Override
            public void onChanged(List<SingleScoreBean> list) {
                hideDialogLoading();
                if (list != null)
                    singleAdapter.update(list);
                else if (!NetWorkUtils.isNetConnected()) {
                    showPageError(AppUtils.getString(R.string.score_net_exception_connect_fail));
                } else {
                    singleAdapter.update(new ArrayList<>());
                }
            }
        });
        bbProAnalysisVM.panluData.observe(this, new Observer<List<Trend>>() {
            @Override
            public void onChanged(List<Trend> list) {
                hideDialogLoading();
                panLuAdapter.update(list);
                if (list != null)
                    panLuAdapter.update(list);
                else if (!NetWorkUtils.isNetConnected()) {
                    showPageError(AppUtils.getString(R.string.score_net_exception_connect_fail));
                } else {
                    panLuAdapter.update(new ArrayList<>());
                }
            }
        });
        // getSingleScore takes the count first and the same-team flag second, the reverse of
        // getRecent and getFenChaData, and this listener reads singleSameTeam.isSelected() instead
        // of the open argument.
        singleSameTeam.addSelectedListener(new SelectorView.OnSelectedListener() {
            @Override
            public void onSelected(boolean open) {
                showDialogLoading();
                bbProAnalysisVM.getSingleScore(singleNumber.getCurrentSelected() == 0 ? "10" : "20", singleSameTeam.isSelected());
            }
        });
        // Only the single-quarter section reloads; for example picking index 1 requests "20" with
        // the current toggle state.
        singleNumber.setOnItemClickListener(new Selector.OnItemClickListener() {
            @Override
            public void onItem(int i) {
                showDialogLoading();
                bbProAnalysisVM.getSingleScore(i == 0 ? "10" : "20", singleSameTeam.isSelected());
            }
        });
        selectorTechnicalSameTeam.addSelectedListener(new SelectorView.OnSelectedListener() {
            @Override
            public void onSelected(boolean open) {
                showDialogLoading();
                // Passes the toggle's open flag with the count read from the section's switch,
                // e.g. open true and index 0 gives getRecent(true, "10").
                bbProAnalysisVM.getRecent(open, selectorTechnicalNumber.getCurrentSelected() == 0 ? "10" : "20");
            }
        });
        selectorTechnicalNumber.setOnItemClickListener(new Selector.OnItemClickListener() {
            @Override
            public void onItem(int i) {
                showDialogLoading();
                bbProAnalysisVM.getRecent(selectorTechnicalSameTeam.isSelected(), i == 0 ? "10" : "20");
            }
        });
        sameFenCha.addSelectedListener(new SelectorView.OnSelectedListener() {
            @Override
            public void onSelected(boolean open) {
                showDialogLoading();
                // Same pattern as the technical section, with the same-team flag before the count.
                bbProAnalysisVM.getFenChaData(open, selectorFenCha.getCurrentSelected() == 0 ? "10" : "20");
            }
        });
        selectorFenCha.setOnItemClickListener(new Selector.OnItemClickListener() {
            @Override
            public void onItem(int i) {
                showDialogLoading();
                bbProAnalysisVM.getFenChaData(sameFenCha.isSelected(), i == 0 ? "10" : "20");
            }
        });
        selectorPanLuSameTeam.addSelectedListener(new SelectorView.OnSelectedListener() {
            @Override
            public void onSelected(boolean open) {
                showDialogLoading();
                // The third getTrends argument is false in every call in this class.
                bbProAnalysisVM.getTrends(selectorPanLuNumber.getCurrentSelected() == 0 ? "10" : "20", open, false);
            }
        });
        selectorPanLuNumber.setOnItemClickListener(new Selector.OnItemClickListener() {
            @Override
            public void onItem(int i) {
                showDialogLoading();
                bbProAnalysisVM.getTrends(i == 0 ? "10" : "20", selectorPanLuSameTeam.isSelected(), false);
            }
        });
    }

    @Override
    protected void hideDialogLoading() {
        super.hideDialogLoading();
        hidePageLoading();
        if (smartRefreshLayout != null)
            smartRefreshLayout.finishRefresh();
    }

    @Override
    protected void initData() {
        // Shows the full-page loading state before the first fetch; loadData itself does not.
        showPageLoading();
        loadData();
    }

    private void loadData() {
        // Resets every section to not same-team and index 0 with setSelectItemNoAction instead of
        // the setSelectItem used in initView, so a refresh discards the user's earlier choices.
        singleSameTeam.setSelected(false);
        singleNumber.setSelectItemNoAction(0);
        selectorTechnicalSameTeam.setSelected(false);
        selectorTechnicalNumber.setSelectItemNoAction(0);
        sameFenCha.setSelected(false);
        selectorFenCha.setSelectItemNoAction(0);
        selectorPanLuSameTeam.setSelected(false);
        selectorPanLuNumber.setSelectItemNoAction(0);
        // After the reset each selector reads index 0 and each toggle false, so all four requests
        // go out for "10" games with the same-team filter off, e.g. getSingleScore("10", false).
        bbProAnalysisVM.getSingleScore(singleNumber.getCurrentSelected() == 0 ? "10" : "20", singleSameTeam.isSelected());
        bbProAnalysisVM.getRecent(selectorTechnicalSameTeam.isSelected(), selectorTechnicalNumber.getCurrentSelected() == 0 ? "10" : "20");
        bbProAnalysisVM.getFenChaData(sameFenCha.isSelected(), selectorFenCha.getCurrentSelected() == 0 ? "10" : "20");
        bbProAnalysisVM.getTrends(selectorPanLuNumber.getCurrentSelected() == 0 ? "10" : "20", selectorPanLuSameTeam.isSelected(), false);
    }
}
