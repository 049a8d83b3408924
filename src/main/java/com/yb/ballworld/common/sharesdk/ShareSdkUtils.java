/*
 * Static entry points that show a share UI for a ShareSdkParamBean, either built here from loose
 * strings or passed in by the caller. Most overloads first ask the SystemShareManager singleton
 * whether system sharing is on. If it is, they hand the bean to that manager and return without
 * opening a dialog. Otherwise the bean goes to one of four dialog classes, chosen by which method
 * was called. The two string-based overloads and showMicroVideoShare skip the system-share check
 * and always open their dialog.
 */
package com.yb.ballworld.common.sharesdk;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.yb.ballworld.common.sharesdk.system.SystemShareManager;

public class ShareSdkUtils {


    /**
     * 测试分享样式
     *
     * @param context 上下文
     */
    public static void showShare(Activity context) {
        ShareSdkParamBean shareSdkParamBean = new ShareSdkParamBean();
        shareSdkParamBean.setTitle("测试分享的标题");
        shareSdkParamBean.setTitleUrl("https://www.baidu.com");
        // The current time in milliseconds is placed between the text and the link, so each call
        // produces a different share text.
        shareSdkParamBean.setText("测试分享内容" + System.currentTimeMillis() + "https://www.baidu.com");
        shareSdkParamBean.setImageUrl("http://pic.sc.chinaz.com/files/pic/pic9/201809/zzpic14004.jpg");
        shareSdkParamBean.setUrl("https://www.baidu.com");
        // This test overload uses fixed sample values and shows the standard InfoShareDialog
        // directly.
        new InfoShareDialog(context, shareSdkParamBean).show();
    }

    /**
     * 分享对应的参数
     *
     * @param context  上下文
     * @param title    标题
     * @param titleUrl 标题url
     * @param text     文字内容
     * @param imgUrl   图片url
     * @param url      跳转url
     */
    public static void showShare(Activity context, String title, String titleUrl, String text, String imgUrl, String url) {
        ShareSdkParamBean shareSdkParamBean = new ShareSdkParamBean();
        shareSdkParamBean.setTitle(title);
        shareSdkParamBean.setTitleUrl(titleUrl);
        shareSdkParamBean.setText(text);
        shareSdkParamBean.setImageUrl(imgUrl);
        shareSdkParamBean.setUrl(url);
        new InfoShareDialog(context, shareSdkParamBean).show();
    }

    /**
     * 分享对应的参数
     *
     * @param context 上下文
     */
    public static void showShare(Activity context, ShareSdkParamBean shareSdkParamBean) {
        // With system sharing on, the caller's bean goes unchanged to the system share path, and
        // no in-app dialog opens.
        if (SystemShareManager.getInstance().isSystemShare()) {
            SystemShareManager.getInstance().share(context, shareSdkParamBean);
            return;
        }
        shareSdkParamBean.setTitle(shareSdkParamBean.getTitle());
        shareSdkParamBean.setTitleUrl(shareSdkParamBean.getTitleUrl());
        shareSdkParamBean.setText(shareSdkParamBean.getText());
        shareSdkParamBean.setImageUrl(shareSdkParamBean.getImageUrl());
        shareSdkParamBean.setUrl(shareSdkParamBean.getUrl());
        new InfoShareDialog(context, shareSdkParamBean).show();
    }


    /**
     * 分享对应的参数
     *
     * @param context 上下文
     */
    public static void showShare1(Activity context, ShareSdkParamBean shareSdkParamBean) {
        if (SystemShareManager.getInstance().isSystemShare()) {
            SystemShareManager.getInstance().share(context, shareSdkParamBean);
            return;
        }

        shareSdkParamBean.setTitle(shareSdkParamBean.getTitle());
        shareSdkParamBean.setTitleUrl(shareSdkParamBean.getTitleUrl());
        shareSdkParamBean.setText(shareSdkParamBean.getText());
        shareSdkParamBean.setImageUrl(shareSdkParamBean.getImageUrl());
        shareSdkParamBean.setUrl(shareSdkParamBean.getUrl());
        // This differs from showShare(Activity, ShareSdkParamBean) only in the dialog it opens:
        // InfoShareDialog2 instead of InfoShareDialog.
        new InfoShareDialog2(context, shareSdkParamBean).show();
    }


    /**
     * 帖子详情分享
     *
     * @param context 上下文
     */
    public static void showTopicDetialShare(AppCompatActivity context, ShareSdkParamBean shareSdkParamBean, boolean isSelf, boolean isAdmin, TopicDetailShareDialog.OnOtherItemClickLister itemClickLister, boolean showDel) {
        // A null bean returns here before anything else runs. showTopicDetailShare has no such
        // guard and passes the bean on as is.
        if (shareSdkParamBean == null) {
            return;
        }
        if (SystemShareManager.getInstance().isSystemShare()) {
            SystemShareManager.getInstance().share(context, shareSdkParamBean);
            return;
        }
        // The three flags are stored on the bean itself, so TopicDetailShareDialog reads them from
        // the bean rather than taking constructor arguments. Note that showDel is stored through
        // setCopyStatus.
        shareSdkParamBean.setSelfStatus(isSelf);
        shareSdkParamBean.setAdminStatus(isAdmin);
        shareSdkParamBean.setCopyStatus(showDel);
        showTopicDetailShare(context, shareSdkParamBean, itemClickLister);
    }

    /**
     * 帖子详情分享
     *
     * @param context 上下文
     */
    public static void showTopicDetailShare(AppCompatActivity context, ShareSdkParamBean shareSdkParamBean, TopicDetailShareDialog.OnOtherItemClickLister itemClickLister) {

        if (SystemShareManager.getInstance().isSystemShare()) {
            SystemShareManager.getInstance().share(context, shareSdkParamBean);
            return;
        }
        TopicDetailShareDialog topicDetailShareDialog = new TopicDetailShareDialog(context, shareSdkParamBean);
        // The listener is attached before show(), so it is already in place when the dialog
        // appears.
        topicDetailShareDialog.setItemClickLister(itemClickLister);
        topicDetailShareDialog.show();
    }


    /**
     * 小视频详情分享
     *
     * @param context       上下文
     */
    public static void showMicroVideoShare(Activity context, ShareSdkParamBean shareSdkParam, boolean isSelf, boolean isAdmin, boolean showDel, MicroVideoShareDialog.OnOtherItemClickLister clickLister) {
        // Unlike the topic path, the self, admin and delete flags go through the dialog
        // constructor rather than onto the bean.
        MicroVideoShareDialog microVideoShareDialog = new MicroVideoShareDialog(context, shareSdkParam, isSelf, isAdmin, showDel);
        microVideoShareDialog.setItemClickLister(clickLister);
        microVideoShareDialog.show();
    }
}
