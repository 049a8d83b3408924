package com.yb.ballworld.common.widget.xpopup.interfaces;

/**
 * Told which entry of a list popup was picked.
 */
public interface OnSelectListener {
    void onSelect(int position, String text);
}
