/*
 * The constructor sets the layout, docks the window at the bottom at full width, and fills the
 * views from userInfo and the role. Kick out and mute are shown for every role; the room-admin
 * button needs the anchor or super-admin role, and the ban buttons need super admin. Each action
 * button first dismisses the dialog and then calls the listener with the tapped user.
 */
package com.yb.ballworld.main.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.yb.ballworld.baselib.data.live.ChatUserInfo;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.main.R;

/**
 * The admin card of a user tapped in the live chat: the user's avatar, name and level, and the
 * actions the current user's role allows. Anchors and room admins may kick out and mute; the
 * anchor may also set room admins; super admins may also ban the device or IP.
 */
public class LiveChatAdminDialog extends Dialog {
    /**
     * Any role value other than these three leaves only kick out, mute and cancel visible.
     */
    public static final int ROLE_ROOM_ADMIN = 1;
    public static final int ROLE_ANCHOR = 2;
    public static final int ROLE_SUPER_ADMIN = 3;

    public interface OnActionListener {
        void onKickOut(ChatUserInfo userInfo);

        void onSetMute(ChatUserInfo userInfo);

        void onSetRoomAdmin(ChatUserInfo userInfo);

        void onBanDevice(ChatUserInfo userInfo);

        void onBanIP(ChatUserInfo userInfo);
    }

    private final ChatUserInfo userInfo;
    private final int role;
    /**
     * May be set after construction, because the click handlers read it only at click time.
     */
    private OnActionListener listener;

    public LiveChatAdminDialog(Context context, ChatUserInfo userInfo, int role) {
        super(context, R.style.bf_loading_dialog);
        this.userInfo = userInfo;
        this.role = role;
        setContentView(R.layout.dialog_live_chat_admin);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        initView();
    }

    public int getRole() {
        return role;
    }

    public void setOnActionListener(OnActionListener listener) {
        this.listener = listener;
    }

    private void initView() {
        ImageView ivAvatar = findViewById(R.id.iv_admin_user_avatar);
        TextView tvName = findViewById(R.id.tv_admin_user_name);
        TextView tvLevel = findViewById(R.id.tv_admin_user_level);
        TextView tvKickOut = findViewById(R.id.tv_admin_kick_out);
        TextView tvMute = findViewById(R.id.tv_admin_mute);
        TextView tvRoomAdmin = findViewById(R.id.tv_admin_room_admin);
        TextView tvBanDevice = findViewById(R.id.tv_admin_ban_device);
        TextView tvBanIp = findViewById(R.id.tv_admin_ban_ip);
        TextView tvCancel = findViewById(R.id.tv_admin_cancel);
        tvKickOut.setText("踢出房间");
        tvCancel.setText("取消");
        if (userInfo != null) {
            tvName.setText(userInfo.getNickname());
            // A level of "5" is shown as "L5"; an empty level shows nothing.
            tvLevel.setText(TextUtils.isEmpty(userInfo.getLevel()) ? "" : "L" + userInfo.getLevel());
            ImgLoadUtil.loadWrapAvatar(getContext(), userInfo.getHeadImgUrl(), ivAvatar);
            // Each label reflects the user's current state, so one button both sets and lifts a
            // mute, admin status or ban; the listener decides which.
            tvMute.setText(userInfo.isMute() ? "解除禁言" : "禁言");
            tvRoomAdmin.setText(userInfo.isRoomAdmin() ? "取消房管" : "设为房管");
            tvBanDevice.setText(userInfo.isBanDevice() ? "解禁设备" : "禁止设备");
            tvBanIp.setText(userInfo.isBanIP() ? "解禁IP" : "禁止IP");
        }
        // The anchor and the super admin see the room-admin button; only the super admin sees the
        // two ban buttons.
        tvRoomAdmin.setVisibility(role == ROLE_ANCHOR || role == ROLE_SUPER_ADMIN ? View.VISIBLE : View.GONE);
        tvBanDevice.setVisibility(role == ROLE_SUPER_ADMIN ? View.VISIBLE : View.GONE);
        tvBanIp.setVisibility(role == ROLE_SUPER_ADMIN ? View.VISIBLE : View.GONE);
        tvKickOut.setOnClickListener(v -> act(() -> listener.onKickOut(userInfo)));
        tvMute.setOnClickListener(v -> act(() -> listener.onSetMute(userInfo)));
        tvRoomAdmin.setOnClickListener(v -> act(() -> listener.onSetRoomAdmin(userInfo)));
        tvBanDevice.setOnClickListener(v -> act(() -> listener.onBanDevice(userInfo)));
        tvBanIp.setOnClickListener(v -> act(() -> listener.onBanIP(userInfo)));
        tvCancel.setOnClickListener(v -> dismiss());
    }

    private void act(Runnable action) {
        // The dialog closes before the action runs. With no listener set, a tap only closes it.
        dismiss();
        if (listener != null) {
            action.run();
        }
    }
}
