/*
 * Supplies the purchase records tab by fetching one page through
 * infoHttpApi.getMaterialConsumeList for the userId that MaterialRecordFragment reads.
 * MaterialRecordFragment handles paging, row binding and clicks.
 */
package com.renralia.ballworld.material.view.ui.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.information.data.InfoNewsListBean;

/**
 * 我的有料 - 购买: 购买过的有料
 */
@Route(path = "/INFORMATION/MaterialConsumeFragment")
public class MaterialConsumeFragment extends MaterialRecordFragment {

    @Override
    protected void loadPage(int pageNum, int pageSize, LifecycleCallback<InfoNewsListBean> callback) {
        infoHttpApi.getMaterialConsumeList(userId, pageNum, pageSize, callback);
    }
}
