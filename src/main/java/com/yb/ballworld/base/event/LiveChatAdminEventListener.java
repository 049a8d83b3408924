package com.yb.ballworld.base.event;

import java.util.List;

/**
 * What a room's chat admin manager tells the chat: messages an admin deleted (their ids), and
 * whether the current user may speak.
 */
public interface LiveChatAdminEventListener {
    void onDeleteSuccess(List<String> msgIds);

    void onMuteStateChanged(boolean isMute);
}
