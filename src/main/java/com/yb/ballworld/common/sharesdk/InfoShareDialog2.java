/*
 * Builds a bottom-sheet share dialog for an info item, with a five-column grid of share targets
 * that sends the tapped item's id to ShareProvider, the clipboard or the system share sheet. The
 * constructor starts a short-link request at once, and its callback rewrites the URL inside the
 * shared ShareSdkParamBean. The shareUrlReady flag links that request to the click handler.
 * Platform shares (ids 1–5) are refused while it is false, and that refusal retries the request.
 */
package com.yb.ballworld.common.sharesdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bfw.util.ToastUtils;
import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.common.callback.OnUICallback;
import com.yb.ballworld.common.sharesdk.system.SystemShareManager;
import com.yb.ballworld.information.data.ShareUrlData;
import com.yb.ballworld.information.provider.ShareUrlProvider;

import java.util.ArrayList;
import java.util.List;

public class InfoShareDialog2 extends Dialog {

    private InfoShareAdapter adapter;
    private ShareProvider provider;
    private TextView tvCancel;
    private Context context;
    private ShareSdkParamBean bean;
    /**
     * Starts true, so a bean with no urlType or id shares its own URL unchecked; only getShareUrl
     * sets it false, and only a non-empty short URL sets it back to true.
     */
    private boolean shareUrlReady = true;


    public InfoShareDialog2(@NonNull Activity context, ShareSdkParamBean bean) {
        super(context, R.style.common_dialog);
        this.context = context;
        this.bean = bean;
        // Anonymous subclass so that every successful share also posts the invite event and counts
        // the share, on top of the base behaviour.
        provider = new ShareProvider(context) {
            @Override
            public void shareSuccess() {
                super.shareSuccess();
                // Posted before the counting call, so subscribers are told even when counting
                // throws.
                LiveEventBus.get("KEY_INVITE_SHARE_SUCCESS", String.class).post("SUCCESS");
                //统计分享次数
                try {
                    if (bean != null) {
                        StatisticShareNumManager.getInstance().statisticShareNum(bean.getUrlType(), bean.getId());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        };
        // Runs in the constructor, so the request is already in flight by the time the dialog is
        // shown.
        getShareUrl();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_info);
        // If any window step throws, initView is never reached, leaving the dialog with no grid
        // and no cancel listener.
        try {
            Window mWindow = this.getWindow();
            WindowManager.LayoutParams params = mWindow.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            mWindow.setAttributes(params);
            mWindow.setBackgroundDrawableResource(R.color.transparent);
            mWindow.setWindowAnimations(R.style.dialog_bottom);
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        RecyclerView rvContent = findViewById(R.id.rv_share_item_info);
        tvCancel = findViewById(R.id.tv_cancel_info_share);
        // Five columns against the six items from getShareList gives a full first row and one item
        // on the second.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 5);
        rvContent.setLayoutManager(layoutManager);
        List<InfoShareBean> list = getShareList();
        adapter = new InfoShareAdapter(list);
        rvContent.setAdapter(adapter);
        bindEvent();
    }

    private void bindEvent() {
        // A child-click listener fires only for child views the adapter registers, hence the check
        // for the item's root view id.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.ll_share_root_view) {
                Object item = adapter.getItem(position);
                if (item instanceof InfoShareBean) {
                    InfoShareBean bean = (InfoShareBean) item;
                    int id = bean.getId();
                    // Only ids 1–5 need the short link; copy (7) and system share (11) go ahead
                    // with whatever URL the bean holds.
                    if (!shareUrlReady && ((id == 1) || (id == 2) || (id == 3) || (id == 4) || (id == 5))) {
                        ToastUtils.showToast(BaseCommonConstant.Net_Had_Exception_Please_Try_Again);
                        getShareUrl();
                        // Returning here skips the dismiss below, so the dialog stays open and the
                        // user can tap again once the retry finishes.
                        return;
                    }

                    // Each case reads this.bean, the dialog's shared parameters; the local bean
                    // above only supplies the grid item's id.
                    switch (id) {
                        case 1:
                            //分享给微信好友
                            provider.shareToWeChat(this.bean);
                            break;
                        case 2:
                            //分享给微信朋友圈
                            provider.shareToMoments(this.bean);
                            break;
                        case 3:
                            //分享给腾讯QQ
                            provider.shareToQQ(this.bean);
                            break;
                        case 4:
                            //分享给QQ空间
                            provider.shareToZone(this.bean);
                            break;
                        case 5:
                            //分享给新浪微博
                            provider.shareToSinaWeiBo(this.bean);
                            break;
                        case 6:
                            ToastUtils.showToast(BaseCommonConstant.The_Function_Is_Developing);
                            break;
                        case 7:
                            //复制
                            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                            // After a successful fetch this copies the short URL, because
                            // getShareUrl has written it into the same bean.
                            ClipData clipData=ClipData.newPlainText("Label", this.bean.getUrl());
                            cmb.setPrimaryClip(clipData);
                            ToastUtils.showToast(BaseCommonConstant.Had_Copy);
                            break;
                        case 11:
                            SystemShareManager.getInstance().share(context, this.bean);
                            break;
                        default:
                            break;
                    }
                }
            }
            // Reached for every other outcome, including taps on non-root child views and unknown
            // ids.
            dismiss();

        });
        tvCancel.setOnClickListener(v -> dismiss());
    }

    private List<InfoShareBean> getShareList() {
        // Ids 3 and 4 are skipped, so the list is 1, 2, 5, 6, 7 and then 11.
        List<InfoShareBean> mList = new ArrayList<>(10);
        for (int i = 1; i <= 7; i++) {
            if (i == 3 || i == 4) {
                continue;
            }
            InfoShareBean bean = new InfoShareBean();
            bean.setId(i);
            mList.add(bean);
        }
        InfoShareBean bean = new InfoShareBean();
        bean.setId(11);
        mList.add(bean);
        return mList;
    }


    /**
     * 获取短链接
     */
    private void getShareUrl() {
        if (bean != null) {
            String urlType = bean.getUrlType();
            String id = bean.getId();
            if (!TextUtils.isEmpty(urlType) && !TextUtils.isEmpty(id)) {
                // Cleared before the request so that clicks made while it is pending hit the gate
                // in bindEvent.
                shareUrlReady = false;
                new ShareUrlProvider().getShareUrl(urlType, id, new OnUICallback<ShareUrlData>() {
                    @Override
                    public void onUISuccess(ShareUrlData data) {
                        shareUrlReady = false;
                        if (data != null) {
                            final String shortUrl = data.getShortUrl();
                            if (!TextUtils.isEmpty(shortUrl)){
                                // Mutates the caller's bean, so the short URL outlives this
                                // dialog.
                                bean.setUrl(shortUrl);
                                shareUrlReady = true;
                            }
                        }
                    }

                    @Override
                    public void onUIFailed(int errCode, String errMsg) {
                        // A failed request leaves the gate closed until a click retries it.
                        shareUrlReady = false;
                    }
                });
            }
        }
    }

}
