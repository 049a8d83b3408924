/*
 * Builds a bottom-sheet share menu for a topic whose grid items depend on flags read from the
 * ShareSdkParamBean. The constructor starts an asynchronous short-link lookup that replaces the
 * bean's URL, and shareUrlReady records whether that lookup ended with a usable link. A tapped
 * item first closes the dialog. Platform shares then go through the ShareProvider, which counts
 * successful shares; copy, token, QR code and system share are handled here, and ids 6, 7, 8 and
 * 10 go to the OnOtherItemClickLister.
 */
package com.yb.ballworld.common.sharesdk;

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
import androidx.appcompat.app.AppCompatActivity;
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

public class TopicDetailShareDialog extends Dialog {
    /**
     * 分享链接是否准备完毕
     */
    private boolean shareUrlReady = true;
    private TopicDetialShareAdapter adapter;
    private ShareSdkParamBean shareParam;
    /**
     * isSelf, isAdmin and isAddCopy are copied once in the constructor, so later changes to the
     * bean do not alter which items the menu shows.
     */
    private boolean isSelf;
    private boolean isAdmin;
    private boolean isAddCopy;
    private OnOtherItemClickLister itemClickLister;
    private ShareProvider provider;
    private AppCompatActivity context;
    private TextView tvCancel;
    private View line;

    /**
     * shareParam must be non-null, since its flags are read directly here; the short-link lookup
     * starts before the dialog is shown.
     */
    public TopicDetailShareDialog(@NonNull AppCompatActivity context, ShareSdkParamBean shareParam) {
        super(context, R.style.common_dialog);
        this.context = context;
        this.shareParam = shareParam;
        isSelf=shareParam.isSelfStatus();
        isAdmin=shareParam.isAdminStatus();
        isAddCopy=shareParam.isCopyStatus();
        provider = new ShareProvider(context) {
            @Override
            public void shareSuccess() {
                super.shareSuccess();
                try {
                    if (shareParam != null) {
                        StatisticShareNumManager.getInstance().statisticShareNum(shareParam.getUrlType(), shareParam.getId());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        getShareUrl();
    }

    /**
     * Without a listener, taps on report, delete or admin delete only close the dialog.
     */
    public void setItemClickLister(OnOtherItemClickLister itemClickLister) {
        this.itemClickLister = itemClickLister;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_topic_detail);
        try {
            Window dialogWindow = this.getWindow();
            if (dialogWindow != null) {
                WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
                // Bottom gravity, full width and a transparent window background make the layout
                // sit as a sheet along the bottom edge; a failure here or in initView is printed
                // and leaves the dialog without its grid.
                lp.gravity = Gravity.BOTTOM;
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                dialogWindow.setAttributes(lp);
                dialogWindow.setBackgroundDrawableResource(R.color.transparent);
                dialogWindow.setWindowAnimations(R.style.dialog_bottom);// 添加动画
            }
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initView() {
        line=findViewById(R.id.line);
        RecyclerView rvShare = findViewById(R.id.rv_share_item_info);
        tvCancel = findViewById(R.id.tv_cancel_info_share);
        // The menu holds five to nine items, so the five-column grid has one or two rows.
        rvShare.setLayoutManager(new GridLayoutManager(context, 5));
        List<InfoShareBean> list = getShareList();
        adapter = new TopicDetialShareAdapter(list);
        rvShare.setAdapter(adapter);
        bindEvent();
    }


    private void bindEvent() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.ll_share_root_view) {
                Object object = adapter.getItem(position);
                if (object instanceof InfoShareBean) {
                    // The dialog closes before any action, including the not-ready path below, so
                    // the user has to reopen it to try again.
                    dismiss();
                    int clickType = ((InfoShareBean) object).getId();
                    // Platform shares (ids 1 to 5) need the short link; while it is missing the
                    // user gets a toast and a new lookup starts. Other ids go ahead with whatever
                    // URL the bean holds.
                    if (!shareUrlReady && (clickType == 1 || clickType == 2 || clickType == 3 || clickType == 4 || clickType == 5)) {
                        ToastUtils.showToast("网络异常，请稍后再试");
                        getShareUrl();
                        return;
                    }
                    switch (clickType) {
                        case 1:
                            provider.shareToWeChat(shareParam);
                            break;
                        case 2:
                            provider.shareToMoments(shareParam);
                            break;
                        case 3:
                            provider.shareToQQ(shareParam);
                            break;
                        case 4:
                            provider.shareToZone(shareParam);
                            break;
                        case 5:
                            provider.shareToSinaWeiBo(shareParam);
                            break;
                        // These ids are forwarded unchanged: getShareList produces 7 for report, 8
                        // for the author's own delete and 10 for the admin delete.
                        case 6:
                        case 7:
                        case 8:
                        case 10:
                            if (itemClickLister != null) {
                                itemClickLister.onClick(clickType);
                            }
                            break;
                        case 9:
                            // Copies the bean's current URL: the short link once a lookup has
                            // succeeded, otherwise its unchanged value, because copying is not
                            // gated on shareUrlReady.
                            String copyStr = shareParam.getUrl();
                            ClipboardManager clipboardManager = (ClipboardManager)
                                    context.getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clipData = ClipData.newPlainText("Label", copyStr);
                            clipboardManager.setPrimaryClip(clipData);
                            ToastUtils.showToast(BaseCommonConstant.Had_Copy);
                            break;

                        case 11:
                            showDouWordDialog(context);
                            break;

                        case 12:
                            showQrCodeDialog(context);
                            break;
                        case 13:
                            SystemShareManager.getInstance().share(context, shareParam);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
        tvCancel.setOnClickListener(v -> dismiss());
    }


    /**
     * Grid order follows insertion: WeChat, Moments, Weibo, then optional link, token and QR code,
     * then report or delete, optional admin delete and More last. For example isSelf true, isAdmin
     * false and copy on gives ids 1, 2, 5, 9, 8, 13; with isAdmin true it gives 1, 2, 5, 9, 7, 10,
     * 13.
     */
    private List<InfoShareBean> getShareList() {
        List<InfoShareBean> list = new ArrayList<>();

        InfoShareBean wechatShare = new InfoShareBean();
        wechatShare.setId(1);
        wechatShare.setName(BaseCommonConstant.We_Chat_Friend);
        wechatShare.setBgResId(R.drawable.icon_info_share_weixin);
        list.add(wechatShare);

        InfoShareBean wechatFriendCircle = new InfoShareBean();
        wechatFriendCircle.setId(2);
        wechatFriendCircle.setName(BaseCommonConstant.We_Chat_Circle);
        wechatFriendCircle.setBgResId(R.drawable.icon_info_share_friend_circle);
        list.add(wechatFriendCircle);

        // initView looks up line before building this list, so the divider is hidden whenever the
        // layout has it.
        if(line!=null) {
            line.setVisibility(View.GONE);
        }

        // 微博
        InfoShareBean sinaWeiboShare = new InfoShareBean();
        sinaWeiboShare.setId(5);
        sinaWeiboShare.setName(BaseCommonConstant.Sina_WeiBo);
        sinaWeiboShare.setBgResId(R.drawable.icon_info_share_weibo);
        list.add(sinaWeiboShare);

        if (isAddCopy){
            // 链接
            InfoShareBean copy = new InfoShareBean();
            copy.setId(9);
            copy.setName(BaseCommonConstant.Link);
            copy.setBgResId(R.drawable.icon_info_share_copy);
            list.add(copy);
        }

        // 口令
        if (shareParam != null && shareParam.isDouWordStatus()) {
            InfoShareBean douWord = new InfoShareBean();
            douWord.setId(11);
            douWord.setName(BaseCommonConstant.Dou_Kou_Lin);
            douWord.setBgResId(R.drawable.icon_key);
            list.add(douWord);
        }

        // 二维码
        if (shareParam != null && shareParam.isQrCodeStatus()) {
            InfoShareBean qrCode = new InfoShareBean();
            qrCode.setId(12);
            qrCode.setName(BaseCommonConstant.Scan_QrCode);
            qrCode.setBgResId(R.drawable.icon_saoma);
            list.add(qrCode);
        }

        // Only an author who is not an admin sees delete (8); everyone else, admins included, sees
        // report (7).
        if (isSelf&&!isAdmin){
            InfoShareBean delete = new InfoShareBean();
            delete.setId(8);
            delete.setName(BaseCommonConstant.Delete);
            delete.setBgResId(R.drawable.ic_cdelete_gray);
            list.add(delete);
        }else {
            InfoShareBean report = new InfoShareBean();
            report.setId(7);
            report.setName(BaseCommonConstant.Report);
            report.setBgResId(R.drawable.ic_block_gray);
            list.add(report);
        }

        // Admins also get the admin delete (10), so they see both report and this entry.
        if (isAdmin){
            InfoShareBean delete = new InfoShareBean();
            delete.setId(10);
            delete.setName(BaseCommonConstant.Delete_Articl);
            delete.setBgResId(R.drawable.ic_cdelete_gray);
            list.add(delete);
        }

        InfoShareBean share = new InfoShareBean();
        share.setId(13);
        share.setName(BaseCommonConstant.More);
        share.setBgResId(R.drawable.icon_info_share_more);
        list.add(share);

        return list;
    }


    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the raw item id (6, 7, 8 or 10); the implementer maps it to its own action.
     */
    public interface OnOtherItemClickLister {
        void onClick(int itemModel);
    }

    /**
     * 查询短连接
     */
    private void getShareUrl() {
        if (shareParam == null) {
            return;
        }
        String urlType = shareParam.getUrlType();
        String shareId = shareParam.getId();
        if (TextUtils.isEmpty(urlType) || TextUtils.isEmpty(shareId)) {
            return;
        }
        // shareUrlReady starts true and is left true by the early returns above, so platform
        // shares are not blocked when no lookup runs; it is cleared here until a callback brings a
        // link.
        shareUrlReady = false;
        new ShareUrlProvider().getShareUrl(urlType, shareId, new OnUICallback<ShareUrlData>() {
            @Override
            public void onUISuccess(ShareUrlData data) {
                // Only a non-empty short link marks the URL ready; a null body, an empty link or a
                // failure leaves platform shares blocked until a lookup retried from the click
                // handler succeeds.
                shareUrlReady = false;
                if (data != null) {
                    String shortUrl = data.getShortUrl();
                    if (!TextUtils.isEmpty(shortUrl)) {
                        // The short link replaces the bean's URL in place, so later shares and
                        // copies use it.
                        shareParam.setUrl(shortUrl);
                        shareUrlReady = true;
                    }
                }
            }

            @Override
            public void onUIFailed(int code, String msg) {
                shareUrlReady = false;
            }
        });
    }

    private void showDouWordDialog(AppCompatActivity mActivity) {
        if (shareParam == null) {
            return;
        }
        // Shows the token dialog with the bean's share content on the activity's support fragment
        // manager.
        new DouWordDialog()
                .setContentStr(shareParam.getShareContent())
                .showDialog(mActivity.getSupportFragmentManager());
    }

    private void showQrCodeDialog(AppCompatActivity mActivity) {
        if (shareParam == null) {
            return;
        }
        // Shows the QR code dialog built from the bean's getShareUrl value.
        new QrCodeDialog()
                .setShareUrl(shareParam.getShareUrl())
                .showDialog(mActivity.getSupportFragmentManager());
    }
}
