/*
 * Shows a tournament's rankings as one flat list of three-text rows: a player block first, then a
 * hero block or, for CS, a map block. Each RankingVM result rebuilds its own block with a header
 * row. show() joins the two blocks in that fixed order, so results may arrive in any order without
 * reshuffling the list. A failed request leaves its block as it was, which is empty on first load.
 */
package com.renralia.ballworld.match.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renralia.ballworld.match.model.CompetitionPlayerRankingBean;
import com.renralia.ballworld.match.model.MapRankingBean;
import com.renralia.ballworld.match.vm.RankingVM;
import com.yb.ballworld.baselib.data.HeroRankingBean;
import com.yb.ballworld.baselib.data.MatchEnum;
import com.yb.ballworld.common.base.BaseActivity;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.match.R;

import java.util.ArrayList;
import java.util.List;

/**
 * An e-sports tournament of the data bank, opened through RouterIntent.startGameDataDetailActivity
 * (/E_MATCH/ROUTER_GAME_DETAIL, extras leagueId and sportId): its rankings from RankingVM, the
 * players' and then the heroes' (the maps' for CS), one row each: place, name, figure.
 */
@Route(path = "/E_MATCH/ROUTER_GAME_DETAIL")
public class GameDataDetailActivity extends BaseActivity {

    private RankingVM rankingVM;
    private long leagueId;
    private int sportId;
    /**
     * Each row is {place, name, figure}; convert reads indexes 0 to 2, so every array must have at
     * least three entries.
     */
    private final List<String[]> playerRows = new ArrayList<>();
    /**
     * Shared by the hero and map results; initData requests only one of them, so they do not
     * overwrite each other.
     */
    private final List<String[]> secondRows = new ArrayList<>();
    private BaseQuickAdapter<String[], BaseViewHolder> adapter;

    @Override
    protected void getIntentData() {
        // Missing extras read as 0, and that 0 is still sent to RankingVM.
        leagueId = getIntent().getLongExtra("leagueId", 0);
        sportId = getIntent().getIntExtra("sportId", 0);
    }

    @Override
    protected void initVM() {
        rankingVM = getViewModel(RankingVM.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.match_lib_activity_rank;
    }

    @Override
    protected void initView() {
        ((TextView) findView(R.id.tv_rank_title)).setText(R.string.match_lib_league_detail);
        RecyclerView recyclerView = findView(R.id.rv_rank);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<String[], BaseViewHolder>(R.layout.match_lib_item_rank, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, String[] item, int position) {
                helper.setText(R.id.tv_rank_no, item[0]);
                helper.setText(R.id.tv_rank_name, item[1]);
                helper.setText(R.id.tv_rank_points, item[2]);
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        rankingVM.getCompetitionRankingList(leagueId, sportId);
        // CS has maps rather than heroes, so it asks for the map ranking; every other sport asks
        // for heroes with its sportId.
        if (sportId == MatchEnum.CS.code) {
            rankingVM.getMapRankingList(leagueId);
        } else {
            rankingVM.getHeroRankingList(leagueId, sportId);
        }
    }

    @Override
    protected void bindEvent() {
        bindClick(R.id.tv_rank_back);
        rankingVM.getPlayerRankingResult.observe(this, new LiveDataObserver<List<CompetitionPlayerRankingBean>>() {
            @Override
            public void onSuccess(List<CompetitionPlayerRankingBean> list) {
                playerRows.clear();
                // The header row has empty place and figure columns so convert can bind it like
                // any other row.
                playerRows.add(new String[]{"", "选手排名", ""});
                // An empty list leaves the block as just its header row.
                for (CompetitionPlayerRankingBean b : list) {
                    playerRows.add(new String[]{String.valueOf(b.getRank()), b.getPlayerName() + " " + b.getTeamName(), b.getValue()});
                }
                show();
            }

            @Override
            public void onFailed(int errorCode, @Nullable String errorMsg) {
            }
        });
        rankingVM.getHeroRankingListResult.observe(this, new LiveDataObserver<List<HeroRankingBean>>() {
            @Override
            public void onSuccess(List<HeroRankingBean> list) {
                secondRows.clear();
                secondRows.add(new String[]{"", "英雄排名", ""});
                for (HeroRankingBean b : list) {
                    secondRows.add(new String[]{String.valueOf(b.getRank()), b.getHeroName(), b.getValue()});
                }
                show();
            }

            @Override
            public void onFailed(int errorCode, @Nullable String errorMsg) {
            }
        });
        rankingVM.getMpaRankingDataListResult.observe(this, new LiveDataObserver<List<MapRankingBean>>() {
            @Override
            public void onSuccess(List<MapRankingBean> list) {
                secondRows.clear();
                secondRows.add(new String[]{"", "地图排名", ""});
                // Places come from list order, not from the bean: the first map gets 1 and the
                // third gets 3.
                for (int i = 0; i < list.size(); i++) {
                    MapRankingBean b = list.get(i);
                    // The figure column joins the CT and T win rates with " / ", so rates 55 and
                    // 45 show as "55 / 45".
                    secondRows.add(new String[]{String.valueOf(i + 1), b.getMapName(), b.getCtWinRate() + " / " + b.getTWinRate()});
                }
                show();
            }

            @Override
            public void onFailed(int errorCode, @Nullable String errorMsg) {
            }
        });
    }

    /**
     * Builds a fresh list each time so the adapter never holds playerRows or secondRows
     * themselves, which the observers clear and refill.
     */
    private void show() {
        List<String[]> rows = new ArrayList<>(playerRows);
        rows.addAll(secondRows);
        // setNewData replaces the whole list, so each result redraws both blocks.
        adapter.setNewData(rows);
    }

    @Override
    protected void processClick(View view) {
        if (view.getId() == R.id.tv_rank_back) {
            finish();
        }
    }
}
