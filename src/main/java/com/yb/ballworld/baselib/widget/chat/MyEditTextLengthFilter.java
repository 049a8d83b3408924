/*
 * InputFilter that caps the total text at mMax chars. It shows a toast once when the limit is
 * reached and truncates longer insertions without splitting a surrogate pair.
 */
package com.yb.ballworld.baselib.widget.chat;

import android.text.InputFilter;
import android.text.Spanned;

import com.bfw.util.ToastUtils;

public class MyEditTextLengthFilter implements InputFilter {
    /**
     * Suppresses repeat toasts until an insertion that fits clears it.
     */
    private boolean isMax;
    private final int mMax;

    public void setMax(boolean max) {
        isMax = max;
    }

    public MyEditTextLengthFilter(int max) {
        mMax = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Room left once the replaced range is removed; e.g. max 10, 8 chars, replacing 2 gives 4.
        int keep = mMax - (dest.length() - (dend - dstart));
        if (keep <= 0) {
            if (!isMax) {
                ToastUtils.showToast("您输入的文字已达上限！");
                setMax(true);
            }
            return "";
        } else if (keep >= end - start) {
            setMax(false);
            return null; // keep original
        } else {
            setMax(false);
            keep += start;
            // Backs off one char so a high surrogate is never kept without its pair.
            if (Character.isHighSurrogate(source.charAt(keep - 1))) {
                --keep;
                if (keep == start) {
                    return "";
                }
            }
            return source.subSequence(start, keep);
        }
    }
}
