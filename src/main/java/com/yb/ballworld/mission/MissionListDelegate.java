/*
 * Callback the host implements to receive the mission row the user tapped.
 */
package com.yb.ballworld.mission;

/**
 * 任务列表页把点中的任务交回宿主。
 */
public interface MissionListDelegate {

    void itemTapped(MissionAdapterUseDataBean item);
}
