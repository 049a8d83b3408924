/*
 * Shares an image URL to a chosen channel through ShareUtil.shareImage, passing itself as the
 * listener. Each share method sends a fixed channel code, and the overrides below turn the result
 * into a toast.
 */
package com.yb.ballworld.common.sharesdk;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bfw.util.ToastUtils;
import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.yb.ballworld.common.sharesdk.share.ShareListener;

public class ShareImgProvider extends ShareListener {
    private Context context;

    public ShareImgProvider(Activity context) {
        this.context = context;
    }

    public void shareToWeChat(String imgUrl) {
        //分享给微信好友
        ShareUtil.shareImage(context, 3, imgUrl, this);
    }

    public void shareToMoments(String imgUrl) {
        //分享给微信朋友圈
        ShareUtil.shareImage(context, 4, imgUrl, this);
    }

    public void shareToQQ(String imgUrl) {
        //分享给腾讯QQ
        ShareUtil.shareImage(context, 1, imgUrl, this);
    }

    public void shareToZone(String imgUrl) {
        //分享给QQ空间
        ShareUtil.shareImage(context, 2, imgUrl, this);
    }

    public void shareToWeiBo(String imgUrl) {
        //分享给新浪微博
        ShareUtil.shareImage(context, 5, imgUrl, this);
    }

    @Override
    public void shareSuccess() {
        ToastUtils.showToast(BaseCommonConstant.Share_Success);
    }

    @Override
    public void shareFailure(Exception e) {
        try {
            // Shows the exception's message when there is one, and the generic failure text when
            // the exception is null or its message is empty. Any error from the toast itself is
            // caught and only printed.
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
