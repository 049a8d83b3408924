/*
 * Builds SpannableStrings with one span laid over the entire text, either a foreground color or a
 * CenteredImageSpan for a drawable. tint and imageSpan return an empty SpannableString for null or
 * empty text, and imageSpan also does so for a null drawable. hintTalkWithOther colors text like
 * tint but hands it straight to SpannableString. The Context overload turns a color resource into
 * a color value first.
 */
package com.yb.ballworld.base.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.ColorRes;

import com.dueeeke.videoplayer.videoview.CenteredImageSpan;

public class TextTinter {
    public static SpannableString tint(String text, int color) {
        if (TextUtils.isEmpty(text)) {
            return new SpannableString("");
        }
        SpannableString spannableString = new SpannableString(text);
        ForegroundColorSpan span = new ForegroundColorSpan(color);

        // INCLUSIVE_EXCLUSIVE means text inserted at the start takes the color, while text
        // appended at the end does not.
        spannableString.setSpan(span, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public static SpannableString hintTalkWithOther(String text, int color) {
        SpannableString spannableString = new SpannableString(text);
        ForegroundColorSpan span = new ForegroundColorSpan(color);

        spannableString.setSpan(span, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public static SpannableString tint(Context context, String text, @ColorRes int color) {
        // Resolves the @ColorRes id to a color int through Resources.getColor, then delegates to
        // the two-argument tint.
        return tint(text, context.getResources().getColor(color));
    }

    public static SpannableString imageSpan(String text, Drawable drawable) {
        if (TextUtils.isEmpty(text) || drawable == null) {
            return new SpannableString("");
        }
        SpannableString spannableString = new SpannableString(text);
        CenteredImageSpan span = new CenteredImageSpan(drawable);
        // The span runs from 0 to the full length, so every character of text is covered by the
        // image span.
        spannableString.setSpan(span, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
