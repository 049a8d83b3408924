/*
 * Football match detail screen on BaseMatchActivity with three tabs: match events, lineup and
 * chat. Buttons for the video live and the animation live sit in the row returned by
 * getLiveOrAnimBtnLayout. The tabs read matchItemBean directly, so the match has to be loaded
 * before initTabPages builds them.
 */
package com.yb.ballworld.score.ui.detail.activity;

import android.view.View;
import android.widget.RelativeLayout;

import com.yb.ballworld.launcher.entity.LiveRoomParams;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.ui.detail.fragment.FootballMatchBattleArrayFragment;
import com.yb.ballworld.score.ui.detail.fragment.FootballMatchOutsFragment;
import com.yb.ballworld.score.ui.detail.fragment.MatchLiveChatFragment;

/**
 * 足球比赛详情：赛况、阵容、聊球；头部下方是视频直播和动画直播的入口
 */
public class FootballMatchActivity extends BaseMatchActivity {

    @Override
    public int getSportType() {
        return 1;
    }

    @Override
    protected void initTabPages() {
        // Cleared first so a repeated call rebuilds the same three tabs in the same order.
        titles.clear();
        fragments.clear();
        titles.add("赛况");
        fragments.add(FootballMatchOutsFragment.newInstance(matchItemBean));
        titles.add("阵容");
        // The lineup tab also gets this screen's sport type, 1.
        fragments.add(FootballMatchBattleArrayFragment.newInstance(matchItemBean, getSportType()));
        titles.add("聊球");
        fragments.add(MatchLiveChatFragment.newInstance(getChatRoomParams()));
    }

    @Override
    protected void initView() {
        super.initView();
        initVoteView();
        videoContainer = findViewById(R.id.videoContainer);
        animationContainer = findViewById(R.id.animationContainer);
        findViewById(R.id.tv_match_video).setOnClickListener(v -> startVideoLive());
        // The animation starts only once the match is loaded and checkLiveStatus passes for it;
        // otherwise the tap does nothing.
        findViewById(R.id.tv_match_anim).setOnClickListener(v -> {
            if (matchItemBean != null && checkLiveStatus(matchItemBean)) {
                startAnimLive(matchItemBean.getAnimUrl(), false);
            }
        });
    }

    @Override
    public View getLiveOrAnimBtnLayout() {
        return findViewById(R.id.ll_match_live_anim);
    }

    /**
     * The football preload (RouterIntent) is the match tip, not the match: the match and its tip
     * are requested here.
     */
    @Override
    protected void loadData() {
        matchDetailVM.loadMatchInfo(matchId);
    }

    /**
     * The room params of this screen, pointed at the match's chat room.
     */
    private LiveRoomParams getChatRoomParams() {
        // Needs matchItemBean set; chat id and room id both take the match's room id, and the
        // numeric match id goes in as text.
        liveRoomParams.setChatId(matchItemBean.getRoomId());
        liveRoomParams.setRoomId(matchItemBean.getRoomId());
        liveRoomParams.setMatchId(String.valueOf(matchItemBean.getMatchId()));
        return liveRoomParams;
    }

    @Override
    protected int getMatchBackGround() {
        return R.drawable.bg_match_detail_football;
    }

    @Override
    protected int getHeaderLayoutId() {
        return R.layout.header_match_live_anim;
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
        // Same rule as the host score: both sides read "-" until status 2, then show the numbers.
        return matchItemBean != null && matchItemBean.getMatchStatus() >= 2 ? String.valueOf(matchItemBean.getGuestTeamScore()) : "-";
    }
}
