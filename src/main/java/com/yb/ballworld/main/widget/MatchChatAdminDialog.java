package com.yb.ballworld.main.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.yb.ballworld.baselib.data.live.ChatUserInfo;

/**
 * Admin actions on a user of a match chat room, offered by role (LiveChatAdminDialog.ROLE_*):
 * every admin can kick out and mute or unmute; the anchor and super admins can also set or unset
 * a room admin; super admins can also ban the user's device or IP. The actions go to the
 * listener, which confirms and sends them.
 */
public class MatchChatAdminDialog extends Dialog {

    public interface OnActionListener {
        void onKickOut(ChatUserInfo info);

        void onSetMute(ChatUserInfo info);

        void onSetRoomAdmin(ChatUserInfo info);

        void onBanDevice(ChatUserInfo info);

        void onBanIP(ChatUserInfo info);
    }

    private final ChatUserInfo userInfo;
    private final int role;
    private OnActionListener onActionListener;

    public MatchChatAdminDialog(@NonNull Activity activity, ChatUserInfo userInfo, int role) {
        super(activity);
        this.userInfo = userInfo;
        this.role = role;
    }

    public void setOnActionListener(OnActionListener onActionListener) {
        this.onActionListener = onActionListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        String name = userInfo == null || TextUtils.isEmpty(userInfo.getNickname()) ? "" : userInfo.getNickname();
        addItem(root, name, null);
        addItem(root, "踢出房间", () -> onActionListener.onKickOut(userInfo));
        addItem(root, userInfo != null && userInfo.isMute() ? "解除禁言" : "禁言", () -> onActionListener.onSetMute(userInfo));
        if (role == LiveChatAdminDialog.ROLE_SUPER_ADMIN || role == LiveChatAdminDialog.ROLE_ANCHOR) {
            addItem(root, userInfo != null && userInfo.isRoomAdmin() ? "取消房管" : "设为房管", () -> onActionListener.onSetRoomAdmin(userInfo));
        }
        if (role == LiveChatAdminDialog.ROLE_SUPER_ADMIN) {
            addItem(root, userInfo != null && userInfo.isBanDevice() ? "解封设备" : "封禁设备", () -> onActionListener.onBanDevice(userInfo));
            addItem(root, userInfo != null && userInfo.isBanIP() ? "解封IP" : "封禁IP", () -> onActionListener.onBanIP(userInfo));
        }
        addItem(root, "取消", () -> {
        });
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
    }

    /**
     * A row that runs its action and closes the dialog; a null action makes a plain title row.
     */
    private void addItem(LinearLayout root, String text, Runnable action) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(0, 30, 0, 30);
        if (action != null) {
            tv.setOnClickListener(v -> {
                dismiss();
                if (onActionListener != null) {
                    action.run();
                }
            });
        }
        root.addView(tv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
