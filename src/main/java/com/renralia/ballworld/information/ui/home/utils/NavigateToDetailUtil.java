/*
 * Static helpers that open screens. The collection list and the gallery go through ARouter paths
 * with named extras, login goes through NavigationUtils, and news detail starts with an explicit
 * Intent for a result. navigateToDetail picks the video screen or one of two text screens by API
 * level, and only the video screen gets a start position. setAnim plays a short grow-and-back
 * scale on a view.
 */
package com.renralia.ballworld.information.ui.home.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.animation.ScaleAnimation;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.android.arouter.launcher.ARouter;
import com.renralia.ballworld.information.ui.detail.NewsTextDetailActivity;
import com.renralia.ballworld.information.ui.detail.NewsTextDetailActivityLollipop;
import com.renralia.ballworld.information.ui.detail.NewsVideoDetailActivity;
import com.yb.ballworld.common.utils.NavigationUtils;

/**
 * 资讯/社区页面的跳转
 */
public class NavigateToDetailUtil {

    /**
     * 我的收藏; type 1 资讯, 2 帖子
     */
    public static void navigateToCollect(Context context, int type) {
        // The type value is passed through as given, without a check.
        ARouter.getInstance().build("/USER/UserCollectionList")
                .withInt("type", type)
                .navigation(context);
    }

    /**
     * 去登录 (requestCode 3000)
     */
    public static void toLogin(Activity activity) {
        NavigationUtils.toLogin(activity);
    }
    /**
     * 从列表进资讯详情; 视频详情从 playPosition (ms) 接着播, 返回时带回播放进度 (onActivityResult)
     */
    public static void navigateToDetail(Fragment fragment, String newsId, boolean isVideo, long playPosition, int requestCode) {
        // Returns silently when the fragment is null or not attached to a context.
        if (fragment == null || fragment.getContext() == null) {
            return;
        }
        // Video takes precedence over the API check. For text, API 22 and above open
        // NewsTextDetailActivity, while API 21 or below open NewsTextDetailActivityLollipop.
        Intent intent = new Intent(fragment.getContext(), isVideo ? NewsVideoDetailActivity.class
                : (Build.VERSION.SDK_INT > 21 ? NewsTextDetailActivity.class : NewsTextDetailActivityLollipop.class));
        intent.putExtra("NEWS_ID", newsId);
        if (isVideo) {
            // Uses the key NewsVideoDetailActivity reads; text screens get no position.
            intent.putExtra("CurrentPosition", playPosition);
        }
        // Started from the fragment, so the answer reaches the fragment's onActivityResult with
        // this requestCode; the video screen answers with result code Integer.MAX_VALUE.
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * 点赞动画: 图标放大后复原
     */
    public static void setAnim(Context context, View view) {
        if (view == null) {
            return;
        }
        // Scales from 1.0 to 1.4 on both axes around the view's centre (pivot 0.5, 0.5 of its own
        // size).
        ScaleAnimation animation = new ScaleAnimation(1f, 1.4f, 1f, 1.4f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(200);
        // One repeat in REVERSE mode plays the growth backwards: 200 ms out plus 200 ms back, 400
        // ms total, ending at normal size.
        animation.setRepeatCount(1);
        animation.setRepeatMode(ScaleAnimation.REVERSE);
        view.startAnimation(animation);
    }
    /**
     * 图片浏览 (不带分享), 从第 index 张开始
     */
    public static void navigateToGalleryActivityWithoutShare(Activity activity, List<String> imgList, int index) {
        // A null or empty list opens nothing.
        if (imgList == null || imgList.isEmpty()) {
            return;
        }
        // The list is copied into an ArrayList because the string-list extra needs that type;
        // index is passed without a range check.
        ARouter.getInstance().build("/INFORMATION/InformationGalleryActivity")
                .withStringArrayList("IMG_ARRAY", new ArrayList<>(imgList))
                .withInt("IMG_INDEX", index)
                .withBoolean("HIDDEN_SHARE", true)
                .navigation(activity);
    }

    /**
     * 图片浏览 (可分享): 从第 index 张开始, 分享用标题、链接、正文等
     */
    public static void navigateToGalleryActivity(Context context, List<String> imgList, int index, String title, String titleUrl,
                                                 String text, String url, String id, String shareUrlType) {
        if (imgList == null || imgList.isEmpty()) {
            return;
        }
        // Same extras as the version without sharing, plus HIDDEN_SHARE false and the fields the
        // gallery uses for sharing.
        ARouter.getInstance().build("/INFORMATION/InformationGalleryActivity")
                .withStringArrayList("IMG_ARRAY", new ArrayList<>(imgList))
                .withInt("IMG_INDEX", index)
                .withBoolean("HIDDEN_SHARE", false)
                .withString("TITLE", title)
                .withString("TITLE_URL", titleUrl)
                .withString("TEXT", text)
                .withString("URL", url)
                .withString("ID", id)
                .withString("SHARE_URL_TYPE", shareUrlType)
                .navigation(context);
    }
}
