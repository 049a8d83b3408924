/*
 * Static helpers for dp-to-pixel conversion and list checks that treat a null list as empty.
 */
package com.yb.ballworld.baselib.widget.excelpanel;

import android.content.Context;
import android.util.DisplayMetrics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Utils {

  public static int dp2px(int dp, Context context) {
    DisplayMetrics dm = context.getResources().getDisplayMetrics();
    // The cast truncates toward zero, e.g. 3dp at density 1.5 gives 4.5, returned as 4.
    return (int) (dp * dm.density);
  }

  public static <T> List<T> asList(T... a) {
    // Copies into a new ArrayList so the result can grow, unlike Arrays.asList; a null array gives
    // null.
    return a == null ? null : new ArrayList<>(Arrays.asList(a));
  }

  public static <T> boolean isEmpty(List<T> list) {
    return list == null || list.isEmpty();
  }

  public static <T> boolean inArray(T item, List<T> list) {
    return item != null && !isEmpty(list) && list.contains(item);
  }

  public static <T> void addAll(List<T> dest, T... from) {
    dest.addAll(Arrays.asList(from));
  }

  public static <T> int size(List<T> list) {
    return isEmpty(list) ? 0 : list.size();
  }
}
