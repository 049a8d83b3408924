/*
 * Loads a user's published news or videos page by page, taking the user id, media type and status
 * from one InfoPublishLoadParams and the paging params from getParams.
 */
package com.renralia.ballworld.information.ui.personal.vm.info;

import android.app.Application;

import androidx.annotation.NonNull;

import com.renralia.ballworld.information.ui.personal.bean.info.InfoPublishLoadParams;
import com.yb.ballworld.common.presenter.LoadMoreVM;
import com.yb.ballworld.information.api.ZonePersonalHttApi;
import com.yb.ballworld.information.data.InfoNews;

/**
 * 个人空间 "发表/视频" 列表 (分页)
 */
public class InfoZonePublishPresenter extends LoadMoreVM<InfoNews> {

    private final ZonePersonalHttApi httpApi = new ZonePersonalHttApi();
    private InfoPublishLoadParams loadParams;

    public InfoZonePublishPresenter(@NonNull Application application) {
        super(application);
    }

    public void setLoadParams(InfoPublishLoadParams loadParams) {
        this.loadParams = loadParams;
    }

    @Override
    protected void load() {
        // Until setLoadParams has been called with a non-null value, a load sends no request at
        // all.
        if (loadParams == null) {
            return;
        }
        httpApi.getPublishList(loadParams.getUserId(), loadParams.getMediaType(), loadParams.getStatus(),
                getParams(), getScopeCallback());
    }
}
