/*
 * Binds one row per message category, with a capped unread badge. On tap it posts the row's
 * message type to the KEY_USER_MESSAGE_READ event channel, but only while that row still has
 * unread messages.
 */
package com.renralia.ballworld.user.ui.account.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.renralia.ballworld.user.data.UserMessageListBeen;
import com.yb.ballworld.user.R;

import java.util.List;

/**
 * 消息中心列表：每类消息一行（标题、最新一条内容、时间与未读数）。点一行即标记该类已读（KEY_USER_MESSAGE_READ）。
 */
public class UserMessageNewAdapter extends BaseQuickAdapter<UserMessageListBeen, BaseViewHolder> {
    private final Activity activity;

    public UserMessageNewAdapter(Activity activity, List<UserMessageListBeen> data) {
        super(R.layout.user_item_message, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserMessageListBeen item, int position) {
        helper.setText(R.id.tv_message_title, item.getTitle() == null ? "" : item.getTitle());
        helper.setText(R.id.tv_message_content, item.getContent() == null ? "" : item.getContent());
        helper.setText(R.id.tv_message_time, item.getCreatedDate() == null ? "" : item.getCreatedDate());
        int unread = item.getUnReadCount();
        // Counts above 99 are capped in the text, so 150 shows "99+". A count of zero or below
        // hides the badge entirely.
        helper.setText(R.id.tv_message_unread, unread > 99 ? "99+" : String.valueOf(unread));
        helper.setGone(R.id.tv_message_unread, unread <= 0);
        helper.itemView.setOnClickListener(v -> {
            // The count is read again at click time from the same item object. A row whose count
            // is already zero posts nothing, and the adapter itself never resets the count.
            if (item.getUnReadCount() > 0) {
                LiveEventBus.get("KEY_USER_MESSAGE_READ").post(item.getMessageType());
            }
        });
    }
}
