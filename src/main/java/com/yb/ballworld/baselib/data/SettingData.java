/*
 * Pairs an event type code with an int selection flag; the no-argument constructor leaves both 0,
 * and the other sets both at once.
 */
package com.yb.ballworld.baselib.data;

/**
 * Bean of SettingData (fields as its callers read them).
 */
public class SettingData {
    public int eventType;
    public int isSelect;

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public SettingData() {
    }

    public SettingData(int eventType, int isSelect) {
        this.eventType = eventType;
        this.isSelect = isSelect;
    }
}
