/*
 * Shows the content either whole or shortened, followed by a coloured tail; clicking the view
 * switches between the two. Length is estimated, not measured: countLines takes the larger of the
 * line count from newlines and one line per 20 characters. Only content whose estimate exceeds
 * limitLines gets a tail. The status is read from and written to the bound ExpandableStatusFix
 * when there is one, otherwise kept in localStatus. setContent and setLimitLines redraw from that
 * status.
 */
package com.yb.ballworld.common.widget.textview;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 超过 maxLines (默认 5) 行的文字收起, 末尾显示 "全文"; 点击在展开与收起之间切换。
 * 通过 bind 把状态保存在列表项 (ExpandableStatusFix) 中, 复用时状态不乱。
 */
public class ExpandableTextView extends AppCompatTextView {

    private static final String EXPAND_TEXT = "全文";
    private static final String CONTRACT_TEXT = "收起";
    private static final int DEFAULT_MAX_LINES = 5;

    private ExpandableStatusFix statusFix;
    private StatusType localStatus = StatusType.STATUS_CONTRACT;
    private String content = "";
    private int limitLines = DEFAULT_MAX_LINES;
    private int linkColor = 0xFF4A90E2;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clicks on short text do nothing, because toggle checks isLong first.
        setOnClickListener(v -> toggle());
    }

    public void bind(ExpandableStatusFix statusFix) {
        this.statusFix = statusFix;
    }

    public void setLimitLines(int limitLines) {
        this.limitLines = limitLines;
        render();
    }

    public void setContent(String content) {
        this.content = content == null ? "" : content;
        render();
    }

    public String getContent() {
        return content;
    }

    private StatusType getStatus() {
        if (statusFix != null && statusFix.getStatus() != null) {
            return statusFix.getStatus();
        }
        // A bound item that has no status yet is shown collapsed.
        return statusFix == null ? localStatus : StatusType.STATUS_CONTRACT;
    }

    private void toggle() {
        if (!isLong()) {
            return;
        }
        StatusType next = getStatus() == StatusType.STATUS_EXPAND ? StatusType.STATUS_CONTRACT : StatusType.STATUS_EXPAND;
        if (statusFix != null) {
            statusFix.setStatus(next);
        } else {
            localStatus = next;
        }
        render(next);
    }

    private boolean isLong() {
        return countLines(content) > limitLines;
    }

    /**
     * For example, 45 characters with one newline give 2 by newlines and (45+19)/20 = 3 by length,
     * so 3.
     */
    private static int countLines(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        int lines = 1;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '\n') {
                lines++;
            }
        }
        // 约每 20 个字一行
        return Math.max(lines, (text.length() + 19) / 20);
    }

    private void render() {
        render(getStatus());
    }

    private void render(StatusType status) {
        if (!isLong()) {
            setText(content);
            return;
        }
        SpannableStringBuilder sb = new SpannableStringBuilder();
        String tail;
        if (status == StatusType.STATUS_EXPAND) {
            sb.append(content).append(' ');
            tail = CONTRACT_TEXT;
        } else {
            // Leaves room for the ellipsis, the space and the two-character tail inside the
            // collapsed budget; 5 lines allow 96 characters of content.
            int end = Math.min(content.length(), limitLines * 20 - 4);
            sb.append(content, 0, Math.max(0, end)).append("… ");
            tail = EXPAND_TEXT;
        }
        int start = sb.length();
        sb.append(tail);
        // Only the tail is coloured; the whole view stays the click target.
        sb.setSpan(new ForegroundColorSpan(linkColor), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(sb);
    }
}
