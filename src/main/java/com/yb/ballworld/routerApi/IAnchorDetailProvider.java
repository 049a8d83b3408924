/*
 * Router service contract for fetching an anchor's detail by id, with the result delivered through
 * a raw LifecycleCallback.
 */
package com.yb.ballworld.routerApi;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.yb.ballworld.common.callback.LifecycleCallback;

/**
 * 主播详情服务（路由 /LIVE/anchor_detail），由直播模块提供。
 */
public interface IAnchorDetailProvider extends IProvider {

    void anchorDetail(String anchorId, LifecycleCallback callback);
}
