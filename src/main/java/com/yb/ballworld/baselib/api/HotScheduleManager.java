/*
 * Keeps the user's selected hot tournaments in a static in-memory list, backed by a JSON string
 * stored through SpUtil, and separately stores the full hot list. saveSelectCache replaces the
 * memory list and writes it to storage on the calling thread. getSelectCacheList serves the memory
 * list when it is non-empty and otherwise fills it from storage. getSelectCacheIds maps the
 * selection to tournament id strings. saveAllHotSchedule only writes to storage, on
 * SingleThreadPool.
 */
package com.yb.ballworld.baselib.api;

import android.text.TextUtils;

import com.yb.ballworld.baselib.widget.drag.MatchLib;
import com.yb.ballworld.common.threadpool.SingleThreadPool;
import com.yb.ballworld.common.utils.JsonUtil;
import com.yb.ballworld.common.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * <p>Description : 热门赛事 缓存获取
 */
public class HotScheduleManager {
    /**
     * Shared by all callers: getSelectCacheList returns this same instance, so anything that edits
     * the returned list edits the cache.
     */
    private static List<MatchLib> dataListCache = new ArrayList<>();


    public synchronized static void saveAllHotSchedule(List<MatchLib> dataList) {
        // Null or empty input is ignored, so these save methods never clear what is already
        // stored.
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        // Serializing happens later on the pool thread, so it reads whatever the caller's list
        // holds at that moment.
        SingleThreadPool.getInstance().execute(()->{
            try {
                SpUtil.put("SCORE_HOT_SCHEDULE_SELECT_ALL", JsonUtil.toJsonStr(dataList));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }


    /**
     * 保存 选择的赛事列表
     */
    public synchronized static void saveSelectCache(List<MatchLib> dataList) {
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        // The copy is taken before clear(), so passing dataListCache itself does not wipe the data
        // that is about to be re-added.
        CopyOnWriteArrayList list = new CopyOnWriteArrayList(dataList);
        dataListCache.clear();
        dataListCache.addAll(list);
        try {
            SpUtil.put("SCORE_HOT_SCHEDULE_SELECT", JsonUtil.toJsonStr(list));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static List<MatchLib> getSelectCacheList() {
        if (dataListCache != null && dataListCache.size() > 0) {
            return dataListCache;
        }
        if (dataListCache == null) {
            dataListCache = new ArrayList<>();
        }
        String cacheStr = SpUtil.getString("SCORE_HOT_SCHEDULE_SELECT");
        System.out.println("cacheStr--get:" + cacheStr);
        // With nothing stored, the empty cache list is returned.
        if (TextUtils.isEmpty(cacheStr)) {

            return dataListCache;
        }
        try {
            // If parsing fails, the list stays empty, and the next call reads storage again.
            dataListCache.addAll(JsonUtil.jsonToList(cacheStr, MatchLib.class));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dataListCache;

    }

    public static List<String> getSelectCacheIds() {
        List<MatchLib> tempAllList = getSelectCacheList();
        List<String> allIdStrList = new ArrayList<>();
        if (tempAllList != null) {
            for (MatchLib matchLib : tempAllList) {
                allIdStrList.add(String.valueOf(matchLib.getTournamentId()));
            }
        }
        return allIdStrList;
    }
}
