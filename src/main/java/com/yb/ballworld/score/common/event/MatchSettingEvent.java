package com.yb.ballworld.score.common.event;

/**
 * Bean of MatchSettingEvent (fields as its callers read them).
 */
public class MatchSettingEvent {
    public int ballType;
    public String keyType;

    public int getBallType() {
        return ballType;
    }

    public void setBallType(int ballType) {
        this.ballType = ballType;
    }

    public String getKeyType() {
        return keyType;
    }

    public void setKeyType(String keyType) {
        this.keyType = keyType;
    }

    public MatchSettingEvent() {
    }

    /** A score setting (keyType, its SpUtil key) changed for a sport (ballType 1 football ...). */
    public MatchSettingEvent(String keyType, int ballType) {
        this.keyType = keyType;
        this.ballType = ballType;
    }
}
