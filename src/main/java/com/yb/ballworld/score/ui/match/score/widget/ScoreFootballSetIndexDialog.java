/*
 * Lets the user pick the football index type; the stored strings "1" to "3" map to rows 0 to 2.
 */
package com.yb.ballworld.score.ui.match.score.widget;

import android.content.Context;

import androidx.annotation.NonNull;

import com.yb.ballworld.common.utils.SpUtil;

/**
 * The index type shown in the football list: 让球, 欧赔 or 大小球 (f_index_type "1" to "3").
 */
public class ScoreFootballSetIndexDialog extends ChoiceSettingDialog {

    public ScoreFootballSetIndexDialog(@NonNull Context context) {
        // The stored value is parsed, lowered by one and clamped to 0..2. So "2" checks row 1, "7"
        // checks row 2, and text that is not a number parses as 1 and checks row 0.
        super(context, "指数类型", new String[]{"让球指数", "欧赔指数", "大小球指数"}, Math.max(0, Math.min(2, parseIndex(SpUtil.getString("f_index_type", "1")) - 1)));
    }

    @Override
    protected String onChosen(int index) {
        SpUtil.put("f_index_type", String.valueOf(index + 1));
        return "f_index_type";
    }

    private static int parseIndex(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 1;
        }
    }
}
