/*
 * Binds e-sports match rows, each either a day separator or a full match line. The item type picks
 * which of the two views in the shared layout is visible. The fullTime flag picks between a time
 * formatted here and the item's preformatted time string. Taps on the follow star are registered
 * as child clicks, so the hosting screen handles following.
 */
package com.renralia.ballworld.match.ui.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.baselib.data.MatchItem;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.utils.TimeUtil;
import com.yb.ballworld.match.R;

/**
 * E-sports matches: league, time, live state, the two teams with their scores and a star to
 * follow the match. A row of item type 2 only shows a day (itemState). With full time the time
 * shows the date too.
 */
public class MatchListRcvAdapter extends BaseQuickAdapter<MatchItem, BaseViewHolder> {

    /**
     * False by default. setFullTime does not notify the adapter, so a change reaches only rows
     * bound afterwards.
     */
    private boolean fullTime;

    public MatchListRcvAdapter(Context context) {
        super(R.layout.match_item_esports_match);
    }

    public void setFullTime(boolean fullTime) {
        this.fullTime = fullTime;
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchItem item, int position) {
        if (item == null) {
            return;
        }
        // Both views are set on every bind, because a recycled holder may still carry the
        // visibility of the other row kind.
        boolean isDate = item.getItemType() == 2;
        helper.setGone(R.id.tv_match_date, !isDate);
        helper.setGone(R.id.ll_match_content, isDate);
        if (isDate) {
            helper.setText(R.id.tv_match_date, item.getItemState());
            return;
        }
        helper.setText(R.id.tv_match_league, item.getLeagueName());
        // With fullTime, the time is built from matchTime as month, day, hour and minute.
        // Otherwise the precomputed matchTimeStr is used as it is.
        String time = fullTime ? TimeUtil.getStringByFormat(item.getMatchTime(), TimeUtil.dateFormatMDHM) : item.getMatchTimeStr();
        // A null or empty time is shown as an empty string.
        helper.setText(R.id.tv_match_time, TextUtils.isEmpty(time) ? "" : time);
        helper.setText(R.id.tv_match_status, item.getMatchStatusStr());
        helper.setText(R.id.tv_match_host_name, item.getHostName());
        helper.setText(R.id.tv_match_away_name, item.getAwayName());
        // Status 1 shows "VS" instead of a score. Any other status shows the scores, for example 2
        // and 1 give "2 - 1".
        helper.setText(R.id.tv_match_score, item.getStatus() == 1 ? "VS" : item.getHostScore() + " - " + item.getAwayScore());
        ImgLoadUtil.loadOriginTeamLogo(mContext, item.getHostLogo(), helper.getView(R.id.iv_match_host_logo));
        ImgLoadUtil.loadOriginTeamLogo(mContext, item.getAwayLogo(), helper.getView(R.id.iv_match_away_logo));
        // The star is selected only when hasFollow is 1.
        helper.setSelected(R.id.hisfrStarIv, item.getHasFollow() == 1);
        // This routes star taps to the item-child click listener, separate from the row click.
        helper.addOnClickListener(R.id.hisfrStarIv);
    }
}
