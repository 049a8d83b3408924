/*
 * Binds a mixed list of group titles and past matches. Each item's type chooses the layout: a
 * title row with its text, or a match row with league, date, team names, logos and score. The item
 * order decides which matches fall under which title.
 */
package com.renralia.ballworld.match.ui.adapter.kog;

import android.content.Context;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renralia.ballworld.match.constant.ListItemType;
import com.renralia.ballworld.match.model.kog.KogData;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.utils.TimeUtil;
import com.yb.ballworld.match.R;

import java.util.ArrayList;

/**
 * Recent matches of the two teams, each group under its title row.
 */
public class KogDataRcvAdapter extends BaseMultiItemQuickAdapter<KogData, BaseViewHolder> {

    public KogDataRcvAdapter(Context context) {
        super(new ArrayList<>());
        // TITLE and CONTENT items inflate different layouts, so each item's type must be one of
        // these two.
        addItemType(ListItemType.TITLE, R.layout.match_item_esports_title);
        addItemType(ListItemType.CONTENT, R.layout.match_item_kog_data);
    }

    @Override
    protected void convert(BaseViewHolder helper, KogData item, int position) {
        if (item == null) {
            return;
        }
        // Title rows set only their text and skip the match fields.
        if (item.getItemType() == ListItemType.TITLE) {
            helper.setText(R.id.tv_esports_title, item.getTitle());
            return;
        }
        helper.setText(R.id.tv_data_league, item.getLeagueName());
        // The date is shown as year-month-day, with no time of day.
        helper.setText(R.id.tv_data_time, TimeUtil.getStringByFormat(item.getMatchTime(), TimeUtil.dateFormatYMD));
        helper.setText(R.id.tv_data_host_name, item.getHostName());
        helper.setText(R.id.tv_data_away_name, item.getAwayName());
        // For example, host score 3 and away score 1 give "3 : 1".
        helper.setText(R.id.tv_data_score, item.getHostScore() + " : " + item.getAwayScore());
        ImgLoadUtil.loadOriginTeamLogo(mContext, item.getHostLogo(), helper.getView(R.id.iv_data_host_logo));
        ImgLoadUtil.loadOriginTeamLogo(mContext, item.getAwayLogo(), helper.getView(R.id.iv_data_away_logo));
    }
}
