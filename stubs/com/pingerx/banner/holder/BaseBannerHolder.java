// Stand-in for the pingerx Banner library's page holder (library not served).
package com.pingerx.banner.holder;

import android.view.View;

public interface BaseBannerHolder<T> {
    int getHolderResId();

    void onBindData(View view, T data);

    default void onPageClick(View view, int position, T data) {
    }
}
