/*
 * Shows one player's figures for the current match in a centered, full-width dialog without a
 * title, using the shared person-info layout. The constructor keeps the detail object, or an empty
 * FootballPlayerInfoDetail when given null. onCreate loads the avatar, sets the name, then writes
 * six lines: number, position, rating, and three lines that each pair two figures (goals and
 * assists, shots and passes, yellow and red cards). The close view dismisses the dialog.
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

import com.yb.ballworld.common.data.bean.FootballPlayerInfoDetail;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.baselib.R;

/**
 * Card of a player's figures in the match being played. Missing values show as "-".
 */
public class FootballPersonInfoDetailDialog extends Dialog {

    private final FootballPlayerInfoDetail info;

    public FootballPersonInfoDetailDialog(@NonNull Context context, FootballPlayerInfoDetail footballPlayerInfoDetail) {
        super(context);
        // Falling back to an empty object lets onCreate call every getter without checking for
        // null.
        this.info = footballPlayerInfoDetail == null ? new FootballPlayerInfoDetail() : footballPlayerInfoDetail;
    }

    /**
     * Null or "" is shown as "-", and other strings pass through.
     */
    private static String orDash(String value) {
        return value == null || value.isEmpty() ? "-" : value;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Feature requests are only accepted before content is set, so this line must come before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_football_person_info);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            // The dialog is stretched to full screen width, and its height keeps its existing
            // value.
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
        // The rating is a string and goes through orDash, so a missing rating shows "-".
        lines.append("评分：" + orDash(info.getRating())).append("\n");
        // The two figures on this line and the next two are concatenated directly, separated by
        // two spaces, e.g. "进球：1  助攻：0".
        lines.append("进球：" + info.getGoals() + "  助攻：" + info.getAssists()).append("\n");
        lines.append("射门：" + info.getShots() + "  传球：" + info.getPasses()).append("\n");
        lines.append("黄牌：" + info.getYellowCards() + "  红牌：" + info.getRedCards()).append("\n");
        // trim removes the trailing "\n" after the card line, so the text ends at "红牌：…".
        tvInfo.setText(lines.toString().trim());
        findViewById(R.id.tv_person_close).setOnClickListener(v -> dismiss());
    }
}
