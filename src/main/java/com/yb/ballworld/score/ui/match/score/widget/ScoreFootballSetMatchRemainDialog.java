/*
 * Picks which matches send reminders; the stored value is the chosen row index itself, with no
 * offset.
 */
package com.yb.ballworld.score.ui.match.score.widget;

import android.content.Context;

import androidx.annotation.NonNull;

import com.yb.ballworld.common.utils.SpUtil;

/**
 * Which matches remind: all, followed only, or none (f_football_match_remind 0 to 2).
 */
public class ScoreFootballSetMatchRemainDialog extends ChoiceSettingDialog {

    public ScoreFootballSetMatchRemainDialog(@NonNull Context context) {
        // A stored value outside 0..2 is clamped, so 5 checks 关闭 and -1 checks 全部比赛.
        super(context, "比赛提醒", new String[]{"全部比赛", "仅收藏", "关闭"}, Math.max(0, Math.min(2, SpUtil.getInt("f_football_match_remind", 0))));
    }

    @Override
    protected String onChosen(int index) {
        SpUtil.put("f_football_match_remind", index);
        return "f_football_match_remind";
    }
}
