/*
 * Supplies the subscription records tab by fetching one page through
 * infoHttpApi.getMaterialSubscribeList for the userId that MaterialRecordFragment reads.
 * MaterialRecordFragment handles paging, row binding and clicks.
 */
package com.renralia.ballworld.material.view.ui.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.information.data.InfoNewsListBean;

/**
 * 我的有料 - 订阅: 订阅的作者发布的有料
 */
@Route(path = "/INFORMATION/MaterialSubscribeFragment")
public class MaterialSubscribeFragment extends MaterialRecordFragment {

    @Override
    protected void loadPage(int pageNum, int pageSize, LifecycleCallback<InfoNewsListBean> callback) {
        infoHttpApi.getMaterialSubscribeList(userId, pageNum, pageSize, callback);
    }
}
