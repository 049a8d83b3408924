/*
 * Bottom-sheet dialog for sharing a content link: it requests a short URL for the
 * ShareSdkParamBean at construction, then routes each grid tap to ShareProvider, the clipboard or
 * SystemShareManager. The shareUrlReady flag links the request to the taps: social targets 1 to 5
 * are blocked, with a toast and a new request, until a non-empty short URL has been written into
 * the bean. The bean is shared by the request callback and every share call, so those calls send
 * whatever URL the latest successful request stored. When ShareProvider reports success, a share
 * count is sent for the bean's type and id.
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
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.common.callback.OnUICallback;
import com.yb.ballworld.common.sharesdk.system.SystemShareManager;
import com.yb.ballworld.information.data.ShareUrlData;
import com.yb.ballworld.information.provider.ShareUrlProvider;

import java.util.ArrayList;
import java.util.List;

public class InfoShareDialog extends Dialog {
    private Context context;
    private RecyclerView rvShareItem;
    private TextView tvCancel;
    private InfoShareAdapter adapter;
    private ShareSdkParamBean bean;
    private ShareProvider provider;
    /**
     * Starts true so a bean without urlType or id, which never requests a URL, can share with the
     * URL it already carries; false while a request is pending or after it fails.
     */
    private boolean shareUrlReady = true;

    public InfoShareDialog(@NonNull Activity activity, ShareSdkParamBean bean) {
        super(activity, R.style.common_dialog);
        this.context = activity;
        this.bean = bean;
        // Anonymous subclass adds share counting after the base success handling; the null check
        // and catch keep a counting problem from propagating out of the success callback.
        provider = new ShareProvider(activity) {
            @Override
            public void shareSuccess() {
                super.shareSuccess();
                try {
                    if(bean != null){
                        StatisticShareNumManager.getInstance().statisticShareNum(bean.getUrlType(), bean.getId());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // The request starts before the dialog is shown, so the short URL may already be in the
        // bean by the first tap.
        getShareUrl();
    }

    private void testShare() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_info);
        try {
            Window window = getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            window.setBackgroundDrawableResource(R.color.transparent_66);
            window.setWindowAnimations(R.style.dialog_bottom);
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        rvShareItem = findViewById(R.id.rv_share_item_info);
        tvCancel = findViewById(R.id.tv_cancel_info_share);
        // Five columns, so the six items from getShareList wrap into a row of five and a second
        // row holding only id 11.
        rvShareItem.setLayoutManager(new GridLayoutManager(context, 5));
        List<InfoShareBean> shareList = getShareList();
        adapter = new InfoShareAdapter(shareList);
        rvShareItem.setAdapter(adapter);
        bindEvent();
    }

    private void bindEvent() {
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.ll_share_root_view) {
                Object o = adapter.getItem(position);
                if (o instanceof InfoShareBean) {
                    InfoShareBean bean = (InfoShareBean) o;
                    final int id = bean.getId();
                    // Blocked taps return before the final dismiss, keeping the dialog open so the
                    // user can tap again once the new request finishes; ids 6, 7 and 11 are never
                    // blocked.
                    if (!shareUrlReady) {
                        if (id == 1 ||
                                id == 2 || id == 3 ||
                                id == 4 || id == 5) {
                            ToastUtils.showToast(BaseCommonConstant.Net_Had_Exception_Please_Try_Again);
                            getShareUrl();
                            return;
                        }
                    }
                    switch (id) {
                        case 1:
                            provider.shareToWeChat(this.bean);
                            break;
                        case 2:
                            provider.shareToMoments(this.bean);
                            break;
                        case 3:
                            provider.shareToQQ(this.bean);
                            break;
                        case 4:
                            provider.shareToZone(this.bean);
                            break;
                        case 5:
                            provider.shareToSinaWeiBo(this.bean);
                            break;
                        case 6:
                            ToastUtils.showToast(BaseCommonConstant.The_Function_Is_Developing);
                            dismiss();
                            break;
                        case 7://复制
                            ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                            // Copies the bean's current URL, which is the short form only if a
                            // request has succeeded.
                            ClipData clip = ClipData.newPlainText("Label", this.bean.getUrl());
                            clipboardManager.setPrimaryClip(clip);
                            ToastUtils.showToast(BaseCommonConstant.Had_Copy);
                            dismiss();
                            break;
                        case 11:
                            // Passes the whole bean to the system share path; the dialog then
                            // closes through the dismiss below.
                            SystemShareManager.getInstance().share(context, this.bean);
                            break;
                        default:
                            testShare();
                            break;
                    }
                }
            }
            // Runs for every tap that was not blocked above, including the cases that already
            // dismissed.
            dismiss();
        });
        tvCancel.setOnClickListener(v -> dismiss());
    }

    private List<InfoShareBean> getShareList() {
        List<InfoShareBean> beanList = new ArrayList<>();

        // Ids 1 to 5 are the social targets, followed by 11 for the more entry; ids 6 and 7 have
        // cases in bindEvent but are not added here.
        for (int i = 1; i <= 5; i++) {
            InfoShareBean shareBean = new InfoShareBean();
            shareBean.setId(i);
            beanList.add(shareBean);
        }

        //添加更多
        InfoShareBean shareBean = new InfoShareBean();
        shareBean.setId(11);
        beanList.add(shareBean);

        return beanList;
    }

    private void getShareUrl() {
        if (bean != null) {
            String urlType = bean.getUrlType();
            String typeId = bean.getId();
            // Without both values no request is made and shareUrlReady keeps its current value.
            if (TextUtils.isEmpty(urlType) || TextUtils.isEmpty(typeId)) {
                return;
            }
            // Cleared before the request so taps on social targets wait for this result.
            shareUrlReady = false;
            new ShareUrlProvider().getShareUrl(urlType, typeId, new OnUICallback<ShareUrlData>() {
                @Override
                public void onUISuccess(ShareUrlData shareUrlData) {
                    // Stays false unless the response carries a non-empty short URL; a null
                    // response or empty URL counts as not ready, the same as a failure.
                    shareUrlReady = false;
                    if (shareUrlData != null) {
                        String url = shareUrlData.getShortUrl();
                        if (!TextUtils.isEmpty(url)) {
                            // Overwrites the bean's URL in place, so later share and copy calls
                            // use the short form.
                            bean.setUrl(url);
                            shareUrlReady = true;
                        }
                    }
                }

                @Override
                public void onUIFailed(int errorCode, String errorMsg) {
                    // The bean's URL is left as it was; the next blocked tap starts another
                    // request.
                    shareUrlReady = false;
                }
            });
        }
    }
}
