/*
 * A transparent popup that does not take touches and holds one red 16sp label. show places it
 * above the anchor, lets the label rise one anchor height while fading out over DURATION, then
 * dismisses it. A popup still showing from an earlier call is dismissed first, so repeated taps
 * restart the effect.
 */
package com.renralia.ballworld.information.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 点赞时在所点的控件上方飘起 "+1" (或图片) 后消失
 */
public class GoodView extends PopupWindow {

    /**
     * Milliseconds, used for both the animation and the delayed dismiss so the popup closes as the
     * fade ends.
     */
    private static final int DURATION = 800;

    private final TextView textView;

    public GoodView(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        textView = new TextView(context);
        textView.setTextColor(Color.parseColor("#EF4D4D"));
        textView.setTextSize(16);
        layout.addView(textView);
        setContentView(layout);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setTouchable(false);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    /**
     * 显示为图片 (在文字左侧)
     */
    public void setImage(Drawable drawable) {
        if (drawable != null) {
            // setCompoundDrawables needs bounds already set, so the intrinsic size is applied
            // here; a null drawable clears the image.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    public void show(View anchor) {
        // An anchor with no window token is not attached to a window, and a popup cannot be shown
        // on it, so the call is ignored.
        if (anchor == null || anchor.getWindowToken() == null) {
            return;
        }
        if (isShowing()) {
            dismiss();
        }
        // Offsets are from the anchor's bottom-left: for a 100x40 anchor the popup starts 50px
        // right and 80px up, one anchor height above its top.
        showAsDropDown(anchor, anchor.getWidth() / 2, -anchor.getHeight() * 2);
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new TranslateAnimation(0, 0, 0, -anchor.getHeight()));
        set.addAnimation(new AlphaAnimation(1f, 0f));
        set.setDuration(DURATION);
        textView.startAnimation(set);
        textView.postDelayed(() -> {
            if (isShowing()) {
                dismiss();
            }
        }, DURATION);
    }
}
