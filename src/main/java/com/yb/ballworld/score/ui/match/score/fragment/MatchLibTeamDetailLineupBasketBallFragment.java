/*
 * Shows a basketball team's coach card and player list, both fed by the view model of the host
 * MatchLibTeamDetailActivity. initData starts two requests, and the two observers registered in
 * bindEvent render their results. The coach LiveData fills or hides the coach card, while the
 * player LiveData either fills the RecyclerView adapter or shows an empty placeholder.
 */
package com.yb.ballworld.score.ui.match.score.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.baselib.api.data.Coach;
import com.yb.ballworld.baselib.api.data.TeamDataBasketPlayer;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshIntervalFragment;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.ui.match.score.activity.MatchLibTeamDetailActivity;
import com.yb.ballworld.score.ui.match.score.adapter.MatchLibTeamDetailLineupBasketBallAdapter;
import com.yb.ballworld.score.ui.match.score.presenter.MatchLibTeamDetailVM;

import java.util.LinkedList;
import java.util.List;

public class MatchLibTeamDetailLineupBasketBallFragment extends BaseRefreshIntervalFragment {
    private MatchLibTeamDetailVM vm;
    private int teamId;
    private String seasonId = "";
    private int sportId;

    /**
     * Fields and Bundle get the same values so getIntentData can restore them from the arguments.
     */
    public static MatchLibTeamDetailLineupBasketBallFragment newInstance(int teamId, String seasonId, int sportId) {
        MatchLibTeamDetailLineupBasketBallFragment instance = new MatchLibTeamDetailLineupBasketBallFragment();
        instance.teamId = teamId;
        instance.seasonId = seasonId;
        instance.sportId = sportId;
        Bundle args = new Bundle();
        args.putInt("teamId", teamId);
        args.putString("seasonId", seasonId);
        args.putInt("sportId", sportId);
        instance.setArguments(args);
        return instance;
    }

    @Override
    protected void getIntentData() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        teamId = bundle.getInt("teamId", teamId);
        seasonId = bundle.getString("seasonId", seasonId);
        sportId = bundle.getInt("sportId", sportId);
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return findView(R.id.srl_match_lib_refresh_layout);
    }

    @Override
    public void initVM() {
        // The cast requires this host activity. Its view model is shared, so results posted there
        // reach this fragment's observers.
        vm = ((MatchLibTeamDetailActivity) getActivity()).getVm();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.match_lib_team_detail_lineup_basketball;
    }

    @Override
    protected void initView() {
        ((SmartRefreshLayout) findView(R.id.srl_match_lib_refresh_layout)).setRefreshHeader(getRefreshHeader());
        ((SmartRefreshLayout) findView(R.id.srl_match_lib_refresh_layout)).setRefreshFooter(getRefreshFooter());
        rc_player = findView(R.id.rc_player);
        rc_player.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rc_player.setAdapter(leftAdapter);
        placeholderView = findView(R.id.placeholder);
    }

    RecyclerView rc_player;
    PlaceholderView placeholderView;
    /**
     * Created along with the fragment with no data and attached in initView. The player observer
     * later replaces its list through setNewData.
     */
    MatchLibTeamDetailLineupBasketBallAdapter leftAdapter = new MatchLibTeamDetailLineupBasketBallAdapter(null);

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void bindEvent() {
        vm.coach.observe(this, coachListLiveDataResult -> {
            Coach coach = coachListLiveDataResult.getData();
            // A missing coach, or one whose getCnName() is empty, hides the whole coach card.
            if (coach == null || TextUtils.isEmpty(coach.getCnName())) {
                findView(R.id.ll_coach).setVisibility(View.GONE);
            } else {
                findView(R.id.ll_coach).setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(coach.getPicUrl())) {
                    ImgLoadUtil.loadOrigin(mContext, coach.getPicUrl(), (ImageView) findView(R.id.iv_coach_logo));
                }
                ((TextView) findView(R.id.tv_coach_name)).setText(coach.getCnName());
                // Builds the remark from the optional age and nationality, e.g. age 45 and
                // nationality N give "45岁、N". With no age, the text starts with 、. The start text
                // shown below keeps only what comes before the first space, or shows -- when
                // empty.
                String remark = "";
                if (coach.getAge() != null) {
                    remark = coach.getAge() + "岁";
                }
                if (coach.getNationality() != null) {
                    remark += "、" + coach.getNationality();
                }
                ((TextView) findView(R.id.tv_coach_remark)).setText(remark);
                ((TextView) findView(R.id.tv_coach_start)).setText((TextUtils.isEmpty(coach.getStart()) ? "--" : coach.getStart().split(" ")[0]) + "起执教");
                ((TextView) findView(R.id.tv_coach_win)).setText("胜率" + coach.getWinRate() + "%");
            }
        });

        vm.teamDataBasketPlayer.observe(this, baseDataByFootBallLiveDataResult -> {
            // Null data and an empty list both show the 暂无数据 placeholder, but only a non-null list
            // reaches the adapter.
            if (baseDataByFootBallLiveDataResult.getData() != null) {
                if (baseDataByFootBallLiveDataResult.getData().size() == 0) {
                    rc_player.setVisibility(View.GONE);
                    placeholderView.showEmpty("暂无数据");
                } else {
                    placeholderView.hideLoading();
                    rc_player.setVisibility(View.VISIBLE);
                }
                // The first item is the list header
                List<TeamDataBasketPlayer> dataBasketPlayerList = new LinkedList<>();
                // The header entry is a blank TeamDataBasketPlayer marked with item type 1,
                // followed by the players. The adapter's size is therefore the player count plus
                // one, and even an empty result sets a header-only list.
                TeamDataBasketPlayer dataByBasketPlayer = new TeamDataBasketPlayer();
                dataByBasketPlayer.setItemType(1);
                dataBasketPlayerList.add(dataByBasketPlayer);
                dataBasketPlayerList.addAll(baseDataByFootBallLiveDataResult.getData());
                leftAdapter.setNewData(dataBasketPlayerList);
            } else {
                rc_player.setVisibility(View.GONE);
                placeholderView.showEmpty("暂无数据");
            }
        });
    }

    @Override
    protected void initData() {
        // The activity's season replaces the argument value before loading. Coach and players are
        // requested separately, and each result is drawn by its own observer in bindEvent, so
        // neither waits on the other.
        seasonId = ((MatchLibTeamDetailActivity) getActivity()).getSeasonId();

        vm.getCoach(teamId, sportId);
        vm.getLineupBasketBallPlayer(teamId, seasonId);
    }
}
