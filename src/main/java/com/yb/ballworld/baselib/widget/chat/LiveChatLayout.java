/*
 * Adapts MatchChatLayout for the live-room chat bar. It hides the report icon, shows login state
 * in the input field, and swaps the send, gift and VIP buttons as the text keyboard and emoji
 * panel open and close. The keyboard and emoji callbacks both feed one delayed visibility update
 * and the text-colour strip, which stays up while either board is open. Colour choices come in
 * through showTxtColor(List), which resets the selection to the first entry; getCurrentSeletColor
 * then reports that entry.
 */
package com.yb.ballworld.baselib.widget.chat;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.data.match.ChatTxtColor;
import com.yb.ballworld.common.manager.LoginManager;

import java.util.ArrayList;
import java.util.List;

public class LiveChatLayout extends MatchChatLayout {
    public LiveChatLayout(@NonNull Context context) {
        super(context);
    }

    public LiveChatLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveChatLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init() {
        // The parent's init runs first so the inherited views exist before the login text and the
        // report icon are changed.
        super.init();
        setLoginText();
        if (ivReportIcon != null) {
            ivReportIcon.setVisibility(GONE);
        }
    }

    /**
     * Shows the VIP button in place of send; layoutSend must already exist, because only layoutVip
     * is null-checked.
     */
    public void setOnVipBtnClickListener(OnClickListener onVipBtnClickListener) {
        if (layoutVip != null) {
            layoutVip.setOnClickListener(onVipBtnClickListener);
            layoutVip.setVisibility(VISIBLE);
        }
        layoutSend.setVisibility(GONE);
    }

    public void setOnGiftBtClickListener(@Nullable OnClickListener giftBtClickListener) {
        if (ivGift != null) {
            ivGift.setOnClickListener(giftBtClickListener);
        }
        // Both send and gift are hidden even when ivGift is absent and no listener gets attached.
        layoutSend.setVisibility(GONE);
        layoutGift.setVisibility(GONE);
    }

    @Override
    protected void onKeyboardStateChange(boolean isShow) {
        // The colour strip appears when either board opens and hides only when both are closed;
        // for example, the keyboard closing while emoji is open keeps it.
        super.onKeyboardStateChange(isShow);
        changeSendGiftShow();
        if (isShow) {//文本键盘展开
            showTxtColor();
        } else {
            if (!isEmoShow()) {
                hideTxtColor();
            }
        }
    }

    @Override
    protected void onEmojiboardStateChange(boolean isShow) {
        super.onEmojiboardStateChange(isShow);
        changeSendGiftShow();
        if (isShow) {//表情键盘展开
            showTxtColor();
        } else {
            if (!isKeyboardShow()) {
                hideTxtColor();
            }
        }
    }

    private void changeSendGiftShow() {
        // Runs 200 ms later and reads both board states at that moment rather than the isShow
        // argument. If either board is open, only send shows. With both closed, VIP shows for
        // empty input and send shows otherwise. Gift is hidden in every branch.
        postDelayed(() -> {
            // 文本或者表情键盘 任意展开显示发送按钮
            if (isKeyboardShow() || isEmoShow()) {
                layoutSend.setVisibility(VISIBLE);
                layoutGift.setVisibility(GONE);
                layoutVip.setVisibility(GONE);
            } else {
                if (TextUtils.isEmpty(getInputContent())) {
                    layoutSend.setVisibility(GONE);
                    layoutGift.setVisibility(GONE);
                    layoutVip.setVisibility(VISIBLE);
                } else {
                    layoutSend.setVisibility(VISIBLE);
                    layoutGift.setVisibility(GONE);
                    layoutVip.setVisibility(GONE);
                }
            }
        }, 200);
    }


    public void setLoginText() {
        // Logged in: an editable, focusable input with a hint and the chat colour applied. Logged
        // out: a centred, non-focusable login prompt.
        if(LoginManager.getUserInfo() != null) {
            inputEt.setText("");
            inputEt.setHint("说点有爱的评论~");
            setChatTxtColor();
            inputEt.setFocusable(true);
            inputEt.setFocusableInTouchMode(true);
            inputEt.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        } else {
            inputEt.setHint("");
            SpannableString ss = new SpannableString(getContext().getString(R.string.login_send_danmu));
            // The spans assume the prompt string has at least two characters; those two get the
            // gold colour and underline, and the rest turns grey.
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#dead5b")), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new UnderlineSpan(), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")),2,ss.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            inputEt.setText(ss);
            inputEt.setGravity(Gravity.CENTER);
            inputEt.setFocusable(false);
            inputEt.setFocusableInTouchMode(false);
        }
        // The listener is set in both states but acts only when no user is logged in, opening the
        // login route for a result with request code 3000; the context must be an Activity for the
        // cast.
        inputEt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(LoginManager.getUserInfo() == null && getContext() != null){
                    ARouter.getInstance().build("/USER/LoginRegisterActivity")
                            .navigation((Activity) getContext(), 3000);
                }
            }
        });
    }

    public void showTxtColor(List<ChatTxtColor.ColorList> data) {
        // A null or empty list hides the strip and leaves the current colour unchanged.
        if (data == null || data.size() == 0) {
            hideTxtColor();
            return;
        }
        // isVip becomes true when any entry carries a nobility; this loop never sets it back to
        // false.
        for (int i = 0; i < data.size(); i++) {
            if (!TextUtils.isEmpty(data.get(i).getNobility())) {  //判断vip
                isVip = true;
                break;
            }
        }
        colorAdapter.setVip(isVip);
        // Every click flag is cleared so that only the first entry ends up selected.
        for (ChatTxtColor.ColorList colorList : data) {
            colorList.setClick(false);
        }
        // Without the colour RecyclerView or its adapter, the stored list and current colour stay
        // as they were.
        if (rvTxtColor != null && rvTxtColor.getAdapter() != null) {
            if (txtColors == null) {
                txtColors = new ArrayList<>();
            } else {
                txtColors.clear();
            }
            txtColors.addAll(data);
            // The first entry becomes both the highlighted item and the colour that
            // getCurrentSeletColor returns.
            txtColors.get(0).setClick(true);
            currentColor = txtColors.get(0);
            rvTxtColor.getAdapter().notifyDataSetChanged();
        }
    }


    public String getCurrentSeletColor() {
        // Returns an empty string until a colour list has been applied.
        if (currentColor != null) {
            return currentColor.getValue();
        } else {
            return "";
        }
    }


}
