/*
 * Shows one team of the data bank in a single tab, chosen by sport. The launch extras come from
 * start. The ViewModel is built by a factory that passes this activity and its fragment manager.
 * The tab fragment gets the team, season and sport as arguments and can reach the shared ViewModel
 * and season through getVm and getSeasonId.
 */
package com.yb.ballworld.score.ui.match.score.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.yb.ballworld.common.base.BaseActivity;
import com.yb.ballworld.common.base.CommonFragmentStateAdapter;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.ui.match.score.fragment.MatchLibTeamDetailDataFooterBallFragment;
import com.yb.ballworld.score.ui.match.score.fragment.MatchLibTeamDetailLineupBasketBallFragment;
import com.yb.ballworld.score.ui.match.score.presenter.MatchLibTeamDetailVM;

import java.util.ArrayList;
import java.util.List;

/**
 * A team of the data bank: its pages share one MatchLibTeamDetailVM and the season chosen here.
 * A basketball team (sportId 2) shows its lineup, a football team its data tables.
 */
public class MatchLibTeamDetailActivity extends BaseActivity {

    private MatchLibTeamDetailVM vm;
    private int teamId;
    /**
     * Defaults to football (1) when the extra is missing, so only an explicit 2 selects the
     * basketball tab.
     */
    private int sportId;
    private String seasonId;

    /**
     * Entry point for other pages. The season id may be null; getSeasonId turns it into an empty
     * string.
     */
    public static void start(Context context, int teamId, int sportId, String seasonId) {
        Intent intent = new Intent(context, MatchLibTeamDetailActivity.class);
        intent.putExtra("teamId", teamId);
        intent.putExtra("sportId", sportId);
        intent.putExtra("seasonId", seasonId);
        context.startActivity(intent);
    }

    /**
     * Pages of this activity reach the shared ViewModel through this getter instead of creating
     * their own.
     */
    public MatchLibTeamDetailVM getVm() {
        return vm;
    }

    public String getSeasonId() {
        return seasonId == null ? "" : seasonId;
    }

    @Override
    protected void getIntentData() {
        teamId = getIntent().getIntExtra("teamId", 0);
        sportId = getIntent().getIntExtra("sportId", 1);
        seasonId = getIntent().getStringExtra("seasonId");
    }

    @Override
    protected void initVM() {
        // A custom factory is needed because MatchLibTeamDetailVM's constructor takes the activity
        // and its fragment manager. The provider calls create only when this activity's ViewModel
        // store has no instance yet and otherwise returns the stored one.
        vm = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return (T) new MatchLibTeamDetailVM(getApplication(), MatchLibTeamDetailActivity.this, getSupportFragmentManager());
            }
        }).get(MatchLibTeamDetailVM.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.match_lib_activity_team_detail;
    }

    @Override
    protected void initView() {
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        // Exactly one tab is built: the lineup for basketball and the data tables for any other
        // sport.
        if (sportId == 2) {
            fragments.add(MatchLibTeamDetailLineupBasketBallFragment.newInstance(teamId, getSeasonId(), sportId));
            titles.add("阵容");
        } else {
            fragments.add(MatchLibTeamDetailDataFooterBallFragment.newInstance(teamId, getSeasonId(), sportId));
            titles.add("数据");
        }
        ViewPager viewPager = findView(R.id.vp_team_detail);
        SlidingTabLayout tabLayout = findView(R.id.stl_team_detail);
        viewPager.setAdapter(new CommonFragmentStateAdapter(getSupportFragmentManager(), fragments, titles));
        // The titles list always has one entry here, so the tab strip is always attached.
        if (!titles.isEmpty()) {
            tabLayout.setViewPager(viewPager, titles.toArray(new String[0]));
        }
    }

    /**
     * No loading happens here; the tab fragment does its own requests.
     */
    @Override
    protected void initData() {
    }

    @Override
    protected void bindEvent() {
        bindClick(R.id.tv_team_detail_back);
    }

    @Override
    protected void processClick(View view) {
        if (view.getId() == R.id.tv_team_detail_back) {
            finish();
        }
    }
}
