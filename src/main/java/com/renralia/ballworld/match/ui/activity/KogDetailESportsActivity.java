/*
 * Opens the KOG match detail screen and supplies its tabs. start builds the launch intent with the
 * match id and an empty battle id. addPages turns the loaded match into three tabs: outs, data and
 * league. The outs tab reuses the Dota outs fragment, told apart by the "KOG_OUTS" key.
 */
package com.renralia.ballworld.match.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renralia.ballworld.match.ui.fragment.dota.DotaOutsESportsFragment;
import com.renralia.ballworld.match.ui.fragment.kog.KogDataESportsFragment;
import com.renralia.ballworld.match.ui.fragment.kog.KogLeagueESportsFragment;
import com.yb.ballworld.common.data.bean.MatchInfo;
import com.yb.ballworld.match.R;

/**
 * KOG match detail, opened through RouterIntent.startESportMatchDetailActivity or
 * LoaderClassFactory.loadKogDetailActivity.
 */
@Route(path = "/E_MATCH/KOG_DETAIL_ACTIVITY")
public class KogDetailESportsActivity extends BaseESportsDetailActivity {

    /**
     * Opens the detail of a match from its list, a push card or a related match.
     */
    public static void start(Context context, String matchId) {
        Intent intent = new Intent(context, KogDetailESportsActivity.class);
        intent.putExtra("matchId", matchId);
        // The extra is stored empty here; addPages hands the base class's battleId field, not this
        // literal, to the outs tab.
        intent.putExtra("battleId", "");
        // Android refuses startActivity from a non-Activity context, such as the application,
        // unless FLAG_ACTIVITY_NEW_TASK is set.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void addPages(MatchInfo matchInfo) {
        // The order of the addPage calls is the order of the tabs, so outs comes first and league
        // last.
        addPage(R.string.match_esports_tab_outs, DotaOutsESportsFragment.newInstance(matchInfo, "KOG_OUTS", battleId));
        addPage(R.string.match_esports_tab_data, KogDataESportsFragment.newInstance(matchInfo));
        addPage(R.string.match_esports_tab_league, KogLeagueESportsFragment.newInstance(matchInfo));
    }
}
