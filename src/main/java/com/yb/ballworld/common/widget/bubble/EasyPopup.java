/*
 * Wraps a PopupWindow whose content is a layout inflated from a resource id and sized to wrap its
 * content. Setters only store options and return the same object; apply() builds the window from
 * them, and showAtAnchorView calls apply() itself if it has not run yet, then measures the content
 * and computes offsets from the anchor's bottom-left corner for the chosen placement.
 */
package com.yb.ballworld.common.widget.bubble;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Popup shown beside an anchor view. Built with create(), configured through chained setters and
 * finished with apply().
 */
public class EasyPopup {

    private PopupWindow popupWindow;
    private View contentView;
    /**
     * -1 keeps the PopupWindow's default animation.
     */
    private int animationStyle = -1;
    /**
     * One flag drives both focusability and dismissing on outside touches.
     */
    private boolean focusAndOutsideEnable = true;

    public static EasyPopup create() {
        return new EasyPopup();
    }

    public EasyPopup setContentView(Context context, int layoutId) {
        contentView = LayoutInflater.from(context).inflate(layoutId, null);
        return this;
    }

    public EasyPopup setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
        return this;
    }

    public EasyPopup setFocusAndOutsideEnable(boolean enable) {
        this.focusAndOutsideEnable = enable;
        return this;
    }

    public EasyPopup apply() {
        // Needs setContentView to have run first; options changed after this call do not reach the
        // window already built.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (animationStyle != -1) {
            popupWindow.setAnimationStyle(animationStyle);
        }
        popupWindow.setFocusable(focusAndOutsideEnable);
        popupWindow.setOutsideTouchable(focusAndOutsideEnable);
        // A transparent background drawable; PopupWindow relies on having one to dismiss on
        // outside touches on older Android versions.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        return this;
    }

    public View getContentView() {
        return contentView;
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * vertGravity: 0 center, 1 above, 2 below, 3 align top, 4 align bottom.
     * horizGravity: 0 center, 1 to the left, 2 to the right, 3 align left, 4 align right.
     * x and y are added to the computed position.
     */
    public void showAtAnchorView(View anchor, int vertGravity, int horizGravity, int x, int y) {
        if (popupWindow == null) {
            apply();
        }
        // MeasureSpec.UNSPECIFIED is 0, which as a spec means unspecified with size 0, so the
        // content reports its natural size.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int w = contentView.getMeasuredWidth();
        int h = contentView.getMeasuredHeight();
        // showAsDropDown places the popup below the anchor's bottom-left corner, so y is an offset
        // from the anchor's bottom edge. Centring example: an anchor 100 px high and a popup 40 px
        // high give y -= 50 + 20, putting the popup's top 30 px below the anchor's top.
        switch (vertGravity) {
            case 1:
                y -= h + anchor.getHeight();
                break;
            case 2:
                break;
            case 3:
                y -= anchor.getHeight();
                break;
            case 4:
                y -= h;
                break;
            default:
                y -= anchor.getHeight() / 2 + h / 2;
                break;
        }
        // x is an offset from the anchor's left edge; placing to the left puts the popup's right
        // edge there, placing to the right starts it at the anchor's right edge.
        switch (horizGravity) {
            case 1:
                x -= w;
                break;
            case 2:
                x += anchor.getWidth();
                break;
            case 4:
                x += anchor.getWidth() - w;
                break;
            case 3:
                break;
            default:
                x += anchor.getWidth() / 2 - w / 2;
                break;
        }
        popupWindow.showAsDropDown(anchor, x, y, Gravity.NO_GRAVITY);
    }
}
