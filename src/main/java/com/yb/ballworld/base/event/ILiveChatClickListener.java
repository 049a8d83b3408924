package com.yb.ballworld.base.event;

import com.yb.ballworld.baselib.data.live.ChatMsgBody;

/**
 * A tap on a part of a chat row: type 0 the nickname, 1 the noble badge, 3 the content;
 * position is the row's adapter position.
 */
public interface ILiveChatClickListener {
    void onClick(ChatMsgBody item, int type, int position);
}
