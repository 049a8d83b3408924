/*
 * Shows one ranking list whose kind comes from the launch "type". loadRank fetches the list, and
 * for the club ranking (type 1) it also sends the current area and country. For type 1 only, a
 * second request loads the area and country options. Once those arrive, the filter label appears,
 * and tapping it opens RankSelectDialog. That dialog refills its country column whenever the area
 * changes, and applying a choice stores the new area and country and reloads the list.
 */
package com.yb.ballworld.score.ui.match.score.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.baselib.api.MatchHttpApi;
import com.yb.ballworld.baselib.api.data.FifaRankData;
import com.yb.ballworld.baselib.api.data.SelectItem;
import com.yb.ballworld.common.base.BaseActivity;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.ui.match.dialog.RankSelectDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The data bank's world rankings, opened by MatchLibFragment through /SCORE/MatchLibDetailRankActivity
 * with "type": 1 clubs, 2 FIFA, 3 FIBA (MatchHttpApi.getRankAllData). The club ranking is filtered
 * by continent and country through the rank picker (RankSelectDialog) over getRankAllDataSelect.
 */
@Route(path = "/SCORE/MatchLibDetailRankActivity")
public class MatchLibDetailRankActivity extends BaseActivity {

    /**
     * One API instance serves both the ranking request and the filter options request.
     */
    private final MatchHttpApi api = new MatchHttpApi();
    private int type;
    private final List<SelectItem> selectItems = new ArrayList<>();
    /**
     * Starts as "全部" for both area and country, so the first club request is sent with that value
     * in both fields.
     */
    private String area = "全部";
    private String country = "全部";
    private TextView tvFilter;
    private BaseQuickAdapter<FifaRankData, BaseViewHolder> adapter;

    @Override
    protected void getIntentData() {
        // Defaults to the club ranking (1) when the extra is missing.
        type = getIntent().getIntExtra("type", 1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.match_lib_activity_rank;
    }

    @Override
    protected void initView() {
        ((TextView) findView(R.id.tv_rank_title)).setText(type == 1 ? R.string.match_lib_club_rank
                : type == 2 ? R.string.match_lib_fifa_rank : R.string.match_lib_fiba_rank);
        tvFilter = findView(R.id.tv_rank_filter);
        RecyclerView recyclerView = findView(R.id.rv_rank);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<FifaRankData, BaseViewHolder>(R.layout.match_lib_item_rank, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, FifaRankData item, int position) {
                helper.setText(R.id.tv_rank_no, String.valueOf(item.getRanking()));
                helper.setText(R.id.tv_rank_name, item.getName());
                helper.setText(R.id.tv_rank_points, item.getPoints());
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // The list loads for every type, and the filter options are requested only for the club
        // ranking.
        loadRank();
        if (type != 1) {
            return;
        }
        api.getRankAllDataSelect(new ScopeCallback<List<SelectItem>>(getViewModel(BaseViewModel.class)) {
            @Override
            public void onSuccess(List<SelectItem> data) {
                selectItems.clear();
                if (data != null) {
                    selectItems.addAll(data);
                }
                // The filter label is shown only after the options arrive, so the picker never
                // opens with an empty area list from this path.
                showFilter();
            }

            @Override
            public void onFailed(int code, String errorMsg) {
            }
        });
    }

    private void loadRank() {
        Map<String, Object> map = new HashMap<>();
        // FIFA and FIBA requests send an empty map, so only the type selects their list.
        if (type == 1) {
            map.put("area", area);
            map.put("country", country);
        }
        api.getRankAllData(map, type, new ScopeCallback<List<FifaRankData>>(getViewModel(BaseViewModel.class)) {
            @Override
            public void onSuccess(List<FifaRankData> data) {
                // Replaces the whole list, so a filter change does not append to the old rows.
                adapter.setNewData(data == null ? new ArrayList<>() : data);
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                // A failed load keeps the previous rows and only shows the error text.
                showToastMsgShort(errorMsg);
            }
        });
    }

    private void showFilter() {
        tvFilter.setText(area + " " + country);
        tvFilter.setVisibility(View.VISIBLE);
    }

    /**
     * Finds the countries of one area by name. An area missing from the options, such as the
     * starting "全部" if the server sends no entry with that name, gives an empty list.
     */
    private List<String> countries(String name) {
        for (SelectItem item : selectItems) {
            if (item.getName().equals(name) && item.getList() != null) {
                return item.getList();
            }
        }
        return new ArrayList<>();
    }

    @Override
    protected void bindEvent() {
        bindClick(R.id.tv_rank_back);
        bindClick(R.id.tv_rank_filter);
    }

    @Override
    protected void processClick(View view) {
        if (view.getId() == R.id.tv_rank_back) {
            finish();
        } else if (view.getId() == R.id.tv_rank_filter) {
            // The area names are rebuilt from the options on each tap, so they follow the latest
            // response.
            List<String> areas = new ArrayList<>();
            for (SelectItem item : selectItems) {
                areas.add(item.getName());
            }
            new RankSelectDialog(areas, countries(area), area, country, (a, c) -> {
                // On apply, the choice becomes the new filter, the label is updated, and the list
                // reloads with the new area and country.
                area = a;
                country = c;
                showFilter();
                loadRank();
                return 0;
            }, (a, picker) -> {
                // Called when the user changes the area inside the dialog, so the country column
                // shows that area's countries before applying.
                picker.setData(countries(a));
                return 0;
            }).showDialog(getSupportFragmentManager());
        }
    }
}
