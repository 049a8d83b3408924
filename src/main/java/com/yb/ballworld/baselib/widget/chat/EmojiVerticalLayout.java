/*
 * Shows the SystemEmoji list as a 7-column grid and reports each tapped emoji string to an
 * optional listener. The list is read once, when init creates the adapter. The adapter looks up
 * the listener only when an item is tapped, so setOnItemClickListener may be called at any time
 * after construction. Nothing is inserted into any text here, and without a listener a tap does
 * nothing.
 */
package com.yb.ballworld.baselib.widget.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.data.SystemEmoji;

import java.util.List;

public class EmojiVerticalLayout extends FrameLayout {
    public EmojiVerticalLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public EmojiVerticalLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EmojiVerticalLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private OnItemClickListener clickListener;

    private void init() {
        // A root is passed, so the layout is attached to this view and findViewById on it finds
        // the grid.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_chat_emoji_vertical, this);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        EmojiItemAdapter adapter = new EmojiItemAdapter();
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 7));
        recyclerView.setAdapter(adapter);

    }


    /**
     * Replaces any earlier listener; null turns tap reporting off.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }


    private class EmojiItemAdapter extends RecyclerView.Adapter<EmojiItemAdapter.VH> {
        private List<String> data;

        public EmojiItemAdapter() {
            data = SystemEmoji.getEmojis();
        }

        @NonNull
        @Override
        public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_banner_emoji_item, parent, false);
            return new VH(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull VH holder, int position) {
            holder.textView.setText(data.get(position));
            // The tap looks up the string at the position captured at bind time, which is the
            // entry that was shown.
            holder.textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onClick(data.get(position));
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Size of the list loaded in the constructor; the list is never reloaded.
            return data.size();
        }

        public class VH extends RecyclerView.ViewHolder {

            private TextView textView;

            public VH(@NonNull View itemView) {
                super(itemView);
                textView = itemView.findViewById(R.id.tvChatEmoji);
            }
        }
    }

    public interface OnItemClickListener {
        void onClick(String emoji);
    }
}
