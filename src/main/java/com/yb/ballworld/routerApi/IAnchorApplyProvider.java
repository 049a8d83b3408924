/*
 * Router service contract whose single init call hands the hosting fragment to the implementation.
 */
package com.yb.ballworld.routerApi;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 主播申请服务（路由 /LIVE/AnchorApplyProvider），由直播模块提供；我的页面用它挂上主播申请入口。
 */
public interface IAnchorApplyProvider extends IProvider {

    void init(Fragment fragment);
}
