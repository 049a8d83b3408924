/*
 * Central launcher for app screens, built only from static methods and holding no state. Each
 * method takes one of two routes. It either resolves an activity class name from the application's
 * loader class factory by reflection and builds an explicit Intent, or it builds an ARouter route
 * path with extras and navigates to it or fetches a Fragment. The reflection-based builders return
 * null when the class cannot be loaded, so callers must check the Intent they get. The match
 * detail launch starts a Preloader load before starting the activity and passes the load id along
 * in the Intent.
 */
package com.yb.ballworld.baselib.constant;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bfw.lib.preloader.Preloader;
import com.bfw.lib.preloader.entity.PreloaderResult;
import com.bfw.lib.preloader.listener.DataLoader;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.data.JPushEvent;
import com.yb.ballworld.baselib.data.MatchEnum;
import com.yb.ballworld.baselib.provider.IMatchProvider;
import com.yb.ballworld.baselib.provider.RouteProviderManager;
import com.yb.ballworld.baselib.widget.drag.MatchLib;
import com.yb.ballworld.common.baseapp.AppContext;
import com.yb.ballworld.common.data.bean.MatchInfo;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.information.data.MaterialDetailParams;
import com.yb.ballworld.launcher.LiveLauncher;
import com.yb.ballworld.launcher.entity.LiveParams;
import com.yb.ballworld.utils.ViewUtil;

import java.util.ArrayList;

public class RouterIntent {

    public static final String TAB_NAME_MATERIAL = "有料";
    public static final String TAB_NAME_LIVE = "直播";

    /**
     * Intent extra key that carries the id returned by Preloader.preload; startMatchDetailActivity
     * sets it next to tabName.
     */
    public static final String EXTRA_PRELOADER_ID = "preloader_id";

    /**
     * Loads className by reflection and returns an explicit Intent with matchId as an int extra.
     * On ClassNotFoundException the trace is printed and null is returned, so every caller has to
     * handle a null result.
     */
    private static Intent buildIntent(Context context, String className, int matchId) {
        try {
            Intent intent = new Intent();
            Class cls = Class.forName(className);
            intent.setClass(context, cls);
            intent.putExtra("matchId", matchId);
            return intent;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 电竞主页赛程 打开电竞详情
     */
    public static void startEMatchDetailActivity(final Context context, final String matchId, int psort) {
        // psort 6, 7, 8 and 9 pick the CS, Dota, Kog and Lol detail class names from the loader
        // factory. Any other value leaves the name empty, the isEmpty check below fails, and
        // nothing is launched.
        String className = "";
        if (psort == 6) {
            className = AppContext.getBaseApplication().getLoaderClassFactory().loadCsDetailActivity();
        } else if (psort == 7) {
            className = AppContext.getBaseApplication().getLoaderClassFactory().loadDotaDetailActivity();
        } else if (psort == 8) {
            className = AppContext.getBaseApplication().getLoaderClassFactory().loadKogDetailActivity();
        } else if (psort == 9) {
            className = AppContext.getBaseApplication().getLoaderClassFactory().loadLolDetailActivity();
        }
        // Catching Exception instead of only ClassNotFoundException means a failure thrown by
        // startActivity is also just printed.
        try {
            if (!TextUtils.isEmpty(className)) {
                Intent intent = new Intent(context, Class.forName(className));
                // Unlike buildIntent, matchId goes in here as a String, and battleId is always set
                // blank.
                intent.putExtra("matchId", matchId);
                intent.putExtra("battleId", "");
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开比赛详情
     */
    public static void startMatchDetailActivity(final Context context, final int matchId, final int psort) {
        // Delegates with a blank tabName, so the same launch and preload path runs.
        startMatchDetailActivity(context, matchId, psort, "");
    }

    /**
     * 打开电竞比赛详情
     */
    public static void startESportMatchDetailActivity(final Context context, final int matchType, final String matchId, final String battleId, final boolean hasLive) {
        // A quick repeated tap is dropped, so the same detail route is not pushed twice.
        if (ViewUtil.isFastDoubleClick()) {
            return;
        }
        Postcard postcard = null;
        if (matchType == MatchEnum.CS.code) {
            postcard = ARouter.getInstance().build("/E_MATCH/CS_DETAIL_ACTIVITY");
        } else if (matchType == MatchEnum.DOTA.code) {
            postcard = ARouter.getInstance().build("/E_MATCH/DOTA_DETAIL_ACTIVITY");
        } else if (matchType == MatchEnum.KOG.code) {
            postcard = ARouter.getInstance().build("/E_MATCH/KOG_DETAIL_ACTIVITY");
        } else if (matchType == MatchEnum.LOL.code) {
            postcard = ARouter.getInstance().build("/E_MATCH/LOL_DETAIL_ACTIVITY");
        }
        // A matchType that matches none of the four MatchEnum codes builds no route, and the call
        // then does nothing.
        if (postcard == null) return;
        postcard.withString("matchId", matchId)
                .withBoolean("hasLive", hasLive)
                .withString("battleId", battleId)
                .navigation(context);

    }

    /**
     * 打开比赛详情, 支持预加载数据和 tab
     */
    public static void startMatchDetailActivity(final Context context, final int matchId, final int psort, final String tabName) {
        // psort 1, 2, 5 and 3 map to the football, basketball, tennis and baseball detail
        // activities. Other values, or a class that fails to load, leave intent null, so nothing
        // starts and no preload is begun.
        Intent intent = null;
        if (psort == 1) {
            intent = buildIntent(context, AppContext.getBaseApplication().getLoaderClassFactory().loadFootballMatchActivity(), matchId);
        } else if (psort == 2) {
            intent = buildIntent(context, AppContext.getBaseApplication().getLoaderClassFactory().loadBasketballMatchActivity(), matchId);
        } else if (psort == 5) {
            intent = buildIntent(context, AppContext.getBaseApplication().getLoaderClassFactory().loadTennisballMatchActivity(), matchId);
        } else if (psort == 3) {
            intent = buildIntent(context, AppContext.getBaseApplication().getLoaderClassFactory().loadBaseballMatchActivity(), matchId);
        }
        if (intent != null) {
            intent.putExtra("tabName", tabName);
            // The preload starts only once an Intent exists. So psort 1 takes the match-tip branch
            // of getPreloaderId, and psort 2, 3 or 5 always take the match-detail branch.
            final int id = getPreloaderId(psort, matchId);

            intent.putExtra(EXTRA_PRELOADER_ID, id);
            context.startActivity(intent);
        }
    }

    /**
     * Registers a DataLoader with Preloader and returns the id it gives back. The loader captures
     * matchId and looks up IMatchProvider through the /MATCH/match_service route each time it
     * runs.
     */
    private static int getPreloaderId(final int psort, final int matchId) {
        int id;
        if (psort == 1) {
            // 足球详情预加载比赛提示
            id = Preloader.preload(new DataLoader<PreloaderResult>() {
                @Override
                public PreloaderResult loadData() {
                    return RouteProviderManager
                            .provide(IMatchProvider.class, "/MATCH/match_service")
                            .checkMatchTip(matchId);
                }
            });
        } else {
            // 其他详情预加载比赛详情
            id = Preloader.preload(new DataLoader<PreloaderResult>() {
                @Override
                public PreloaderResult loadData() {
                    return RouteProviderManager
                            .provide(IMatchProvider.class, "/MATCH/match_service")
                            .getMatchDetail(matchId);
                }
            });
        }
        return id;
    }

    /**
     * 跳转到任务中心
     */
    public static void startTaskCenter(Activity activity) {
        // Guests are sent to login with request code 3000 and the mission screen is not opened, so
        // the calling activity can match that code in its result callback.
        if (!LoginManager.isLogin()) {
            ARouter.getInstance().build("/USER/LoginRegisterActivity")
                    .navigation(activity, 3000);
            return;
        }
        ARouter.getInstance().build("/BASE/MissionDetailsActivity").navigation(activity);
    }

    /**
     * 跳转到登录页
     */
    public static void startLoginActivity(Activity activity) {
        // Uses plain navigation without a request code, so unlike startTaskCenter no result is
        // delivered back to the activity.
        ARouter.getInstance().build("/USER/LoginRegisterActivity")
                .navigation(activity);
    }

    /**
     * 跳转到数据详情
     *
     * @param leagueId    联赛id
     * @param sportType   赛事类型
     * @param matchLibs   联赛的赛事集合
     */
    public static void startGameDataDetailActivity(Activity activity, long leagueId, int sportType, boolean isDefault, ArrayList<MatchLib> matchLibs) {

        // The extras use their own key names: sportType travels as sportId and isDefault as
        // isFollow. matchLibs is passed as a Parcelable list.
        ARouter.getInstance()
                .build("/E_MATCH/ROUTER_GAME_DETAIL")
                .withLong("leagueId", leagueId)
                .withInt("sportId", sportType)
                .withBoolean("isFollow", isDefault)
                .withParcelableArrayList("matchLibs", matchLibs)
                .navigation(activity);
    }

    /**
     * 跳转到战队积分排行页面
     */
    public static void startCompetetionMatchHonorActivity(Activity activity) {
        ARouter.getInstance()
                .build("/E_MATCH/TEAM_SCORE_RANKING_ACTIVITY")
                .navigation(activity);
    }

    /**
     * 比赛详情 Intent
     */
    public static Intent matchIntent(Context context, int psort, int matchId) {
        //足球
        if (psort == 1) {
            // Resolves the same classes as startMatchDetailActivity, but sets no tabName and
            // starts no preload. psort values other than 1, 2, 3 and 5 return null.
            return buildIntent(context, AppContext.getBaseApplication().getLoaderClassFactory().loadFootballMatchActivity(), matchId);
        }
        //篮球
        if (psort == 2) {
            return buildIntent(context, AppContext.getBaseApplication().getLoaderClassFactory().loadBasketballMatchActivity(), matchId);
        }
        if (psort == 3) {
            return buildIntent(context, AppContext.getBaseApplication().getLoaderClassFactory().loadBaseballMatchActivity(), matchId);
        }
        //网球
        if (psort == 5) {
            return buildIntent(context, AppContext.getBaseApplication().getLoaderClassFactory().loadTennisballMatchActivity(), matchId);
        }
        return null;
    }

    /**
     * 直播详情，主播大厅
     */
    public static Intent LiveIntent(Context context, int type, String id) {
        // type 1, type 3 and any unlisted value open the PC live detail activity, and type 2
        // returns null. Type 4 builds the anchor hall Intent through LiveLauncher, where the
        // concatenation turns a null id into the text null.
        if (type == 1) {
            return liveDetailIntent(context, id);
        } else if (type == 2) {
            return null;
        } else if (type == 3) {
            return liveDetailIntent(context, id);
        } else if (type == 4) {
            return LiveLauncher.createLiveDetailIntent(context, new LiveParams("" + id, "主播"));
        }
        return liveDetailIntent(context, id);
    }

    /**
     * Resolves the PC live activity by reflection and passes id as anchorId. Returns null if the
     * class cannot be loaded.
     */
    public static Intent liveDetailIntent(Context context, String id) {
        try {
            Intent intent = new Intent();
            Class cls = Class.forName(AppContext.getBaseApplication().getLoaderClassFactory().loadPCLiveActivity());
            intent.setClass(context, cls);
            intent.putExtra("anchorId", id);
            return intent;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Intent liveDetailIntent(Context context, String id, String type) {
        try {
            Intent intent = new Intent();
            Class cls = Class.forName(AppContext.getBaseApplication().getLoaderClassFactory().loadPCLiveActivity());
            intent.setClass(context, cls);
            intent.putExtra("anchorId", id);
            return intent;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 打开有料详情
     */
    public static Intent materialDetailIntent(Context context, String id) {
        // Wraps id in MaterialDetailParams under the params key. Because Exception is caught, any
        // failure while building the Intent yields null.
        try {
            Intent intent = new Intent();
            Class cls = Class.forName(AppContext.getBaseApplication().getLoaderClassFactory().loadMaterialDetailActivity());
            intent.setClass(context, cls);
            intent.putExtra("params", new MaterialDetailParams(id));
            return intent;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The video and text news builders share the NEWS_ID extra key and differ only in the class
     * loaded from the factory.
     */
    public static Intent newsVideoIntent(Context context, String id) {
        try {
            Intent intent = new Intent();
            Class cls = Class.forName(AppContext.getBaseApplication().getLoaderClassFactory().loadNewsVideoDetailActivity());
            intent.setClass(context, cls);
            intent.putExtra("NEWS_ID", id);
            return intent;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Intent newsTextIntent(Context context, String id) {
        try {
            Intent intent = new Intent();
            Class cls = Class.forName(AppContext.getBaseApplication().getLoaderClassFactory().loadNewsTextDetailActivity());
            intent.setClass(context, cls);
            intent.putExtra("NEWS_ID", id);
            return intent;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Variant chosen by NewsIntent on API level 21 and below.
     */
    public static Intent newsTextLollipopIntent(Context context, String id) {
        try {
            Intent intent = new Intent();
            Class cls = Class.forName(AppContext.getBaseApplication().getLoaderClassFactory().loadNewsTextDetailActivityLollipop());
            intent.setClass(context, cls);
            intent.putExtra("NEWS_ID", id);
            return intent;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 新闻
     */
    public static Intent NewsIntent(Context context, int type, String id) {
        // type 1 picks the text activity only above API 21, so a device at exactly API 21 gets the
        // Lollipop variant. Type 2 is video, type 3 is material detail, and any other type returns
        // null.
        if (type == 1) {
            //图文
            if (Build.VERSION.SDK_INT > 21) {
                return newsTextIntent(context, id);
            } else {
                return newsTextLollipopIntent(context, id);
            }
        } else if (type == 2) {
            //视频
            return newsVideoIntent(context, id);
        } else if (type == 3) {
            //有料
            return materialDetailIntent(context, id);
        }
        return null;
    }

    public static void startNotMoneyPage(Activity activity) {
        try {
            // A null user info counts as not logged in and routes to login with request code 3000.
            // Logged-in users go to the wallet, and any routing exception is only printed.
            if (LoginManager.getUserInfo() == null) {
                //未登录
                ARouter.getInstance().build("/USER/LoginRegisterActivity")
                        .navigation(activity, 3000);
            } else {
                ARouter.getInstance().build("/USER/WalletActivity").navigation(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开比赛直播详情
     */
    public static void startLiveRoomActivity(String liveId, String anchorImgUrl) {
        // No context is passed, so ARouter starts the activity with the context it was initialised
        // with.
        ARouter.getInstance().build("/E_LIVE/LIVE_ROOM_ACTIVITY")
                .withString("LIVE_ID", liveId)
                .withString("LIVE_ANCHOR_IMG_URL", anchorImgUrl)
                .navigation();
    }

    /**
     * 获取电竞赔率fragment
     */
    public static Fragment getMatchOddsFragment(MatchInfo mInfo) {
        // On a fragment route, ARouter navigation returns an instance typed as Object. A null
        // result is passed on, and anything else is cast, so a route bound to a non-Fragment class
        // would throw ClassCastException. The league and data getters below repeat this with their
        // own paths.
        Object obj = ARouter.getInstance()
                .build("/E_MATCH/EMATCH_ODDS_FRAGMENT")
                .withParcelable("MATCH_INFO", mInfo)
                .navigation();
        if (obj == null) {
            return null;
        }
        return (Fragment) obj;
    }

    /**
     * 获取kog数据fragment
     */
    public static Fragment getKogDataFragment(MatchInfo mInfo) {
        Object obj = ARouter.getInstance()
                .build("/E_MATCH/KOG_DATA_FRAGMENT")
                .withParcelable("MATCH_INFO", mInfo)
                .navigation();
        if (obj == null) {
            return null;
        }
        return (Fragment) obj;
    }

    /**
     * 获取Dota联赛资料fragment
     */
    public static Fragment getDotaLeagueFragment(MatchInfo mInfo) {
        Object obj = ARouter.getInstance()
                .build("/E_MATCH/DOTA_LEAGUE_FRAGMENT")
                .withParcelable("MATCH_INFO", mInfo)
                .navigation();
        if (obj == null) {
            return null;
        }
        return (Fragment) obj;
    }

    /**
     * 获取Lol联赛资料fragment
     */
    public static Fragment getLolLeagueFragment(MatchInfo mInfo) {
        Object obj = ARouter.getInstance()
                .build("/E_MATCH/LOL_LEAGUE_FRAGMENT")
                .withParcelable("MATCH_INFO", mInfo)
                .navigation();
        if (obj == null) {
            return null;
        }
        return (Fragment) obj;
    }

    /**
     * 获取Csgo联赛资料fragment
     */
    public static Fragment getCsgoLeagueFragment(MatchInfo mInfo) {
        Object obj = ARouter.getInstance()
                .build("/E_MATCH/CSGO_LEAGUE_FRAGMENT")
                .withParcelable("MATCH_INFO", mInfo)
                .navigation();
        if (obj == null) {
            return null;
        }
        return (Fragment) obj;
    }

    /**
     * 获取王者荣耀联赛资料fragment
     */
    public static Fragment getKogLeagueFragment(MatchInfo mInfo) {
        Object obj = ARouter.getInstance()
                .build("/E_MATCH/KOG_LEAGUE_FRAGMENT")
                .withParcelable("MATCH_INFO", mInfo)
                .navigation();
        if (obj == null) {
            return null;
        }
        return (Fragment) obj;
    }

    /**
     * 打开王者荣耀约战主页，同时带过去极光推送消息
     */
    public static void startKogBattleHomeActivity(Context context, JPushEvent event) {
        // The event goes out as a Parcelable extra and, when it is not null, is also posted after
        // navigation on the COMPETE_JPUSH_EVENT_KOG LiveEventBus channel, so observers of that
        // channel receive it as well.
        ARouter.getInstance()
                .build("/E_COMPETE/KOG_BATTLE_HOME_ACTIVITY")
                .withParcelable("COMPETE_JPUSH_EVENT", event)
                .navigation(context);
        if (null != event)
            LiveEventBus.get("COMPETE_JPUSH_EVENT_KOG", JPushEvent.class).post(event);
    }

    /**
     * 打开王者荣耀约战主页
     */
    public static void startKogBattleHomeActivity(Context context) {
        // Passing null skips the bus post and sends a null extra.
        startKogBattleHomeActivity(context, null);
    }

    /**
     * 打开和平精英约战主页
     */
    public static void startPeaceBattleHomeActivity(Context context) {
        ARouter.getInstance()
                .build("/E_COMPETE/PEACE_BATTLE_HOME_ACTIVITY")
                .navigation(context);
    }

    /**
     * 打开启动页，同时带过去极光推送消息
     */
    public static void startSplashActivity(Context context, JPushEvent event) {
        // Uses the same extra key as the KOG battle home, but makes no bus post.
        ARouter.getInstance()
                .build("/APP/APP_SPLASH_ACTIVITY")
                .withParcelable("COMPETE_JPUSH_EVENT", event)
                .navigation(context);
    }

    /**
     * 打开和平精英房间 同时带过去房间id
     */
    public static void startPeaceRoomActivity(Context context, long roomId) {
        // The room id travels as a long under COMPETE_JPUSH_ROOM_ID.
        ARouter.getInstance().build("/E_COMPETE/PEACE_BATTLE_ROOM_ACTIVITY")
                .withLong("COMPETE_JPUSH_ROOM_ID", roomId)
                .navigation(context);
    }
}
