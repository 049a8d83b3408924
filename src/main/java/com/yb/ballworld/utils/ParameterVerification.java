/*
 * Holds regular expressions for account names, passwords, names, phone numbers and URLs, plus
 * static checks that apply some of them. Pattern.matches and Matcher.matches test the whole input,
 * so each pattern must cover the entire string and not just part of it. Only isHttpUrl and
 * checkAccount test for empty input first; the other checks expect a non-null argument.
 */
package com.yb.ballworld.utils;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ParameterVerification {


    /**
     * The domain part needs at least one dot and must end in a letter-only suffix of two or more
     * characters.
     */
    public static final String REGEX_EMAIL = "^([a-z0-9A-Z]+[-|.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";

    /**
     * Matches a run of one or more ampersands.
     */
    public static final String REGEX_NEED_ENCODER_SYMBOL = "[&]{1,}";

    //微信号正则
    public static final String REGEX_WECHAT = "^[a-zA-Z][-_a-zA-Z0-9]{5,19}$";


    /**
     * Letters and digits only, with at least one character.
     */
    public static final String REGEX_USERNAME = "^[a-zA-Z0-9]+$";

    public static final String REGEX_PWD = "^([A-Za-z0-9]|[A-Za-z]|[0-9])$";

    public static final String ALL_NUMBER = "^[0-9]*$";

    public static final String ALL_LETTER = "^[A-Za-z]+$";

    /**
     * One or more Chinese characters, optionally in segments joined by a middle dot.
     */
    public static final String NAME2 = "^[\\u4e00-\\u9fa5]+(·[\\u4e00-\\u9fa5]+)*$";

    public static final String NAME_MINORITY = "^[\\u4e00-\\u9fa5]+[·•][\\u4e00-\\u9fa5]+$";

    public static final String HTTP_URL = "^([hH][tT]{2}[pP]://|[hH][tT]{2}[pP][sS]://|(www.))(([A-Za-z0-9-~]+).)+([A-Za-z0-9-~/])+$";

    /**
     * Exactly six digits.
     */
    public static final String WITHLOCALSPWD = "^\\d{6}$";

    /**
     * A 1 followed by ten more digits, eleven in all.
     */
    public static final String REGEX_PHONE = "^1[0-9]{10}$";

    public static final String REGEX_CONTAIN_LETTER_OR_NUMBER = ".*[a-zA-Z0-9]{1,}.*";

    /**
     * 包含字母、数字、罗马数字、带圈数字或中文数字
     */
    public static final String REGEX_SPECIAL_SYMBOL= "^.*[a-zA-Z0-9Ⅰ-Ⅻⅰ-ⅹ①-⓿❶-➓五六七八九壹贰叁肆伍陆柒捌玖拾]{1,}.*";
    /**
     * 包含字母、数字、罗马数字、带圈数字或中文数字
     */
    public static final String REGEX_SPECIAL_SYMBOL_LEVEL1 = "^.*[a-zA-Z0-9Ⅰ-Ⅻⅰ-ⅹ①-⓿❶-➓五六七八九壹贰叁肆伍陆柒捌玖拾]{1,}.*";
    /**
     * 昵称特殊的符号
     */
    public static final String REGEX_SPECIAL_SYMBOL_NICKNAME = ".*[a-zA-Z0-9Ⅰ-Ⅻⅰ-ⅹ①-⓿❶-➓一二三四五六七八九十壹贰叁肆伍陆柒捌玖拾亚博蜜柚客服]{1,}.*";
    /**
     * @description :中国国内手机号
     */
    public static final String REGEX_CN_MOBILE = "^1[3-9][0-9]\\d{8}$";

    /**
     * @description :账号只能由字母、数字和常用符号组成，不能含中文
     */
    public static final String REGEX_NO_CN = "^[a-z_A-Z0-9-.!@#$%\\\\^&*)(+={}\\[\\]/\",'<>~·`?:;|]+$";

    public static boolean isEmail(String email) {
        return Pattern.matches(REGEX_EMAIL, email);
    }

    public static boolean isUserName(String name){
        // Every string matching ALL_LETTER also matches REGEX_USERNAME, while ALL_NUMBER uses *
        // and so also accepts the empty string; the result is therefore "letters and digits only,
        // or empty". Lower-casing does not change the outcome because each pattern accepts both
        // cases.
        return  Pattern.matches(REGEX_USERNAME, name.toLowerCase())
                || Pattern.matches(ALL_LETTER, name.toLowerCase())
                || Pattern.matches(ALL_NUMBER, name.toLowerCase());
    }

    public static boolean isVertical(String name){
        return  Pattern.matches(REGEX_USERNAME, name.toLowerCase())
                || Pattern.matches(ALL_LETTER, name.toLowerCase())
                || Pattern.matches(ALL_NUMBER, name.toLowerCase());
    }

    public static boolean isPwd(String pwd){
        // Same three patterns as isUserName but without lower-casing, which gives the same result;
        // an empty string passes through ALL_NUMBER.
        return  Pattern.matches(REGEX_USERNAME, pwd)||Pattern.matches(ALL_LETTER, pwd)||Pattern.matches(ALL_NUMBER, pwd);
    }

    public static boolean isNumber(String number) {
        // ALL_NUMBER uses *, so the empty string also counts as a number.
        return Pattern.matches(ALL_NUMBER, number);
    }


    public static boolean isLegalName(String name) {
        return Pattern.matches(NAME2, name);
    }


    public static boolean isWithlocalsPwd(String pwd) {
        return Pattern.matches(WITHLOCALSPWD, pwd);
    }

    public static boolean isHttpUrl(String httpUrl) {
        if (TextUtils.isEmpty(httpUrl)) {
            return false;
        }
        // Only the "http" prefix is tested, which covers "https" as well; the HTTP_URL pattern is
        // not applied, so e.g. "httpx" returns true.
        return httpUrl.startsWith("http") || httpUrl.startsWith("https") ? true : false;
    }

    /**
     * 中国国内手机号判定
     *
     * @param number 手机号
     * @return 是否为国内手机号
     */
    public static boolean checkCNMobilNumber(String number) {
        // The second digit must be 3 to 9, followed by nine more digits, eleven in all.
        Pattern pattern = Pattern.compile(REGEX_CN_MOBILE);
        Matcher m = pattern.matcher(number);
        return m.matches();
    }

    /**
     * 账号只能由字母、数字和常用符号组成，为空时不合法
     *
     * @param content 账号
     * @return 是否合法
     */
    public static boolean checkAccount(String content) {
        // A null or empty account is rejected before the pattern runs.
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        return Pattern.matches(REGEX_NO_CN, content);
    }


    /**
     * 检查是脚本标签
     *
     * @param str 输入字符串
     * @return 是否为脚本标签语句
     */
    public static boolean checkScriptLabel(String str) {
        // (?is) makes the match case-insensitive and lets the dot span newlines; because matches()
        // needs the whole input, any text before or after a single script element gives false.
        Pattern pattern = Pattern.compile("(?is)<script[^>]*?>.*?<\\/script>");
        Matcher m = pattern.matcher(str);
        return m.matches();
    }

}
