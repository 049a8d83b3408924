/*
 * Android InputFilter that keeps an edit only when the text it would produce parses as an int
 * inside the range set by min and max. Returning null keeps the edit; returning "" drops the
 * inserted characters.
 */
package com.yb.ballworld.common.inputfilter;

import android.text.InputFilter;
import android.text.Spanned;

public class InputFilterMinMax implements InputFilter {

    private int min;
    private int max;

    public InputFilterMinMax(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public InputFilterMinMax(String min, String max) {
        this.min = Integer.parseInt(min);
        this.max = Integer.parseInt(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // The new text replaces dest[dstart, dend) to form the resulting text. An empty string
            // or a lone "-" fails to parse and is rejected.
            String result = dest.subSequence(0, dstart).toString()
                    + source.subSequence(start, end).toString()
                    + dest.subSequence(dend, dest.length()).toString();
            int input = Integer.parseInt(result);
            if (isInRange(min, max, input))
                return null;
        } catch (NumberFormatException nfe) { }
        // Only the inserted characters are replaced by nothing. dest[dstart, dend) is still
        // replaced, so a deletion goes through even when what remains is out of range.
        return "";
    }

    private boolean isInRange(int a, int b, int c) {
        // The bounds may come in either order: (1, 100) and (100, 1) both accept 1 through 100
        // inclusive.
        return b > a ? c >= a && c <= b : c >= b && c <= a;
    }
}
