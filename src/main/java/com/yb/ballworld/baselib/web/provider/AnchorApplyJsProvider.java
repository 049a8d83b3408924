package com.yb.ballworld.baselib.web.provider;

import com.yb.ballworld.baselib.web.interact.BaseJsInterfaceProvider;

/**
 * 主播申请页的 JS 交互 (路由 /LIVE/AnchorApplyJsInterface)。
 */
public interface AnchorApplyJsProvider extends BaseJsInterfaceProvider {

    void back();

    void forward(String path, String title);

    void forward(String path);

    void runCamera(String type);

    void runAlbum(String type);

    String getAnchorApplySaveParams();

    void showDialogLoading();

    void hideDialogLoading();

    void showPageLoading();

    void hidePageLoading();

    void showToastMsgShort(String msg);

    void showToastMsgLong(String msg);

    void login();

    void setOnBackPressed(String callView);

    void setPageTitle(String title);
}
