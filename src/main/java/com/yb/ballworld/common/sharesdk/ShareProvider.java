/*
 * Each shareTo method maps to one ShareUtil platform constant and calls share. That method passes
 * title, text, link and image url to ShareUtil.shareMedia, with this object as the listener, so
 * the toast callbacks below show the outcome.
 */
package com.yb.ballworld.common.sharesdk;

import android.app.Activity;
import android.text.TextUtils;

import com.bfw.util.ToastUtils;
import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.yb.ballworld.common.sharesdk.share.ShareListener;

/**
 * 把一个 ShareSdkParamBean 分享到各平台, 结果以 toast 提示; 分享面板覆写 shareSuccess 统计分享数。
 */
public class ShareProvider extends ShareListener {
    private final Activity context;

    public ShareProvider(Activity context) {
        this.context = context;
    }

    public void shareToWeChat(ShareSdkParamBean bean) {
        share(ShareUtil.WX, bean);
    }

    public void shareToMoments(ShareSdkParamBean bean) {
        share(ShareUtil.WX_TIMELINE, bean);
    }

    public void shareToQQ(ShareSdkParamBean bean) {
        share(ShareUtil.QQ, bean);
    }

    public void shareToZone(ShareSdkParamBean bean) {
        share(ShareUtil.QZONE, bean);
    }

    public void shareToSinaWeiBo(ShareSdkParamBean bean) {
        share(ShareUtil.WEIBO, bean);
    }

    private void share(int platform, ShareSdkParamBean bean) {
        if (bean == null) {
            // A null bean reports failure directly, and the default failure text is shown because
            // the exception is null.
            shareFailure(null);
            return;
        }
        // url wins when it is non-empty. Otherwise titleUrl is used; if that is also empty,
        // shareMedia sends only the text.
        String url = !TextUtils.isEmpty(bean.getUrl()) ? bean.getUrl() : bean.getTitleUrl();
        ShareUtil.shareMedia(context, platform, bean.getTitle(), bean.getText(), url, bean.getImageUrl(), this);
    }

    @Override
    public void shareSuccess() {
        ToastUtils.showToast(BaseCommonConstant.Share_Success);
    }

    @Override
    public void shareFailure(Exception e) {
        try {
            // Shows the exception's message when there is one, else the generic failure text. The
            // try block keeps an error while showing the toast inside this callback.
            ToastUtils.showToast(e == null || TextUtils.isEmpty(e.getMessage()) ? BaseCommonConstant.Share_Fail : e.getMessage());
        } catch (Exception es) {
            es.printStackTrace();
        }
    }

    @Override
    public void shareCancel() {
        ToastUtils.showToast(BaseCommonConstant.Share_Cancel);
    }
}
