/*
 * Binds league standings rows: rank, team logo and name, win/loss record and points, in the order
 * of the list.
 */
package com.renralia.ballworld.match.ui.adapter.kog;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renralia.ballworld.match.model.kog.KogLeague;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.match.R;

/**
 * Standings of the match's league: rank, team, wins/losses and points.
 */
public class KogLeagueRcvAdapter extends BaseQuickAdapter<KogLeague, BaseViewHolder> {

    public KogLeagueRcvAdapter(Context context) {
        super(R.layout.match_item_kog_league);
    }

    @Override
    protected void convert(BaseViewHolder helper, KogLeague item, int position) {
        if (item == null) {
            return;
        }
        // The rank comes from the item, not from the row position, so a shared rank can appear
        // twice.
        helper.setText(R.id.tv_league_rank, String.valueOf(item.getRank()));
        helper.setText(R.id.tv_league_team_name, item.getTeamName());
        // Wins and losses are joined with a slash, for example 5 and 2 give "5/2".
        helper.setText(R.id.tv_league_win_lose, item.getWin() + "/" + item.getLose());
        helper.setText(R.id.tv_league_points, String.valueOf(item.getPoints()));
        ImgLoadUtil.loadOriginTeamLogo(mContext, item.getTeamLogo(), helper.getView(R.id.iv_league_team_logo));
    }
}
