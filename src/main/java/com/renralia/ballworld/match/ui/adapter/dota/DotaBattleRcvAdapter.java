/*
 * Binds one player line of a game: hero logo and name, player name, K/D/A and gold. A coloured
 * camp bar marks the side. The side is found by comparing the item's team id with the match's host
 * id.
 */
package com.renralia.ballworld.match.ui.adapter.dota;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renralia.ballworld.match.model.lol.DotaBattle;
import com.renralia.ballworld.match.util.MatchUtil;
import com.yb.ballworld.common.data.bean.MatchInfo;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.match.R;

/**
 * Players' lines of one game: hero, player, K/D/A and gold, each marked with its team's camp
 * colour (the host team as camp 1).
 */
public class DotaBattleRcvAdapter extends BaseQuickAdapter<DotaBattle, BaseViewHolder> {

    private final MatchInfo matchInfo;

    public DotaBattleRcvAdapter(Context context, MatchInfo matchInfo) {
        super(R.layout.match_item_dota_battle);
        this.matchInfo = matchInfo;
    }

    @Override
    protected void convert(BaseViewHolder helper, DotaBattle item, int position) {
        if (item == null) {
            return;
        }
        // Only an exact team id match counts as the host. A null match info or any other id is
        // drawn as camp 2.
        boolean isHost = matchInfo != null && TextUtils.equals(item.getTeamId(), matchInfo.getHostId());
        // Without match info, match type 0 is passed when looking up the camp colour.
        int matchType = matchInfo == null ? 0 : matchInfo.getMatchType();
        helper.setBackgroundColor(R.id.view_battle_camp, MatchUtil.getCampColor(matchType, isHost ? 1 : 2));
        helper.setText(R.id.tv_battle_player, item.getPlayerName());
        helper.setText(R.id.tv_battle_hero, item.getHeroName());
        // The counts are joined with slashes, for example 7, 2 and 10 give "7/2/10".
        helper.setText(R.id.tv_battle_kda, item.getKills() + "/" + item.getDeaths() + "/" + item.getAssists());
        // Gold is shown as a plain number, with no grouping or units.
        helper.setText(R.id.tv_battle_gold, String.valueOf(item.getGold()));
        ImgLoadUtil.loadWrap(mContext, item.getHeroLogo(), helper.getView(R.id.iv_battle_hero));
    }
}
