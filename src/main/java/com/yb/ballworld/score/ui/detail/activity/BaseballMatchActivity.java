/*
 * Baseball match detail screen built on BaseMatchActivity: it supplies sport type 3, a single chat
 * tab, the baseball background and top layout, and the team names and scores the base screen shows
 * in its header. The tennis screen extends it and keeps all of this except the sport type and the
 * background.
 */
package com.yb.ballworld.score.ui.detail.activity;

import android.widget.RelativeLayout;

import com.yb.ballworld.launcher.entity.LiveRoomParams;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.ui.detail.fragment.MatchLiveChatFragment;

/**
 * 棒球比赛详情
 */
public class BaseballMatchActivity extends BaseMatchActivity {

    @Override
    public int getSportType() {
        return 3;
    }

    @Override
    protected void initTabPages() {
        // Both lists are cleared before filling, so calling this again leaves exactly one chat tab
        // instead of appending a second.
        titles.clear();
        fragments.clear();
        titles.add("聊球");
        fragments.add(MatchLiveChatFragment.newInstance(getChatRoomParams()));
    }

    @Override
    protected void initView() {
        super.initView();
        initVoteView();
        videoContainer = findViewById(R.id.videoContainer);
        animationContainer = findViewById(R.id.animationContainer);
    }

    /**
     * The room params of this screen, pointed at the match's chat room.
     */
    private LiveRoomParams getChatRoomParams() {
        // Reads matchItemBean without a null check, so the match must be loaded before the tabs
        // are built; chat id and room id both take the match's room id.
        liveRoomParams.setChatId(matchItemBean.getRoomId());
        liveRoomParams.setRoomId(matchItemBean.getRoomId());
        liveRoomParams.setMatchId(String.valueOf(matchItemBean.getMatchId()));
        return liveRoomParams;
    }

    @Override
    protected int getMatchBackGround() {
        return R.drawable.bg_match_detail_baseball;
    }

    @Override
    protected int getHeaderLayoutId() {
        return 0;
    }

    @Override
    protected RelativeLayout getMatchTopLayout() {
        return findViewById(R.id.rlMatchTopLayout);
    }

    @Override
    protected String getLeftTeamName() {
        return matchItemBean != null ? matchItemBean.getHostTeamName() : "";
    }

    @Override
    protected String getRightTeamName() {
        return matchItemBean != null ? matchItemBean.getGuestTeamName() : "";
    }

    /**
     * Scores show once the match has started (status 2 and later); before that a dash.
     */
    @Override
    protected String getHostScore() {
        return matchItemBean != null && matchItemBean.getMatchStatus() >= 2 ? String.valueOf(matchItemBean.getHostTeamScore()) : "-";
    }

    @Override
    protected String getGuestScore() {
        // Same status rule as the host score, e.g. status 1 gives "-" on both sides and status 2
        // gives the two numbers.
        return matchItemBean != null && matchItemBean.getMatchStatus() >= 2 ? String.valueOf(matchItemBean.getGuestTeamScore()) : "-";
    }
}
