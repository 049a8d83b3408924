package com.yb.ballworld.baselib.base.recycler.decorate;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing in a grid: columns are horizontalSpace apart, rows verticalSpace apart, and the
 * grid keeps edgeSpace from the left and right sides.
 */
public class GridItemSpaceDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int horizontalSpace;
    private final int verticalSpace;
    private final int edgeSpace;

    public GridItemSpaceDecoration(int spanCount, int horizontalSpace, int verticalSpace, int edgeSpace) {
        this.spanCount = spanCount;
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
        this.edgeSpace = edgeSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < 0 || spanCount <= 0) {
            return;
        }
        int column = position % spanCount;
        // Total horizontal space of a row spread so every item gives up the same width.
        int total = edgeSpace * 2 + horizontalSpace * (spanCount - 1);
        int perItem = total / spanCount;
        outRect.left = edgeSpace + column * (horizontalSpace - perItem);
        outRect.right = perItem - outRect.left;
        outRect.top = position < spanCount ? 0 : verticalSpace;
    }
}
