/*
 * Sets text or hints on TextViews only when the view exists and the value is non-empty, one view
 * at a time or over paired arrays; the outer methods forward to Views, which does the checks.
 */
package com.yb.ballworld.common.widget.xpopup.util;

import android.widget.TextView;

public class ResHandler {

    /**
     * Pairs items[i] with values[i], so values needs at least items.length entries or the loop
     * throws ArrayIndexOutOfBoundsException.
     */
    public static void setTexts(TextView[] items, String[] values) {
        for (int i = 0; i < items.length; i++) {
            setText(items[i], values[i]);
        }
    }

    public static void setText(TextView item, String value) {
        Views.setText(item, value);
    }

    public static void setTextHints(TextView[] items, String[] values) {
        for (int i = 0; i < items.length; i++) {
            setTextHint(items[i], values[i]);
        }
    }

    public static void setTextHint(TextView item, String value) {
        Views.setTextHint(item, value);
    }

    public static class Views {

        public static void setText(TextView item, String value) {
            // A null view or a null or empty value is skipped, so the view keeps its current text
            // instead of being cleared.
            if (item != null && !isEmpty(getDefValue(value))){
                item.setText(value);
            }
        }

        public static void setTextHint(TextView item, String value) {
            if (item != null && !isEmpty(getDefValue(value))) {
                item.setHint(value);
            }
        }

        public static String getDefValue(String key) {
            return isEmpty(key) ? "" : key;
        }

        public static boolean isEmpty(CharSequence str) {
            return str == null || str.length() == 0;
        }

    }
}
