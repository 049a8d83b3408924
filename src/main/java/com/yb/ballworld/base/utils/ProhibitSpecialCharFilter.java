/*
 * Input filter that lets through only insertions matching the alphanumeric pattern, then truncates
 * them so the total text stays within maxLength.
 */
package com.yb.ballworld.base.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

public class ProhibitSpecialCharFilter implements InputFilter {

    String speChat = "[0-9|a-z|A-Z]+";
    /**
     * Compiled once per filter instance rather than on every keystroke.
     */
    Pattern pattern = Pattern.compile(speChat);
    int maxLength;

    public ProhibitSpecialCharFilter(int maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // matches() accepts input made only of letters, digits or '|'; "a#" and "#" are
        // dropped.
        boolean matches = pattern.matcher(source.toString()).matches();

        if (!matches) {
            return "";
        }

        // Room left equals maxLength minus dest length after removing the replaced range; with max
        // 6, 5 chars and nothing selected, "ab" is cut to "a".
        int keep = maxLength - (dest.length() - (dend - dstart));
        if (keep <= 0) {
            return "";
        }
        if (keep < end - start) {
            return source.subSequence(start, start + keep);
        }

        return null;
    }
}
