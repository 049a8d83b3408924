/*
 * A page holder with public fields and no accessors; list can be null, so check it before
 * iterating.
 */
package com.yb.ballworld.baselib.data.live.data.anchor.data;

import com.yb.ballworld.baselib.data.live.data.anchor.entity.MatchInfo;

import java.util.List;

/**
 * 直播接口 LiveHttpApi.getAppointmentPage 返回的一页预约比赛。
 */
public class MatchAppointment {
    public List<MatchInfo> list;
    public int pageNum;
    public int pageSize;
    public int totalCount;
    public int totalPage;
}
