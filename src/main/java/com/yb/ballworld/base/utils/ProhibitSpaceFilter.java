/*
 * Input filter that drops an insertion when it is empty, exactly one space or exactly three
 * spaces, and truncates other text so the field never exceeds maxLength.
 */
package com.yb.ballworld.base.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

public class ProhibitSpaceFilter implements InputFilter {

    int maxLength;

    public ProhibitSpaceFilter(int maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String s = null == source ? "" : source.toString();
        if (TextUtils.isEmpty(s) || s.equals(" ") || s.equals("   ")) {
            return "";
        }

        // Room left is maxLength minus what dest keeps after the replaced range. For example, with
        // max 10, 8 chars and nothing selected, pasting "abcd" gives keep 2, so "ab" is inserted.
        int keep = maxLength - (dest.length() - (dend - dstart));
        if (keep <= 0) {
            return "";
        }
        if (keep < end - start) {
            return source.subSequence(start, start + keep);
        }

        // null accepts the source unchanged.
        return null;
    }
}
