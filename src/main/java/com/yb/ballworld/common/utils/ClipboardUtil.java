/*
 * Copies text to the system clipboard, reads text from it and clears it. Each method guards
 * against a null context and catches and prints any exception, so callers never receive one.
 */
package com.yb.ballworld.common.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import org.jetbrains.annotations.NotNull;

/**
 * 复制某字符串到剪切板 - 工具类
 */
public class ClipboardUtil {

    /**
     * 复制指定字符串到剪切板
     *
     * @param copyStr 被复制的字符串
     */
    public static void copyText(Context context, String copyStr) {
        // A null or empty string is ignored, and the current clipboard is left untouched.
        if (context == null || TextUtils.isEmpty(copyStr)) return;
        try {
            ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("Label", copyStr);
            manager.setPrimaryClip(mClipData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always returns a string, "" when the context is null, there is no clip, the clip has no
     * items, the first item has no text or an exception occurs.
     */
    public static @NotNull String getText(Context mContext) {
        if (mContext == null) {
            return "";
        }
        try {
            ClipboardManager clipboard = (ClipboardManager)
                    mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null && clipboard.getPrimaryClip() != null && clipboard.hasPrimaryClip()) { //如果粘贴板内容不为空
                if (clipboard.getPrimaryClip().getItemCount() > 0) {//如果粘贴板有数据
                    // Only the first clip item is read; any further items are ignored.
                    CharSequence clipText = clipboard.getPrimaryClip().getItemAt(0).getText();
                    String clipboardContent = clipText == null ? "" : clipText.toString();
                    if (!TextUtils.isEmpty(clipboardContent)) {
                        return clipboardContent;
                    }
                }
            }
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
        return "";
    }

    public static void clear(Context mContext) {
        if (mContext == null) {
            return;
        }
        try {
            ClipboardManager clipboard = (ClipboardManager)
                    mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            // Runs only when a clip exists: the clip is set again and then replaced by an empty
            // plain-text clip, after which getText returns "".
            if (clipboard != null && clipboard.getPrimaryClip() != null) {
                clipboard.setPrimaryClip(clipboard.getPrimaryClip());
                clipboard.setPrimaryClip(ClipData.newPlainText("", ""));
            }
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }


}
