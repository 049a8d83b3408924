package com.yb.ballworld.baselib.widget;

/**
 * Shows a password as dots: every character of the source reads as '•', the length stays the same.
 */
public class PasswordCharSequence implements CharSequence {
    private final CharSequence source;

    public PasswordCharSequence(CharSequence source) {
        this.source = source == null ? "" : source;
    }

    @Override
    public int length() {
        return source.length();
    }

    @Override
    public char charAt(int index) {
        return '•';
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        return new PasswordCharSequence(source.subSequence(start, end));
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length(); i++) {
            sb.append('•');
        }
        return sb.toString();
    }
}
