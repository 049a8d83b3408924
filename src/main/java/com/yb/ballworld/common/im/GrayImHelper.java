/*
 * Holds chat-room mode state in one lazily created shared instance: a gray-mode string, the active
 * transport type (IM_RY or IM_MQTT), a switch flag, and a set of settings that pair a room id with
 * its type. Rooms are registered with addRoomId, looked up with existRoomId and dropped with
 * removeRoomId. The two string getters turn a null field into an empty string, and the two type
 * setters log every change.
 */
package com.yb.ballworld.common.im;

import android.text.TextUtils;

import com.scorenet.sncomponent.loglib.Logan;
import com.yb.ballworld.common.utils.DefaultV;

import java.util.HashSet;
import java.util.Set;

public class GrayImHelper {

    public final static String IM_RY = "1";
    public final static String IM_MQTT = "2";

    /**
     * volatile so the double-checked lock in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile GrayImHelper mGrayImHelper;
    //是否为灰度聊天室模式
    private String grayActiveType = "0";
    //是否为聊天室激活模式 1:融云 2:mqtt
    private String activeType = IM_RY;
    //灰度聊天室记录
    private Set<GrayRoomSetting> grayRoomSet = new HashSet<>();
    //是否切换聊天室模式
    private boolean changeActive = false;

    /**
     * The outer null test skips the lock once the instance exists. The inner test stops two
     * threads that both passed the outer test from each creating an instance.
     */
    public static GrayImHelper getInstance() {
        if (mGrayImHelper == null) {
            synchronized (GrayImHelper.class) {
                if (null == mGrayImHelper) {
                    mGrayImHelper = new GrayImHelper();
                }
            }
        }
        return mGrayImHelper;
    }

    public String getGrayActiveType() {
        return grayActiveType == null ? "" : grayActiveType;
    }

    public void setGrayActiveType(String grayActiveType) {
        this.grayActiveType = grayActiveType;
        Logan.w1("聊天室/switch", "聊天室切换/grayActiveType=" + DefaultV.stringV(grayActiveType));
    }

    public String getActiveType() {
        return activeType == null ? "" : activeType;
    }

    public void setActiveType(String activeType) {
        this.activeType = activeType;
        Logan.w1("聊天室/switch", "聊天室切换/activeType=" + DefaultV.stringV(activeType));
    }

    /**
     * An empty type, or the text "null" in any case, falls back to IM_RY: addRoomId("r1", "NULL")
     * stores ("r1", "1"). An empty roomId stores nothing.
     */
    public void addRoomId(String roomId, String type) {
        if (TextUtils.isEmpty(type) || "null".equalsIgnoreCase(type)) {
            type = IM_RY;
        }
        if (!TextUtils.isEmpty(roomId)) {
            grayRoomSet.add(new GrayRoomSetting(roomId, type));
        }
    }

    /**
     * Finds the match first and removes it after the loop, so the set is not changed while the
     * for-each is iterating over it. At most one entry is removed.
     */
    public void removeRoomId(String roomId) {
        if (!TextUtils.isEmpty(roomId)) {
            GrayRoomSetting found = null;
            for (GrayRoomSetting setting : grayRoomSet) {
                if (setting.getRoomId().equals(roomId)) {
                    found = setting;
                    break;
                }
            }
            if (found != null) {
                grayRoomSet.remove(found);
            }
        }
    }

    /**
     * Returns the first setting whose room id equals roomId, or null if none matches.
     */
    public GrayRoomSetting existRoomId(String roomId) {
        for (GrayRoomSetting setting : grayRoomSet) {
            if (setting.getRoomId().equals(roomId)) {
                return setting;
            }
        }
        return null;
    }

    public boolean isChangeActive() {
        return changeActive;
    }

    public void setChangeActive(boolean changeActive) {
        this.changeActive = changeActive;
    }
}
