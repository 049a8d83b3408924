/*
 * Shows a centered, full-width dialog that neither back nor an outside touch can cancel, with a
 * chat member's nickname, level and avatar, plus a kick button and a mute toggle whose label
 * follows the member's mute state. User info and a left label set before the dialog is created are
 * kept in fields and applied when onCreate runs initView. Values set afterwards are written
 * straight to the views. Taps are forwarded to a ButtonsClickListener, which also gets the stored
 * mute state.
 */
package com.yb.ballworld.main.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.yb.ballworld.baselib.data.live.ChatUserInfo;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.main.R;

/**
 * <p>
 * 成员信息弹窗
 * </p>
 */
@Deprecated
public class UserInfoDialog extends Dialog {

    private TextView tvKickout, tvShutup, tvNickname, tvLevel;
    private ImageView ivAnchor;
    private View rlUserInfo;
    private CharSequence leftText;

    private ButtonsClickListener mClickListener;
    /**
     * Static, so every instance shares it; the shown code only ever sets it to false, on close or
     * when a listener handles a tap.
     */
    private static boolean isShowing;

    private ChatUserInfo userInfo;
    /**
     * Copied from ChatUserInfo in setData and passed to the listener on the mute tap; it stays
     * false until user info is applied.
     */
    private boolean isMute = false;
    private Context context;

    public UserInfoDialog(@NonNull Context context) {
        super(context, R.style.bf_loading_dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_user_info);
        // Any exception thrown while setting up the window is printed and swallowed, and initView
        // is then skipped.
        try {
            // With both turned off, the close icon is the only control in this dialog that
            // dismisses it.
            setCanceledOnTouchOutside(false);
            setCancelable(false);
            //获取window
            Window window = getWindow();
            //去掉默认dialog颜色背景
            window.setBackgroundDrawableResource(android.R.color.transparent);
            //设置参数
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.gravity = Gravity.CENTER;
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            //保存参数
            window.setAttributes(attributes);

            initView();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        rlUserInfo = findViewById(R.id.rl_user_info);
        tvNickname = findViewById(R.id.tv_nickname);
        tvLevel = findViewById(R.id.tv_level);
        tvKickout = findViewById(R.id.tv_kickout);
        tvShutup = findViewById(R.id.tv_shutup);
        // Applies a label that setLeftText stored before the views existed.
        if (leftText != null) {
            tvShutup.setText(leftText);
        }

        findViewById(R.id.iv_close).setOnClickListener(view ->{
            dismiss();
            isShowing = false;
        });

        ivAnchor = findViewById(R.id.iv_anchor);

        // The kick and mute taps do nothing without a listener, and neither dismisses the dialog
        // here.
        tvKickout.setOnClickListener(view -> {
            if (mClickListener != null) {
                mClickListener.kickout();
                isShowing = false;
            }
        });

        tvShutup.setOnClickListener(view -> {
            if (mClickListener != null) {
                mClickListener.sure(isMute);
                isShowing = false;
            }
        });

        // Applies user info given before onCreate; setData returns at once if none was set.
        setData(userInfo);
    }

    public void show(String title, String content, boolean isShowCancelButton) {
    }

    /**
     * Before initView the label is only stored. After initView it goes to the view, and the stored
     * field is left as it was.
     */
    public void setLeftText(CharSequence leftText) {
        if (tvShutup != null) {
            tvShutup.setText(leftText);
        } else {
            this.leftText = leftText;
        }
    }

    /**
     * Before onCreate the info is kept and applied by initView. Afterwards it is shown at once.
     */
    public void setUserInfo(ChatUserInfo userInfo) {
        this.userInfo = userInfo;
        if (tvNickname != null) {
            setData(userInfo);
        }
    }

    public void setSureOrCancelListener(ButtonsClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    /**
     * 设置成员信息
     */
    private void setData(ChatUserInfo info){
        if(info == null){
            return;
        }
        try {
            tvNickname.setText(info.getNickname());
            tvLevel.setText("L" + info.getLevel());
            ImgLoadUtil.loadWrapAvatar(context,info.getHeadImgUrl(),ivAnchor);
            isMute = info.isMute();// 判断禁言状态
            // The label reads 解禁 (unmute) when the member is muted and 禁言 (mute) otherwise, which
            // overrides any earlier setLeftText value.
            setLeftText(isMute ? "解禁" : "禁言");
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * sure receives the member's current mute state, not the state the tap should lead to.
     */
    public interface ButtonsClickListener {
        /**
         * 禁言
         */
        void sure(boolean isMute);

        /**
         * 踢人
         */
        void kickout();
    }
}
