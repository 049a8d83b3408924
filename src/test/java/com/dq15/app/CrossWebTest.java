package com.dq15.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.web.WebActivity;
import com.yb.ballworld.baselib.web.interact.CommonJsInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The web screen with the common bridge (KEY_WEB_JS_TYPE 201): what the page calls on
 * publicInterfaceJs the app does (the WebView here runs no script, so the test makes the page's calls).
 */
@RunWith(RobolectricTestRunner.class)
public class CrossWebTest {

    @Test
    public void thePageOpensAMatchAsksForALoginAndClosesItself() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("KEY_WEB_URL", "https://h5.example/activity/summer")
                .putExtra("KEY_WEB_JS_TYPE", 201);
        Activity web = AppRunner.start(intent);
        WebView webView = web.findViewById(R.id.web_nav_web_view);
        assertEquals("https://h5.example/activity/summer", shadowOf(webView).getLastLoadedUrl());
        CommonJsInterface bridge = (CommonJsInterface) shadowOf(webView).getJavascriptInterface("publicInterfaceJs");

        bridge.goMatchDetail("3001", "1");
        assertTrue(shadowOf(web).getNextStartedActivity().getComponent().getClassName().endsWith("FootballMatchActivity"));

        // signed out, log-in opens the log-in screen; once signed in, the page's callback is called
        bridge.login("onLogin");
        AppRunner.settle(200);
        Intent login = shadowOf(web).getNextStartedActivity();
        assertTrue(login.getComponent().getClassName().endsWith("UserLoginActivity"));
        LiveEventBus.get("KEY_UserLoginSuccess").post(new UserInfo());
        AppRunner.settle(200);
        assertEquals("javascript:onLogin(\"1\")", shadowOf(webView).getLastLoadedUrl());

        bridge.goNextWebActivity("https://h5.example/rules");
        assertEquals("https://h5.example/rules", shadowOf(web).getNextStartedActivity().getStringExtra("KEY_WEB_URL"));

        bridge.finishPage();
        assertTrue(web.isFinishing());
    }
}
