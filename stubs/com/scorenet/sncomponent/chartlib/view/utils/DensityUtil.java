// Stand-in for the maker's chart library fork com.scorenet.sncomponent.chartlib (not served by any registry): dp to px.
package com.scorenet.sncomponent.chartlib.view.utils;

import android.content.Context;

public class DensityUtil {
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        return (int) (pxValue / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
