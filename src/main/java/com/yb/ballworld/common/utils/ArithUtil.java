package com.yb.ballworld.common.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class ArithUtil {
    //默认除法运算精度
    private static final int DEF_DIV_SCALE = 10;

    /**
     * 提供精确的加法运算。
     * @param a 被加数
     * @param b 加数
     * @return 两个参数的和
     */
    public static String add(Object a, Object b){
        String og = "0";
        try {
            BigDecimal b1 = new BigDecimal(String.valueOf(a));
            BigDecimal b2 = new BigDecimal(String.valueOf(b));
            og = b1.add(b2).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return og;
    }
    /**
     * 提供精确的减法运算。
     * @param a 被减数
     * @param b 减数
     * @return 两个参数的差
     */
    public static String sub(Object a,Object b){
        String og = "0";
        try {
            BigDecimal b1 = new BigDecimal(String.valueOf(a));
            BigDecimal b2 = new BigDecimal(String.valueOf(b));
            og = b1.subtract(b2).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return og;
    }
    /**
     * 提供精确的乘法运算。
     *
     * @param a 被乘数
     * @param b 乘数
     * @param scale 精度
     * @return 两个参数的积
     */
    public static String mul(Object a,Object b,  int scale){
        String og = "0";
        try {
            BigDecimal b1 = new BigDecimal(String.valueOf(a));
            BigDecimal b2 = new BigDecimal(String.valueOf(b));
            og = b1.multiply(b2).setScale(scale, RoundingMode.HALF_DOWN).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return og;
    }
    /**
     * 提供（相对）精确的乘法运算。
     * @param a 被乘数
     * @param b 乘数
     * @return 两个参数的积
     */
    public static String mul(Object a,Object b){
        return mul(a,b,2);
    }
    /**
     * 提供（相对）精确的除法运算。当发生除不尽的情况时，由scala参数指
     * 定精度，以后的数字四舍五入。
     *
     * @param a 被除数
     * @param b 除数
     * @param scale 表示表示需要精确到小数点以后几位。
     * @return 两个参数的商
     */
    public static String divUp(Object a,Object b, int scale){
        if (scale < 0)
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        String og = "0";
        try {
            BigDecimal b1 = new BigDecimal(String.valueOf(a));
            BigDecimal b2 = new BigDecimal(String.valueOf(b));
            og = b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return og;
    }
    /**
     * 提供（相对）精确的除法运算。当发生除不尽的情况时，由scala参数指
     * 定精度，以后的数字舍弃。
     *
     * @param a 被除数
     * @param b 除数
     * @param scale 表示表示需要精确到小数点以后几位。
     * @return 两个参数的商
     */
    public static String divDown(Object a, Object b, int scale){
        if (scale < 0)
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        String og = "0";
        try {
            BigDecimal b1 = new BigDecimal(String.valueOf(a));
            BigDecimal b2 = new BigDecimal(String.valueOf(b));
            og = b1.divide(b2, scale, BigDecimal.ROUND_DOWN).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return og;
    }
    /**
     * 提供（相对）精确的除法运算。当发生除不尽的情况时，按默认精度，
     * 以后的数字四舍五入。
     *
     * @param a 被除数
     * @param b 除数
     * @return 两个参数的商
     */
    public static String divUp(Object a,Object b){
        return divUp(a,b, DEF_DIV_SCALE);
    }

    /**
     * 提供（相对）精确的除法运算。当发生除不尽的情况时，按默认精度，
     * 以后的数字舍弃。
     *
     * @param a 被除数
     * @param b 除数
     * @return 两个参数的商
     */
    public static String divDown(Object a,Object b){
        return divDown(a,b, DEF_DIV_SCALE);
    }

    /**
     * 按精度舍去，不进位
     *
     * @param v 需要舍入的数字
     * @param scale 小数点后保留几位 精度
     * @return 舍去后的结果
     */
    public static String round(Object v, int scale) {
        if (scale < 0)
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        String og = "0";
        try {
            BigDecimal b1 = new BigDecimal(String.valueOf(v));
            BigDecimal b2 = new BigDecimal(1);
            og = b1.divide(b2, scale, BigDecimal.ROUND_DOWN).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return og;
    }
    /**
     * 标准的四舍五入
     *
     * @param v  需要四舍五入的数字
     * @param scale 小数点后保留几位
     * @return 四舍五入后的结果
     */
    public static String roundHalfUP(Object v, int scale){
        if (scale < 0)
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        String og = "0";
        try {
            BigDecimal b1 = new BigDecimal(String.valueOf(v));
            BigDecimal b2 = new BigDecimal(1);
            og = b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return og;
    }
}
