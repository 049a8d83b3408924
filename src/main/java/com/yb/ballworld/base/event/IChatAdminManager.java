package com.yb.ballworld.base.event;

import com.yb.ballworld.baselib.data.live.ChatMsgBody;

import java.util.List;

/**
 * Admin tools of a chat room as its chat screen drives them: the screen's lifecycle and login
 * changes, and the admin actions on a message (mute its sender, delete it) or on the own account.
 */
public interface IChatAdminManager {

    void onDestroy();

    void onLoginStateJoinChatRoom();

    void onLoginStatChange(boolean isLogin);

    void performMuted(ChatMsgBody body);

    void performLockUser();

    void performDelete(ChatMsgBody body, List<ChatMsgBody> list);
}
