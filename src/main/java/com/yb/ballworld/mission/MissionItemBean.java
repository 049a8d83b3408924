/*
 * Mutable mission item with a getter and setter for each field, holding values as received: any
 * string may be null and nothing is validated.
 */
package com.yb.ballworld.mission;

/**
 * 任务列表中的一项（接口原样）。
 */
public class MissionItemBean {
    /**
     * The only string passed through unchanged to MissionAdapterUseDataBean, so a null id stays
     * null there.
     */
    private String id;
    private String groupId;
    private String groupName;
    private String businessTypeId;
    private String taskTypeId;
    private String rewardTypeId;
    /**
     * The reward as text; a null here becomes "0" in the row model.
     */
    private String rewardAmount;
    /**
     * Progress and its total, both 0 by default; nothing checks that step stays at or below
     * stepSum.
     */
    private int step;
    private int stepSum;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getBusinessTypeId() {
        return businessTypeId;
    }

    public void setBusinessTypeId(String businessTypeId) {
        this.businessTypeId = businessTypeId;
    }

    public String getTaskTypeId() {
        return taskTypeId;
    }

    public void setTaskTypeId(String taskTypeId) {
        this.taskTypeId = taskTypeId;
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

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getStepSum() {
        return stepSum;
    }

    public void setStepSum(int stepSum) {
        this.stepSum = stepSum;
    }
}
