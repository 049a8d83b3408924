package com.yb.ballworld.main.anchor.activity;

import com.yb.ballworld.baselib.web.WebNavFragment;

/**
 * 主播申请的网页 (AnchorApplyWebActivity 里): 标题栏由 Activity 自己画; 页面的 JS 交互按
 * KEY_WEB_JS_TYPE (204, AnchorApplyJsInterface) 挂上。
 */
public class AnchorApplyWebFragment extends WebNavFragment {

    @Override
    protected boolean isShowToolBar() {
        return false;
    }
}
