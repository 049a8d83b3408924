package com.yb.ballworld.baselib.utils;

import android.text.TextUtils;

import java.io.File;

/**
 * File helpers.
 */
public class FileUtils {
    /**
     * A blank path gives null.
     */
    public static File getFileByPath(String filePath) {
        return TextUtils.isEmpty(filePath) || filePath.trim().isEmpty() ? null : new File(filePath);
    }
}
