/*
 * Shows one lineup player's card in a centered, full-width dialog without a title, built from the
 * shared dialog_football_person_info layout. The constructor stores the player info and swaps a
 * null for an empty object. onCreate then loads the avatar, sets the name and writes six labelled
 * lines (number, position, age, nationality, team, market value) into a single text view. The
 * close view dismisses the dialog.
 */
package com.yb.ballworld.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.yb.ballworld.common.data.bean.FootballPlayerInfo;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.baselib.R;

/**
 * Card of a lineup player: avatar, name, shirt number, position and his season profile. Missing values show as "-".
 */
public class FootballBattleArrayDialog extends Dialog {

    private final FootballPlayerInfo info;

    public FootballBattleArrayDialog(@NonNull Context context, FootballPlayerInfo footballPlayerInfo) {
        super(context);
        // Replacing null with an empty FootballPlayerInfo lets onCreate call its getters without a
        // null check on the object itself.
        this.info = footballPlayerInfo == null ? new FootballPlayerInfo() : footballPlayerInfo;
    }

    /**
     * Both null and "" become "-". A value made only of spaces is kept as it is.
     */
    private static String orDash(String value) {
        return value == null || value.isEmpty() ? "-" : value;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The platform requires requestWindowFeature before setContentView and throws if content
        // has already been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_football_person_info);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            // Only the width is changed, so the card spans the screen while the height stays
            // whatever the window already had.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
        ImageView ivAvatar = findViewById(R.id.iv_person_avatar);
        TextView tvName = findViewById(R.id.tv_person_name);
        TextView tvInfo = findViewById(R.id.tv_person_info);
        ImgLoadUtil.loadWrap(getContext(), info.getLogo(), ivAvatar);
        tvName.setText(orDash(info.getName()));
        StringBuilder lines = new StringBuilder();
        lines.append("号码：" + orDash(info.getShirtNumber())).append("\n");
        lines.append("位置：" + orDash(info.getPosition())).append("\n");
        // Age is concatenated directly and not passed through orDash.
        lines.append("年龄：" + info.getAge()).append("\n");
        lines.append("国籍：" + orDash(info.getNationality())).append("\n");
        lines.append("球队：" + orDash(info.getTeamName())).append("\n");
        lines.append("身价：" + orDash(info.getMarketValue())).append("\n");
        // Every line ends with "\n", and trim drops only the last one, so "号码：10\n…身价：-\n" ends at
        // "身价：-".
        tvInfo.setText(lines.toString().trim());
        findViewById(R.id.tv_person_close).setOnClickListener(v -> dismiss());
    }
}
