/*
 * Hosts one league's data bank page. Its lifecycle methods read the launch params, build a single
 * data tab, and then load the league's seasons so the season label can show the season the page
 * was opened with. Tapping the label opens the season picker over the loaded seasons. A choice
 * updates the label and is broadcast for the tab's fragment, which reads the starting season
 * through getSeasonId.
 */
package com.yb.ballworld.score.ui.match.score.activity;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.base.utils.launcher.entity.MatchLibDetailParams;
import com.yb.ballworld.baselib.api.MatchHttpApi;
import com.yb.ballworld.baselib.api.data.MatchLibSeason;
import com.yb.ballworld.baselib.api.data.MatchLibSeasonResponse;
import com.yb.ballworld.common.base.BaseActivity;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.base.CommonFragmentStateAdapter;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.ui.match.dialog.SeasonSelectDialog;
import com.yb.ballworld.score.ui.match.score.fragment.MatchLibDataFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * A league of the data bank, opened through ActivityLauncher.matchLibDetailActivity with its
 * MatchLibDetailParams under "params": its pages read the season from here. It shows the league's
 * data tables, and the season picker (SeasonSelectDialog) over the league's seasons, whose choice
 * goes out on KEY_MATCH_LIB_SEASON_SELECT.
 */
@Route(path = "/SCORE/MatchLibDetailActivity")
public class MatchLibDetailActivity extends BaseActivity {

    private MatchLibDetailParams params;
    /**
     * Filled by the season request and handed to the picker dialog. It stays empty if the request
     * fails or returns no list.
     */
    private List<MatchLibSeason> seasons = new ArrayList<>();
    /**
     * The season currently shown in the label. The picker uses it as its preselected entry.
     */
    private MatchLibSeason season;
    private TextView tvSeason;

    public String getSeasonId() {
        // Reads the launch params only, so this returns the season the page was opened with, even
        // after the user picks another season in the dialog.
        return params == null || params.getSeasonId() == null ? "" : params.getSeasonId();
    }

    @Override
    protected void getIntentData() {
        // Any extra that is not MatchLibDetailParams leaves params null. The page then uses
        // football (1) for its tab and skips the season request.
        Object extra = getIntent().getSerializableExtra("params");
        if (extra instanceof MatchLibDetailParams) {
            params = (MatchLibDetailParams) extra;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.match_lib_activity_team_detail;
    }

    @Override
    protected void initView() {
        ((TextView) findView(R.id.tv_team_detail_name)).setText(R.string.match_lib_league_detail);
        int sportType = params == null ? 1 : params.getSportType();
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        // Only one tab exists, so the tab strip shows a single "数据" entry.
        fragments.add(MatchLibDataFragment.newInstance(sportType));
        titles.add("数据");
        ViewPager viewPager = findView(R.id.vp_team_detail);
        SlidingTabLayout tabLayout = findView(R.id.stl_team_detail);
        viewPager.setAdapter(new CommonFragmentStateAdapter(getSupportFragmentManager(), fragments, titles));
        tabLayout.setViewPager(viewPager, titles.toArray(new String[0]));
    }

    @Override
    protected void initData() {
        if (params == null) {
            return;
        }
        new MatchHttpApi().getSeasonList(params.getLeagueId(), new ScopeCallback<MatchLibSeasonResponse>(getViewModel(BaseViewModel.class)) {
            @Override
            public void onSuccess(MatchLibSeasonResponse data) {
                seasons.clear();
                if (data != null && data.getList() != null) {
                    seasons.addAll(data.getList());
                }
                // The season label stays unset until a loaded season's id equals the launch season
                // id. If several seasons match, the last one is shown.
                for (MatchLibSeason s : seasons) {
                    if (s.getSeasonId() != null && s.getSeasonId().equals(getSeasonId())) {
                        showSeason(s);
                    }
                }
            }

            @Override
            public void onFailed(int code, String errorMsg) {
            }
        });
    }

    private void showSeason(MatchLibSeason s) {
        season = s;
        // The view is looked up again on each call, because the first call may come from the
        // network callback before any click.
        tvSeason = findView(R.id.tv_team_detail_season);
        tvSeason.setText(s.toString());
        tvSeason.setVisibility(View.VISIBLE);
    }

    @Override
    protected void bindEvent() {
        bindClick(R.id.tv_team_detail_back);
        bindClick(R.id.tv_team_detail_season);
    }

    @Override
    protected void processClick(View view) {
        if (view.getId() == R.id.tv_team_detail_back) {
            finish();
        } else if (view.getId() == R.id.tv_team_detail_season) {
            // The dialog opens with whatever seasons are loaded so far, which may be none.
            new SeasonSelectDialog().setSeasonList(seasons).setSelectSeason(season)
                    .setOnSeasonSelectListener(s -> {
                        showSeason(s);
                        // Broadcasts the chosen season to any listener of this key, such as the
                        // data tab, since getSeasonId keeps returning the launch season.
                        LiveEventBus.get("KEY_MATCH_LIB_SEASON_SELECT", MatchLibSeason.class).post(s);
                    })
                    .showDialog(getSupportFragmentManager());
        }
    }
}
