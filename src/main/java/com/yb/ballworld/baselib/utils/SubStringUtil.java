package com.yb.ballworld.baselib.utils;

/**
 * 截取字符串: subString 取前 n 个字符, subStringWithEnd 超长时截取后加 "..."。
 */
public class SubStringUtil {

    /**
     * 取前 length 个字符; null 返回 "", 不足 length 原样返回。
     */
    public static String subString(String str, int length) {
        if (str == null) {
            return "";
        }
        if (length < 0) {
            length = 0;
        }
        return str.length() > length ? str.substring(0, length) : str;
    }

    /**
     * 长度超过 length 时取前 length 个字符并加 "..."; null 返回 ""。
     */
    public static String subStringWithEnd(String str, int length) {
        if (str == null) {
            return "";
        }
        return str.length() > length ? subString(str, length) + "..." : str;
    }
}
