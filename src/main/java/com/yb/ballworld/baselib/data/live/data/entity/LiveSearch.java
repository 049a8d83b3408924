/*
 * Holds one field, the news list, with a getter and setter; the list stays null until it is set.
 */
package com.yb.ballworld.baselib.data.live.data.entity;

import com.yb.ballworld.information.data.InfoNews;

import java.util.List;

/**
 * 直播搜索 (LiveHttpApi.postLiveSearch) 的结果; newsList 是搜到的资讯, 由 LiveSearchNewsHandler 过滤。
 */
public class LiveSearch {
    private List<InfoNews> newsList;

    public List<InfoNews> getNewsList() {
        return newsList;
    }

    public void setNewsList(List<InfoNews> newsList) {
        this.newsList = newsList;
    }
}
