/*
 * Vertical layout that rebuilds its rows from a Vote on every bindData call: a title, one row per
 * option, and a participant count when present. When vote.isVote() is true, each option row also
 * shows its vote count, using 0 when the count is empty, and its ratio when present. Every row is
 * a TextView created in code with 4 dp of top and bottom padding.
 */
package com.yb.ballworld.information.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.yb.ballworld.common.data.bean.Vote;
import com.yb.ballworld.common.data.bean.VoteItem;

/**
 * 帖子中的投票: 标题与各选项; 已投票或已过期时显示各选项的票数与占比
 */
public class VoteLayout extends LinearLayout {

    private Vote vote;

    public VoteLayout(Context context) {
        this(context, null);
    }

    public VoteLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void bindData(Vote vote) {
        this.vote = vote;
        // Old rows are removed before the null check, so binding null clears the view, and getVote
        // then returns null.
        removeAllViews();
        if (vote == null) {
            return;
        }
        TextView title = newText(vote.getVoteTitle(), 15, 0xFF333333);
        addView(title);
        boolean showResult = vote.isVote();
        if (vote.getOptionList() != null) {
            for (VoteItem item : vote.getOptionList()) {
                String text = item.getVoteOption();
                if (showResult) {
                    // For example, option "A" with sum "12" and ratio "30%" shows "A    12票  30%",
                    // and an empty sum shows "A    0票".
                    text += "    " + (TextUtils.isEmpty(item.getVoteSum()) ? "0" : item.getVoteSum()) + "票";
                    if (!TextUtils.isEmpty(item.getRatio())) {
                        text += "  " + item.getRatio();
                    }
                }
                addView(newText(text, 14, 0xFF666666));
            }
        }
        // The participant row is added only when the total is non-empty and is shown as given, not
        // recomputed from the options.
        if (!TextUtils.isEmpty(vote.getVoteSum())) {
            addView(newText(vote.getVoteSum() + "人参与", 12, 0xFF999999));
        }
    }

    public Vote getVote() {
        return vote;
    }

    private TextView newText(String text, int sp, int color) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextSize(sp);
        tv.setTextColor(color);
        // Converts 4 dp to pixels with the screen density and truncates to an int.
        int pad = (int) (4 * getResources().getDisplayMetrics().density);
        tv.setPadding(0, pad, 0, pad);
        return tv;
    }
}
