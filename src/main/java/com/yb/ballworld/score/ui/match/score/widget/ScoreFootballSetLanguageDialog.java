package com.yb.ballworld.score.ui.match.score.widget;

import android.content.Context;

import androidx.annotation.NonNull;

import com.yb.ballworld.common.utils.SpUtil;

/**
 * The language of team and league names in the lists (f_language 1 简体, 2 繁体, 3 English).
 */
public class ScoreFootballSetLanguageDialog extends ChoiceSettingDialog {

    public ScoreFootballSetLanguageDialog(@NonNull Context context) {
        super(context, "语言", new String[]{"中文简体", "中文繁体", "English"}, Math.max(0, Math.min(2, SpUtil.getInt("f_language", 1) - 1)));
    }

    @Override
    protected String onChosen(int index) {
        SpUtil.put("f_language", index + 1);
        return "f_language";
    }
}
