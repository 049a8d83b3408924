/*
 * A LinearLayoutManager whose layout pass catches IndexOutOfBoundsException and prints its stack
 * trace, so that pass ends early instead of crashing the app.
 */
package com.renralia.ballworld.information.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表数据在布局过程中被改动时 (如评论插入/移除底部行) 不因下标越界而崩溃
 */
public class MyLinearLayoutManager extends LinearLayoutManager {

    public MyLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
