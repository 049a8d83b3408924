/*
 * Computes spacing for each item of a grid-style RecyclerView from the child's layout position and
 * a fixed column count, without asking the layout manager. Outer edges of the grid get the top,
 * bottom, start and end margins, and every inner edge gets midHeight or midWidth, so neighbouring
 * items end up 2 × midWidth apart across and 2 × midHeight apart down. The row and column checks
 * assume each item takes one span, and all but the first-row check divide by spanCount, so it must
 * be positive before layout. Setters return this so calls can be chained.
 */
package com.yb.ballworld.baselib.base.recycler.decorate;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 格子间的上下左右间隔 均在此处控制
 */
public class GridItemCustomDecoration extends RecyclerView.ItemDecoration {
    private int topMargin;
    private int bottomMargin;
    private int startMargin;
    private int endMargin;
    private int spanCount;//布局列数
    private int midHeight;
    private int midWidth;

    /**
     * Leaves every margin and gap at zero, so items get no offsets until setters are called.
     */
    public GridItemCustomDecoration(int spanCount) {
        this.spanCount = spanCount;
    }

    /**
     * Copies topMargin onto the bottom and horizontal onto both start and end; its argument order
     * differs from the seven-argument constructor, which takes the gaps before the margins.
     */
    public GridItemCustomDecoration(int spanCount, int topMargin, int midHeight, int midwidth, int horizontal) {
        this.spanCount = spanCount;
        this.midHeight = midHeight;
        this.midWidth = midwidth;
        this.topMargin = topMargin;
        this.bottomMargin = topMargin;
        this.startMargin = horizontal;
        this.endMargin = horizontal;
    }


    public GridItemCustomDecoration(int spanCount, int midHeight, int midwidth, int topMargin, int bottomMargin, int startMargin, int endMargin) {
        this.spanCount = spanCount;
        this.midHeight = midHeight;
        this.midWidth = midwidth;
        this.topMargin = topMargin;
        this.bottomMargin = bottomMargin;
        this.startMargin = startMargin;
        this.endMargin = endMargin;
    }

    public int getTopMargin() {
        return topMargin;
    }

    public GridItemCustomDecoration setTopMargin(int topMargin) {
        this.topMargin = topMargin;
        return this;
    }

    public int getBottomMargin() {
        return bottomMargin;
    }

    public GridItemCustomDecoration setBottomMargin(int bottomMargin) {
        this.bottomMargin = bottomMargin;
        return this;
    }

    public int getStartMargin() {
        return startMargin;
    }

    public GridItemCustomDecoration setStartMargin(int startMargin) {
        this.startMargin = startMargin;
        return this;
    }

    public int getEndMargin() {
        return endMargin;
    }

    public GridItemCustomDecoration setEndMargin(int endMargin) {
        this.endMargin = endMargin;
        return this;
    }

    public int getSpanCount() {
        return spanCount;
    }

    public GridItemCustomDecoration setSpanCount(int spanCount) {
        this.spanCount = spanCount;
        return this;
    }

    public GridItemCustomDecoration setTopBottomMargin(int topMargin) {
        this.topMargin = topMargin;
        this.bottomMargin = topMargin;
        return this;
    }

    public int getMidHeight() {
        return midHeight;
    }

    public GridItemCustomDecoration setMidHeight(int midHeight) {
        this.midHeight = midHeight;
        return this;
    }

    public int getMidWidth() {
        return midWidth;
    }

    public GridItemCustomDecoration setMidWidth(int midWidth) {
        this.midWidth = midWidth;
        return this;
    }

    public GridItemCustomDecoration setStartEndMargin(int startMargin){
        this.startMargin = startMargin;
        this.endMargin = startMargin;
        return this;
    }

    /**
     * Each side is decided on its own, so one item can match several cases: with spanCount 1 every
     * item is both first and last column and gets startMargin left and endMargin right.
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // For spanCount 3 and 7 items, position 4 is row 1, column 1 and gets midHeight above and
        // below and midWidth on both sides; position 6 is row 2, the last row, column 0, so it
        // gets startMargin left, midWidth right and bottomMargin below.
        if (isFirstRow(parent, view)) {
            outRect.top = topMargin;
        } else {
            outRect.top = midHeight;
        }
        if (isFirstColumn(parent, view)) {
            outRect.left = startMargin;
        } else {
            outRect.left = midWidth;
        }
        if (isLastColumn(parent, view)) {
            outRect.right = endMargin;
        } else {
            outRect.right = midWidth;
        }
        if (isLastRow(parent, view)) {
            outRect.bottom = bottomMargin;
        } else {
            outRect.bottom = midHeight;
        }
    }

    private boolean isFirstRow(RecyclerView parent, View view) {
        return parent.getChildLayoutPosition(view) < spanCount;
    }

    private boolean isFirstColumn(RecyclerView parent, View view) {
        return parent.getChildLayoutPosition(view) % spanCount == 0;
    }

    private boolean isLastColumn(RecyclerView parent, View view) {
        return parent.getChildLayoutPosition(view) % spanCount == spanCount - 1;
    }


    private boolean isLastRow(RecyclerView parent, View view) {
        int row = (parent.getChildLayoutPosition(view)) / spanCount;
        // With no adapter the count is 0, and (0 - 1) / spanCount truncates to 0 in Java, so only
        // row 0 counts as the last row.
        int itemCount = parent.getAdapter() != null ? parent.getAdapter().getItemCount() : 0;
        // 最后一项所在的行
        return (itemCount - 1) / spanCount == row;
    }
}
