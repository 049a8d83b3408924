/*
 * Checks user-entered text against regular expressions and length rules. Phone numbers are
 * validated according to the dialing-code prefix passed alongside them. Emails, passwords,
 * six-digit codes, account marks and Alipay accounts each have a single pattern.
 * setEditTextContent rewrites a phone number inside an EditText with separating spaces and
 * repositions the cursor. getStringByteLength measures text in GBK bytes. Every member is static,
 * and the compiled patterns are shared.
 */
package com.yb.ballworld.common.utils;

import android.text.TextUtils;
import android.widget.EditText;

import java.util.regex.Pattern;

public class FormatUtil {

    public static final String CODE_DEFAULT = "86";
    private static final String CODE_HK = "852";
    private static final String CODE_CAM = "855";
    private static final String CODE_MALA = "60";
    private static final String CODE_PH = "63";
    /**
     * These patterns are used with matches(), so the whole input must fit: for example, pAuthCode
     * accepts exactly six digits and nothing more.
     */
    private static Pattern pPassword = Pattern.compile("[0-9|A-Z|a-z]{6,12}");
    private static Pattern pAuthCode = Pattern.compile("^\\d{6}$");
    private static Pattern pAccountMark = Pattern.compile("^[a-zA-Z0-9\\u4e00-\\u9fa5]+$");
    /**
     * Eleven digits starting with 1 followed by 3 to 9, e.g. "13812345678"; "12812345678" fails.
     */
    private static Pattern pPhoneNumDefault = Pattern.compile("^1[3-9][0-9]\\d{8}$");
    /**
     * pPhoneNumPhi and pPhoneNumMala are matched after one leading 0 is removed, so "0912345678"
     * is checked as "912345678".
     */
    private static Pattern pPhoneNumPhi = Pattern.compile("^9\\d{9}$");
    private static Pattern pPhoneNumMala = Pattern.compile("^1\\d{8}$");
    /**
     * The input is either an email-like address or 11 digits starting with 1; matches() applies
     * the whole-input rule to both branches.
     */
    private static Pattern pAliPayAccount = Pattern.compile("^(?:\\w+\\.?)*\\w+@(?:\\w+\\.)+\\w+|(^1\\d{10})$");

    /**
     * 验证手机号码
     */
    public static boolean checkPhoneNum(String prefix, String phoneNum) {
        // A switch on a String throws NullPointerException for a null prefix, and phoneNum must
        // also be non-null; unknown prefixes only need 6 to 20 characters.
        switch (prefix) {
            case CODE_HK: {
                return isPhoneNumHK(phoneNum);
            }
            case CODE_DEFAULT: {
                return isPhoneNumDefault(phoneNum);
            }
            case CODE_PH: {
                return isPhoneNumPhi(phoneNum);
            }
            case CODE_MALA: {
                return isPhoneNumMala(phoneNum);
            }
            case CODE_CAM: {
                // Like CODE_HK, this checks length only, so any eight characters pass, including
                // non-digits.
                return phoneNum.length() == 8;
            }
            default: {
                return phoneNum.length()>=6&&phoneNum.length()<=20;
            }
        }
    }

    /**
     * 验证手机号码长度
     */
    public static boolean checkPhoneNumLength(String prefix, String phoneNum) {
        // This is a minimum-length test, not a full format check; CODE_MALA has no case and falls
        // to the default of at least six characters.
        switch (prefix) {
            case CODE_DEFAULT: {
                return phoneNum.length() >= 11;
            }
            case CODE_HK:
            case CODE_CAM: {
                return phoneNum.length() >= 8;
            }
            case CODE_PH: {
                return phoneNum.length() >= 10;
            }
            default: {
                return phoneNum.length() >= 6;
            }
        }
    }

    /**
     * 验证邮箱账号
     */
    public static boolean checkEmail(String eMail) {
        String regex = "\\w+@\\w+\\.[a-z]+(\\.[a-z]+)?";
        return Pattern.matches(regex, eMail);
    }

    /**
     * 验证密码
     */
    public static boolean checkPassword(String password) {
        return pPassword.matcher(password).matches();
    }

    /**
     * 验证验证码
     */
    public static boolean checkAuthCode(String authCode) {
        return pAuthCode.matcher(authCode).matches();
    }

    /**
     * 验证标识（名字）
     */
    public static boolean checkAccountMark(String mark) {
        return pAccountMark.matcher(mark).matches();
    }

    /**
     * 手机号格式化
     */
    public static void setEditTextContent(EditText editText, CharSequence s, int start, int count) {
        // Rebuilds the text into the 3-4-4 form "138 1234 5678". Typing "1381" appends 1, 3, 8 and
        // then 1, which reaches length 4, so a space is inserted before the last digit, giving
        // "138 1".
        if (s != null && !s.toString().isEmpty()) {
            StringBuilder newSB = new StringBuilder();
            //遍历字符串
            for (int i = 0, len = s.toString().length() - 1; i <= len; i++) {
                char tempChar = s.charAt(i);
                //检查字符串中是否有空格,有的话先去掉
                if (i != 3 && i != 8 && tempChar == ' ') {
                    continue;
                }
                newSB.append(s.charAt(i));
                // Builder lengths 4 and 9 mean the newest character sits at index 3 or 8, which
                // are the separator slots.
                if ((newSB.length() == 4 || newSB.length() == 8 + 1)
                        && newSB.charAt(newSB.length() - 1) != ' ') {
                    newSB.insert(newSB.length() - 1, ' ');
                }
            }
            // The field is rewritten only when formatting changed the text, so an already
            // formatted value keeps its text and cursor as they are.
            if (!TextUtils.equals(newSB.toString(), s.toString())) {
                int index = start + 1;
                if (newSB.charAt(start) == ' ') {
                    if (count == 0) {
                        index++;
                    } else {
                        index--;
                    }
                } else {
                    if (count == 1) {
                        index--;
                    }
                }
                editText.setText(newSB.toString());
                editText.setSelection(index);
            }
        }
    }

    /**
     * GBK encodes ASCII in one byte and Chinese characters in two, so "ab中" gives 4; any
     * exception, including one from null input, leaves the result at 0.
     */
    public static int getStringByteLength(String encode) {
        int length = 0;
        try {
            // 得到字节长度
            length = encode.getBytes("gbk").length;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return length;
    }

    private static boolean isPhoneNumDefault(String phoneNum) {
        return pPhoneNumDefault.matcher(phoneNum).matches();
    }

    private static boolean isPhoneNumPhi(String phoneNum) {
        String num = phoneNum;
        if (phoneNum.startsWith("0")) {
            num = phoneNum.substring(1);
        }
        return pPhoneNumPhi.matcher(num).matches();
    }

    /**
     * Only the length is checked, so any eight characters pass.
     */
    private static boolean isPhoneNumHK(String phoneNum) {
        return phoneNum.length() == 8;
    }

    private static boolean isPhoneNumMala(String phoneNum) {
        String num = phoneNum;
        if (phoneNum.startsWith("0")) {
            num = phoneNum.substring(1);
        }
        return pPhoneNumMala.matcher(num).matches();
    }

    //验证支付宝账号
    public static boolean isAliPayAccount(String aliPay) {
        return pAliPayAccount.matcher(aliPay).matches();
    }
}
