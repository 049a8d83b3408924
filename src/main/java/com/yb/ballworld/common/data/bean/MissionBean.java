/*
 * Describes one day of the check-in task. It is Serializable, so it can travel in a Bundle or
 * Intent extra as is. All fields are strings.
 */
package com.yb.ballworld.common.data.bean;

/**
 * 签到任务的一天：第几天签到（checkIn）与奖励。
 */
public class MissionBean implements java.io.Serializable {
    private String id;
    /**
     * The day is a string, so sorting needs parsing first; as text "10" sorts before "2".
     */
    private String checkIn;
    private String rewardTypeId;
    /**
     * The reward amount is a string and keeps the server's format.
     */
    private String rewardAmount;
    private String taskName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCheckIn() {
        return checkIn;
    }

    public void setCheckIn(String checkIn) {
        this.checkIn = checkIn;
    }

    public String getRewardTypeId() {
        return rewardTypeId;
    }

    public void setRewardTypeId(String rewardTypeId) {
        this.rewardTypeId = rewardTypeId;
    }

    public String getRewardAmount() {
        return rewardAmount;
    }

    public void setRewardAmount(String rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }
}
