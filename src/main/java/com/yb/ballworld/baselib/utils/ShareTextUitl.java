/*
 * Derives a short share title from post content, with a fixed fallback for blank text.
 */
package com.yb.ballworld.baselib.utils;

import android.text.TextUtils;

/**
 * 分享文案
 */
public class ShareTextUitl {

    private static final int TITLE_MAX_LENGTH = 30;

    /**
     * 分享标题: 内容的第一行, 最多 30 个字, 超出以 "..." 结尾; 没有内容时用默认标题
     */
    public static String getShareTitle(String content) {
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(content.trim())) {
            return "分享一篇精彩帖子";
        }
        String title = content.trim();
        int lineEnd = title.indexOf('\n');
        if (lineEnd > 0) {
            title = title.substring(0, lineEnd);
        }
        if (title.length() > TITLE_MAX_LENGTH) {
            // E.g. a 40-char line keeps its first 30 chars plus "...", 33 chars in all.
            title = title.substring(0, TITLE_MAX_LENGTH) + "...";
        }
        return title;
    }
}
