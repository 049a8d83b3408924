/*
 * Turns a banner or a link target into a navigation. The CommonBannerInfo overload normalizes the
 * banner and unpacks its fields, and the six-argument overload supplies an empty title. The
 * seven-argument overload dispatches on relateType to an ARouter route, the match detail screen,
 * an external browser, the in-app WebView, a live room or the login screen. Codes are compared
 * with the literal first, so a null relateType takes no branch and a null redirectType takes the
 * WebView branch, without throwing.
 */
package com.yb.ballworld.common.utils;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yb.ballworld.baselib.constant.RouterIntent;
import com.yb.ballworld.baselib.data.live.CommonBannerInfo;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.baselib.web.WebActivity;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.information.data.MaterialDetailParams;
import com.yb.ballworld.launcher.LiveLauncher;
import com.yb.ballworld.launcher.entity.LiveParams;

public class BannerClickManager {

    /**
     * Holds the most recent banner passed to bannerJump(Activity, CommonBannerInfo).
     */
    private static CommonBannerInfo commonBannerInfo;
    public static final String MEDIA_TYPE = "mediatype";

    public static void bannerJump(Activity activity, CommonBannerInfo getBannerInfo) {
        if (getBannerInfo == null) return;
            //跳转下载APP-->跳转URL链接
            if(getBannerInfo.getRelateType().equals("9") && getBannerInfo.getTransit().equals("3")){
                getBannerInfo.setRelateType("5");
                getBannerInfo.setRedirectType("1");
            }
        commonBannerInfo = getBannerInfo;
        bannerJump(activity,
                getBannerInfo.getRelateType(),
                getBannerInfo.getRedirectType(),
                getBannerInfo.getLink(),
                getBannerInfo.getSportType(),
                getBannerInfo.getMediaType(),
                getBannerInfo.getTitle());
    }

    public static void bannerJump(Activity activity,
                                  String relateType,
                                  String redirectType,
                                  String link,
                                  String sportType,
                                  String mediaType) {
        bannerJump(activity, relateType, redirectType, link, sportType, mediaType,"");
    }

    /**
     * @param activity
     * @param relateType   跳转关联内容：1新闻资讯、2名家推荐、3赛事、4素材、5第三方、7跳任务、8 直播間、9话题
     * @param redirectType 页面跳转方式：2 浏览器打开、其他 默认Webview
     * @param link         跳转链接
     * @param sportType    赛事竞技：1足球、2篮球、3其他
     */
    public static void bannerJump(Activity activity, String relateType, String redirectType, String link, String sportType, String mediaType, String title) {
        if ("1".equals(relateType)) {
            String newsDetails;
            if ("1".equals(mediaType)) {//视频的资讯
                newsDetails = "/INFORMATION/InformationDetailActivity";
            } else {
                // API levels above 21 use the standard text detail route; API 21 and below use the
                // Lollipop route.
                if (Build.VERSION.SDK_INT > 21) {
                    newsDetails = "/INFORMATION/NewsTextDetailActivity";
                } else {
                    newsDetails = "/INFORMATION/NewsTextDetailActivityLollipop";
                }
            }
            ARouter.getInstance()
                    .build(newsDetails)
                    .withString("NEWS_ID", link)
                    .withBoolean("NEWS_TYPE", true)
                    .withString("IS_REVIEW", "2")
                    .navigation();
        } else if ("2".equals(relateType)) {
            ARouter.getInstance()
                    .build("/USER/PersonalHomepageActivity")
                    .withString("userId", link)
                    .withInt("type", 3)
                    .navigation();
        } else if ("3".equals(relateType)) {//赛事列表
            if (!TextUtils.isEmpty(sportType)) {
                // link carries the match id and sportType the sport; without a sport type nothing
                // opens.
                RouterIntent.startMatchDetailActivity(activity, StringParser.toInt(link),
                        StringParser.toInt(sportType), "有料");
            }
        } else if ("4".equals(relateType)) {
            MaterialDetailParams params = new MaterialDetailParams();
            params.setId(link);
            ARouter.getInstance().build("/INFORMATION/MaterialDetailActivity")
                    .withSerializable("params", params)
                    .navigation();
        } else if ("5".equals(relateType)) {
            // Only redirectType "2" goes to the external browser; any other value, null included,
            // opens WebActivity with the title, or with an empty title when none is given.
            if ("2".equals(redirectType)) {
                AppUtils.startBrowser(link);
            } else {
                String mTitle = "";
                if (!TextUtils.isEmpty(title)) {
                    mTitle = title;
                }
                WebActivity.start(activity, link, mTitle, true, 1
                        , "关闭");
            }

        }   else if ("8".equals(relateType)) {//直播间
            if(!TextUtils.isEmpty(link)){
                LiveLauncher.toLiveActivity(activity,new LiveParams(link));
            }
        } else if ("7".equals(relateType)) {//跳任务
            // Mission details need a logged-in user; otherwise the login screen opens, and this
            // call returns without opening the mission page.
            if (!LoginManager.isLogin()) {
                ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(activity);
                return;
            }
            ARouter.getInstance()
                    .build("/BASE/MissionDetailsActivity")
                    .withString("mediatype", mediaType)
                    .withBoolean("isShowQRCode", true)
                    .navigation(activity);
        }else if("9".equals(relateType)){
            // As in the live room branch, a topic opens only when link holds an id; unknown
            // relateType codes fall through with no navigation.
            if(!TextUtils.isEmpty(link)){
                ARouter.getInstance()
                        .build("/INFORMATION/TopicDetailActivity")
                        .withString("topicId", link)
                        .withBoolean("isToFirst", true)
                        .navigation();
            }
        }
    }
}
