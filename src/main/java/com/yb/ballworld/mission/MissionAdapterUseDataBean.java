/*
 * Row model for the mission list, copied from a MissionItemBean with nulls replaced so rows can
 * read strings without null checks.
 */
package com.yb.ballworld.mission;

/**
 * 任务列表一行所用的数据（由 MissionItemBean 得来）：分组、业务类型、奖励与进度。
 */
public class MissionAdapterUseDataBean {
    private String id;
    private String groupId;
    private String groupName;
    private String businessTypeId;
    private String taskTypeId;
    private String rewardTypeId;
    private String rewardAmount;
    private int step;
    private int stepSum;

    /**
     * Leaves every string null, unlike the copying constructor.
     */
    public MissionAdapterUseDataBean() {
    }

    /**
     * Requires a non-null item. Every string except id becomes "" when null, and rewardAmount
     * becomes "0"; step and stepSum are copied as they are, so a stepSum of 0 can reach the row.
     */
    public MissionAdapterUseDataBean(MissionItemBean item) {
        this.id = item.getId();
        this.groupId = item.getGroupId() == null ? "" : item.getGroupId();
        this.groupName = item.getGroupName() == null ? "" : item.getGroupName();
        this.businessTypeId = item.getBusinessTypeId() == null ? "" : item.getBusinessTypeId();
        this.taskTypeId = item.getTaskTypeId() == null ? "" : item.getTaskTypeId();
        this.rewardTypeId = item.getRewardTypeId() == null ? "" : item.getRewardTypeId();
        this.rewardAmount = item.getRewardAmount() == null ? "0" : item.getRewardAmount();
        this.step = item.getStep();
        this.stepSum = item.getStepSum();
    }

    public String getId() {
        return id;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getBusinessTypeId() {
        return businessTypeId;
    }

    public String getTaskTypeId() {
        return taskTypeId;
    }

    public String getRewardTypeId() {
        return rewardTypeId;
    }

    public String getRewardAmount() {
        return rewardAmount;
    }

    public int getStep() {
        return step;
    }

    public int getStepSum() {
        return stepSum;
    }
}
