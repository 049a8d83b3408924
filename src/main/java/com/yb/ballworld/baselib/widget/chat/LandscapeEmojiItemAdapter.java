/*
 * Binds emoji strings to a grid item layout and passes each tapped string to an optional listener;
 * with no listener a tap does nothing.
 */
package com.yb.ballworld.baselib.widget.chat;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.baselib.R;

import java.util.List;

public class LandscapeEmojiItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context mContext;
    private OnEmojiClickListener emojiClickListener;

    public LandscapeEmojiItemAdapter(Context context, @Nullable List<String> data) {
        super(R.layout.holder_banner_emoji_item, data);
        this.mContext = context;
    }

    public void setEmojiClickListener(OnEmojiClickListener emojiClickListener) {
        this.emojiClickListener = emojiClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final String item, int position) {
        helper.setText(R.id.tvChatEmoji, item);
        // The listener field is read at tap time, so setEmojiClickListener takes effect for items
        // already bound.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (emojiClickListener != null) {
                    emojiClickListener.onClick(item);
                }
            }
        });
    }


    /**
     * Receives the tapped emoji string.
     */
    public interface OnEmojiClickListener {
        void onClick(String str);
    }
}
