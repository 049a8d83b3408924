package com.yb.ballworld.baselib.data;

/**
 * Match kinds by code: the ball sports and e-sports by sportType, the score tab filters (all, hot,
 * search) and the host/away/half choices of the data tables.
 */
public enum MatchEnum {
    BASE_BALL(3, "棒球"),
    TENNIS_BALL(5, "网球"),
    CS(101, "CS:GO"),
    LOL(102, "英雄联盟"),
    KOG(103, "王者荣耀"),
    DOTA(104, "DOTA2"),
    ALL_FOOTBALL(11, "全部"),
    HOT_FOOTBALL(12, "热门"),
    ALL_BASKETBALL(13, "全部"),
    HOT_BASKETBALL(14, "热门"),
    SEARCH(21, "搜索"),
    MATCH_FOOTBALL_ALL(31, "总"),
    MATCH_FOOTBALL_HOST(32, "主场"),
    MATCH_FOOTBALL_AWAY(33, "客场"),
    MATCH_FOOTBALL_HALF_UP(34, "上半场"),
    MATCH_FOOTBALL_HALF_DOWN(35, "下半场"),
    MATCH_BASKETBALL_ALL(41, "总"),
    MATCH_BASKETBALL_HOST(42, "主场"),
    MATCH_BASKETBALL_AWAY(43, "客场");

    public final int code;
    public final String desc;

    MatchEnum(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /** The kind of the code, or null for an unknown code. */
    public static MatchEnum typeOfValue(int code) {
        for (MatchEnum e : values()) {
            if (e.code == code) {
                return e;
            }
        }
        return null;
    }
}
