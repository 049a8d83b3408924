/*
 * Factories for RecyclerView layout managers: vertical, horizontal and wrap-content linear
 * layouts, grids, staggered grids and smooth-scrolling linear layouts. Each call builds a new
 * manager, which matters because a layout manager can be attached to only one RecyclerView at a
 * time.
 */
package com.yb.ballworld.common.utils;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.yb.ballworld.baselib.widget.SmoothScrollLayoutManager;
import com.yb.ballworld.common.widget.WrapContentLinearLayoutManager;

public class RecyclerViewLayoutManagerUtil {

    public static StaggeredGridLayoutManager getStaggeredGridLayoutManager(int column) {
        // Vertical staggered grid with column as the span count.
        return new StaggeredGridLayoutManager(column, StaggeredGridLayoutManager.VERTICAL);
    }

    public static LinearLayoutManager getVerticalLinearLayoutManager(Context context) {
        // false keeps items in normal order from the start instead of reversing the layout.
        return new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
    }

    public static WrapContentLinearLayoutManager getWrapContentLinearLayoutManager(Context context) {
        return new WrapContentLinearLayoutManager(context, RecyclerView.VERTICAL, false);
    }

    public static LinearLayoutManager getHorizontalLinearLayoutManager(Context context) {
        return new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
    }

    public static GridLayoutManager getGridLayoutManager(Context context, int spanCount) {
        // GridLayoutManager built this way lays out vertically.
        return new GridLayoutManager(context, spanCount);
    }

    public static LinearLayoutManager getVerticalLinearLayoutManagerSmooth(Context context) {
        SmoothScrollLayoutManager scrollLayoutManager = new SmoothScrollLayoutManager(context);
        // SmoothScrollLayoutManager is built from the context alone, so orientation is set
        // afterwards.
        scrollLayoutManager.setOrientation(RecyclerView.VERTICAL);
        return scrollLayoutManager;
    }

    public static LinearLayoutManager getHorizontalLinearLayoutManagerSmooth(Context context) {
        SmoothScrollLayoutManager scrollLayoutManager = new SmoothScrollLayoutManager(context);
        scrollLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        return scrollLayoutManager;
    }

}
