package com.dq15.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.dq15.backend.BackendServer;
import com.pelrorex.renralia.xmsport.ui.main.MainNewActivity;
import com.renralia.ballworld.user.provider.WalletJsInterface;
import com.yb.ballworld.baselib.web.WebActivity;
import com.yb.ballworld.baselib.web.interact.CommonJsInterface;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.main.manager.LiveChatAdminManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The user module's services that other parts look up by route: follow and log-out, the wallet page's bridge. */
@RunWith(RobolectricTestRunner.class)
public class UserProviderTest {
    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start(null);
        System.setProperty("app.api.host", backend.url());
        UserAccountTest.logIn(backend);
    }

    @After
    public void stopBackend() {
        LoginManager.logout();
        backend.stop();
        System.clearProperty("app.api.host");
    }

    private static Activity webPage(int jsType) throws Exception {
        return AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("KEY_WEB_URL", "https://h5.example/page")
                .putExtra("KEY_WEB_JS_TYPE", jsType));
    }

    @Test
    public void aWebPageFollowsAndUnfollowsThroughTheUserService() throws Exception {
        Activity web = webPage(201);
        WebView webView = web.findViewById(R.id.web_nav_web_view);
        CommonJsInterface bridge = (CommonJsInterface) shadowOf(webView).getJavascriptInterface("publicInterfaceJs");
        bridge.follow("20001", "onFollow");
        AppRunner.settle(500);
        assertEquals("[\"10001\"]", backend.object("liveFollows").get("20001").toString());
        assertTrue(shadowOf(webView).getLastLoadedUrl(), shadowOf(webView).getLastLoadedUrl().startsWith("javascript:onFollow(\"{\\\"code\\\":200"));
        bridge.unFollow("20001", "onFollow");
        AppRunner.settle(500);
        assertEquals("[]", backend.object("liveFollows").get("20001").toString());
        // the server's refusal reaches the page: logged out, nothing is followed
        LoginManager.logout();
        bridge.follow("20001", "onFollow");
        AppRunner.settle(500);
        assertTrue(shadowOf(webView).getLastLoadedUrl(), shadowOf(webView).getLastLoadedUrl().contains("请先登录"));
        assertEquals("[]", backend.object("liveFollows").get("20001").toString());
    }

    @Test
    public void aLockedAccountIsLoggedOutOnConfirm() throws Exception {
        Activity main = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), MainNewActivity.class));
        new LiveChatAdminManager((FragmentActivity) main, (FragmentActivity) main, null, null).performLockUser();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_title_publish_sure).performClick();
        AppRunner.settle(500);
        assertNull(LoginManager.getUserInfo());
        assertEquals("", backend.array("users").get(0).getAsJsonObject().get("token").getAsString());
        assertTrue(main.isFinishing());
    }

    @Test
    public void theWalletPageReadsTheBalanceAndOpensTheRecharge() throws Exception {
        Activity web = webPage(206);
        WebView webView = web.findViewById(R.id.web_nav_web_view);
        WalletJsInterface bridge = (WalletJsInterface) shadowOf(webView).getJavascriptInterface("walletJs");
        bridge.getBalance("onBalance");
        AppRunner.settle(500);
        assertEquals("javascript:onBalance(\"{\\\"code\\\":200,\\\"msg\\\":\\\"\\\",\\\"data\\\":\\\"88.0\\\"}\")", shadowOf(webView).getLastLoadedUrl());
        bridge.toRecharge();
        assertTrue(AppRunner.follow(web).getClass().getName().endsWith("WalletActivity"));
    }
}
