/*
 * Initializes the Umeng analytics SDK and reports custom events through MobclickAgent. init and
 * preInit pick the same app key and channel from the build mode reported by DebugUtils; init also
 * sets logging from DebugUtils.isEnvLog and turns on automatic page collection. Each event method
 * builds a map of page, button and user fields, reading the logged-in user from LoginManager, and
 * sends it as "register", "eventPage" or "eventClick". loginEvent and loginOutEvent tie the
 * analytics profile to the user's uid.
 */
package com.yb.ballworld.common.thirdparty.umeng;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.DebugUtils;
import com.yb.ballworld.common.baseapp.AppContext;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.utils.HookGetAndroidID;

import java.util.HashMap;
import java.util.Map;

public class UmengUtil {
    public static void init(){
        // The Android ID hook is installed on the app context before the SDK is initialized.
        HookGetAndroidID.hookAndroidId(AppContext.getAppContext());
        // Modes are checked in order: test, then beta, then release. Only release uses the release
        // key with the channel from AppUtils. Every other mode uses the dev key, with its mode
        // name ("test", "beta" or "dev") as the channel.
        if (DebugUtils.isTestModel()){
            UMConfigure.init(AppContext.getAppContext(), appKey_dev,
                    "test", UMConfigure.DEVICE_TYPE_PHONE, pushSecret);
        }else {
            if (DebugUtils.isBetaModel()){
                UMConfigure.init(AppContext.getAppContext(), appKey_dev,
                        "beta", UMConfigure.DEVICE_TYPE_PHONE, pushSecret);
            }else if (DebugUtils.isReleaseModel()){
                UMConfigure.init(AppContext.getAppContext(), appKey_pls,
                        channel, UMConfigure.DEVICE_TYPE_PHONE, pushSecret);
            }else {
                UMConfigure.init(AppContext.getAppContext(), appKey_dev,
                        "dev", UMConfigure.DEVICE_TYPE_PHONE, pushSecret);
            }
        }
        boolean envLog = DebugUtils.isEnvLog();
        setLogEnabled(envLog);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    public static void preInit(){
        // Same key and channel choice as init, so pre-initialization and full initialization
        // report under one identity.
        if (DebugUtils.isTestModel()){
            UMConfigure.preInit(AppContext.getAppContext(), appKey_dev,
                    "test");
        }else {
            if (DebugUtils.isBetaModel()){
                UMConfigure.preInit(AppContext.getAppContext(), appKey_dev,
                        "beta");
            }else if (DebugUtils.isReleaseModel()){
                UMConfigure.preInit(AppContext.getAppContext(), appKey_pls,
                        channel);
            }else {
                UMConfigure.preInit(AppContext.getAppContext(), appKey_dev,
                        "dev");
            }
        }
    }

    public static void setLogEnabled(boolean enabled){
        UMConfigure.setLogEnabled(enabled);
    }

    public static void setEncryptEnabled(boolean enabled){
        UMConfigure.setEncryptEnabled(enabled);
    }

    public static void setProcessEvent(boolean enabled){
        UMConfigure.setProcessEvent(enabled);
    }

    public static void registerEvent(Context context){
        Map<String,Object> kv=new HashMap<String,Object>();//自定义的键值对
        // "platform" is fixed to "app"; the uid is the LoginManager value turned into a string.
        kv.put("platform","app");//途径
        kv.put("uid",LoginManager.getUid()+"");//用户id
        MobclickAgent.onEventObject(context, "register", kv);
    }
    /**
     * 页面进入时调用（实时）
     *pageId:
     * 1.首页赛事列表：比赛id
     * 2.竞猜：方案id
     * 3.专家排行榜：专家id
     * 4.专家列表：专家id
     * 5.觅食直播	直播间id
     * 6.觅食视频：视频id
     * 7.精彩战报：资讯id
     * 8.精彩视频：视频id
     * 9. 专家详情退出page
     * @param pageType   "match"比赛，"create"发帖，"information"资讯,"live"直播,"material"有料,"login"登录,"video"视频
     * @param sportType 0足球,1篮球
     *
     */

    public static void pageEvent(Context context, String pageId, int sportType, String pageType){
        // An empty or "0" page id drops the event, except for the login page, which is still
        // reported.
        if(TextUtils.isEmpty(pageId) || pageId.equals("0")){
            if (pageType.equals("login")) {
                //登录页面
            }else{
                return;
            }
        }
        Map<String,Object> kv=new HashMap<String,Object>();//自定义的键值对
        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo != null) {
            // Viewing one's own expert page is not counted: the event is skipped when the page id
            // equals the user's uid.
            if (pageType.equals("experts")) {
                if (pageId.equals(userInfo.getUid().toString())) {
                    return;
                }
            }
            //启动APP前登录的状态
            if(!TextUtils.isEmpty(userInfo.getUid()+"") && userInfo.getUid() !=0L){
                kv.put("user_uid","用户id : "+userInfo.getUid());//用户id
            }
        }
        String pageName = "";
        String pageIdName = "";
        // Unknown page types leave both names empty, so pg_name is "" and pg_id starts with "id".
        switch (pageType){
            case "information":
                pageIdName = "资讯";
                pageName = "资讯详情页";
                break;
            case "match":
                pageIdName = "比赛";
                pageName = "比赛详情页";
                break;
            case "live":
                pageIdName = "直播";
                pageName = "直播详情页";
                break;
            case "material":
                pageIdName = "有料";
                pageName = "有料详情页";
                break;
            case "video":
                pageIdName = "视频";
                pageName = "视频详情页";
                break;
            case "experts":
                pageIdName = "专家";
                pageName = "专家详情页";
                break;
            case "login":
                pageIdName = "登录";
                pageName = "登录详情页";
                break;

        }

        kv.put("pg_name",pageName);//页面名字

        // Example: pageType "match", pageId "123" and sportType 1 give pg_id "比赛id :  123
        // ,sportType = 1". With sportType -1 the suffix is left off, though the sportType key
        // still reads "sportType:-1".
        String pgId = pageIdName+"id :  "+pageId;
        if(sportType!=-1)
            pgId +=" ,sportType = "+sportType;
        kv.put("pg_id",pgId);//页面id
        kv.put("sportType","sportType:"+sportType);//sportType
        MobclickAgent.onEventObject(context,"eventPage",kv);
    }
    public static void pageEvent1(Context context,String pageName){
        Map<String,Object> kv=new HashMap<String,Object>();//自定义的键值对
        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo != null) {
            //启动APP前登录的状态
            if(!TextUtils.isEmpty(userInfo.getUid()+"") && userInfo.getUid() !=0L){
                kv.put("user_uid","用户id : "+userInfo.getUid());//用户id
            }
        }
        kv.put("pg_name",pageName);//页面名字
        MobclickAgent.onEventObject(context,"eventPage",kv);
    }
    /**
     * 界面中点击按钮事件调用
     *
     * @param pageId    界面id
     * @param matchId   比赛id
     * @param sportType 0足球,1篮球
     * @param funcId    按钮的id
     * @param funcName  按钮的名字
     */
    public static void clickEvent(Context context,String pageId,String matchId,int sportType,String funcId,String funcName){
        Map<String,Object> kv=new HashMap<String,Object>();//自定义的键值对
        // Page id wins over match id. For example, pageId "0", matchId "55" and sportType 0 store
        // match_id "55,sportType:0". When both are empty or "0", neither key is set.
        if(!TextUtils.isEmpty(pageId) && !pageId.equals("0")){
            kv.put("pg_id",pageId);//页面id
        }else if(!TextUtils.isEmpty(matchId) && !matchId.equals("0")){
            kv.put("match_id",matchId+",sportType:"+sportType);
        }

        kv.put("clickfunc_id",funcId);//按钮id
        kv.put("clickfunc_name",funcName);//按钮名字
        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo != null) {
            // Unlike pageEvent, the uid is recorded whenever user info exists, even when it is 0.
            kv.put("user_uid","用户id:"+userInfo.getUid());//用户id
        }
        MobclickAgent.onEventObject(context, "eventClick", kv);
    }

    public static void clickEvent1(Context context,String funcId,String funcName,String status,int code){
        Map<String,Object> kv=new HashMap<String,Object>();//自定义的键值对
        kv.put("clickfunc_id",funcId);//按钮id
        kv.put("clickfunc_name",funcName);//按钮名字
        // Example: status "success" with code 200 gives status "success:200" and msg "success".
        kv.put("status",status+":"+code);//状态:状态码
        kv.put("msg",status);//状态
        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo != null) {
            kv.put("user_uid","用户id:"+userInfo.getUid());//用户id
        }
        MobclickAgent.onEventObject(context, "eventClick", kv);
    }

    /**
     * 设置用户登录ID
     */
    public static void loginEvent(){
        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo!=null){
            // The profile is signed in only when both the user info and its uid are present;
            // loginOutEvent is the matching sign-off.
            Long uid = userInfo.getUid();
            if (uid!=null)
            MobclickAgent.onProfileSignIn(String.valueOf(uid));
        }

    }

    /**
     *登出
     */
    public static void loginOutEvent(){
        MobclickAgent.onProfileSignOff();
    }

    //友盟开发环境appKey
    public static final String appKey_dev = "YOUR_UMENG_DEV_APP_KEY";
    //友盟生产环境appKey
    public static final String appKey_pls = "YOUR_UMENG_RELEASE_APP_KEY";

    public static final String pushSecret = "";

    /**
     * Evaluated once at class initialization and reused by every release-mode init and preInit
     * call.
     */
    public static final String channel = AppUtils.getQtxChannel();

}
