/*
 * Shows a bottom-sheet action grid for a micro video, in five columns, built from flags given to
 * the constructor: collect, save, optional copy, then delete for one's own video or report for
 * someone else's, then more. Collect, save, report and delete are handed to an optional
 * OnOtherItemClickLister. Copy and more are handled here. Platform share ids 1–5 go to
 * ShareProvider behind the same short-link gate as the other share dialog. Unlike that dialog, the
 * constructor starts no short-link request, so shareUrlReady stays true until getShareUrl is
 * called from a gated click.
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
import android.view.View;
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

public class MicroVideoShareDialog extends Dialog {

    private TopicDetialShareAdapter adapter;
    private ShareProvider provider;
    private TextView tvCancel;
    private Context context;
    private ShareSdkParamBean bean;
    /**
     * Only getShareUrl changes it: false while a request is pending or after it fails, true after
     * a non-empty short URL arrives.
     */
    private boolean shareUrlReady = true;
    private boolean isSelf = false; //是否自己的视频
    /**
     * Sets the initial selected state of the collect item, which switches it to its selected name.
     */
    private boolean isCollect = false; //是否收藏过该视频
    /**
     * When false, the grid has no copy item (id 10).
     */
    private boolean isAddCopy = true; //是否需要添加复制按钮

    private View line;

    public void setItemClickLister(OnOtherItemClickLister itemClickLister) {
        this.itemClickLister = itemClickLister;
    }

    /**
     * Optional; when null, taps on ids 6–9 only close the dialog.
     */
    private OnOtherItemClickLister itemClickLister;

    public MicroVideoShareDialog(@NonNull Activity context, ShareSdkParamBean bean, boolean isSelf, boolean isAddCopy, boolean isCollect) {
        super(context, R.style.common_dialog);
        this.context = context;
        this.bean = bean;
        this.isSelf = isSelf;
        this.isAddCopy = isAddCopy;
        this.isCollect = isCollect;
        // Overrides shareSuccess to count the share after the base behaviour; a failure in
        // counting is caught so it cannot break the success path.
        provider = new ShareProvider(context) {
            @Override
            public void shareSuccess() {
                super.shareSuccess();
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
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_topic_detail);
        // An exception in window setup skips initView, leaving an empty dialog with no cancel
        // handler.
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
        // Must be looked up before getShareList runs, because that method hides the line.
        line = findViewById(R.id.line);
        tvCancel = findViewById(R.id.tv_cancel_info_share);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 5);
        rvContent.setLayoutManager(layoutManager);
        List<InfoShareBean> list = getShareList();
        adapter = new TopicDetialShareAdapter(list);
        rvContent.setAdapter(adapter);
        bindEvent();
    }

    private void bindEvent() {
        // Uses the item-click listener, so the view passed in is the whole grid cell, compared
        // against the root view id.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.ll_share_root_view) {
                Object item = adapter.getItem(position);
                if (item != null && item instanceof InfoShareBean) {
                    InfoShareBean shareBean = (InfoShareBean) item;
                    int id = shareBean.getId();
                    // The gate only matters for ids 1–5. When it blocks, it starts a new fetch and
                    // returns before dismiss, so the sheet stays open.
                    if (!shareUrlReady && ((id == 1) || (id == 2) || (id == 3) || (id == 4) || (id == 5))) {
                        ToastUtils.showToast(BaseCommonConstant.Net_Had_Exception_Please_Try_Again);
                        getShareUrl();
                        return;
                    }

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
                        // These four actions depend on state the host owns (collect, save, report,
                        // delete), so the id and the tapped view are passed out unchanged.
                        case 6://收藏
                        case 7: //保存
                        case 8: //举报
                        case 9: //删除
                        {
                            if (itemClickLister != null) {
                                itemClickLister.onClick(id, view);
                            }
                            break;
                        }
                        case 10: {//复制
                            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                            // Copies the bean's current URL, which is the short URL once a fetch
                            // has succeeded.
                            ClipData clipData = ClipData.newPlainText("Label", this.bean.getUrl());
                            cmb.setPrimaryClip(clipData);
                            ToastUtils.showToast(BaseCommonConstant.Had_Copy);
                            break;
                        }
                        case 11: //更多
                            SystemShareManager.getInstance().share(context, this.bean);
                            break;
                        default:
                            break;
                    }
                }
            }
            // Closes the sheet after every handled tap, including ones with an unknown id.
            dismiss();

        });
        tvCancel.setOnClickListener(v -> dismiss());
    }

    /**
     * Order decides grid position. For example, isAddCopy true and isSelf false gives ids 6, 7,
     * 10, 8, 11, which fill one five-column row. isAddCopy false and isSelf true gives 6, 7, 9,
     * 11.
     */
    private List<InfoShareBean> getShareList() {
        List<InfoShareBean> mList = new ArrayList<>(10);
        if (line != null) {
            line.setVisibility(View.GONE);
        }
        InfoShareBean starBean = new InfoShareBean();
        starBean.setId(6);
        // Selected and unselected names are both stored, leaving the adapter to choose the label
        // by state.
        starBean.setSelect(isCollect);
        starBean.setName(BaseCommonConstant.Collect);
        starBean.setSelectName(BaseCommonConstant.HadCollect);
        starBean.setBgResId(R.drawable.bg_micro_video_collect_selector);
        mList.add(starBean);

        InfoShareBean selectBean = new InfoShareBean();
        selectBean.setId(7);
        selectBean.setName(BaseCommonConstant.Save);
        selectBean.setBgResId(R.drawable.ic_share_save);
        mList.add(selectBean);

        if (isAddCopy) {
            InfoShareBean copyBean = new InfoShareBean();
            copyBean.setId(10);
            copyBean.setName(BaseCommonConstant.Copy);
            copyBean.setBgResId(R.drawable.icon_info_share_copy);
            mList.add(copyBean);
        }

        if (isSelf) {
            InfoShareBean deleteBean = new InfoShareBean();
            deleteBean.setId(9);
            deleteBean.setName(BaseCommonConstant.Delete);
            deleteBean.setBgResId(R.drawable.ic_micro_video_delete);
            mList.add(deleteBean);
        } else {
            InfoShareBean reportBean = new InfoShareBean();
            reportBean.setId(8);
            reportBean.setName(BaseCommonConstant.Report);
            reportBean.setBgResId(R.drawable.ic_share_micro_report);
            mList.add(reportBean);
        }

        InfoShareBean moreBean = new InfoShareBean();
        moreBean.setId(11);
        moreBean.setName(BaseCommonConstant.More);
        moreBean.setBgResId(R.drawable.icon_info_share_more);
        mList.add(moreBean);
        return mList;
    }


    private void getShareUrl() {
        if (bean != null) {
            String urlType = bean.getUrlType();
            String id = bean.getId();
            if (!TextUtils.isEmpty(urlType) && !TextUtils.isEmpty(id)) {
                // Cleared before the request so that share taps made while it is in flight are
                // refused.
                shareUrlReady = false;
                new ShareUrlProvider().getShareUrl(urlType, id, new OnUICallback<ShareUrlData>() {
                    @Override
                    public void onUISuccess(ShareUrlData data) {
                        shareUrlReady = false;
                        if (data != null) {
                            final String shortUrl = data.getShortUrl();
                            if (!TextUtils.isEmpty(shortUrl)) {
                                // Writes into the caller's bean, so later copy and share actions
                                // use the short link.
                                bean.setUrl(shortUrl);
                                shareUrlReady = true;
                            }
                        }
                    }

                    @Override
                    public void onUIFailed(int errCode, String errMsg) {
                        shareUrlReady = false;
                    }
                });
            }
        }
    }

    /**
     * Receives ids 6 (collect), 7 (save), 8 (report) or 9 (delete) together with the tapped cell
     * view.
     */
    public interface OnOtherItemClickLister {
        void onClick(int id, View view);
    }
}
