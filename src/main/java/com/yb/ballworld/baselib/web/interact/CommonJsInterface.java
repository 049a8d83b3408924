/*
 * Lets a page loaded in a WebView call into the app: it opens native screens through ARouter
 * routes or intents, returns the signed-in user's data, starts login, follows or unfollows a user,
 * shares, and saves a base64 image. The init overloads chain down to init(Context) and store the
 * context, web view and lifecycle owner on the way. Results go back to the page by loading a
 * "javascript:" URL that calls a page function by name. Follow calls wrap their result as
 * code/msg/data JSON first. loginCallback is the shared state: login stores the function name, and
 * the login-success observer registered in init calls it with "1".
 */
package com.yb.ballworld.baselib.web.interact;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bfw.util.ToastUtils;
import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.anchor.AnchorRecordBean;
import com.yb.ballworld.base.utils.launcher.entity.MatchLibDetailParams;
import com.yb.ballworld.baselib.constant.RouterIntent;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.common.utils.DefaultV;
import com.yb.ballworld.baselib.utils.JsonUtils;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.baselib.web.WebActivity;
import com.yb.ballworld.common.baseapp.AppContext;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.glide.utils.ImageUtils;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.sharesdk.system.SystemShareUtil;
import com.yb.ballworld.common.utils.BannerClickManager;
import com.yb.ballworld.common.utils.NavigationUtils;
import com.yb.ballworld.information.data.LiveVideoParams;
import com.yb.ballworld.launcher.entity.LiveParams;
import com.yb.ballworld.routerApi.IUserProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * js交互
 */

public class CommonJsInterface implements BaseJsInterfaceProvider {
    /**
     * Several bridge methods cast this to Activity (finishPage, toMainPage, login,
     * goMatchDataBase, goToModuleByBanner, saveImage), so those need an Activity context; most of
     * them catch the failed cast and only print it.
     */
    private Context mContext;
    private Gson gson = new Gson();
    /**
     * Bound to the main looper; goToShare uses it to post the delayed share callback.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private WebView mWebView;
    /**
     * Set only by the three-argument init; while it is null, follow and unFollow do nothing and no
     * login observer is registered.
     */
    private LifecycleOwner lifecycle;
    private IUserProvider userProvider;
    /**
     * Name of the page function to call after a login-success event; it is kept after firing, so
     * later login events call it again.
     */
    private String loginCallback;

    @Override
    public void init(Context mContext, WebView mWebView) {
        this.mWebView = mWebView;
        init(mContext);
    }

    @Override
    public void init(Context mContext, WebView mWebView, LifecycleOwner lifecycle) {
        // This must be assigned before the chain reaches init(Context), which checks it to decide
        // whether to observe login success.
        this.lifecycle = lifecycle;
        init(mContext, mWebView);
    }

    /**
     * 不跳到app 里的跳转
     *
     * @param url 跳转的地址
     */
    @JavascriptInterface
    public void goNextWebActivity(String url) {
        try {
            WebActivity.start(mContext, url, "", true, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 前往悠聊首页
     */
    @JavascriptInterface
    public void goYouLiaoPage() {
        toMainPage(3);
    }

    @JavascriptInterface
    public void goToNewsDetailById(int type, String id) {
        try {
            // 1-纯文字新闻详情页 其他-富文本新闻详情
            String path = type == 1 ?
                    "/INFORMATION/NewsTextDetailActivity"
                    : "/INFORMATION/InformationDetailActivity";
            // Routing errors, such as a missing route or context problems, are printed and not
            // passed back to the page.
            ARouter.getInstance().build(path)
                    .withString("NEWS_ID", id)
                    .withBoolean("NEWS_TYPE", true)
                    .withString("IS_REVIEW","2")
                    .navigation(mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 从h5页面进到app
     * @param typeString 参数类型
     * @param gameType 游戏类型
     * @param gameID 游戏id
     * @param gameName 游戏名称
     * @param websiteUrl 跳转地址
     */
    @JavascriptInterface
    public void goToModuleByBanner(String typeString,
                                   String gameType,
                                   String gameID,
                                   String gameName,
                                   String websiteUrl
                                   ) {
        try {
            // Needs mContext to be an Activity; a ClassCastException is caught below.
            BannerClickManager.bannerJump((Activity) mContext,typeString,
                    gameType,gameID,gameName,websiteUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void goMatchDataBaseDetail(int sportType, String gameId, String seasonId) {
        try {
            ARouter.getInstance().build("/SCORE/MatchLibDetailActivity")
                    .withSerializable("params", new MatchLibDetailParams(sportType, gameId, seasonId))
                    .navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void goMatchDetail(String playId, String lineId) {
        try {
            // Empty ids end the call before any parsing or navigation takes place.
            if (TextUtils.isEmpty(playId) || TextUtils.isEmpty(lineId)) {
                return;
            }
            RouterIntent.startMatchDetailActivity(mContext, StringParser.toInt(playId), StringParser.toInt(lineId), "直播");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void goMatchDataBase(String sportType) {
        try {
            if (TextUtils.isEmpty(sportType)) {
                return;
            }
            ARouter.getInstance().build("/SCORE/MatchLibActivity")
                    .withInt("sportType", StringParser.toInt(sportType))
                    .navigation((Activity) mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a JSON string from LoginManager. When no UserInfo exists, only the token key is set.
     * The token from LoginManager wins, and the user's own token is the fallback when it is empty.
     * A null token is dropped by JSONObject.put, so a logged-out user can get "{}". Any exception
     * leaves the result as "".
     */
    @JavascriptInterface
    public String getUserInfo() {
        String result = "";
        try {
            JSONObject jsonObject = new JSONObject();
            String token = LoginManager.getToken();
            UserInfo mUserInfo = LoginManager.getUserInfo();
            if (mUserInfo != null) {
                jsonObject.put("areaNo", mUserInfo.getAreaNo());
                jsonObject.put("phone", LoginManager.getPhoneNum());
                jsonObject.put("userId", mUserInfo.getUid());//用户ID
                jsonObject.put("client_type", "android");//客户端类型
                if (TextUtils.isEmpty(token)) {
                    token = mUserInfo.getToken();//用户令牌
                }
            }
            jsonObject.put("token", token);//用户令牌
            result = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @JavascriptInterface
    public void finishPage() {
        try {
            if (mContext != null) {
                ((Activity) mContext).finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finishes the current activity first and then opens the main screen. Type 0 to 4 map to
     * MATCH, INFO, LIVE, MATERIAL and USER. Any other value passes "" to NavigationUtils.toMain. A
     * null context does nothing.
     */
    @JavascriptInterface
    public void toMainPage(int type) {
        try {
            if (mContext != null) {
                ((Activity) mContext).finish();
                String toMainPager = "";
                switch (type) {
                    case 0:
                        toMainPager = NavigationUtils.MainTab.MATCH;
                        break;
                    case 1:
                        toMainPager = NavigationUtils.MainTab.INFO;
                        break;
                    case 2:
                        toMainPager = NavigationUtils.MainTab.LIVE;
                        break;
                    case 3:
                        toMainPager = NavigationUtils.MainTab.MATERIAL;
                        break;
                    case 4:
                        toMainPager = NavigationUtils.MainTab.USER;
                        break;
                }
                NavigationUtils.toMain(toMainPager);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The callback name is stored even when the user is already logged in, but then no screen
     * opens and nothing is called back here. The page only hears about a new login through the
     * observer set up in init, after the screen opened with request code 3000 succeeds.
     */
    @JavascriptInterface
    public void login(String callback) {
        try {
            loginCallback = callback;
            if (!LoginManager.isLogin()) {
                ARouter.getInstance().build("/USER/LoginRegisterActivity")
                        .navigation((Activity) mContext, 3000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The user provider is looked up once through ARouter and cached. On success the page gets
     * code 200 with the bean as data. On failure the error code is sent, with msg used as both msg
     * and data.
     */
    @JavascriptInterface
    public void follow(String userId,String callback) {
        if (userProvider == null) {
            userProvider = (IUserProvider) ARouter.getInstance()
                    .build("/USER/info_http_api_provider")
                    .navigation();
        }
        if (userProvider != null) {
            if (lifecycle != null) {
                userProvider.follow(userId, new LifecycleCallback<String>(lifecycle) {
                    @Override
                    public void onSuccess(String bean) {
                        try{
                            String response = responseJson(200, "操作成功", bean);
                            requestCallback(callback, response);
                        }catch (Exception e){

                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        try {
                            String response = responseJson(code, msg, msg);
                            requestCallback(callback, response);
                        }catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    /**
     * Same flow as follow, using the provider's unFollow.
     */
    @JavascriptInterface
    public void unFollow(String userId,String callback) {
        if (userProvider == null) {
            userProvider = (IUserProvider) ARouter.getInstance()
                    .build("/USER/info_http_api_provider")
                    .navigation();
        }
        if (userProvider != null) {
            if (lifecycle != null) {
                userProvider.unFollow(userId, new LifecycleCallback<String>(lifecycle) {
                    @Override
                    public void onSuccess(String bean) {
                        try{
                            String response = responseJson(200, "操作成功", bean);
                            requestCallback(callback, response);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        try {
                            String response = responseJson(code, msg, msg);
                            requestCallback(callback, response);
                        }catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    /**
     * The live activity's class name comes from the application's loader factory and is resolved
     * by reflection. NEW_TASK allows starting it from a non-Activity context. Only
     * ClassNotFoundException is caught here.
     */
    @JavascriptInterface
    public void goLiveDetailPage(String anchorId) {
        try {
            Intent intent = new Intent();
            intent.setClass(mContext, Class.forName(AppContext.getBaseApplication().getLoaderClassFactory().loadPCLiveActivity()));
            LiveParams liveParams = new LiveParams();
            liveParams.setAnchorId(anchorId);
            intent.putExtra("params", liveParams);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    //直播回放
    @JavascriptInterface
    public void goPlaybackPage(String anchorId, String userId, String replyId, String recordAddr) {
        // recordAddr is a JSON object parsed into RecordAddrBean, and its playable URL becomes the
        // play URL; an empty recordAddr leaves the URL as "".
        try {
            String path = "";
            if (!TextUtils.isEmpty(recordAddr)) {
                AnchorRecordBean.RecordAddrBean bean = JsonUtils.fromJson(recordAddr, AnchorRecordBean.RecordAddrBean.class);
                path = bean.getCanPlayUrl();
            }
            LiveVideoParams params = new LiveVideoParams();
            params.setAnchorId(anchorId);
            params.setUserId(userId);
            params.setPlayUrl(path);
            params.setRecordId(replyId);
            ARouter.getInstance().build("/LIVE/LiveVideoActivity")
                    .withSerializable("params", params)
                    .navigation(mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shares imageUrl as text titled "活动". The finally block posts shareSuccessFun on the main
     * thread 500 ms later, whether or not sharing threw.
     */
    @JavascriptInterface
    public void goToShare(String imageUrl) {
        try {
            SystemShareUtil.shareForResultText(mContext, BaseCommonConstant.Share_To, "活动", imageUrl);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestCallback("shareSuccessFun");
                }
            }, 500);
        }
    }

    private boolean hasPermissions(Context context) {
        return EasyPermissions.hasPermissions(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * With storage permissions, it strips everything up to and including the first comma and then
     * decodes and saves the image. For example, "data:image/png;base64,AAAA" becomes "AAAA".
     * Without a comma, indexOf gives -1 and the whole string is used. Every failed path shows
     * "保存失败". Without permissions it only asks for them, with request code 1204, and saves
     * nothing.
     */
    private void saveImage(String imageBase64){
        //有权限，直接保存
        if (hasPermissions(mContext)) {
            try {
                if (mContext != null && !TextUtils.isEmpty(imageBase64)) {
                    Bitmap bitmap = base64ToPicture(imageBase64.substring(imageBase64.indexOf(",") + 1));
                    boolean isSave = saveImageToGallery(mContext, bitmap);
                    if (isSave) {
                        ToastUtils.showToast("保存成功");
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            ToastUtils.showToast("保存失败");
        } else {
            //请求相关权限
            EasyPermissions.requestPermissions((Activity) mContext,
                    "这个应用程序需要申请以下权限",
                    1204,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    /**
     * Despite its name, this saves the base64 image to the gallery.
     */
    @JavascriptInterface
    public void goPreviewImage(String imageBase64) {
      this.saveImage(imageBase64);
    }

    /**
     * Base64.decode throws on malformed input, which saveImage catches. Bytes that are not an
     * image give a null bitmap, which saveImageToGallery reports as false.
     */
    public Bitmap base64ToPicture(String imgStr) {
        byte[] bytes = Base64.decode(imgStr, Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        return bitmap;
    }

    /**
     * Writes a JPEG at quality 80 to ImageUtils' save path, named by the current millisecond. It
     * then broadcasts a media-scanner request so the gallery picks up the file. It returns the
     * compress result, and false on null bitmap or IOException.
     */
    public static boolean saveImageToGallery(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }
        String savePath = ImageUtils.getImageSavePath(context);
        String fileName = System.currentTimeMillis() + ".jpg";
        File mediaFile = new File(savePath, fileName);
        try {
            boolean isSave;
            //创建文件夹
            if (!mediaFile.getParentFile().exists()) {
                mediaFile.getParentFile().mkdirs();
            }
            if (!mediaFile.exists()) {
                mediaFile.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(mediaFile);
            isSave = bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.flush();
            fos.close();
            Uri uri = Uri.fromFile(mediaFile);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            if (isSave) {
                return true;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }


    /**
     * 回调
     *
     * @param method 方法名（一般为Js方法名）
     * @param arg    参数，作为转义后的字符串字面量传入
     */
    private void requestCallback(String method, String arg) {
        // JSONObject.quote turns arg into an escaped JS string literal, so arg 1 gives
        // "javascript:cb(\"1\")". method is inserted unescaped. A null web view or an empty method
        // does nothing.
        try {
            if (mWebView != null && !TextUtils.isEmpty(method))
                mWebView.loadUrl("javascript:" + method + "(" + JSONObject.quote(arg) + ")");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For example, "shareSuccessFun" produces "javascript:shareSuccessFun()".
     */
    private void requestCallback(String method) {
        try {
            if (mWebView != null && !TextUtils.isEmpty(method))
                mWebView.loadUrl("javascript:" + method + "(" + ")");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * responseJson(200, "操作成功", "x") gives {"code":200,"msg":"操作成功","data":"x"} once
     * DefaultV.stringV has processed msg and data. putOpt skips a value that is null.
     */
    private String responseJson(int code, String msg, String data) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt("code", code);
            jsonObject.putOpt("msg", DefaultV.stringV(msg));
            jsonObject.putOpt("data", DefaultV.stringV(data));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * The login-success observer is tied to the lifecycle owner, so it only delivers while that
     * owner is active.
     */
    @Override
    public void init(Context context) {
        this.mContext = context;
        getUserInfo();
        if(lifecycle != null){
            LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class)
                    .observe(lifecycle, new Observer<UserInfo>() {
                        @Override
                        public void onChanged(UserInfo bean) {
                            if(!TextUtils.isEmpty(loginCallback)){
                                requestCallback(loginCallback, "1");
                            }
                        }
                    });
        }
    }

    @NotNull
    @Override
    public String getName() {
        return "publicInterfaceJs";
    }

}
