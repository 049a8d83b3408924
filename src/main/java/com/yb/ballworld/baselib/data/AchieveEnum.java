package com.yb.ballworld.baselib.data;

/**
 * E-sports achievements that a match event reports by code (first blood, first tower, ...).
 */
public enum AchieveEnum {
    FIRST_BLOOD(1, "一血"),
    FIRST_TOWER(2, "一塔"),
    FIRST_SMALL_DRAGON(3, "首小龙"),
    FIRST_NASHOR(4, "首大龙"),
    FIVE_KILL(5, "先五杀"),
    TEN_KILL(6, "先十杀"),
    FIRST_ROUND_WIN(7, "首回合胜"),
    FIRST_FIVE_ROUND(8, "先五回合"),
    FIRST_TEN_ROUND(9, "先十回合"),
    SIXTEEN_ROUND_WIN(10, "先十六回合"),
    SMALL_WIN(11, "小局胜");

    public final int code;
    public final String desc;

    AchieveEnum(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /** The achievement of the code, or null for an unknown code. */
    public static AchieveEnum typeOfValue(int code) {
        for (AchieveEnum e : values()) {
            if (e.code == code) {
                return e;
            }
        }
        return null;
    }

    /** The name of the achievement, "" for an unknown or null code. */
    public static String getDesc(Integer code) {
        AchieveEnum e = code == null ? null : typeOfValue(code);
        return e == null ? "" : e.desc;
    }
}
