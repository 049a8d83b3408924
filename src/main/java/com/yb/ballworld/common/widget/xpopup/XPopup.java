/*
 * Builder setters chain and collect popup options in a PopupInfo. asCustom stores that PopupInfo
 * in the given popup view and returns the same view. The Context passed to the Builder is not
 * kept.
 */
package com.yb.ballworld.common.widget.xpopup;

import android.content.Context;
import android.view.View;

import com.yb.ballworld.common.widget.xpopup.core.BasePopupView;
import com.yb.ballworld.common.widget.xpopup.core.PopupInfo;
import com.yb.ballworld.common.widget.xpopup.enums.PopupPosition;
import com.yb.ballworld.common.widget.xpopup.interfaces.XPopupCallback;

/**
 * Sets up how a popup is shown: XPopup.Builder collects the options, asCustom hands them to the
 * popup, which is then shown with show().
 */
public class XPopup {

    public static class Builder {
        /**
         * One PopupInfo per Builder: each asCustom call from the same Builder hands over the same
         * object, so popups built from it see later changes.
         */
        private final PopupInfo popupInfo = new PopupInfo();

        public Builder(Context context) {
        }

        public Builder hasShadowBg(boolean hasShadowBg) {
            popupInfo.hasShadowBg = hasShadowBg;
            return this;
        }

        public Builder autoDismiss(boolean autoDismiss) {
            popupInfo.autoDismiss = autoDismiss;
            return this;
        }

        public Builder atView(View atView) {
            popupInfo.atView = atView;
            return this;
        }

        public Builder watchView(View watchView) {
            popupInfo.watchView = watchView;
            return this;
        }

        public Builder offsetX(int offsetX) {
            popupInfo.offsetX = offsetX;
            return this;
        }

        public Builder offsetY(int offsetY) {
            popupInfo.offsetY = offsetY;
            return this;
        }

        public Builder popupPosition(PopupPosition popupPosition) {
            popupInfo.popupPosition = popupPosition;
            return this;
        }

        public Builder setPopupCallback(XPopupCallback callback) {
            popupInfo.xPopupCallback = callback;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            // Replaces any options the popup already had, rather than merging them.
            popupView.popupInfo = popupInfo;
            return popupView;
        }
    }
}
