package com.yb.ballworld.baselib.entity;

/**
 * Posted on KEY_TASK_INTEGRAL_EVENT to switch the main screen to the tab of the given name.
 */
public class TaskIntegralEvent {
    private final String tabName;

    public TaskIntegralEvent(String tabName) {
        this.tabName = tabName;
    }

    public String getTabName() {
        return tabName;
    }
}
