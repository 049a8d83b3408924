/*
 * Keeps each sport's match push switches in SpUtil as one boolean per event key, plus a
 * "selected/total" summary string. Football, basketball, tennis and baseball each get an init
 * method that writes switches from a SettingData list and a getLocal method that reads them back
 * as a map from key to SettingData(eventType, 0 or 1). Each sport also has a save method that
 * flattens such a map back into a list and reruns init. Basketball, tennis and baseball also have
 * a count method that recomputes the on-count from the stored flags. isSame compares a server map
 * against the stored map for a sport code. Football defaults to off; the other three default to
 * on.
 */
package com.yb.ballworld.utils;

import android.text.TextUtils;

import androidx.collection.SimpleArrayMap;

import com.yb.ballworld.baselib.data.SettingData;
import com.yb.ballworld.common.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 专门处理推送设置本地存储工具类
 */
public class ScoreSettingHelper {

    /**
     * 以下为足球推送设置
     */
    public static void initFootballSetting(List<SettingData> list) {
        // Counts every entry whose isSelect is 1, including entries whose event type maps to no
        // key and duplicate entries, and stores it as count + "/7".
        int count = 0;
        // An empty list turns all seven football switches off and leaves the summary at "0/7"; a
        // null list throws.
        if (list.size() == 0) {
            SpUtil.put("f_attPushLiveup", false);

            SpUtil.put("f_attPushStart", false);

            SpUtil.put("f_attPushFinish", false);

            SpUtil.put("f_attPushScore", false);

            SpUtil.put("f_attPushRedcard", false);

            SpUtil.put("f_attPushYellowcard", false);

            SpUtil.put("f_attPushJiaoQiu", false);
        } else {
            for (SettingData data : list) {
                int eventType = data.getEventType();
                int is_select = data.getIsSelect();
                // Only exactly 1 counts as on; any other value is stored as false.
                if (is_select == 1) {
                    count++;
                }
                String key = null;

                // Event types 1 to 7 each map to one key; any other type writes no switch but
                // still adds to the count.
                if (eventType == 1) {
                    key = "f_attPushLiveup";
                } else if (eventType == 2) {
                    key = "f_attPushStart";
                } else if (eventType == 3) {
                    key = "f_attPushFinish";
                } else if (eventType == 4) {
                    key = "f_attPushScore";
                } else if (eventType == 5) {
                    key = "f_attPushRedcard";
                } else if (eventType == 6) {
                    key = "f_attPushYellowcard";
                } else if (eventType == 7) {
                    key = "f_attPushJiaoQiu";
                }
                if (!TextUtils.isEmpty(key)) {
                    SpUtil.put(key, is_select == 1);
                }
            }
        }
        // Written after both branches, so the summary is refreshed even when the list was empty.
        SpUtil.put("f_attPushSwitchNum", count + "/7");
    }

    public static SimpleArrayMap<String, SettingData> getLocalFootballSetting() {
        // Uses the same event types as initFootballSetting, so passing this map back through
        // saveLocalFootBallSetting restores the same flags.
        SimpleArrayMap<String, SettingData> localMap = new SimpleArrayMap<>(7);
        // The false default matches what an empty list writes, so an unset key reads as off.
        boolean isOpened = SpUtil.getBoolean("f_attPushLiveup", false);
        int is_select = isOpened ? 1 : 0;
        localMap.put("f_attPushLiveup",
                new SettingData(1, is_select));

        isOpened = SpUtil.getBoolean("f_attPushStart", false);
        is_select = isOpened ? 1 : 0;
        localMap.put("f_attPushStart",
                new SettingData(2, is_select));

        isOpened = SpUtil.getBoolean("f_attPushFinish", false);
        is_select = isOpened ? 1 : 0;
        localMap.put("f_attPushFinish",
                new SettingData(3, is_select));

        isOpened = SpUtil.getBoolean("f_attPushScore", false);
        is_select = isOpened ? 1 : 0;
        localMap.put("f_attPushScore",
                new SettingData(4, is_select));

        isOpened = SpUtil.getBoolean("f_attPushRedcard", false);
        is_select = isOpened ? 1 : 0;
        localMap.put("f_attPushRedcard",
                new SettingData(5, is_select));

        isOpened = SpUtil.getBoolean("f_attPushYellowcard", false);
        is_select = isOpened ? 1 : 0;
        localMap.put("f_attPushYellowcard",
                new SettingData(6, is_select));

        isOpened = SpUtil.getBoolean("f_attPushJiaoQiu", false);
        is_select = isOpened ? 1 : 0;
        localMap.put("f_attPushJiaoQiu",
                new SettingData(7, is_select));

        return localMap;
    }

    public static void saveLocalFootBallSetting(SimpleArrayMap<String, SettingData> localMap) {
        // Keys are ignored when flattening; initFootballSetting picks the storage key from each
        // value's event type only.
        int size = localMap.size();
        List<SettingData> alterList = new ArrayList<>(size);

        String key;
        for (int i = 0; i < size; i++) {
            key = localMap.keyAt(i);
            alterList.add(localMap.get(key));
        }
        // An empty map writes nothing, whereas initFootballSetting with an empty list would reset
        // all switches and the summary.
        if (alterList.size() > 0) {
            initFootballSetting(alterList);
        }
    }

    /**
     * 以下为篮球推送设置
     */
    public static void initBasketBallSetting(List<SettingData> list) {
        int count = 0;
        // An empty list turns all three basketball switches on, but count stays 0, so the summary
        // reads "0/3" while getLocalBasketBallCount returns 3.
        if (list.size() == 0) {
            SpUtil.put("b_attPushStarting_basket", true);

            SpUtil.put("b_attPushFinish_basket", true);

            SpUtil.put("BASKETBALL_MATCH_CHAPTER_HINT_basket", true);

        } else {
            for (SettingData data : list) {
                int eventType = data.getEventType();
                int is_select1 = data.getIsSelect();
                if (is_select1 == 1) {
                    count++;
                }
                String key1 = null;
                // Only event types 2, 3 and 8 map to keys; other types are counted but store
                // nothing.
                if (eventType == 2) {
                    key1 = "b_attPushStarting_basket";
                } else if (eventType == 3) {
                    key1 = "b_attPushFinish_basket";
                } else if (eventType == 8) {
                    key1 = "BASKETBALL_MATCH_CHAPTER_HINT_basket";
                }
                if (!TextUtils.isEmpty(key1)) {
                    SpUtil.put(key1, is_select1 == 1);
                }
            }
        }
        SpUtil.put("b_attPushSwitchNum_basket", count + "/3");
    }

    public static SimpleArrayMap<String, SettingData> getLocalBasketBallSetting() {
        boolean isOpened;
        int is_select;
        SimpleArrayMap<String, SettingData> localMap = new SimpleArrayMap<>(3);
        // The true default matches the empty-list init, so a key never written reads as on.
        isOpened = SpUtil.getBoolean("b_attPushStarting_basket", true);
        is_select = isOpened ? 1 : 0;
        localMap.put("b_attPushStarting_basket",
                new SettingData(2, is_select));

        isOpened = SpUtil.getBoolean("b_attPushFinish_basket", true);
        is_select = isOpened ? 1 : 0;
        localMap.put("b_attPushFinish_basket",
                new SettingData(3, is_select));

        isOpened = SpUtil.getBoolean("BASKETBALL_MATCH_CHAPTER_HINT_basket", true);
        is_select = isOpened ? 1 : 0;
        localMap.put("BASKETBALL_MATCH_CHAPTER_HINT_basket",
                new SettingData(8, is_select));
        return localMap;
    }

    /**
     * Recomputes the on-count from the three stored flags instead of parsing the summary string;
     * unset keys count as on, so fresh storage gives 3.
     */
    public static int getLocalBasketBallCount() {
        boolean isOpened;
        int is_select;
        int count = 0;
        isOpened = SpUtil.getBoolean("b_attPushStarting_basket", true);
        is_select = isOpened ? 1 : 0;
        count = count + is_select;

        isOpened = SpUtil.getBoolean("b_attPushFinish_basket", true);
        is_select = isOpened ? 1 : 0;
        count = count + is_select;

        isOpened = SpUtil.getBoolean("BASKETBALL_MATCH_CHAPTER_HINT_basket", true);
        is_select = isOpened ? 1 : 0;
        count = count + is_select;
        return count;
    }


    public static void saveLocalBasketBallSetting(SimpleArrayMap<String, SettingData> localMap) {
        int size = localMap.size();
        List<SettingData> alterList = new ArrayList<>(size);

        String key;
        for (int i = 0; i < size; i++) {
            key = localMap.keyAt(i);
            alterList.add(localMap.get(key));
        }
        // Skipped for an empty map so that it does not trigger the all-on reset.
        if (alterList.size() > 0) {
            initBasketBallSetting(alterList);
        }
    }

    /**
     * 以下为网球推送设置
     */
    public static void initTennisBallSetting(List<SettingData> list) {
        int count = 0;
        // Same layout as basketball: an empty list switches everything on and leaves the summary
        // at "0/3".
        if (list.size() == 0) {
            SpUtil.put("t_attPushStarting_tenis", true);

            SpUtil.put("t_attPushFinish_tenis", true);

            SpUtil.put("TENNIS_MATCH_PAN_SCORE_tenis", true);

        } else {
            for (SettingData data : list) {
                int eventType = data.getEventType();
                int is_select1 = data.getIsSelect();
                if (is_select1 == 1) {
                    count++;
                }
                String key1 = null;
                // Same event types as basketball (2, 3 and 8), but stored under the keys ending in
                // _tenis so the two sports stay separate.
                if (eventType == 2) {
                    key1 = "t_attPushStarting_tenis";
                } else if (eventType == 3) {
                    key1 = "t_attPushFinish_tenis";
                } else if (eventType == 8) {
                    key1 = "TENNIS_MATCH_PAN_SCORE_tenis";
                }
                if (!TextUtils.isEmpty(key1)) {
                    SpUtil.put(key1, is_select1 == 1);
                }
            }
        }
        SpUtil.put("t_attPushSwitchNum_tenis", count + "/3");
    }

    public static SimpleArrayMap<String, SettingData> getLocalTennisBallSetting() {
        boolean isOpened;
        int is_select;
        SimpleArrayMap<String, SettingData> localMap = new SimpleArrayMap<>(3);
        isOpened = SpUtil.getBoolean("t_attPushStarting_tenis", true);
        is_select = isOpened ? 1 : 0;
        localMap.put("t_attPushStarting_tenis",
                new SettingData(2, is_select));

        isOpened = SpUtil.getBoolean("t_attPushFinish_tenis", true);
        is_select = isOpened ? 1 : 0;
        localMap.put("t_attPushFinish_tenis",
                new SettingData(3, is_select));

        isOpened = SpUtil.getBoolean("TENNIS_MATCH_PAN_SCORE_tenis", true);
        is_select = isOpened ? 1 : 0;
        localMap.put("TENNIS_MATCH_PAN_SCORE_tenis",
                new SettingData(8, is_select));
        return localMap;
    }

    /**
     * Recomputes the on-count from the three stored flags; unset keys count as on, so fresh
     * storage gives 3.
     */
    public static int getLocalTennisBallCount() {
        boolean isOpened;
        int is_select;
        int count = 0;
        isOpened = SpUtil.getBoolean("t_attPushStarting_tenis", true);
        is_select = isOpened ? 1 : 0;
        count = count + is_select;

        isOpened = SpUtil.getBoolean("t_attPushFinish_tenis", true);
        is_select = isOpened ? 1 : 0;
        count = count + is_select;

        isOpened = SpUtil.getBoolean("TENNIS_MATCH_PAN_SCORE_tenis", true);
        is_select = isOpened ? 1 : 0;
        count = count + is_select;
        return count;
    }


    public static void saveLocalTennisBallSetting(SimpleArrayMap<String, SettingData> localMap) {
        int size = localMap.size();
        List<SettingData> alterList = new ArrayList<>(size);
        String key;
        for (int i = 0; i < size; i++) {
            key = localMap.keyAt(i);
            alterList.add(localMap.get(key));
        }
        if (alterList.size() > 0) {
            // Skipped for an empty map so that it does not trigger the all-on reset.
            initTennisBallSetting(alterList);
        }
    }

    /**
     * 以下为棒球推送设置
     */
    public static void initBaseBallSetting(List<SettingData> list) {
        int count = 0;
        // The baseball keys end in _Base, and that suffix is what separates them from the tennis
        // keys even where the name starts with TENNIS, so the two sports never overwrite each
        // other.
        if (list.size() == 0) {
            SpUtil.put("base_t_attPushStarting_Base", true);

            SpUtil.put("base_t_attPushFinish_Base", true);

            SpUtil.put("TENNIS_MATCH_PAN_SCORE_Base", true);

        } else {
            for (SettingData data : list) {
                int eventType = data.getEventType();
                int is_select1 = data.getIsSelect();
                if (is_select1 == 1) {
                    count++;
                }
                String key1 = null;
                if (eventType == 2) {
                    key1 = "base_t_attPushStarting_Base";
                } else if (eventType == 3) {
                    key1 = "base_t_attPushFinish_Base";
                } else if (eventType == 8) {
                    key1 = "TENNIS_MATCH_PAN_SCORE_Base";
                }
                if (!TextUtils.isEmpty(key1)) {
                    SpUtil.put(key1, is_select1 == 1);
                }
            }
        }
        SpUtil.put("base_t_attPushSwitchNum_Base", count + "/3");
    }

    public static SimpleArrayMap<String, SettingData> getLocalBaseBallSetting() {
        boolean isOpened;
        int is_select;
        SimpleArrayMap<String, SettingData> localMap = new SimpleArrayMap<>(3);
        isOpened = SpUtil.getBoolean("base_t_attPushStarting_Base", true);
        is_select = isOpened ? 1 : 0;
        localMap.put("base_t_attPushStarting_Base",
                new SettingData(2, is_select));

        isOpened = SpUtil.getBoolean("base_t_attPushFinish_Base", true);
        is_select = isOpened ? 1 : 0;
        localMap.put("base_t_attPushFinish_Base",
                new SettingData(3, is_select));

        isOpened = SpUtil.getBoolean("TENNIS_MATCH_PAN_SCORE_Base", true);
        is_select = isOpened ? 1 : 0;
        localMap.put("TENNIS_MATCH_PAN_SCORE_Base",
                new SettingData(8, is_select));
        return localMap;
    }

    /**
     * Recomputes the on-count from the stored baseball flags; unset keys count as on, so fresh
     * storage gives 3.
     */
    public static int getLocalBaseBallCount() {
        boolean isOpened;
        int is_select;
        int count = 0;
        isOpened = SpUtil.getBoolean("base_t_attPushStarting_Base", true);
        is_select = isOpened ? 1 : 0;
        count = count + is_select;

        isOpened = SpUtil.getBoolean("base_t_attPushFinish_Base", true);
        is_select = isOpened ? 1 : 0;
        count = count + is_select;

        isOpened = SpUtil.getBoolean("TENNIS_MATCH_PAN_SCORE_Base", true);
        is_select = isOpened ? 1 : 0;
        count = count + is_select;
        return count;
    }


    public static void saveLocalBaseBallSetting(SimpleArrayMap<String, SettingData> localMap) {
        int size = localMap.size();
        List<SettingData> alterList = new ArrayList<>(size);

        String key;
        for (int i = 0; i < size; i++) {
            key = localMap.keyAt(i);
            alterList.add(localMap.get(key));
        }
        if (alterList.size() > 0) {
            // Skipped for an empty map so that it does not trigger the all-on reset.
            initBaseBallSetting(alterList);
        }
    }

    /**
     * 检查服务端推送设置与本地是否一致
     *
     * @param changed 球类：1足球，2篮球，3棒球，5网球
     * @param serverMap 服务端推送设置
     * @return 全部一致时为true，其他球类也为true
     */
    public static boolean isSame(int changed, SimpleArrayMap<String, SettingData> serverMap) {
        // Server keys are not compared; each server value is searched for among the local values
        // with containsValue, so a match depends on SettingData.equals.
        SimpleArrayMap<String, SettingData> localMap;
        int size = serverMap.size();
        String key;
        // Starts true, so an empty serverMap or a sport code with no branch (e.g. 4) returns true.
        boolean same = true;

        if (changed == 1) {
            localMap = getLocalFootballSetting();
            for (int i = 0; i < size; i++) {
                key = serverMap.keyAt(i);
                same = localMap.containsValue(serverMap.get(key));
                // Stops at the first server entry with no equal local value and returns false.
                if (!same) {
                    break;
                }
            }
        } else if (changed == 2) {
            localMap = getLocalBasketBallSetting();
            for (int i = 0; i < size; i++) {
                key = serverMap.keyAt(i);
                same = localMap.containsValue(serverMap.get(key));
                if (!same) {
                    break;
                }
            }
        } else if (changed == 5) {
            // Code 5 selects tennis and code 3 selects baseball, matching the order of the
            // branches rather than the numbers.
            localMap = getLocalTennisBallSetting();
            for (int i = 0; i < size; i++) {
                key = serverMap.keyAt(i);
                same = localMap.containsValue(serverMap.get(key));
                if (!same) {
                    break;
                }
            }
        } else if (changed == 3) {
            localMap = getLocalBaseBallSetting();
            for (int i = 0; i < size; i++) {
                key = serverMap.keyAt(i);
                same = localMap.containsValue(serverMap.get(key));
                if (!same) {
                    break;
                }
            }
        }


        return same;
    }
}
