/*
 * Bundles a start time with the matches under it. The setter stores the list reference as given
 * and the getter returns that same reference, so changes made through it show in the group, and
 * the list may be null.
 */
package com.yb.ballworld.baselib.data.live.data.anchor.entity;

import java.util.List;

/**
 * 直播接口 LiveHttpApi.getMatchInfos 返回的数据。
 */
public class MatchInfoGroup {
    private String startTime;
    private List<MatchInfo> matchInfos;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public List<MatchInfo> getMatchInfos() {
        return matchInfos;
    }

    public void setMatchInfos(List<MatchInfo> matchInfos) {
        this.matchInfos = matchInfos;
    }
}
