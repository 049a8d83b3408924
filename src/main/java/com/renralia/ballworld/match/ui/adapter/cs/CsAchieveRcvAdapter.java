/*
 * Binds CS:GO achievement codes to labels, each on a rounded background coloured by the team's
 * camp. The camp is set separately and read at bind time.
 */
package com.renralia.ballworld.match.ui.adapter.cs;

import android.graphics.drawable.GradientDrawable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renralia.ballworld.match.util.ImgUtil;
import com.renralia.ballworld.match.util.MatchUtil;
import com.yb.ballworld.baselib.data.AchieveEnum;
import com.yb.ballworld.baselib.data.MatchEnum;
import com.yb.ballworld.match.R;

/**
 * A CS:GO team's achievements of the game (AchieveEnum codes), tinted with its camp's colour.
 */
public class CsAchieveRcvAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    /**
     * 0 until setCamp is called. It is read on every bind, so it should be set before the rows are
     * bound, or the rows rebound afterwards.
     */
    private int camp;

    public CsAchieveRcvAdapter() {
        super(R.layout.match_item_achieve);
    }

    public void setCamp(int camp) {
        this.camp = camp;
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item, int position) {
        helper.setText(R.id.tv_item_achieve, AchieveEnum.getDesc(item));
        // A new drawable is built for each row, with the camp colour for MatchEnum.CS.code and 2
        // as the second argument. Because of this, rows never share one background instance.
        GradientDrawable drawable = ImgUtil.getCornerDrawable(MatchUtil.getCampColor(MatchEnum.CS.code, camp), 2);
        helper.getView(R.id.tv_item_achieve).setBackground(drawable);
    }
}
