/*
 * Binds each row of a basketball lineup list. A row whose item type is 1 becomes the column
 * header, with fixed labels and no logo. Every other row shows the player's logo, shirt number and
 * name, position, games played and the three per-game figures. Null items are left unbound.
 */
package com.yb.ballworld.score.ui.match.score.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.baselib.api.data.TeamDataBasketPlayer;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.score.R;

import java.util.List;

/**
 * A basketball team's lineup: a title row (item type 1), then each player with number, position,
 * games and per-game points, rebounds and assists.
 */
public class MatchLibTeamDetailLineupBasketBallAdapter extends BaseQuickAdapter<TeamDataBasketPlayer, BaseViewHolder> {

    public MatchLibTeamDetailLineupBasketBallAdapter(List<TeamDataBasketPlayer> data) {
        super(R.layout.match_lib_item_lineup_basketball, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamDataBasketPlayer item, int position) {
        if (item == null) {
            return;
        }
        // Rows are recycled, so the logo's visibility is set on every bind: hidden for the header
        // row, and shown again for a player row that reuses a header's view.
        boolean title = item.getItemType() == 1;
        helper.setGone(R.id.iv_lineup_logo, title);
        if (title) {
            helper.setText(R.id.tv_lineup_name, "球员");
            helper.setText(R.id.tv_lineup_position, "位置");
            helper.setText(R.id.tv_lineup_matches, "出场");
            helper.setText(R.id.tv_lineup_points, "得分");
            helper.setText(R.id.tv_lineup_rebounds, "篮板");
            helper.setText(R.id.tv_lineup_assists, "助攻");
            // Returning here keeps the header row from loading a logo or overwriting its labels
            // with player fields.
            return;
        }
        ImgLoadUtil.loadOriginPlayerLogo(mContext, item.getPlayerLogo(), helper.getView(R.id.iv_lineup_logo));
        // A null shirt number drops the prefix; otherwise the number and a space lead the name, so
        // 23 and a name give "23 " followed by the name, and a null name leaves just "23 ".
        String number = item.getShirtNumber() == null ? "" : item.getShirtNumber() + " ";
        helper.setText(R.id.tv_lineup_name, number + (item.getPlayerName() == null ? "" : item.getPlayerName()));
        helper.setText(R.id.tv_lineup_position, item.getPosition());
        // Games played is turned into text with String.valueOf, while the per-game figures are
        // passed to setText as they come.
        helper.setText(R.id.tv_lineup_matches, String.valueOf(item.getMatches()));
        helper.setText(R.id.tv_lineup_points, item.getPoints());
        helper.setText(R.id.tv_lineup_rebounds, item.getRebounds());
        helper.setText(R.id.tv_lineup_assists, item.getAssists());
    }
}
