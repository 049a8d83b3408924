/*
 * Shows the football push events as checkboxes over a working copy of the settings map. setTempMap
 * copies the caller's map entry by entry and draws the boxes. Each tick then replaces that key's
 * entry in the copy, and getTempMap hands the copy back for sending. Until setTempMap or
 * refreshData is called the dialog shows no boxes, because the constructor only sets up the empty
 * container.
 */
package com.yb.ballworld.score.ui.match.score.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.collection.SimpleArrayMap;

import com.yb.ballworld.baselib.data.SettingData;

/**
 * The football event push choices (阵容, 开赛, 完场, 进球, 红牌, 黄牌, 角球): ticks change a working
 * copy (the temp map); the settings screen sends it when the dialog closes.
 */
public class ScoreFootballSetPushDialog extends Dialog {
    /**
     * KEYS and NAMES are paired by index, and that index plus one is the event type written when a
     * box changes, so f_attPushScore is written as type 4.
     */
    private static final String[] KEYS = {"f_attPushLiveup", "f_attPushStart", "f_attPushFinish", "f_attPushScore",
            "f_attPushRedcard", "f_attPushYellowcard", "f_attPushJiaoQiu"};
    private static final String[] NAMES = {"阵容", "开赛", "完场", "进球", "红牌", "黄牌", "角球"};

    private SimpleArrayMap<String, SettingData> tempMap = new SimpleArrayMap<>();
    private final LinearLayout content;

    public ScoreFootballSetPushDialog(@NonNull Context context) {
        super(context);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(32, 24, 32, 24);
        setContentView(content);
    }

    public SimpleArrayMap<String, SettingData> getTempMap() {
        return tempMap;
    }

    public void setTempMap(SimpleArrayMap<String, SettingData> map) {
        tempMap = new SimpleArrayMap<>();
        if (map != null) {
            for (int i = 0; i < map.size(); i++) {
                SettingData data = map.valueAt(i);
                // New SettingData objects are built, so ticking boxes changes only this copy and
                // leaves the objects in the caller's map untouched.
                tempMap.put(map.keyAt(i), new SettingData(data.getEventType(), data.getIsSelect()));
            }
        }
        refreshData();
    }

    /** Redraws the ticks from the temp map. */
    public void refreshData() {
        content.removeAllViews();
        TextView title = new TextView(getContext());
        title.setText("事件推送");
        title.setPadding(0, 0, 0, 16);
        content.addView(title);
        for (int i = 0; i < KEYS.length; i++) {
            final String key = KEYS[i];
            SettingData data = tempMap.get(key);
            CheckBox box = new CheckBox(getContext());
            box.setText(NAMES[i]);
            // The checked state is set before the listener is attached, so drawing the boxes
            // writes nothing to the map. A key missing from the map shows unticked.
            box.setChecked(data != null && data.getIsSelect() == 1);
            final int eventType = i + 1;
            box.setOnCheckedChangeListener((b, checked) -> tempMap.put(key, new SettingData(eventType, checked ? 1 : 0)));
            content.addView(box);
        }
    }
}
