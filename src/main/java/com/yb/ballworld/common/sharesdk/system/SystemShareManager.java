/*
 * Keeps one shared share helper that knows whether system sharing is switched on and can share a
 * content item's short link. init() asks ShareUrlProvider for the switch and stores the answer in
 * isSystemShare, which reads false until that request succeeds, so callers should run init()
 * before relying on the flag. share() checks the bean, asks the provider for a short URL for its
 * type and id, then passes the title and URL to SystemShareUtil.shareText.
 */
package com.yb.ballworld.common.sharesdk.system;

import android.content.Context;
import android.text.TextUtils;

import com.bfw.util.ToastUtils;
import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.callback.OnUICallback;
import com.yb.ballworld.common.sharesdk.ShareSdkParamBean;
import com.yb.ballworld.config.api.ChannelApkManager;
import com.yb.ballworld.information.data.ShareUrlData;
import com.yb.ballworld.information.provider.ShareUrlProvider;

public class SystemShareManager {
    private ShareUrlProvider shareProvider;
    /**
     * Written only by init's callback; no failure path resets it.
     */
    private boolean isSystemShare = false;

    private static SystemShareManager instance;

    private SystemShareManager() {
        shareProvider = new ShareUrlProvider();
    }

    /**
     * Built lazily on first call; the null check is repeated inside the lock so two threads
     * passing the outer check together still create a single instance.
     */
    public static SystemShareManager getInstance() {
        if (instance == null) {
            synchronized (ChannelApkManager.class) {
                if (instance == null) {
                    instance = new SystemShareManager();
                }
            }
        }
        return instance;
    }

    public void init() {
        shareProvider.getSystemShare(new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // Any reply other than exactly "1", null included, turns the flag off.
                isSystemShare = "1".equals(data);
            }

            @Override
            public void onFailed(int code, String error) {

            }
        });
    }

    public boolean isSystemShare() {
        return isSystemShare;
    }

    /**
     * A null bean, or an empty url type or id, returns silently with no request and no toast.
     */
    public void share(final Context context, final ShareSdkParamBean shareBean) {
        if (shareBean == null) {
            return;
        }
        String urlType = shareBean.getUrlType();
        String id = shareBean.getId();
        if (TextUtils.isEmpty(urlType) || TextUtils.isEmpty(id)) {
            return;
        }
        shareProvider.getShareUrl(urlType, id, new OnUICallback<ShareUrlData>() {
            @Override
            public void onUISuccess(ShareUrlData data) {
                if (data != null) {
                    String shortUrl = data.getShortUrl();
                    if (!TextUtils.isEmpty(shortUrl)) {
                        SystemShareUtil.shareText(context, BaseCommonConstant.Share_To, shareBean.getTitle(), shortUrl);
                        return;
                    }
                }
                // Null data or an empty short URL is sent to the failure path with code -1 and the
                // connection-failure text rather than sharing.
                onFailed(-1, BaseCommonConstant.Net_Had_Error_Connect_Fail);
            }

            @Override
            public void onUIFailed(int code, String error) {
                // Shows the error text the failure passes in.
                ToastUtils.showToast(error);
            }
        });
    }

}
