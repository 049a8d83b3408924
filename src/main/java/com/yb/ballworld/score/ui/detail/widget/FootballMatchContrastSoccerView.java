/*
 * Rebuilds its rows on every setContrastSoccerBean call. The old rows are removed first, a null
 * bean leaves the view empty, and each figure becomes one LeftRightProgressView added from top to
 * bottom.
 */
package com.yb.ballworld.score.ui.detail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.yb.ballworld.common.im.entity.FootballStatisticsSoccer;

/**
 * The compared figures of a football match, one bar row each: attacks, dangerous attacks, yellow
 * cards, red cards and corners, the larger side drawn (LeftRightProgressView). Missing values
 * count as 0.
 */
public class FootballMatchContrastSoccerView extends LinearLayout {

    public FootballMatchContrastSoccerView(Context context) {
        this(context, null);
    }

    public FootballMatchContrastSoccerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setContrastSoccerBean(FootballStatisticsSoccer bean) {
        removeAllViews();
        if (bean == null) {
            return;
        }
        addRow("进攻", bean.getAttack());
        addRow("危险进攻", bean.getDangerAttack());
        addRow("黄牌", bean.getYellowCards());
        addRow("红牌", bean.getRedCards());
        addRow("角球", bean.getCornerKicks());
    }

    private void addRow(String name, FootballStatisticsSoccer.FootballStatisticData data) {
        // team1 and team2 are compared with null, and unboxing a null would throw, so a missing
        // side or a missing figure becomes 0.
        int host = data == null || data.getTeam1() == null ? 0 : data.getTeam1();
        int guest = data == null || data.getTeam2() == null ? 0 : data.getTeam2();
        LeftRightProgressView row = new LeftRightProgressView(getContext());
        // Before layout getWidth is 0, so the screen width stands in for the row width.
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        row.initViews(width, name, host, guest, null, null);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
