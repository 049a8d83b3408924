/*
 * Keeps the floating-window entries in one in-memory map keyed by id and mirrors it to preferences
 * as a JSON list under "SUSPENSION_DATA". After each save or remove it posts true on
 * "key_suspension_window_data", so listeners such as the floating window can rebuild. initData
 * reloads the map from that stored list and has to run before readers rely on getMapData.
 */
package com.yb.ballworld.common.manager.levitation.suspension;

import android.text.TextUtils;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.common.utils.JsonUtil;
import com.yb.ballworld.common.utils.SpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SuspensionManager {
    private static SuspensionManager manager = new SuspensionManager();
    /**
     * Keyed by SuspensionData.id, so saving an entry whose id is already present replaces it
     * instead of adding a second one.
     */
    private Map<String, SuspensionData> mapData = new HashMap<>();
    private SuspensionManager(){}

    public static SuspensionManager getInstance() {
        return manager;
    }

    public Map<String, SuspensionData> getMapData() {
        return mapData;
    }

    public void save(SuspensionData suspensionData) {
        mapData.put(suspensionData.id, suspensionData);
        List<SuspensionData> list = new ArrayList<>();
        // The whole map is written out as a list each time, so the stored JSON holds every entry
        // and not only the one that changed.
        for (Map.Entry<String, SuspensionData> map : mapData.entrySet()) {
            list.add(map.getValue());
        }
        SpUtil.put("SUSPENSION_DATA", JsonUtil.toJsonStr(list));
        LiveEventBus.get("key_suspension_window_data", Boolean.class).post(true);
    }

    public void remove(String id) {
        mapData.remove(id);
        List<SuspensionData> list = new ArrayList<>();
        for (Map.Entry<String, SuspensionData> map : mapData.entrySet()) {
            list.add(map.getValue());
        }
        SpUtil.put("SUSPENSION_DATA", JsonUtil.toJsonStr(list));
        LiveEventBus.get("key_suspension_window_data", Boolean.class).post(true);
    }

    public void initData() {
        // Clearing first drops entries held in memory but absent from storage; an empty stored
        // string leaves the map empty.
        mapData.clear();
        String json = SpUtil.getString("SUSPENSION_DATA");
        if (!TextUtils.isEmpty(json)) {
            List<SuspensionData> list = JsonUtil.jsonToList(json, SuspensionData.class);
            if (mapData != null && list != null) {
                for (SuspensionData data : list) {
                    mapData.put(data.id, data);
                }
            }
        }
    }

    public int getSuspensionCount() {
        return mapData.size();
    }

    public boolean containsKey(String id){
        return mapData.containsKey(id);
    }

}
