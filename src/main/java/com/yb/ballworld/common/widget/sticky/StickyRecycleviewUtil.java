/*
 * Sets the layout manager on the list and adds a decoration that draws a group header over its
 * top. On each frame, the decoration asks the PowerGroupListener for the group name and header
 * view of the first visible child, sizes that view by hand, and draws it. When the second child
 * begins a different group and its top is inside the header height, the header is moved up by the
 * overlap.
 */
package com.yb.ballworld.common.widget.sticky;

import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yb.ballworld.common.widget.sticky.listener.PowerGroupListener;

/**
 * 列表顶部悬浮当前分组的标题 (分组由 PowerGroupListener 给出), 下一组的第一项顶上来时标题被推上去
 */
public class StickyRecycleviewUtil {

    public static void initStickRy(RecyclerView recyclerView, int headerHeight, LinearLayoutManager layoutManager,
                                   PowerGroupListener listener) {
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new StickyDecoration(headerHeight, listener));
    }

    private static class StickyDecoration extends RecyclerView.ItemDecoration {

        private final int headerHeight;
        private final PowerGroupListener listener;

        StickyDecoration(int headerHeight, PowerGroupListener listener) {
            this.headerHeight = headerHeight;
            this.listener = listener;
        }

        /**
         * A negative position, such as a child with no adapter position, gives null, and so does
         * any exception from the listener; null means no header is drawn.
         */
        private String groupName(int position) {
            try {
                return position < 0 ? null : listener.getGroupName(position);
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            if (parent.getChildCount() == 0) {
                return;
            }
            View first = parent.getChildAt(0);
            int position = parent.getChildAdapterPosition(first);
            String name = groupName(position);
            if (name == null) {
                return;
            }
            View header;
            try {
                header = listener.getGroupView(position);
            } catch (Exception e) {
                return;
            }
            if (header == null) {
                return;
            }
            int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
            // Measures and lays out the header by hand at the list's inner width and headerHeight,
            // so draw renders it at that size even if it is not in a view hierarchy.
            header.setLayoutParams(new ViewGroup.LayoutParams(width, headerHeight));
            header.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(headerHeight, View.MeasureSpec.EXACTLY));
            header.layout(0, 0, width, headerHeight);
            // 下一组的第一项接近顶部时, 把标题推上去
            int offset = 0;
            if (parent.getChildCount() > 1) {
                View second = parent.getChildAt(1);
                String nextName = groupName(parent.getChildAdapterPosition(second));
                if (nextName != null && !nextName.equals(name) && second.getTop() < headerHeight) {
                    // For example, with headerHeight 40 and the next group's first item at top 25,
                    // the offset is -15, so 15px of the header slide off the top.
                    offset = second.getTop() - headerHeight;
                }
            }
            c.save();
            // The shift right by the left padding lines the header up with the items.
            c.translate(parent.getPaddingLeft(), offset);
            header.draw(c);
            c.restore();
        }
    }
}
