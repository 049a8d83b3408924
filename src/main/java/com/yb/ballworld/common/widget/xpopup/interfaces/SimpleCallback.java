package com.yb.ballworld.common.widget.xpopup.interfaces;

/**
 * An XPopupCallback that does nothing, for overriding only what is needed.
 */
public class SimpleCallback implements XPopupCallback {
    @Override
    public void onShow() {
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
