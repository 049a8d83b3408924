package com.yb.ballworld.score.common;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.yb.ballworld.baselib.utils.TimeUtils;
import com.yb.ballworld.baselib.data.match.MatchFilterConfig;
import com.yb.ballworld.common.utils.SpUtil;

/**
 * Keeps each score page's league filter (by sport and status) in SpUtil, and maps between sport
 * types and the filter screen's filter types (1 football, 3 basketball, 4 baseball, 5 tennis).
 */
public class MatchFilterConstants {
    /** Quick filters: all leagues, hot leagues, jingcai (lottery) matches, search. */
    public static final int FILTER_ID_ALL = 0;
    public static final int FILTER_ID_JINGCAI = 6;
    public static final int FILTER_ID_HOT = 9;
    public static final int FILTER_ID_SEARCH = 21;

    private static final Gson GSON = new Gson();

    private static String key(int sportType, int status) {
        return "KEY_MATCH_FILTER_CONFIG_" + sportType + "_" + status;
    }

    /** The page's kept filter, or a new filter of today: hot leagues on the hot page, else all. */
    public static MatchFilterConfig loadMatchFilterConfig(int sportType, int status) {
        MatchFilterConfig config = null;
        String json = SpUtil.getString(key(sportType, status));
        if (!TextUtils.isEmpty(json)) {
            try {
                config = GSON.fromJson(json, MatchFilterConfig.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (config == null) {
            config = new MatchFilterConfig();
            // the hot page (status 5) starts on the hot leagues, the other pages on all
            config.isAll = status != 5;
            if (status == 5) {
                config.id = FILTER_ID_HOT;
                config.name = "热门";
            }
        }
        if (config.date == null) {
            config.date = TimeUtils.getToday();
        }
        config.sportType = sportType;
        config.status = status;
        return config;
    }

    public static void saveCacheFilter(int sportType, int status, MatchFilterConfig config) {
        if (config == null) {
            deleteConfig(sportType, status);
            return;
        }
        config.sportType = sportType;
        config.status = status;
        SpUtil.put(key(sportType, status), GSON.toJson(config));
    }

    public static void deleteConfig(int sportType, int status) {
        SpUtil.remove(key(sportType, status));
    }

    /** Marks the page's filter as all leagues under the given name. */
    public static void saveFullFlag(int sportType, int status, String filterName) {
        MatchFilterConfig config = loadMatchFilterConfig(sportType, status);
        config.isAll = true;
        config.id = FILTER_ID_ALL;
        config.name = filterName;
        config.leagueIdList = null;
        config.tabIdList = null;
        saveCacheFilter(sportType, status, config);
    }

    /** Shows which filter the page now uses. */
    public static void show(Context context, int sportType, int status) {
        if (context == null) {
            return;
        }
        MatchFilterConfig config = loadMatchFilterConfig(sportType, status);
        String name = TextUtils.isEmpty(config.name) ? "全部" : config.name;
        Toast.makeText(context, "已切换至" + name, Toast.LENGTH_SHORT).show();
    }

    public static int covert2FilterType(int sportType) {
        switch (sportType) {
            case 2:
                return 3;
            case 3:
                return 4;
            case 5:
                return 5;
            default:
                return 1;
        }
    }

    public static int covert2SportType(int filterType) {
        switch (filterType) {
            case 3:
                return 2;
            case 4:
                return 3;
            case 5:
                return 5;
            default:
                return 1;
        }
    }

    /** The quick filters that stand for a whole group (all, hot, jingcai). */
    public static boolean isMainFilterId(int filterId) {
        return filterId == FILTER_ID_ALL || filterId == FILTER_ID_HOT || filterId == FILTER_ID_JINGCAI;
    }

    /** League lists are grouped under initial letters except on the quick filters of football. */
    public static boolean isNeedWords(int filterType, int filterId) {
        return !(filterType == 1 && isMainFilterId(filterId));
    }
}
