package com.yb.ballworld.base.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

public class ProhibitSpecialCharFilter implements InputFilter {

    String speChat = "[0-9|a-z|A-Z]+";
    Pattern pattern = Pattern.compile(speChat);
    int maxLength;

    public ProhibitSpecialCharFilter(int maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // find() accepts input containing at least one letter, digit or '|'; "a#" passes, "#" is
        // dropped.
        boolean matches = pattern.matcher(source.toString()).find();

        if (!matches) {
            return "";
        }

        // Room left is maxLength minus the kept text, so max 10 with 10 characters kept drops the
        // input.
        if (maxLength - (dest.length() - (dend - dstart)) <= 0) {
            return "";
        }

        return null;
    }
}
