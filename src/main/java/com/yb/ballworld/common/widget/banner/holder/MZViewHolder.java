/*
 * Both calls get the item position, never the pager index, and onBind receives the view createView
 * returned.
 */
package com.yb.ballworld.common.widget.banner.holder;

import android.content.Context;
import android.view.View;

/**
 * 轮播的一页: createView 建页面, onBind 填数据。
 */
public interface MZViewHolder<T> {

    View createView(Context context, int position);

    void onBind(Context context, int position, T data, View rootView);
}
