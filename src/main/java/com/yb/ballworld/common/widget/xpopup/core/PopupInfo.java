package com.yb.ballworld.common.widget.xpopup.core;

import android.view.View;

import com.yb.ballworld.common.widget.xpopup.enums.PopupPosition;
import com.yb.ballworld.common.widget.xpopup.interfaces.XPopupCallback;

/**
 * How a popup is shown, as XPopup.Builder set it.
 */
public class PopupInfo {
    /** Dim the screen behind the popup. */
    public boolean hasShadowBg = true;
    /** Close the popup once an entry is picked. */
    public boolean autoDismiss = true;
    /** Close the popup on a touch outside it. */
    public boolean dismissOnTouchOutside = true;
    public View atView;
    public View watchView;
    public PopupPosition popupPosition;
    public int offsetX;
    public int offsetY;
    public XPopupCallback xPopupCallback;
}
