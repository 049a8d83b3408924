/*
 * Lists the matches of one e-sports title for the day. The loading, refresh and follow state go
 * through two view models. Arguments set the game type, index and league. initData shows the
 * loading page and asks MatchListVM for today's matches, and its result fills the adapter or shows
 * the empty or error page. A pull-to-refresh reloads without the error page. A star tap asks
 * CommonMatchVM to add or cancel the follow. The row changes only when that call reports success,
 * through changeCollection.
 */
package com.renralia.ballworld.match.ui.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renralia.ballworld.match.ui.adapter.MatchListRcvAdapter;
import com.renralia.ballworld.match.vm.MatchListVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.baselib.constant.RouterIntent;
import com.yb.ballworld.baselib.data.MatchItem;
import com.yb.ballworld.baselib.utils.TimeUtils;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseFragment;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.vm.CommonMatchVM;
import com.yb.ballworld.match.R;

import java.util.List;

/**
 * The match list of one e-sports title (gameType: MatchEnum CS, LOL, KOG, DOTA) for a special
 * tournament tab: today's matches of the tournament (leagueId) in the e-sports rows, refreshed on
 * pull. A row opens the match's detail; its star follows or unfollows its match, as in
 * ESportMatchRelateActivityDialog.
 */
public class MatchListESportsFragment extends BaseFragment {
    private int gameType;
    /**
     * Not read here except to be passed on to MatchListVM.getMatchList.
     */
    private int index;
    /**
     * Stays -1 when the fragment was built without arguments or without a "leagueId" key.
     */
    private int leagueId = -1;
    private MatchListVM matchListVM;
    private CommonMatchVM commonMatchVM;
    private SmartRefreshLayout smartRefreshLayout;
    private PlaceholderView placeholderView;
    private MatchListRcvAdapter adapter;

    /**
     * Arguments are written into a Bundle, so they survive the fragment being recreated.
     * getIntentData reads them back under the same keys.
     */
    public static MatchListESportsFragment newInstance(int gameType, int index, int leagueId) {
        MatchListESportsFragment fragment = new MatchListESportsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("gameType", gameType);
        bundle.putInt("index", index);
        bundle.putInt("leagueId", leagueId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_rcv;
    }

    @Override
    protected void getIntentData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            gameType = bundle.getInt("gameType");
            index = bundle.getInt("index");
            // The explicit -1 default keeps the field's initial value when the key is absent.
            leagueId = bundle.getInt("leagueId", -1);
        }
    }

    @Override
    protected void initVM() {
        matchListVM = getViewModel(MatchListVM.class);
        // The view model is given this fragment as its owner before any load is requested.
        matchListVM.setOwner(this);
        commonMatchVM = getViewModel(CommonMatchVM.class);
    }

    @Override
    protected void initView() {
        // These ids come from fragment_base_rcv. bindEvent and the observers use
        // smartRefreshLayout and adapter, so this method must run before them.
        smartRefreshLayout = findView(R.id.smartRefreshLayout);
        placeholderView = findView(R.id.placeholder);
        RecyclerView recyclerView = findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MatchListRcvAdapter(getContext());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void bindEvent() {
        // A pull passes showError false, so a failed refresh does not replace the list with the
        // error page.
        smartRefreshLayout.setOnRefreshListener(layout -> load(false));
        // a match's row opens its detail; a day's row (item type 2) opens nothing
        adapter.setOnItemClickListener((adapter, view, position) -> {
            MatchItem matchItem = (MatchItem) adapter.getItem(position);
            // A null item or a day separator (type 2) opens nothing. The empty string and false
            // are passed as the last two arguments to the router.
            if (matchItem != null && matchItem.getItemType() != 2) {
                RouterIntent.startESportMatchDetailActivity(getContext(), matchItem.getMatchType(), matchItem.getMatchId(), "", false);
            }
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The item is not null-checked here. Star taps come from rows bound as matches.
            MatchItem matchItem = (MatchItem) adapter.getItem(position);
            if (view.getId() == R.id.hisfrStarIv) {
                // A hasFollow of 0 requests a follow. Any other value, not just 1, requests a
                // cancel. The row keeps its old star until the result arrives.
                if (matchItem.getHasFollow() == 0) {
                    commonMatchVM.addCollection(matchItem.getMatchType(), matchItem.getMatchId());
                } else {
                    commonMatchVM.cancelCollection(matchItem.getMatchType(), matchItem.getMatchId());
                }
            }
        });
    }

    /** Marks the match's row followed or not once the stand-in has taken the change. */
    private void changeCollection(String matchId, boolean follow) {
        // Linear search by match id, and only the first matching row is updated. A null id or an
        // id not in the list changes nothing.
        List<MatchItem> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (matchId != null && matchId.equals(data.get(i).getMatchId())) {
                data.get(i).setHasFollow(follow ? 1 : 0);
                // Only that row is rebound, so the star updates without redrawing the whole list.
                adapter.notifyItemChanged(i);
                return;
            }
        }
    }

    @Override
    protected void observeEvent() {
        matchListVM.getMatchListResult.observe(this, new LiveDataObserver<List<MatchItem>>() {
            @Override
            public void onSuccess(List<MatchItem> list) {
                // Ends the pull spinner whether the load came from initData or from a pull.
                smartRefreshLayout.finishRefresh();
                hidePageLoading();
                // setNewData replaces the whole list. A null list leaves the adapter empty before
                // the empty page is shown.
                adapter.setNewData(list);
                if (list == null || list.isEmpty()) {
                    showPageEmpty("暂无比赛");
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                smartRefreshLayout.finishRefresh();
                // The page error uses the server's message, and the list stays as it was.
                showPageError(errorMsg);
            }
        });
        commonMatchVM.addCollectionResult.observe(this, new LiveDataObserver<String>() {
            @Override
            public void onSuccess(String matchId) {
                // Success reports the followed match id, which marks that row's star as selected.
                changeCollection(matchId, true);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                // A failed follow leaves the row unchanged and shows only a short toast.
                showToastMsgShort("收藏失败");
            }
        });
        commonMatchVM.cancelCollectionResult.observe(this, new LiveDataObserver<String>() {
            @Override
            public void onSuccess(String matchId) {
                // The returned id has its star cleared on the matching row.
                changeCollection(matchId, false);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                // A failed cancel keeps the star selected and shows a toast.
                showToastMsgShort("取消失败");
            }
        });
    }

    @Override
    protected void initData() {
        // The loading page is shown first and hidden by hidePageLoading in the list observer.
        showPageLoading();
        load(true);
    }

    /** Status 0 (all) for the tab's first page; the tournament's matches when a league is set. */
    private void load(boolean showError) {
        // Today's date from TimeUtils is always passed, so every load fetches the same day's
        // matches.
        matchListVM.getMatchList(TimeUtils.getToday(), gameType, index, showError, leagueId);
    }
}
