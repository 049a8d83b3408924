/*
 * Robolectric tests of the web screens and their JavaScript bridges. Each test opens WebActivity
 * or RegisterInfoWebActivity with KEY_WEB_URL set to a page under the backend's /h5/ path, and
 * with an int or int array under KEY_WEB_JS_TYPE. It then takes the bridge object from the WebView
 * shadow by its registered name and calls its methods directly. Outcomes are read from the intents
 * the activity started, from the shadow's last loaded URL (where page callbacks appear as
 * javascript: URLs), from the backend's liveFollows object, and from whether the activity is
 * finishing. stopBackend logs out, so a sign-in made by one test does not reach the next.
 */
package com.dq15.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dq15.backend.BackendServer;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.web.WebActivity;
import com.yb.ballworld.baselib.web.interact.CommonJsInterface;
import com.yb.ballworld.baselib.web.interact.MainInteract;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.launcher.entity.LiveParams;
import com.yb.ballworld.main.manager.RegisterActivitiesJsInterface;
import com.yb.ballworld.main.ui.activity.RegisterInfoWebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The web screens with the bridges picked by KEY_WEB_JS_TYPE: the stand-in's page is loaded, and
 * what the page calls on the bridge the app does (the WebView here runs no script, so the test
 * makes the page's calls on the object registered under the name the page uses).
 */
@RunWith(RobolectricTestRunner.class)
public class CrossWebTest {
    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start(null);
        System.setProperty("app.api.host", backend.url());
    }

    @After
    public void stopBackend() {
        // Logout comes first because signIn stores the user and token in LoginManager, which
        // outlives the test's activities.
        LoginManager.logout();
        backend.stop();
        System.clearProperty("app.api.host");
    }

    /**
     * Appends the page name to the backend's /h5/ path, starts the activity, and asserts that the
     * WebView loaded exactly that URL. A test therefore never calls the bridge on a page that was
     * not loaded.
     */
    private Activity open(Intent intent, String page) throws Exception {
        Activity web = AppRunner.start(intent.putExtra("KEY_WEB_URL", backend.url() + "/h5/" + page));
        assertEquals(backend.url() + "/h5/" + page, shadowOf(webView(web)).getLastLoadedUrl());
        return web;
    }

    private static WebView webView(Activity web) {
        // Searches from the window's decor view, so the WebView is found wherever the layout nests
        // it.
        return findWebView(web.getWindow().getDecorView());
    }

    /**
     * Depth-first over children in index order. Returns the first WebView met, or null when the
     * tree holds none; a WebView nested inside another WebView is never reached.
     */
    static WebView findWebView(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                WebView w = findWebView(g.getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    /**
     * Stores uid 10001 and token "seed-token-10001" both as the user info and as the separate
     * token. Later tests look for that token in getUserInfo's JSON and in toGetAppToken.
     */
    private static void signIn() {
        UserInfo info = new UserInfo();
        info.setUid(10001L);
        info.setToken("seed-token-10001");
        LoginManager.setUserInfo(info);
        LoginManager.setToken("seed-token-10001");
    }

    @Test
    public void theCommonBridgeLogsInFollowsOpensAMatchAndClosesThePage() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Activity web = open(new Intent(app, WebActivity.class).putExtra("KEY_WEB_JS_TYPE", 201), "activity");
        WebView webView = webView(web);
        // "publicInterfaceJs" is the name under which the page reaches this bridge; the cast fails
        // if a different object type was registered under that name.
        CommonJsInterface bridge = (CommonJsInterface) shadowOf(webView).getJavascriptInterface("publicInterfaceJs");
        // a page with bridges loads no plain-http script into an https page
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.getSettings().getMixedContentMode());

        // signed out, log-in opens the log-in screen; once signed in, the page's callback is called
        bridge.login("onLogin");
        AppRunner.settle(200);
        assertTrue(shadowOf(web).getNextStartedActivity().getComponent().getClassName().endsWith("UserLoginActivity"));
        // Signing in and then posting on KEY_UserLoginSuccess is what leads the bridge to call the
        // page's onLogin callback with "1". The posted UserInfo is empty; the token checked below
        // comes from LoginManager.
        signIn();
        LiveEventBus.get("KEY_UserLoginSuccess").post(new UserInfo());
        AppRunner.settle(200);
        assertEquals("javascript:onLogin(\"1\")", shadowOf(webView).getLastLoadedUrl());
        // getUserInfo returns JSON text, so the token is matched as the literal fragment
        // "token":"seed-token-10001".
        assertTrue(bridge.getUserInfo().contains("\"token\":\"seed-token-10001\""));

        // follow and unfollow the anchor: the stand-in keeps it, the page hears the answer
        bridge.follow("20001", "onFollow");
        AppRunner.settle(1000);
        // The backend keeps follows as an array of user ids under each anchor id; signed in as
        // 10001, the follow of anchor 20001 adds "10001" there.
        assertTrue(backend.object("liveFollows").getAsJsonArray("20001").toString().contains("10001"));
        // The server's reply reaches the page as an escaped string argument, so its quotes appear
        // as \" and the Java literal needs \\\" to match them.
        assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith("javascript:onFollow(\"{\\\"code\\\":200"));
        bridge.unFollow("20001", "onUnFollow");
        AppRunner.settle(1000);
        // Unfollowing leaves an empty array under the anchor id rather than removing the key.
        assertEquals(0, backend.object("liveFollows").getAsJsonArray("20001").size());
        assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith("javascript:onUnFollow(\"{\\\"code\\\":200"));

        bridge.goMatchDetail("3001", "1");
        assertTrue(shadowOf(web).getNextStartedActivity().getComponent().getClassName().endsWith("FootballMatchActivity"));
        bridge.goNextWebActivity("https://h5.example/rules");
        // goNextWebActivity passes the URL on unchanged as KEY_WEB_URL of the next web screen.
        assertEquals("https://h5.example/rules", shadowOf(web).getNextStartedActivity().getStringExtra("KEY_WEB_URL"));

        bridge.finishPage();
        assertTrue(web.isFinishing());
    }

    @Test
    public void aFollowTheStandInRefusesReachesThePageAsAFailure() throws Exception {
        // signed out, the stand-in refuses the follow; the page hears the refusal's code
        Context app = RuntimeEnvironment.getApplication();
        // An int array under KEY_WEB_JS_TYPE, rather than a single int, registers the bridges of
        // both types on one WebView.
        Activity web = open(new Intent(app, WebActivity.class).putExtra("KEY_WEB_JS_TYPE", new int[]{201, 205}), "activity");
        WebView webView = webView(web);
        CommonJsInterface bridge = (CommonJsInterface) shadowOf(webView).getJavascriptInterface("publicInterfaceJs");
        bridge.follow("20001", "onFollow");
        AppRunner.settle(1000);
        String callback = shadowOf(webView).getLastLoadedUrl();
        // The callback URL doubles as the failure message. The check needs only that the onFollow
        // callback was called and that its reply lacks code 200.
        assertTrue(callback, callback.startsWith("javascript:onFollow(") && !callback.contains("\\\"code\\\":200"));
        // A refused follow creates no entry for the anchor at all, not even an empty array.
        assertTrue(!backend.object("liveFollows").has("20001"));
        // a list of types registers each bridge: the home page's one is there too
        assertTrue(shadowOf(webView).getJavascriptInterface("MatchInteract") instanceof MainInteract);
    }

    @Test
    public void theHomePageBridgeOpensPagesAndTellsTheVersion() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Activity web = open(new Intent(app, WebActivity.class).putExtra("KEY_WEB_JS_TYPE", 205), "home");
        // This bridge is registered as "MatchInteract", even though its type is MainInteract.
        MainInteract bridge = (MainInteract) shadowOf(webView(web)).getJavascriptInterface("MatchInteract");
        assertEquals(String.valueOf(AppUtils.getVersionCode()), bridge.getVersionCode());
        bridge.startWebPage("https://h5.example/rank", "排行榜");
        Intent next = shadowOf(web).getNextStartedActivity();
        assertEquals("https://h5.example/rank", next.getStringExtra("KEY_WEB_URL"));
        assertEquals("排行榜", next.getStringExtra("KEY_WEB_TITLE"));
        // The page passes only a URL and a title; SPORT_TYPE 3 is added to the started intent by
        // the bridge itself.
        assertEquals(3, next.getIntExtra("SPORT_TYPE", -1));
    }

    @Test
    public void theRegisterActivityBridgeOpensRoomsGivesTheTokenAndLeaves() throws Exception {
        // The sign-in comes before the screen opens, so the token is already in LoginManager when
        // the bridge is asked for it.
        signIn();
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, RegisterInfoWebActivity.class).putExtra("KEY_WEB_JS_TYPE", 207);
        Activity web = open(intent, "register");
        RegisterActivitiesJsInterface bridge = (RegisterActivitiesJsInterface) shadowOf(webView(web)).getJavascriptInterface("android_Js");
        assertEquals("seed-token-10001", bridge.toGetAppToken());

        // toLiveDetailsActivityOnLive takes a match id and opens the football match screen, while
        // toLiveDetailsActivityOnChat takes an anchor id and opens PCLiveActivity carrying it in
        // LiveParams.
        bridge.toLiveDetailsActivityOnLive("3001");
        AppRunner.settle(100);
        assertTrue(shadowOf(web).getNextStartedActivity().getComponent().getClassName().endsWith("FootballMatchActivity"));
        bridge.toLiveDetailsActivityOnChat("9001");
        AppRunner.settle(100);
        Intent room = shadowOf(web).getNextStartedActivity();
        assertTrue(room.getComponent().getClassName().endsWith("PCLiveActivity"));
        assertEquals("9001", ((LiveParams) room.getSerializableExtra("params")).getAnchorId());

        // the page can still go back: the screen stays; it can't: the screen closes
        bridge.toCanWebGoBack(1);
        assertTrue(!web.isFinishing());
        bridge.toCanWebGoBack(0);
        assertTrue(web.isFinishing());
    }
}
