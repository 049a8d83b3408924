/*
 * Pages through the current user's collected news via ZonePersonalHttApi and lays each page out
 * under date title rows. The last date seen is kept across pages, so a day split over two pages
 * gets one title, and refresh clears it before reloading. It also forwards an uncollect request,
 * handing the request's return value to onScopeStart.
 */
package com.renralia.ballworld.information.ui.personal.vm.info;

import android.app.Application;

import androidx.annotation.NonNull;

import com.yb.ballworld.common.callback.OnUICallback;
import com.yb.ballworld.common.presenter.LoadMoreVM;
import com.yb.ballworld.information.api.ZonePersonalHttApi;
import com.yb.ballworld.information.data.InfoNews;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前用户收藏的资讯 (分页), 按日期分组; 取消收藏
 */
public class InfoZoneCollectPresenter extends LoadMoreVM<InfoNews> {

    private final ZonePersonalHttApi httpApi = new ZonePersonalHttApi();
    //首页入口 (只取最近的几条)
    private boolean isIndex;
    //上一页最后一组的日期, 下一页同一天的不再加标题
    private String lastShowDate;

    public InfoZoneCollectPresenter(@NonNull Application application) {
        super(application);
    }

    public void setIndex(boolean index) {
        isIndex = index;
    }

    @Override
    public void refresh() {
        // Cleared before the base refresh so the first page of a fresh load starts with a title
        // row again.
        lastShowDate = null;
        super.refresh();
    }

    @Override
    protected void load() {
        httpApi.getCollectList(isIndex, getParams(), getScopeCallback());
    }

    /**
     * 每个新日期前插入一条标题行 (isTitle, showDate 为该组的日期)
     */
    public List<InfoNews> setDataClassification(List<InfoNews> data) {
        List<InfoNews> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        for (InfoNews news : data) {
            if (news == null) {
                continue;
            }
            String date = news.getShowDate();
            // Example: page dates A, A, B give title A, item, item, title B, item; if the next
            // page starts with B its first item gets no title. A null date adds no title and
            // leaves lastShowDate as it was.
            if (date != null && !date.equals(lastShowDate)) {
                InfoNews title = new InfoNews();
                title.setTitleRow(true);
                title.setShowDate(date);
                result.add(title);
                lastShowDate = date;
            }
            result.add(news);
        }
        return result;
    }

    /**
     * 取消收藏; 回调返回的原始 json ({code, msg})
     */
    public void collectionDelete(String newsId, OnUICallback<String> callback) {
        onScopeStart(httpApi.collectionDelete(newsId, callback));
    }
}
