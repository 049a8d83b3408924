/*
 * Holds string constants only, as public static final fields set from literals, so each one is a
 * compile-time constant that is copied into every class that reads it, and changing a value means
 * rebuilding those classes. The groups are framework identifiers (intent actions, categories,
 * reflection and resource names), keys of a device report, hosts and paths for each run mode,
 * names of requests, SimpleDateFormat patterns, protocol prefixes with network error texts, and
 * Chinese UI strings.
 */
package com.chad.library.adapter.base.constant;

/**
 * The app's shared string constants: UI texts, API descriptions, date formats, Android framework
 * names and the support/H5 hosts of each run mode.
 */
public class BaseCommonConstant {
    // Android framework names
    public static final String Android_Action_Call = "android.intent.action.CALL";
    /**
     * REQUEST_SHUTDOWN is an internal framework action that is not in the public SDK, so it can
     * only be named by this string; the extra key travels with it.
     */
    public static final String Android_Action_Key_Confirm = "android.intent.extra.KEY_CONFIRM";
    public static final String Android_Action_Request_ShutDown = "com.android.internal.intent.action.REQUEST_SHUTDOWN";
    /**
     * As ObjectAnimator property names these resolve to setAlpha and setTranslationY by name, so a
     * misspelling fails only at run time.
     */
    public static final String Android_Animation_Alpha = "alpha";
    public static final String Android_Animation_TranslationY = "translationY";
    public static final String Android_Application_Details_Setting = "android.settings.APPLICATION_DETAILS_SETTINGS";
    /**
     * MIME type of an APK, the type an ACTION_VIEW intent carries so that the package installer
     * takes the file.
     */
    public static final String Android_Application_Package_Archive = "application/vnd.android.package-archive";
    /**
     * With Android_Os_System_Properties and Android_Hw_Mainkeys these fit a reflective call of
     * SystemProperties.get with the key qemu.hw.mainkeys; that class is hidden from the public
     * SDK, so it is reached by name.
     */
    public static final String Android_Get = "get";
    public static final String Android_Hw_Mainkeys = "qemu.hw.mainkeys";
    public static final String Android_Intent_Action_Category_Brows = "android.intent.category.BROWSABLE";
    public static final String Android_Intent_Action_Category_Default = "android.intent.category.DEFAULT";
    public static final String Android_Intent_Action_View = "android.intent.action.VIEW";
    public static final String Android_Intent_JMessageExtra = "JMessageExtra";
    /**
     * These are names in the framework's m-prefixed private-field style; a field is found by its
     * exact name, so the strings must match it character for character.
     */
    public static final String Android_LastBottomInset = "mLastBottomInset";
    public static final String Android_LastLeftInset = "mLastLeftInset";
    public static final String Android_LastRightInset = "mLastRightInset";
    /**
     * Key of the bundle extra that MainNewActivity reads with getBundleExtra to learn what a push
     * opens; SplashActivity passes it on by copying all of its extras.
     */
    public static final String Android_Launch_Intent_Name = "launch_intent_bundle";
    /**
     * Each name, type and package triple fits Resources.getIdentifier(name, "dimen", "android"),
     * which returns 0 when the framework has no such resource.
     */
    public static final String Android_Navigation_Bar = "navigation_bar_height";
    public static final String Android_Navigation_Bar_Package = "android";
    public static final String Android_Navigation_Bar_Type = "dimen";
    public static final String Android_Os_System_Properties = "android.os.SystemProperties";
    public static final String Android_Status_Bar_Height = "status_bar_height";
    public static final String Android_Status_Bar_Package = "android";
    public static final String Android_Status_Bar_Type = "dimen";

    // device report keys
    public static final String Device_Brand = "brand";
    public static final String Device_Id = "deviceId";
    public static final String Device_Manufacturer = "manufacturer";
    public static final String Device_Package_Name = "packageName";
    public static final String Device_Package_Version_Name = "versionName";
    public static final String Device_SDK_Version = "sdkVersion";
    public static final String Device_System_Version = "systemVersion";
    /**
     * The model is reported under the key model, so this constant's name and its key differ.
     */
    public static final String Device_Type = "model";

    // hosts of each run mode (support API and H5)
    public static final String DouQiu_Run_Dev = "api.dev.example";
    /**
     * These hosts have no scheme and are joined with Net_Protocol_Http or Net_Protocol_Https; only
     * the H5 website value carries its own scheme.
     */
    public static final String DouQiu_Run_Test = "api.test.example";
    public static final String DouQiu_Run_Beta = "api.beta.example";
    public static final String DouQiu_Run_Qiutianxia = "api.release.example";
    public static final String DouQiu_Run_H5_Dev = "h5.dev.example";
    public static final String DouQiu_Run_H5_Test = "h5.test.example";
    public static final String DouQiu_Run_H5_Beta = "h5.beta.example";
    public static final String DouQiu_Run_H5_Url = "h5.release.example";
    public static final String DouQiu_Run_H5_Website = "https://sta-prod.example";
    /**
     * The path starts with a slash so it can be appended to a bare host, as in Https, then a host,
     * then this path.
     */
    public static final String Http_Api_Upload_Url = "/qiutx-support/upload";
    /**
     * Ends in a question mark, so the pay parameters follow it directly without another separator.
     */
    public static final String We_Chat_Pay_Url = "weixin://wap/pay?";

    // API descriptions
    public static final String Compute_App_Online_Time = "在线时长";
    public static final String Get_Sing_Public_Key = "获取签名公钥";
    public static final String Get_Switch_Config = "获取开关配置";
    public static final String Get_TimeStamp = "获取服务器时间";
    public static final String Read_Award = "阅读奖励";

    // date formats
    public static final String Java_Long_Time_Format_H_M = "HH:mm";
    /**
     * In these patterns HH is the 0-23 hour, mm is minutes and MM is the month, so swapping mm and
     * MM changes the output silently; yyyyMMddHHmmss has no separators and gives 14 digits for a
     * four-digit year, which sort in time order as plain strings.
     */
    public static final String Java_Long_Time_Format_H_M_S = "HH:mm:ss";
    public static final String Java_Long_Time_Format_H_M_Y_M_D = "HH:mm yyyy-MM-dd";
    public static final String Java_Long_Time_Format_MM_DD = "MM-dd";
    public static final String Java_Long_Time_Format_MM_DD_2 = "MM/dd";
    /**
     * Single M and d drop the leading zero, and non-ASCII characters are not pattern letters, so 月
     * and 日 print as they are; month 3, day 5 gives 3月5日, where MM-dd gives 03-05.
     */
    public static final String Java_Long_Time_Format_M_D = "M月d日";
    public static final String Java_Long_Time_Format_M_D_H_M = "MM-dd HH:mm";
    public static final String Java_Long_Time_Format_YMDHMS = "yyyyMMddHHmmss";
    public static final String Java_Long_Time_Format_YMD_2 = "yyyy/MM/dd";
    public static final String Java_Long_Time_Format_Y_M = "yyyy-MM";
    public static final String Java_Long_Time_Format_Y_M_D = "yyyy-MM-dd";
    public static final String Java_Long_Time_Format_Y_M_D_H_M = "yyyy-MM-dd HH:mm";

    // network
    public static final String Net_Protocol_Http = "http://";
    public static final String Net_Protocol_Https = "https://";
    /**
     * http.agent is the system property that holds the default user agent.
     */
    public static final String Net_Protocol_Http_Agent = "http.agent";
    public static final String Net_Protocol_Rtmp = "rtmp://";
    /**
     * Suffix of an HLS playlist file.
     */
    public static final String Video_Type_M3u8 = ".m3u8";
    public static final String Net_Exception = "网络异常";
    public static final String Net_Had_Error_Connect_Fail = "网络出错,连接失败";
    public static final String Net_Had_Exception_Please_Try_Again = "网络异常,请稍后重试";

    // UI texts
    public static final String Authorization_Permission_Fail = "授权失败";
    public static final String Collect = "收藏";
    public static final String Copy = "复制";
    public static final String Delete = "删除";
    public static final String Delete_Articl = "删除文章";
    public static final String Dou_Kou_Lin = "口令";
    public static final String Download_Complete = "下载完成";
    public static final String Download_Fail = "下载失败";
    public static final String Downloading = "下载中";
    public static final String Face_To_Face = "面对面";
    public static final String HadCollect = "已收藏";
    public static final String Had_Copy = "已复制";
    public static final String Had_Load_All = "已加载全部";
    public static final String Have_No_Data = "暂无数据";
    public static final String HuaWei_No_Install = "未安装华为应用";
    public static final String Link = "链接";
    public static final String Load_Complete = "加载完成";
    public static final String Load_Fail = "加载失败";
    public static final String Load_More = "加载更多";
    public static final String Loading = "加载中";
    public static final String Location_Top = "置顶";
    public static final String More = "更多";
    public static final String Permission_Fail = "权限获取失败";
    public static final String Praise = "点赞";
    /**
     * As a SimpleDateFormat pattern the Chinese text passes through unchanged and M-d HH:mm is
     * filled in, giving for example 3-5 09:07.
     */
    public static final String Pre_Load_Time = "上次加载 M-d HH:mm";
    public static final String Pull_Down_Load_More = "上拉加载更多";
    public static final String QQ_No_Install = "未安装QQ";
    public static final String Qq_Friend = "QQ好友";
    public static final String Qq_Space = "QQ空间";
    public static final String Release_Come_In_Second = "释放进入二楼";
    public static final String Release_Load_More = "释放立即加载";
    public static final String Report = "举报";
    public static final String Save = "保存";
    public static final String Scan_QrCode = "扫描二维码";
    public static final String Share = "分享";
    public static final String Share_Cancel = "分享取消";
    public static final String Share_Fail = "分享失败";
    public static final String Share_Success = "分享成功";
    public static final String Share_To = "分享到";
    public static final String Sina_No_Install = "未安装微博";
    public static final String Sina_WeiBo = "新浪微博";
    public static final String Test_shareSDK = "分享";
    public static final String The_Function_Is_Developing = "功能开发中";
    public static final String Video_Quality = "清晰度";
    public static final String Video_Quality_High = "高清";
    public static final String Video_Quality_LanGuang = "蓝光";
    public static final String Video_Quality_Middle = "标清";
    public static final String Video_Quality_Normal = "流畅";
    public static final String Video_Quality_Origin = "原画";
    public static final String We_Chat_Circle = "朋友圈";
    public static final String We_Chat_Friend = "微信好友";
    public static final String Wechat_No_Install = "未安装微信";
}
