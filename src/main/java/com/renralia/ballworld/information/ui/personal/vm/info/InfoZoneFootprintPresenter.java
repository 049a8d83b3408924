/*
 * Loads a user's footprint list of news one page at a time, passing the user id, the paging params
 * from getParams and the scope callback to ZonePersonalHttApi.
 */
package com.renralia.ballworld.information.ui.personal.vm.info;

import android.app.Application;

import androidx.annotation.NonNull;

import com.yb.ballworld.common.presenter.LoadMoreVM;
import com.yb.ballworld.information.api.ZonePersonalHttApi;
import com.yb.ballworld.information.data.InfoNews;

/**
 * 个人空间 "足迹": 看过的资讯 (分页)
 */
public class InfoZoneFootprintPresenter extends LoadMoreVM<InfoNews> {

    private final ZonePersonalHttApi httpApi = new ZonePersonalHttApi();
    private String userId;

    public InfoZoneFootprintPresenter(@NonNull Application application) {
        super(application);
    }

    /**
     * Set before loading; load reads the field each time it runs.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    protected void load() {
        httpApi.getFootprintList(userId, getParams(), getScopeCallback());
    }
}
