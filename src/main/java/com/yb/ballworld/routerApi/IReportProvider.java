package com.yb.ballworld.routerApi;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 举报服务（路由 /INFORMATION/ireport_provider）: reports a user, with the kind of thing reported
 * (4 a live room).
 */
public interface IReportProvider extends IProvider {

    void show(String userId, int type);
}
