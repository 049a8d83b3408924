/*
 * Basketball match detail screen on BaseMatchActivity, with an analysis tab and a chat tab and a
 * header that plots the score-difference track. The track's view model is created in initView and
 * observed there. When the base screen reports the match loaded, onMatchItemSuccess asks it for
 * that match's score differences, and the observer pushes each non-null result into the track
 * view.
 */
package com.yb.ballworld.score.ui.detail.activity;

import android.widget.RelativeLayout;

import com.yb.ballworld.baselib.api.entity.MatchTeamInfo;
import com.yb.ballworld.launcher.entity.LiveRoomParams;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.ui.detail.fragment.BBProAnaFragment;
import com.yb.ballworld.score.ui.detail.fragment.MatchLiveChatFragment;
import com.yb.ballworld.score.ui.detail.vm.BBProAnalysisVM;
import com.yb.ballworld.score.ui.detail.widget.BasketballScoreTrackView;

/**
 * 篮球比赛详情：分析、聊球；头部是本场的分差走势
 */
public class BasketballMatchActivity extends BaseMatchActivity {

    /**
     * Created in initView and used by onMatchItemSuccess, so initView has to run before the match
     * arrives.
     */
    private BBProAnalysisVM scoreTrackVM;

    @Override
    public int getSportType() {
        return 2;
    }

    @Override
    protected void initTabPages() {
        // Cleared first so a repeated call rebuilds the two tabs instead of adding more; analysis
        // comes before chat.
        titles.clear();
        fragments.clear();
        titles.add("分析");
        fragments.add(BBProAnaFragment.newInstance(getMatchTeamInfo()));
        titles.add("聊球");
        fragments.add(MatchLiveChatFragment.newInstance(getChatRoomParams()));
    }

    @Override
    protected void initView() {
        super.initView();
        initVoteView();
        videoContainer = findViewById(R.id.videoContainer);
        animationContainer = findViewById(R.id.animationContainer);
        scoreTrackVM = getViewModel(BBProAnalysisVM.class);
        BasketballScoreTrackView trackView = findViewById(R.id.bb_score_track);
        // Observed with this activity as lifecycle owner, so updates stop when the screen is
        // destroyed; trackView is checked because findViewById returns null when the layout lacks
        // that id.
        scoreTrackVM.scoreDiffData.observe(this, diff -> {
            if (diff != null && trackView != null) {
                trackView.setData(diff);
            }
        });
    }

    /**
     * The score track loads once the match is in.
     */
    @Override
    public void onMatchItemSuccess(com.yb.ballworld.score.data.MatchItemBean data) {
        super.onMatchItemSuccess(data);
        if (data != null) {
            scoreTrackVM.getScoreDiff(data.getMatchId());
        }
    }

    /**
     * The room params of this screen, pointed at the match's chat room.
     */
    private LiveRoomParams getChatRoomParams() {
        // Needs matchItemBean already set; chat id and room id both take the match's room id.
        liveRoomParams.setChatId(matchItemBean.getRoomId());
        liveRoomParams.setRoomId(matchItemBean.getRoomId());
        liveRoomParams.setMatchId(String.valueOf(matchItemBean.getMatchId()));
        return liveRoomParams;
    }

    /**
     * The teams and league of this match as the analysis tab reads them; the short names are the
     * first 4 characters.
     */
    private MatchTeamInfo getMatchTeamInfo() {
        MatchTeamInfo info = new MatchTeamInfo();
        // Every field comes straight from the loaded match, so matchItemBean must be set before
        // the analysis tab is built.
        info.setMatchId(matchItemBean.getMatchId());
        info.setLeagueId(matchItemBean.getLeagueId());
        info.setSeasonId(String.valueOf(matchItemBean.seasonId));
        info.setHostTeamName(matchItemBean.getHostTeamName());
        info.setGuestTeamName(matchItemBean.getGuestTeamName());
        info.setHostTeamNameLen4(shortName(matchItemBean.getHostTeamName()));
        info.setGuestTeamNameLen4(shortName(matchItemBean.getGuestTeamName()));
        return info;
    }

    private static String shortName(String name) {
        // Names of 4 characters or fewer stay as they are and longer ones are cut, e.g. "Lakers"
        // becomes "Lake"; null passes through as null.
        return name != null && name.length() > 4 ? name.substring(0, 4) : name;
    }

    @Override
    protected int getMatchBackGround() {
        return R.drawable.bg_match_detail_basketball;
    }

    @Override
    protected int getHeaderLayoutId() {
        return R.layout.header_basketball_match;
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
        // Same rule as the host score: before status 2 both sides read "-".
        return matchItemBean != null && matchItemBean.getMatchStatus() >= 2 ? String.valueOf(matchItemBean.getGuestTeamScore()) : "-";
    }
}
