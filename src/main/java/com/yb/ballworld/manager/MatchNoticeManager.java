/*
 * Reads and writes e-sport match notification settings in shared preferences through SpUtil. For
 * each game, a NoticeConfig of event flags is stored under two keys, one for push notifications
 * and one for in-match info. When nothing is stored yet, a built-in default is returned.
 * getNoticeConfig routes a game type code to the matching getter, and isConfigRemoveEvent checks
 * an achievement code against those flags. The remaining methods hold global list, notice, sound,
 * vibrate and push settings, each with a fixed default.
 */
package com.yb.ballworld.manager;

import com.yb.ballworld.baselib.data.AchieveEnum;
import com.yb.ballworld.baselib.data.MatchEnum;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.config.NoticeConfig;

public class MatchNoticeManager {

    public static NoticeConfig getNoticeConfig(int gameType, boolean isNotifyConfig) {
        NoticeConfig noticeConfig;
        switch (MatchEnum.typeOfValue(gameType)) {
            case CS:
                noticeConfig = getCsNoticeConfig(isNotifyConfig);
                break;
            case LOL:
                noticeConfig = getLolNoticeConfig(isNotifyConfig);
                break;
            case KOG:
                noticeConfig = getKogNoticeConfig(isNotifyConfig);
                break;
            case DOTA:
            // Game types not matched as CS, LOL or KOG fall through to DOTA and read the DOTA
            // keys.
            default:
                noticeConfig = getDotaNoticeConfig(isNotifyConfig);
                break;
        }
        return noticeConfig;
    }

    public static NoticeConfig getDotaNoticeConfig(boolean isNotifyConfig) {
        // isNotifyConfig picks the notification key over the info key, so each game keeps two
        // independent configs.
        NoticeConfig noticeConfig = SpUtil.getParcelable(
                isNotifyConfig ? "MATCH_NOTICE_CONFIG_DOTA" :
                        "MATCH_INFO_CONFIG_DOTA", NoticeConfig.class);

        // The default is built fresh and not saved; it is stored only if it is later passed to
        // setDotaNoticeConfig.
        if (noticeConfig == null) {
            //没数据则默认配置
            noticeConfig = new NoticeConfig();
            noticeConfig.setFirstBlood(true); //tv_first_blood
            noticeConfig.setTenKill(true); //tv_ten_kill
            noticeConfig.setFirstTower(true); //tv_first_tower
            noticeConfig.setFiveKills(true); //tv_five_kills
            // Small win is on by default for notifications and off for match info.
            noticeConfig.setSmallWin(isNotifyConfig); //tv_small_win
            // Each count equals the number of flags this default turns on in its mode. Four events
            // plus small win give 5 for notifications, and only the four events, 4, for match
            // info.
            noticeConfig.setNotifyNum(5);
            noticeConfig.setMatchInfoNum(4);
        }
        return noticeConfig;
    }

    public static void setDotaNoticeConfig(NoticeConfig noticeConfig, boolean isNotifyConfig) {
        SpUtil.put(isNotifyConfig ? "MATCH_NOTICE_CONFIG_DOTA" :
                "MATCH_INFO_CONFIG_DOTA", noticeConfig);
    }

    public static NoticeConfig getCsNoticeConfig(boolean isNotifyConfig) {
        NoticeConfig noticeConfig = SpUtil.getParcelable(
                isNotifyConfig ? "MATCH_NOTICE_CONFIG_CS" :
                        "MATCH_INFO_CONFIG_CS", NoticeConfig.class);

        // The CS default turns on only the four round events, with the same 5 and 4 counts as
        // DOTA.
        if (noticeConfig == null) {
            //暂时没数据，则默认配置
            noticeConfig = new NoticeConfig();
            noticeConfig.setFirstRoundWin(true);
            noticeConfig.setSixteenRoundWin(true);
            noticeConfig.setFirstFiveRound(true);
            noticeConfig.setFirstTenRound(true);
            noticeConfig.setSmallWin(isNotifyConfig);
            noticeConfig.setNotifyNum(5);
            noticeConfig.setMatchInfoNum(4);
        }
        return noticeConfig;
    }

    public static void setCsNoticeConfig(NoticeConfig noticeConfig, boolean isNotifyConfig) {
        SpUtil.put(isNotifyConfig ? "MATCH_NOTICE_CONFIG_CS" :
                "MATCH_INFO_CONFIG_CS", noticeConfig);
    }

    public static NoticeConfig getLolNoticeConfig(boolean isNotifyConfig) {
        NoticeConfig noticeConfig = SpUtil.getParcelable(
                isNotifyConfig ? "MATCH_NOTICE_CONFIG_LOL" :
                        "MATCH_INFO_CONFIG_LOL", NoticeConfig.class);

        if (noticeConfig == null) {
            //暂时没数据，则默认配置
            noticeConfig = new NoticeConfig();
            noticeConfig.setFirstBlood(true);
            noticeConfig.setFiveKills(true);
            noticeConfig.setTenKill(true);
            noticeConfig.setFirstTower(true);
            noticeConfig.setFirstBigDragon(true);
            noticeConfig.setFirstSmallDragon(true);
            noticeConfig.setSmallWin(isNotifyConfig);
            // Six events plus small win give 7 for notifications, and the six events alone give 6
            // for match info.
            noticeConfig.setNotifyNum(7);
            noticeConfig.setMatchInfoNum(6);
        }
        return noticeConfig;
    }

    public static void setLolNoticeConfig(NoticeConfig noticeConfig, boolean isNotifyConfig) {
        SpUtil.put(isNotifyConfig ? "MATCH_NOTICE_CONFIG_LOL" :
                "MATCH_INFO_CONFIG_LOL", noticeConfig);
    }

    public static NoticeConfig getKogNoticeConfig(boolean isNotifyConfig) {
        NoticeConfig noticeConfig = SpUtil.getParcelable(
                isNotifyConfig ? "MATCH_NOTICE_CONFIG_KOG" :
                        "MATCH_INFO_CONFIG_KOG", NoticeConfig.class);

        // The KOG default turns on the same six events, with the same counts, as LOL.
        if (noticeConfig == null) {
            //王者 暂时没数据，则默认配置
            noticeConfig = new NoticeConfig();
            noticeConfig.setFirstBlood(true); //tv_first_blood
            noticeConfig.setFirstTower(true); //tv_first_tower
            noticeConfig.setFiveKills(true); //tv_five_kills
            noticeConfig.setTenKill(true);//tv_ten_kill
            noticeConfig.setFirstSmallDragon(true); //tv_small_dragon
            noticeConfig.setFirstBigDragon(true); //tv_big_dragon
            noticeConfig.setSmallWin(isNotifyConfig); //tv_small_win
            noticeConfig.setNotifyNum(7);
            noticeConfig.setMatchInfoNum(6);
        }
        return noticeConfig;
    }

    public static void setKogNoticeConfig(NoticeConfig noticeConfig, boolean isNotifyConfig) {
        SpUtil.put(isNotifyConfig ? "MATCH_NOTICE_CONFIG_KOG" :
                "MATCH_INFO_CONFIG_KOG", noticeConfig);
    }

    /**
     * Returns true when the achievement code maps to an event whose flag is off in config.
     * SMALL_WIN is checked first, and codes outside the listed events return false. For example,
     * FIRST_BLOOD with isFirstBlood() false returns true, and FIRST_NASHOR is governed by the
     * big-dragon flag.
     */
    public static boolean isConfigRemoveEvent(int code, NoticeConfig config) {
        AchieveEnum achieveEnum = AchieveEnum.typeOfValue(code);

        if (achieveEnum == AchieveEnum.SMALL_WIN && !config.isSmallWin()) {
            return true;
        }

        return achieveEnum == AchieveEnum.FIRST_BLOOD && !config.isFirstBlood() ||   //第一滴血  tv_first_blood
                achieveEnum == AchieveEnum.TEN_KILL && !config.isTenKill() ||//十杀  tv_ten_kill
                achieveEnum == AchieveEnum.FIRST_TOWER && !config.isFirstTower() ||//第一防御塔  tv_first_tower
                achieveEnum == AchieveEnum.FIRST_ROUND_WIN && !config.isFirstRoundWin() ||   //第一回合赢  tv_first_round_win
                achieveEnum == AchieveEnum.SIXTEEN_ROUND_WIN && !config.isSixteenRoundWin() ||
                achieveEnum == AchieveEnum.FIRST_FIVE_ROUND && !config.isFirstFiveRound() ||
                achieveEnum == AchieveEnum.FIRST_TEN_ROUND && !config.isFirstTenRound() ||
                achieveEnum == AchieveEnum.FIVE_KILL && !config.isFiveKills() ||
                achieveEnum == AchieveEnum.FIRST_NASHOR && !config.isFirstBigDragon() ||
                achieveEnum == AchieveEnum.FIRST_SMALL_DRAGON && !config.isFirstSmallDragon();
    }

    public static void putListTypeSetting(boolean isDouble) {
        SpUtil.put("MATCH_ESPORT_LIST_TYPESETTING", isDouble);
    }

    public static boolean getListTypeSetting() {
        // Defaults to true when the setting has never been saved.
        return SpUtil.getBoolean("MATCH_ESPORT_LIST_TYPESETTING", true);
    }

    public static void putMatchNotice(int type) {
        SpUtil.put("MATCH_ESPORT_MATCH_NOTICE", type);
    }

    public static int getMatchNotice() {
        // Defaults to 1, which getMatchNotice(int) labels 全部比赛 (all matches).
        return SpUtil.getInt("MATCH_ESPORT_MATCH_NOTICE", 1);
    }

    public static void putSetSoundNotice(boolean matchSound) {
        SpUtil.put("MATCH_ESPORT_MATCH_SOUND_TYPE", matchSound);
    }

    public static boolean getSoundNotice() {
        return SpUtil.getBoolean("MATCH_ESPORT_MATCH_SOUND_TYPE", true);
    }

    public static void putVibrate(boolean vibrateId) {
        SpUtil.put("MATCH_ESPORT_MATCH_VIBRATE", vibrateId);
    }

    public static boolean getVibrateNotice() {
        // Vibration is the only switch here that defaults to false; sound and the three push
        // switches default to true.
        return SpUtil.getBoolean("MATCH_ESPORT_MATCH_VIBRATE", false);
    }

    public static void putPushNotify(boolean isPushNotify) {
        SpUtil.put("MATCH_ESPORT_MATCH_PUSHNOTIFY", isPushNotify);
    }

    public static boolean getPushNotify() {
        return SpUtil.getBoolean("MATCH_ESPORT_MATCH_PUSHNOTIFY", true);
    }

    public static void putPushFinish(boolean isPushFinish) {
        SpUtil.put("MATCH_ESPORT_MATCH_PUSHFINISH", isPushFinish);
    }

    public static boolean getPushFinish() {
        return SpUtil.getBoolean("MATCH_ESPORT_MATCH_PUSHFINISH", true);
    }

    public static void putPushStart(boolean isPushStart) {
        SpUtil.put("MATCH_ESPORT_MATCH_PUSHSTART", isPushStart);
    }

    public static boolean getPushStart() {
        return SpUtil.getBoolean("MATCH_ESPORT_MATCH_PUSHSTART", true);
    }

    public static void putPushNum(int pushNum) {
        SpUtil.put("MATCH_ESPORT_MATCH_PUSHNUM", pushNum);
    }

    public static int getPushNum() {
        // Defaults to 2 when nothing has been saved.
        return SpUtil.getInt("MATCH_ESPORT_MATCH_PUSHNUM", 2);
    }

    /**
     * Maps the notice setting to its label: 2 gives 仅收藏 (followed only), 3 gives 关闭 (off), and 1
     * or any other value gives 全部比赛 (all matches).
     */
    public static String getMatchNotice(int type) {
        String text = "全部比赛";
        if (1 == type) {
            text = "全部比赛";
        } else if (2 == type) {
            text = "仅收藏";
        } else if (3 == type) {
            text = "关闭";
        }
        return text;
    }
}
