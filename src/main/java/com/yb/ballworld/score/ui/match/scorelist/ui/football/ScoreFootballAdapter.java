package com.yb.ballworld.score.ui.match.scorelist.ui.football;

import android.content.Context;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.yb.ballworld.baselib.constant.RouterIntent;
import com.yb.ballworld.baselib.data.match.MatchScheduleListItemBean;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.data.MatchScheduleScoreBean;
import com.yb.ballworld.score.ui.match.manager.ScoreDataManager;
import com.yb.ballworld.score.utils.Constants;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Rows of football matches: league, time, status (minute played in play), teams (with their ranks
 * when the settings show them), score, half-time
 * score and the follow star (hisfrStarIv, a child click). Tapping a row opens the match.
 */
public class ScoreFootballAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    private final int index;
    private final Context context;
    private final int leagueId;
    private boolean displayFullTime;
    /** The sport the rows open their detail screen with. */
    protected int sportType = 1;

    public ScoreFootballAdapter(int index, List<MultiItemEntity> data, Context context) {
        this(index, data, context, -1);
    }

    public ScoreFootballAdapter(int index, List<MultiItemEntity> data, Context context, int leagueId) {
        super(data);
        this.index = index;
        this.context = context;
        this.leagueId = leagueId;
        setDefaultViewTypeLayout(R.layout.item_score_football);
        addItemType(ScoreDataManager.ITEM_GOING, R.layout.item_score_football);
        addItemType(ScoreDataManager.ITEM_UNCOMING, R.layout.item_score_football);
        addItemType(ScoreDataManager.ITEM_FINISHED, R.layout.item_score_football);
        addItemType(ScoreDataManager.ITEM_UNKNOWN, R.layout.item_score_football);
        setOnItemClickListener((adapter, view, position) -> {
            Object item = getItem(position);
            if (item instanceof MatchScheduleScoreBean && ((MatchScheduleScoreBean) item).getMatch() != null) {
                RouterIntent.startMatchDetailActivity(view.getContext(), ((MatchScheduleScoreBean) item).getMatch().matchId, sportType);
                // A list shown in a dialog (related matches) closes it on the pick.
                if (getCustomDialogInterface() != null) {
                    getCustomDialogInterface().onItemClick(item, position);
                }
            }
        });
    }

    /** Sets the sport the rows open their detail screen with. */
    public ScoreFootballAdapter setSportType(int sportType) {
        this.sportType = sportType;
        return this;
    }

    public int getIndex() {
        return index;
    }

    public int getLeagueId() {
        return leagueId;
    }

    /** With the full time the row shows the date as well as the hour. */
    public void setDisplayFullTime(boolean displayFullTime) {
        this.displayFullTime = displayFullTime;
    }

    /** The status text: the minute in play, the label of the status, or nothing before the start. */
    static String statusText(MatchScheduleListItemBean match) {
        if (match.status == 2) {
            long played = match.timePlayed == null ? 0 : match.timePlayed;
            String label = match.statusLable == null ? "" : match.statusLable;
            return played > 0 ? label + " " + (played / 60) + "'" : label;
        }
        return match.statusLable == null ? "" : match.statusLable;
    }

    /** A team's league rank ("[3]") when the score settings show ranks (f_matchRankShow). */
    static String rank(String rank) {
        return rank == null || rank.isEmpty() || !Constants.ScoreSetConstant.Companion.getMatch_rank_show() ? "" : "[" + rank + "]";
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity entity, int position) {
        if (!(entity instanceof MatchScheduleScoreBean)) {
            return;
        }
        MatchScheduleListItemBean match = ((MatchScheduleScoreBean) entity).getMatch();
        if (match == null) {
            return;
        }
        String pattern = displayFullTime ? "MM-dd HH:mm" : "HH:mm";
        helper.setText(R.id.tv_score_league, match.leagueName == null ? "" : match.leagueName);
        helper.setText(R.id.tv_score_time, match.matchTime > 0
                ? new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(match.matchTime)) : "");
        helper.setText(R.id.tv_score_status, statusText(match));
        helper.setText(R.id.tv_score_host, rank(match.hostTeamRank) + (match.hostTeamName == null ? "" : match.hostTeamName));
        helper.setText(R.id.tv_score_guest, (match.guestTeamName == null ? "" : match.guestTeamName) + rank(match.guestTeamRank));
        boolean started = match.status >= 2;
        helper.setText(R.id.tv_score_score, started ? match.hostTeamScore + " - " + match.guestTeamScore : "VS");
        helper.setText(R.id.tv_score_half, started ? "半场 " + match.hostHalfScore + " - " + match.guestHalfScore : "");
        helper.getView(R.id.hisfrStarIv).setSelected(match.focus == 1);
        helper.addOnClickListener(R.id.hisfrStarIv);
    }
}
