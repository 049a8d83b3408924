/*
 * Serializable holder of what opens one anchor room: LiveLauncher puts it into the Intent and
 * BaseLiveActivity reads it back. A missing or unreadable extra becomes an empty instance whose
 * anchorId may still come from the plain "anchorId" extra.
 */
package com.yb.ballworld.launcher.entity;

import java.io.Serializable;

/**
 * Launch params of an anchor's live room, passed as the "params" extra.
 * from 100 means the room is opened from its floating window.
 */
public class LiveParams implements Serializable {
    private String anchorId;
    private String tabName;
    private int from;
    /**
     * Intent flags that createLiveDetailIntent adds when non-zero; 0 adds none, and
     * FLAG_ACTIVITY_NEW_TASK is added on its own whenever the context is not an Activity.
     */
    private int flag;
    private boolean openFullScreen;
    private boolean muteStatus;
    private boolean pauseStatus;

    /**
     * Leaves anchorId null, so BaseLiveActivity takes it from the "anchorId" extra when that one
     * is non-empty.
     */
    public LiveParams() {
    }

    public LiveParams(String anchorId) {
        this.anchorId = anchorId;
    }

    public LiveParams(String anchorId, String tabName) {
        this.anchorId = anchorId;
        this.tabName = tabName;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public boolean isOpenFullScreen() {
        return openFullScreen;
    }

    public void setOpenFullScreen(boolean openFullScreen) {
        this.openFullScreen = openFullScreen;
    }

    public boolean isMuteStatus() {
        return muteStatus;
    }

    public void setMuteStatus(boolean muteStatus) {
        this.muteStatus = muteStatus;
    }

    public boolean isPauseStatus() {
        return pauseStatus;
    }

    public void setPauseStatus(boolean pauseStatus) {
        this.pauseStatus = pauseStatus;
    }
}
