package com.yb.ballworld.common.widget.xpopup.interfaces;

/**
 * Told when a popup opens and closes, and asked whether it handles the back key.
 */
public interface XPopupCallback {
    void onShow();

    void onDismiss();

    /**
     * True when the back key was handled and the popup should stay.
     */
    boolean onBackPressed();
}
