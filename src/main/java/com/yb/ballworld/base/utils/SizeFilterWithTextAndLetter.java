package com.yb.ballworld.base.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Length limit that counts letters and other characters differently: at most maxLetter ASCII
 * letters or maxText other characters (Chinese), mixed in proportion. With (400, 200) an ASCII
 * character costs 1 and any other costs 2, out of 400. Input that does not fit is cut at the
 * last character that does.
 */
public class SizeFilterWithTextAndLetter implements InputFilter {

    private final int maxLetter;
    private final int maxText;

    public SizeFilterWithTextAndLetter(int maxLetter, int maxText) {
        this.maxLetter = maxLetter;
        this.maxText = maxText;
    }

    private int weight(char c) {
        if (c < 128) {
            return 1;
        }
        return maxText > 0 ? Math.max(1, maxLetter / maxText) : maxLetter;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int used = 0;
        for (int i = 0; i < dest.length(); i++) {
            if (i >= dstart && i < dend) {
                continue;
            }
            used += weight(dest.charAt(i));
        }
        int keep = start;
        for (int i = start; i < end; i++) {
            int w = weight(source.charAt(i));
            if (used + w > maxLetter) {
                break;
            }
            used += w;
            keep = i + 1;
        }
        if (keep == end) {
            return null;
        }
        return source.subSequence(start, keep);
    }
}
