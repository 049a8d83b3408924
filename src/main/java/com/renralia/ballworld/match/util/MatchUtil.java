package com.renralia.ballworld.match.util;

import android.graphics.Color;

import com.yb.ballworld.baselib.data.AchieveEnum;
import com.yb.ballworld.baselib.data.MatchEnum;
import com.yb.ballworld.match.R;

/**
 * The sides (camps) of an e-sports game and the pictures of match events. Camp 1 is Radiant in
 * Dota, blue side in LOL and KOG, CT in CS; camp 2 is Dire, red side, T. Any other camp is
 * unknown.
 */
public class MatchUtil {

    private static final int COLOR_BLUE = Color.rgb(73, 128, 241);
    private static final int COLOR_RED = Color.rgb(248, 68, 66);
    private static final int COLOR_GREEN = Color.rgb(54, 181, 94);
    private static final int COLOR_YELLOW = Color.rgb(240, 168, 48);
    private static final int COLOR_GREY = Color.rgb(153, 153, 153);

    /**
     * The colour of a camp: Dota green/red, CS blue/yellow, LOL and KOG blue/red; grey when the
     * camp is unknown.
     */
    public static int getCampColor(int matchType, int camp) {
        if (camp == 1) {
            if (matchType == MatchEnum.DOTA.code) {
                return COLOR_GREEN;
            }
            return COLOR_BLUE;
        } else if (camp == 2) {
            if (matchType == MatchEnum.CS.code) {
                return COLOR_YELLOW;
            }
            return COLOR_RED;
        }
        return COLOR_GREY;
    }

    /**
     * The name of a camp, "" when unknown.
     */
    public static String getCampStr(int matchType, int camp) {
        if (camp != 1 && camp != 2) {
            return "";
        }
        if (matchType == MatchEnum.DOTA.code) {
            return camp == 1 ? "天辉" : "夜魇";
        } else if (matchType == MatchEnum.CS.code) {
            return camp == 1 ? "CT" : "T";
        }
        return camp == 1 ? "蓝方" : "红方";
    }

    /**
     * The label background of a camp, rounded on the side away from the centre; 0 when the camp is
     * unknown.
     */
    public static int getCampRes(int matchType, int camp, boolean isLeft) {
        if (camp != 1 && camp != 2) {
            return 0;
        }
        if (camp == 1) {
            if (matchType == MatchEnum.DOTA.code) {
                return isLeft ? R.drawable.match_bg_camp_green_left : R.drawable.match_bg_camp_green_right;
            }
            return isLeft ? R.drawable.match_bg_camp_blue_left : R.drawable.match_bg_camp_blue_right;
        }
        if (matchType == MatchEnum.CS.code) {
            return isLeft ? R.drawable.match_bg_camp_yellow_left : R.drawable.match_bg_camp_yellow_right;
        }
        return isLeft ? R.drawable.match_bg_camp_red_left : R.drawable.match_bg_camp_red_right;
    }

    /**
     * The icon of a pushed match event (an AchieveEnum code); 0 when the event has none.
     */
    public static int getESportPushImg(int matchType, int type) {
        AchieveEnum achieve = AchieveEnum.typeOfValue(type);
        if (achieve == null) {
            return 0;
        }
        switch (achieve) {
            case FIRST_BLOOD:
                return R.drawable.match_push_first_blood;
            case FIRST_TOWER:
                return R.drawable.match_push_first_tower;
            case FIRST_SMALL_DRAGON:
                return R.drawable.match_push_small_dragon;
            case FIRST_NASHOR:
                return matchType == MatchEnum.DOTA.code ? R.drawable.match_push_roshan : R.drawable.match_push_nashor;
            case FIVE_KILL:
            case TEN_KILL:
                return R.drawable.match_push_kill;
            case FIRST_ROUND_WIN:
            case FIRST_FIVE_ROUND:
            case FIRST_TEN_ROUND:
            case SIXTEEN_ROUND_WIN:
            case SMALL_WIN:
                return R.drawable.match_push_round;
            default:
                return 0;
        }
    }
}
