package com.yb.ballworld.common.widget.picker.listener;

import androidx.annotation.Nullable;

/**
 * Told when an OptionPickerView's selection changes: the position and item of each of its (up to
 * three) wheels; the missing wheels report -1 and null.
 */
public interface OnOptionSelectedListener<T> {
    void onOptionsSelected(int opt1Pos, @Nullable T opt1Data, int opt2Pos, @Nullable T opt2Data, int opt3Pos, @Nullable T opt3Data);
}
