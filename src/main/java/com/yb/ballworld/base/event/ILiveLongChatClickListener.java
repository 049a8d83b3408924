package com.yb.ballworld.base.event;

import com.yb.ballworld.baselib.data.live.ChatMsgBody;

/**
 * A long press on a chat row's text, with the same type and position as {@link ILiveChatClickListener}.
 */
public interface ILiveLongChatClickListener {
    void onLongClick(ChatMsgBody item, int type, int position);
}
