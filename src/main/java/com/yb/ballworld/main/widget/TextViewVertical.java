/*
 * Shows text one character per line by putting a newline between characters before the normal
 * TextView text path; null or one-character text passes through unchanged.
 */
package com.yb.ballworld.main.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text shown one character a line (vertical writing), as in the live room's side notes.
 */
public class TextViewVertical extends AppCompatTextView {

    public TextViewVertical(Context context) {
        super(context);
    }

    public TextViewVertical(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (text == null || text.length() < 2) {
            super.setText(text, type);
            return;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            // A newline goes before each char except the first, and except a low surrogate right
            // after a high one, so an emoji stays whole; "ab" becomes "a\nb". Only characters are
            // copied, so spans are not kept.
            if (i > 0 && !(Character.isLowSurrogate(text.charAt(i)) && Character.isHighSurrogate(text.charAt(i - 1)))) {
                builder.append('\n');
            }
            builder.append(text.charAt(i));
        }
        super.setText(builder, type);
    }
}
