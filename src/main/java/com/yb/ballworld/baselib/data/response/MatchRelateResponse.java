/*
 * Groups two lists of match rows under the fields going and uncoming, with a getter and setter for
 * each. Both lists are null until set. The getters return the stored list itself, so a caller that
 * adds or removes rows through one changes this response.
 */
package com.yb.ballworld.baselib.data.response;

import java.util.List;

/**
 * Bean of MatchRelateResponse (fields as its callers read them).
 */
public class MatchRelateResponse {
    /**
     * Both lists hold full MatchScheduleListItemBean rows, and the class sets no limit on their
     * size or order.
     */
    public List<com.yb.ballworld.baselib.data.match.MatchScheduleListItemBean> going;
    public List<com.yb.ballworld.baselib.data.match.MatchScheduleListItemBean> uncoming;

    public List<com.yb.ballworld.baselib.data.match.MatchScheduleListItemBean> getUncoming() {
        return uncoming;
    }

    /**
     * The given list reference is stored without a copy, so later changes the caller makes to it
     * show up here.
     */
    public void setUncoming(List<com.yb.ballworld.baselib.data.match.MatchScheduleListItemBean> uncoming) {
        this.uncoming = uncoming;
    }

    public List<com.yb.ballworld.baselib.data.match.MatchScheduleListItemBean> getGoing() {
        return going;
    }

    public void setGoing(List<com.yb.ballworld.baselib.data.match.MatchScheduleListItemBean> going) {
        this.going = going;
    }
}
