package com.yb.ballworld.common.data.bean;

/**
 * Definitions of a live stream: the keys of the play-address config ("hd_flv" is 高清 of the flv
 * stream) and the network speeds each definition suits.
 */
public class LiveVideo {

    /**
     * Config key prefix to the definition name shown to the user.
     */
    public static class Definition {
        public static final String origin = "原画质";
        public static final String ud = "蓝光";
        public static final String hd = "高清";
        public static final String sd = "标清";
        public static final String ld = "流畅";
        public static final String auto = "自动";
    }

    /**
     * Speeds (KB/s) each definition plays smoothly at.
     */
    public static class Range {
        public static final RangeL ld = new RangeL(0, 299);
        public static final RangeL sd = new RangeL(300, 799);
        public static final RangeL hd = new RangeL(800, 1499);
        public static final RangeL ud = new RangeL(1500, Long.MAX_VALUE);
    }

    public interface OnDefinitionChangeListener {
        /**
         * @param from 0 code, 1 the resolution options, 2 the speed monitor
         * @return true when the stream was restarted on another URL
         */
        boolean onChange(String definition, int from);
    }
}
