/*
 * Adds space under the rows of a RecyclerView and paints a bar of one colour in it, optionally
 * above the first row as well. getItemOffsets reserves height plus paddingTop for each bar and
 * onDraw paints the bar in the lower part of that space, so both must agree through hasBarBelow
 * and the first-row check. The left and right insets only narrow the painted bar; the rows keep
 * their full width.
 */
package com.yb.ballworld.score.ui.match.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Solid bars between the rows of a vertical list: colour, height and left/right insets, with
 * optional bars above the first row and below the last.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Anti-aliased fill whose colour is set once in the constructor; every bar uses it.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int height;
    private final int paddingLeft;
    private final int paddingRight;
    private final int paddingTop;
    private boolean drawFirstDivider;
    private boolean drawLastDivider;
    private boolean drawLastItem;

    /**
     * @param paddingTop extra space above each bar, left uncoloured
     */
    public DividerItemDecoration(int color, int height, int paddingLeft, int paddingRight, int paddingTop) {
        paint.setColor(color);
        this.height = height;
        this.paddingLeft = paddingLeft;
        this.paddingRight = paddingRight;
        this.paddingTop = paddingTop;
    }

    public DividerItemDecoration setDrawFirstDivider(boolean drawFirstDivider) {
        this.drawFirstDivider = drawFirstDivider;
        return this;
    }

    public DividerItemDecoration setDrawLatDivider(boolean drawLastDivider) {
        this.drawLastDivider = drawLastDivider;
        return this;
    }

    /**
     * Whether the last row gets the bar below it like the other rows.
     */
    public DividerItemDecoration setDrawLastItem(boolean drawLastItem) {
        this.drawLastItem = drawLastItem;
        return this;
    }

    /**
     * True for every row but the last; the last row gets a bar only when drawLastItem or
     * drawLastDivider is set, e.g. with five rows position 4 has none by default.
     */
    private boolean hasBarBelow(int position, int count) {
        if (position < count - 1) {
            return true;
        }
        return drawLastItem || drawLastDivider;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Rows with no adapter position, such as views being removed, get no space at all.
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // The first bar's space is reserved above row 0, so it sits above the list like a header
        // line.
        int top = position == 0 && drawFirstDivider ? height + paddingTop : 0;
        int bottom = hasBarBelow(position, count) ? height + paddingTop : 0;
        outRect.set(0, top, 0, bottom);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft() + paddingLeft;
        int right = parent.getWidth() - parent.getPaddingRight() - paddingRight;
        int count = state.getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            if (position == 0 && drawFirstDivider) {
                int bottom = child.getTop();
                c.drawRect(left, bottom - height, right, bottom, paint);
            }
            if (hasBarBelow(position, count)) {
                // The bar starts paddingTop below the row, leaving that gap blank and filling
                // exactly the height plus paddingTop that getItemOffsets reserved.
                int top = child.getBottom() + paddingTop;
                c.drawRect(left, top, right, top + height, paint);
            }
        }
    }
}
