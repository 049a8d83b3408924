/*
 * Link movement method that fires a ClickableSpan only on a quick tap. ACTION_DOWN on a span
 * records the time and selects the span's text, and the following ACTION_UP calls onClick only if
 * it arrives within CLICK_DELAY ms. A press held longer produces no click. One shared instance
 * serves every TextView that uses it, so all of them share the stored press time.
 */
package com.yb.ballworld.base.manager;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class LongPressLinkMovementMethod extends LinkMovementMethod {
    /**
     * Created lazily by getInstance, which returns this same object on every later call.
     */
    private static LongPressLinkMovementMethod sInstance;
    private long lastClickTime;
    private static final long CLICK_DELAY = 500;

    public static LongPressLinkMovementMethod getInstance() {
        if (sInstance == null) {
            sInstance = new LongPressLinkMovementMethod();
        }
        return sInstance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP
                || action == MotionEvent.ACTION_DOWN) {
            // Converts the touch point into layout coordinates by removing the total padding and
            // adding the scroll offset, so the offset lookup matches the text under the finger.
            int x = (int) event.getX();
            int y = (int) event.getY();

            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

            if (link.length != 0) {
                ClickableSpan clickableSpan = link[0];
                if (action == MotionEvent.ACTION_UP) {
                    // A press at 1000 ms released at 1300 ms gives 300 < 500 and clicks; released
                    // at 1600 ms it gives 600 and does nothing.
                    if ((System.currentTimeMillis() - lastClickTime) < CLICK_DELAY) {
                        clickableSpan.onClick(widget);
                    }
                } else if (action == MotionEvent.ACTION_DOWN) {
                    lastClickTime = System.currentTimeMillis();
                    Selection.setSelection(buffer,
                            buffer.getSpanStart(clickableSpan),
                            buffer.getSpanEnd(clickableSpan));
                }
                // Touches on a span are consumed for both DOWN and UP, so the base class never
                // handles them.
                return true;
            } else {
                // A DOWN or UP off any span clears the selection and is passed to
                // LinkMovementMethod, as are all other actions.
                Selection.removeSelection(buffer);
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
