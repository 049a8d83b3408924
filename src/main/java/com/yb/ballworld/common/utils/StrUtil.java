/*
 * Groups stateless helpers for strings and TextViews. They set text with "/" as the placeholder
 * for empty values and build spans colored through the skin-aware SkinCompatResources. Others
 * format byte counts, take the last URL segment and check which character classes a string holds.
 * The checks walk the string with Character methods, and some add an ASCII-only regular expression
 * on top. The compiled Pattern fields serve only whatIsInput, which shows a toast naming the kind
 * of text typed into an EditText.
 */
package com.yb.ballworld.common.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;

import com.github.skin.support.content.res.SkinCompatResources;

import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public class StrUtil {

    /**
     * These patterns are used with matcher().matches(), so the whole trimmed input must match.
     * numPattern, letterPattern and characterPattern need at least one character, and the other
     * two accept exactly one character.
     */
    private static Pattern numPattern = Pattern.compile("[0-9]+");  //数字
    private static Pattern letterPattern = Pattern.compile("[a-zA-Z]+");  //字母
    /**
     * The range covers common CJK ideographs, so any letter, digit or punctuation mixed in makes
     * the whole match fail.
     */
    private static Pattern characterPattern = Pattern.compile("[\u4E00-\u9FA5]+"); //汉字
    private static Pattern upperPattern = Pattern.compile("[A-Z]");  //大写字母
    private static Pattern lowerPattern = Pattern.compile("[a-z]");  //小写字母

    /**
     * 设置文本，为空时就用“/”显示
     */
    public static void setEmptyText(TextView textView, String msg) {
        if (textView == null) {
            return;
        }
        if (TextUtils.isEmpty(msg)) {
            textView.setText("/");
        } else {
            textView.setText(msg);
        }
    }

    /**
     * 设置一组文本，为空时就用“/”显示
     */
    public static void setEmptyText(TextView[] textView, String[] msg) {
        if (textView == null || textView.length == 0) {
            return;
        }
        // When msg is null or empty, every view gets "/". Otherwise view i takes msg[i], and views
        // past the end of msg or with an empty entry also get "/": three views with {"a", ""} show
        // "a", "/", "/". The elements of textView must not be null.
        if (msg == null || msg.length == 0) {
            for (int i = 0; i < textView.length; i++) {
                textView[i].setText("/");
            }
        } else {
            for (int i = 0; i < textView.length; i++) {
                if (i < msg.length && !TextUtils.isEmpty(msg[i])) {
                    textView[i].setText(msg[i]);
                } else {
                    textView[i].setText("/");
                }
            }
        }
    }

    /**
     * 两段文本都为空时显示"/"，否则按 nameB + nameA 拼接显示
     *
     * @param textView
     * @param nameA    后段
     * @param nameB    前段
     */
    public static void setEmptyText(TextView textView, String nameA, String nameB) {
        if (textView == null) {
            return;
        }
        if (TextUtils.isEmpty(nameA) && TextUtils.isEmpty(nameB)) {
            textView.setText("/");
        } else if (TextUtils.isEmpty(nameA)) {
            textView.setText(nameB + "/");
        } else if (TextUtils.isEmpty(nameB)) {
            textView.setText(nameA);
        } else {
            textView.setText(nameB + nameA);
        }
    }

    @Nullable
    public static Spannable getSpannable(Context context, CharSequence text, @ColorRes int colorId, int start, int end) {
        if (context == null) {
            return null;
        }
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge uncolored. start and
        // end must lie within text, or setSpan throws.
        Spannable mText = new SpannableString(text);
        mText.setSpan(new ForegroundColorSpan(SkinCompatResources.getColor(context, colorId)),
                start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return mText;
    }

    @Nullable
    public static Spannable getSpannable(Context context, CharSequence text, @ColorRes int colorId, int start) {
        if (context == null) {
            return null;
        }
        // Colors from start to the end of text; text must not be null because its length is read
        // here.
        return getSpannable(context, text, colorId, start, text.length());
    }

    /**
     * 文件大小转换
     *
     * @return B、KB、MB、G级别
     */
    public static String formatFileLength(long length) {
        // Each step uses long integer division, so fractions are cut off: 1536 gives "1KB" and
        // 3221225472 gives "3G". Negative lengths fall into the first branch and print with "B".
        if (length < 1024) {
            return length + "B";
        } else if (length < 1024 * 1024) {
            return length / 1024 + "KB";
        } else if (length < 1024 * 1024 * 1024) {
            return length / 1024 / 1024 + "MB";
        } else {
            return length / 1024 / 1024 / 1024 + "G";
        }
    }

    /**
     * 从一个url地址得到文件名
     */
    public static String getNameFromUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        } else {
            // lastIndexOf returns -1 when there is no slash, so the whole string comes back. A URL
            // ending in "/" yields "", and any query string stays attached.
            return url.substring(url.lastIndexOf("/") + 1);
        }
    }

    /**
     * Character.isDigit also accepts non-ASCII digits such as full-width ones, so this check is
     * wider than numPattern.
     */
    public static boolean isDigitOnly(String str) { //判断是否为纯数字
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Character.isLetter is true for Chinese characters and other scripts, not only for a-z and
     * A-Z.
     */
    public static boolean isLetterOnly(String str) { //判断是否为纯字母
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isLetter(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isLetterAndDigitOnly(String str) { //判断字符串是否是字母和数字
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isLetter(str.charAt(i)) && !Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Every char must be lowercase, so a digit or space makes the result false: "abc" is true and
     * "ab1" is false.
     */
    public static boolean isLowerCaseOnly(String str) { //判断字符串是否是小写
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isLowerCase(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isContainLetter(String str) { //判断字符串中是否有字母
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            if (Character.isLetter(str.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Needs at least one lowercase char and one digit anywhere, and other chars are allowed: "a1!"
     * is true and "A1" is false.
     */
    public static boolean isLowerAndDigit(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        boolean isLower = false;
        boolean isDigit = false;
        for (int i = 0; i < str.length(); i++) {
            if (Character.isLowerCase(str.charAt(i))) {
                isLower = true;
            } else {
                if (Character.isDigit(str.charAt(i))) {
                    isDigit = true;
                }
            }
        }
        return (isLower && isDigit);
    }

    /**
     * Besides at least one letter and one digit, the regex limits the whole string to ASCII
     * letters and digits: "a1" is true, while "abc" and "a1_" are false.
     */
    public static boolean isLetterAndDigit(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        boolean isLetter = false;
        boolean isDigit = false;
        for (int i = 0; i < str.length(); i++) {
            if (Character.isLetter(str.charAt(i))) {
                isLetter = true;
            } else {
                if (Character.isDigit(str.charAt(i))) {
                    isDigit = true;
                }
            }
        }
        return (isLetter && isDigit && str.matches("^[a-zA-Z0-9]+$"));
    }

    /**
     * Any string that matches the regex already holds a letter or digit, so the regex decides the
     * result: "abc" and "123" are true, "a b" is false.
     */
    public static boolean isLetterOrDigit(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        boolean isLetterOrDigit = false;
        for (int i = 0; i < str.length(); i++) {
            if (Character.isLetterOrDigit(str.charAt(i))) {
                isLetterOrDigit = true;
            }
        }
        return (isLetterOrDigit && str.matches("^[a-zA-Z0-9]+$"));
    }

    /**
     * Gives the same results as isLetterAndDigit, because a char is never both a letter and a
     * digit, so the order of the two tests does not matter.
     */
    public static boolean isLetterDigit(String str) {

        if (TextUtils.isEmpty(str)) {
            return false;
        }

        boolean isDigit = false;//定义一个boolean值，用来表示是否包含数字
        //定义一个boolean值，用来表示是否包含字母
        boolean isLetter = false;
        for (int i = 0; i < str.length(); i++) {   //循环遍历字符串
            if (Character.isDigit(str.charAt(i))) {   //用char包装类中的判断数字的方法判断
                isDigit = true;
            } else if (Character.isLetter(str.charAt(i))) {  //用char包装类中的判断字母的方法判断
                isLetter = true;
            }
        }
        return isDigit && isLetter && str.matches("^[a-zA-Z0-9]+$");
    }

    /**
     * Requires a digit, a lowercase letter and an uppercase letter, all ASCII: "aB1" is true,
     * while "ab1" and "aB1!" are false.
     */
    public static boolean isContainAll(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        boolean isDigit = false;   //定义一个boolean值，用来表示是否包含数字
        boolean isLowerCase = false;   // 定义一个boolean值，用来表示是否包含小写字母
        boolean isUpperCase = false;   //定义一个boolean值，用来表示是否包含大写字母
        for (int i = 0; i < str.length(); i++) {  //循环遍历字符串
            if (Character.isDigit(str.charAt(i))) {   //用char包装类中的判断数字的方法判断每一个字符
                isDigit = true;
            } else if (Character.isLowerCase(str.charAt(i))) {   //用char包装类中的判断小写字母的方法判断每一个字符
                isLowerCase = true;
            } else if (Character.isUpperCase(str.charAt(i))) {  //用char包装类中的判断大写字母的方法判断每一个字符
                isUpperCase = true;
            }
        }
        return isDigit && isLowerCase && isUpperCase && str.matches("^[a-zA-Z0-9]+$");
    }

    public static void whatIsInput(Context context, EditText editText) {//判断是什么字符，数字，字母还是汉字
        if (context == null || editText == null) {
            return;
        }
        // Empty or all-blank input shows no toast. Each toast fires only when the whole trimmed
        // input is of that kind, because of matches().
        String str = editText.getText().toString().trim();
        if (numPattern.matcher(str).matches()) {
            Toast.makeText(context, "输入的是数字", Toast.LENGTH_SHORT).show();
        }
        if (letterPattern.matcher(str).matches()) {
            Toast.makeText(context, "输入的是字母", Toast.LENGTH_SHORT).show();
        }
        if (characterPattern.matcher(str).matches()) {
            Toast.makeText(context, "输入的是汉字", Toast.LENGTH_SHORT).show();
        }
    }
}
