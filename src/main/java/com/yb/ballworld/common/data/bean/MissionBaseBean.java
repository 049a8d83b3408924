/*
 * Wraps the check-in response: the list of daily check-in tasks and the user's check-in state,
 * each passed through unchanged by its accessors.
 */
package com.yb.ballworld.common.data.bean;

import java.util.List;

/**
 * 签到并取签到信息的返回：七天签到任务与用户签到状态。
 */
public class MissionBaseBean {
    private List<MissionBean> taskList;
    private UserCheckInVO userCheckInVO;

    public List<MissionBean> getTaskList() {
        return taskList;
    }

    public void setTaskList(List<MissionBean> taskList) {
        this.taskList = taskList;
    }

    public UserCheckInVO getUserCheckInVO() {
        return userCheckInVO;
    }

    public void setUserCheckInVO(UserCheckInVO userCheckInVO) {
        this.userCheckInVO = userCheckInVO;
    }
}
