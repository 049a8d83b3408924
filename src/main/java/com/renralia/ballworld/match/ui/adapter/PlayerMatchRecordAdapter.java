/*
 * Binds a player's recent matches: the match date, the league, and one line joining the teams and
 * the score.
 */
package com.renralia.ballworld.match.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renralia.ballworld.match.model.PlayerDetailMatchRecord;
import com.yb.ballworld.common.utils.TimeUtil;
import com.yb.ballworld.match.R;

/**
 * A player's recent matches: date, league, teams and score.
 */
public class PlayerMatchRecordAdapter extends BaseQuickAdapter<PlayerDetailMatchRecord, BaseViewHolder> {

    public PlayerMatchRecordAdapter() {
        super(R.layout.match_item_player_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlayerDetailMatchRecord item, int position) {
        if (item == null) {
            return;
        }
        // matchTime is formatted as year-month-day, so the time of day is not shown.
        helper.setText(R.id.tv_record_time, TimeUtil.getStringByFormat(item.getMatchTime(), TimeUtil.dateFormatYMD));
        helper.setText(R.id.tv_record_league, item.getLeagueName());
        // For example, host "A" scoring 2 and away "B" scoring 1 gives "A 2 : 1 B".
        helper.setText(R.id.tv_record_teams, item.getHostName() + " " + item.getHostScore() + " : " + item.getAwayScore() + " " + item.getAwayName());
    }
}
