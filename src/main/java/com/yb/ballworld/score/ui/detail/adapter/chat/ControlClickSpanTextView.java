package com.yb.ballworld.score.ui.detail.adapter.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Chat row text with ClickableSpans and a long-press listener: once a long press has fired, the
 * finger's lift is not passed on as a tap, so the span under it is not clicked as well.
 */
public class ControlClickSpanTextView extends AppCompatTextView {
    private boolean longPressed;

    public ControlClickSpanTextView(Context context) {
        super(context);
    }

    public ControlClickSpanTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ControlClickSpanTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean performLongClick() {
        longPressed = super.performLongClick();
        return longPressed;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            longPressed = false;
        } else if (longPressed && event.getActionMasked() == MotionEvent.ACTION_UP) {
            // The long press took this touch: end it as cancelled instead of a span click.
            MotionEvent cancel = MotionEvent.obtain(event);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            boolean handled = super.onTouchEvent(cancel);
            cancel.recycle();
            return handled;
        }
        return super.onTouchEvent(event);
    }
}
