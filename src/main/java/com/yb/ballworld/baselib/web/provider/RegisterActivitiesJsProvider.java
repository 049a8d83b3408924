package com.yb.ballworld.baselib.web.provider;

import com.yb.ballworld.baselib.web.interact.BaseJsInterfaceProvider;

/**
 * 注册活动页的 JS 交互 (路由 /LIVE/RegisterActivitiesJsInterface)。
 */
public interface RegisterActivitiesJsProvider extends BaseJsInterfaceProvider {

    void toLiveDetailsActivityOnLive(String matchId);

    void toLiveDetailsActivityOnChat(String anchorId);

    void toShareString(String share);

    String toGetAppToken();

    void toCanWebGoBack(int canGoBack);

    void saveImageBase64(String imageBase64);
}
