/*
 * Reads and writes per-sport score settings through SpUtil, one key per setting, behind singleton
 * holders that keep no state of their own. Each getter passes a fallback for when nothing has been
 * saved, and each setter writes the same key its getter reads, so renaming a key makes saved
 * choices fall back to that value. The football odds company and sort flag feed list requests
 * through ScoreListUtil.buildParamMap.
 */
package com.yb.ballworld.score.utils;

import com.yb.ballworld.common.utils.SpUtil;

/**
 * The score settings of each sport, kept in SpUtil. Each sport's settings sit on a Companion object
 * (football: ScoreSetConstant.Companion, basketball: ScoreBasketballSet.Companion_2, tennis:
 * ScoreTennisballSet.Companion), read and written through getters and setters.
 */
public class Constants {

    /** Football score settings. */
    public static class ScoreSetConstant {
        /**
         * Single shared instance; the private constructor keeps callers on this field.
         */
        public static final Companion Companion = new Companion();

        public static final class Companion {
            private Companion() {
            }

            /** The odds company whose lines the list shows (default 31). */
            public int getFootball_odds_company_id() {
                // Sent as bookId in each list request, turned into a string by
                // ScoreListUtil.buildParamMap.
                return SpUtil.getInt("f_odd_company_id", 31);
            }

            public void setFootball_odds_company_id(int id) {
                // Takes effect on the next list request, since buildParamMap reads the value
                // afresh each time.
                SpUtil.put("f_odd_company_id", id);
            }

            /** true: list sorted by time, false: by league. */
            public boolean getMatch_sort() {
                // ScoreListUtil.buildParamMap maps true to sortType 1 and false to sortType 2.
                return SpUtil.getBoolean("f_match_sort", true);
            }

            public void setMatch_sort(boolean byTime) {
                SpUtil.put("f_match_sort", byTime);
            }

            /**
             * The goal and red-card sound and vibration switches all fall back to on.
             */
            public boolean getGoal_voice() {
                return SpUtil.getBoolean("FOOTBALL_GOAL_VOICE", true);
            }

            public void setGoal_voice(boolean on) {
                SpUtil.put("FOOTBALL_GOAL_VOICE", on);
            }

            public boolean getGoal_vibration() {
                return SpUtil.getBoolean("FOOTBALL_GOAL_VIBRATION", true);
            }

            public void setGoal_vibration(boolean on) {
                SpUtil.put("FOOTBALL_GOAL_VIBRATION", on);
            }

            public boolean getRed_voice() {
                return SpUtil.getBoolean("FOOTBALL_RED_VOICE", true);
            }

            public void setRed_voice(boolean on) {
                SpUtil.put("FOOTBALL_RED_VOICE", on);
            }

            public boolean getRed_vibration() {
                return SpUtil.getBoolean("FOOTBALL_RED_VIBRATION", true);
            }

            public void setRed_vibration(boolean on) {
                SpUtil.put("FOOTBALL_RED_VIBRATION", on);
            }

            /**
             * Corner and yellow-card alerts fall back to on as well.
             */
            public boolean getFootball_cornerkick_warn() {
                return SpUtil.getBoolean("f_cornerkick_warn", true);
            }

            public void setFootball_cornerkick_warn(boolean on) {
                SpUtil.put("f_cornerkick_warn", on);
            }

            public boolean getFootball_yellow_card_warn() {
                return SpUtil.getBoolean("f_yellow_card_warn", true);
            }

            public void setFootball_yellow_card_warn(boolean on) {
                SpUtil.put("f_yellow_card_warn", on);
            }

            /**
             * The only football switch here that falls back to off.
             */
            public boolean getMatch_rank_show() {
                return SpUtil.getBoolean("f_matchRankShow", false);
            }

            public void setMatch_rank_show(boolean on) {
                SpUtil.put("f_matchRankShow", on);
            }

            public boolean getMatch_redyellow_show() {
                return SpUtil.getBoolean("f_matchRedYellowShow", true);
            }

            public void setMatch_redyellow_show(boolean on) {
                SpUtil.put("f_matchRedYellowShow", on);
            }

            public boolean getMatch_axis() {
                return SpUtil.getBoolean("f_Axis", true);
            }

            public void setMatch_axis(boolean on) {
                SpUtil.put("f_Axis", on);
            }

            public boolean getMatch_notification_push() {
                return SpUtil.getBoolean("f_attMatchPush", true);
            }

            public void setMatch_notification_push(boolean on) {
                SpUtil.put("f_attMatchPush", on);
            }
        }
    }

    /** Basketball score settings. */
    public static class ScoreBasketballSet {
        /**
         * Basketball's holder is named Companion_2, so callers reach it as
         * ScoreBasketballSet.Companion_2.
         */
        public static final Companion_2 Companion_2 = new Companion_2();

        public static final class Companion_2 {
            private Companion_2() {
            }

            /** true: list sorted by time, false: by league. */
            public boolean getMatch_sort() {
                // Basketball and tennis keep their sort flag under their own keys, separate from
                // football's, and also fall back to true.
                return SpUtil.getBoolean("b_match_sort_basket", true);
            }

            public void setMatch_sort(boolean byTime) {
                SpUtil.put("b_match_sort_basket", byTime);
            }
        }
    }

    /** Tennis score settings. */
    public static class ScoreTennisballSet {
        /**
         * Same shape as the football holder, but carrying only the sort flag.
         */
        public static final Companion Companion = new Companion();

        public static final class Companion {
            private Companion() {
            }

            /** true: list sorted by time, false: by league. */
            public boolean getMatch_sort() {
                return SpUtil.getBoolean("t_match_sort_tenis", true);
            }

            public void setMatch_sort(boolean byTime) {
                SpUtil.put("t_match_sort_tenis", byTime);
            }
        }
    }
}
