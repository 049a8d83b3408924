package com.renralia.ballworld.match.constant;

/**
 * Positions of a LOL team by code.
 */
public enum PositionEnum {
    TOP(1, "上单", "TOP"),
    JUNGLE(2, "打野", "JUG"),
    MID(3, "中单", "MID"),
    ADC(4, "ADC", "ADC"),
    SUPPORT(5, "辅助", "SUP");

    public final int code;
    public final String desc;
    public final String shortName;

    PositionEnum(int code, String desc, String shortName) {
        this.code = code;
        this.desc = desc;
        this.shortName = shortName;
    }

    /**
     * The position's name (isDesc) or short English name; "" for an unknown code.
     */
    public static String typeOfValue(int code, boolean isDesc) {
        for (PositionEnum position : values()) {
            if (position.code == code) {
                return isDesc ? position.desc : position.shortName;
            }
        }
        return "";
    }
}
