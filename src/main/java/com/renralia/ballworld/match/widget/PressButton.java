/*
 * A button that shows its state through alpha: 1 when enabled, 0.5 when disabled, and 0.8 while a
 * touch is held down. Each constructor and every setEnabled call reapply the enabled alpha.
 */
package com.renralia.ballworld.match.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatButton;

public class PressButton extends AppCompatButton {
    public PressButton(Context context) {
        super(context);
        setEnableAlpha();
    }

    public PressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEnableAlpha();
    }

    public PressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setEnableAlpha();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setEnableAlpha();
    }

    private void setEnableAlpha(){
        if(isEnabled()){
            setAlpha(1f);
        }else {
            setAlpha(0.5f);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Disabled buttons skip the press effect and keep 0.5. On release or cancel, alpha returns
        // to 1, and the event always goes on to the superclass so clicks are still handled.
        if(!isEnabled()){
            return super.onTouchEvent(event);
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            setAlpha(0.8f);
        } else if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            setAlpha(1f);
        }
        return super.onTouchEvent(event);
    }
}
