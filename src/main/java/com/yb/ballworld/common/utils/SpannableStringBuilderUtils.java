/*
 * Builds styled text by appending plain segments around one segment colored with TextTinter.tint,
 * resolving colors from resource ids through AppUtils.getColor.
 */
package com.yb.ballworld.common.utils;

import android.text.SpannableStringBuilder;

import com.yb.ballworld.base.utils.TextTinter;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.utils.AppUtils;

public class SpannableStringBuilderUtils {
    //中间文字加『』并着色
    public static SpannableStringBuilder getDialogSpannable(String s1, String s2, String s3) {
        SpannableStringBuilder stylePrice = new SpannableStringBuilder();
        stylePrice.append(s1);
        // The brackets are added before tinting, so they take the same fixed color as s2, while s1
        // and s3 stay unstyled.
        stylePrice.append(TextTinter.tint(String.format("『%s』", s2), AppUtils.getColor(R.color.color_30aaff)));
        stylePrice.append(s3);
        return stylePrice;
    }

    public static SpannableStringBuilder getSpannable(String s1, String amount, int colorId) {
        SpannableStringBuilder stylePrice = new SpannableStringBuilder();
        stylePrice.append(s1);
        // colorId is a color resource id, not a color value; it is resolved before tinting.
        stylePrice.append(TextTinter.tint(amount, AppUtils.getColor(colorId)));
        return stylePrice;
    }

}
