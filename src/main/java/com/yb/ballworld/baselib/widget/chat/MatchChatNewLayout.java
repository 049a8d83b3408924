/*
 * Lighter chat input bar with a text field, a send button and an emoji icon, and no keyboard or
 * emoji-panel handling of its own. The field uses the same size filter as MatchChatLayout. The
 * send button is enabled only while there is text, and past three lines the field's max height is
 * pinned to the last three lines. getEditTextView and getEmojiIconView expose the field and icon
 * so host code can attach its own emoji or keyboard behaviour.
 */
package com.yb.ballworld.baselib.widget.chat;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scorenet.sncomponent.chartlib.view.utils.DensityUtil;
import com.yb.ballworld.base.utils.SizeFilterWithTextAndLetter;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.utils.SimpleTextWatcher;

public class MatchChatNewLayout extends FrameLayout {
    protected EditText inputEt;

    private TextView sendTv;
    private ImageView ivEmoji;

    /**
     * Both shorter constructors chain to the three-argument one, so init and initEvent run exactly
     * once.
     */
    public MatchChatNewLayout(@NonNull Context context) {
        this(context,null);
    }

    public MatchChatNewLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MatchChatNewLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        initEvent();
    }

    /**
     * Inflates the layout into this view and limits input with the same size filter used by
     * MatchChatLayout.
     */
    protected void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_match_chat_new_layout, this, true);
        inputEt = findViewById(R.id.et_chat_input);
        sendTv = findViewById(R.id.tv_chat_send);
        ivEmoji = findViewById(R.id.iv_chat_emo_icon);

        inputEt.setFilters(new InputFilter[]{new SizeFilterWithTextAndLetter(400, 200)});
    }

    private void initEvent() {
        // Enables send only for non-empty raw text, so spaces alone count. Past three lines it
        // caps the max height at the last three lines plus 6dp, so the field stops growing.
        inputEt.addTextChangedListener(new SimpleTextWatcher() {
            private int offsetHeight = DensityUtil.dip2px(MatchChatNewLayout.this.getContext(), 6.0F);

            @Override
            public void afterTextChanged(@Nullable Editable s) {
                super.afterTextChanged(s);
                sendTv.setEnabled(!TextUtils.isEmpty(inputEt.getText()));
                if (inputEt.getLineCount() > 3) {
                    int height = getMaxHeight(inputEt);
                    height += offsetHeight;
                    if (inputEt.getMaxHeight() != height) {
                        inputEt.setMaxHeight(height);
                    }
                }
            }
        });
    }

    /**
     * Height of at most the last three laid-out lines plus compound padding; it needs the text to
     * be laid out.
     */
    private int getMaxHeight(TextView textView) {
        int OFFSET_LINE = 3;
        int height;
        int paddingTop = 0;
        int paddingBottom = 0;
        int lineCount = textView.getLineCount();// 获取当前行数
        if (lineCount < OFFSET_LINE + 1) {
            height = textView.getLayout().getLineTop(lineCount); // 获取对应行顶边缘所在的y值
            paddingTop = textView.getCompoundPaddingTop();// 获取上内边距
            paddingBottom = textView.getCompoundPaddingBottom();// 获取下内边距
        } else {
            Layout layout = textView.getLayout(); // 获取Layout
            int startLineTop = layout.getLineTop(lineCount - OFFSET_LINE);
            int endLineBottom = layout.getLineTop(lineCount);
            height = endLineBottom - startLineTop;
            paddingTop = textView.getCompoundPaddingTop();// 获取上内边距
            paddingBottom = textView.getCompoundPaddingBottom();// 获取下内边距
        }
        return height + paddingTop + paddingBottom;
    }

    /**
     * 获取输入框中的文字内容
     */
    public String getInputContent() {
        // Any exception while reading the text yields an empty string.
        try {
            return inputEt.getText().toString().trim();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public void clearInputContent() {
        if (inputEt != null) {
            inputEt.setText("");
        }
    }

    /**
     * Replaces any click listener on the send button; a null button leaves it untouched.
     */
    public void setOnSendListener(OnClickListener listener) {
        if (sendTv != null) {
            sendTv.setOnClickListener(listener);
        }
    }

    public EditText getEditTextView() {
        return inputEt;
    }

    public ImageView getEmojiIconView() {
        return ivEmoji;
    }
}
