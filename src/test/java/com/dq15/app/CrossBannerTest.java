/*
 * Checks how banners, ads and the marquee reach the app from a BackendServer that is started for
 * each test and published through app.api.host. The first test opens MainNewActivity's fifth tab,
 * clicks its banner and customer-service entries, and checks the WebActivity intents and the URL
 * the web view loads. The second feeds hand-built CommonBannerInfo objects to
 * BannerClickManager.bannerJump and checks which screen each kind starts. The third reads
 * CommonVM's ad and marquee results, then stops the server to check the failure result.
 */
package com.dq15.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dq15.backend.BackendServer;
import com.pelrorex.renralia.xmsport.ui.main.MainNewActivity;
import com.yb.ballworld.baselib.data.live.CommonBannerInfo;
import com.yb.ballworld.baselib.web.WebActivity;
import com.yb.ballworld.common.data.bean.CommonAdv;
import com.yb.ballworld.common.data.bean.Marquee;
import com.yb.ballworld.common.vm.CommonVM;
import com.yb.ballworld.common.utils.BannerClickManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Banners: the "我的" tab shows the stand-in's first banner of its position, and a click opens the
 * banner's page in the app's web screen; the customer service, the ads and the marquee.
 */
@RunWith(RobolectricTestRunner.class)
public class CrossBannerTest {
    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start(null);
        System.setProperty("app.api.host", backend.url());
    }

    @After
    public void stopBackend() {
        backend.stop();
        System.clearProperty("app.api.host");
    }

    @Test
    public void theAccountBannerOpensItsPageInTheWebScreen() throws Exception {
        Activity main = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), MainNewActivity.class));
        ViewGroup tabs = main.findViewById(R.id.main_tab_selector);
        // Child 4 of the tab selector is the fifth tab, the account tab that holds the banner.
        tabs.getChildAt(4).performClick();
        AppRunner.settle(1500);
        // Drains the started-activity queue, so the next getNextStartedActivity after the click
        // returns only what the click opened.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the start opened (the update check, the tabs' own screens)
        }
        main.findViewById(R.id.tv_adviser).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        // The title extra carries the banner's title from the backend data; the page URL is
        // checked once WebActivity is started.
        assertEquals("夏季竞猜活动", next.getStringExtra("KEY_WEB_TITLE"));

        Activity web = AppRunner.start(next);
        WebView webView = web.findViewById(R.id.web_nav_web_view);
        // The WebView shadow records the last URL it was asked to load, so this shows WebActivity
        // loads the banner's link.
        assertEquals("https://h5.example/activity/summer", shadowOf(webView).getLastLoadedUrl());

        // the online customer service opens in the web screen too
        main.findViewById(R.id.tv_online_customer).performClick();
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(main.getString(R.string.user_online_service), next.getStringExtra("KEY_WEB_TITLE"));
        // Only the page name and query key are checked; the value after eid= is left open.
        assertTrue(next.getStringExtra("KEY_WEB_URL").contains("standalone.html?eid="));
    }

    @Test
    public void otherBannerKindsOpenTheirOwnScreens() {
        // A plain Activity host is used here. Each jump's intent is read back from the application
        // shadow, one getNextStartedActivity per jump.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // a live-room banner opens the room, a match banner the match of its sport
        BannerClickManager.bannerJump(activity, banner("8", "9001", "1"));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName().endsWith("PCLiveActivity"));
        // The match kind also needs a sport type; with "1" the jump is expected to land on
        // FootballMatchActivity.
        CommonBannerInfo match = banner("3", "3001", "");
        match.setSportType("1");
        BannerClickManager.bannerJump(activity, match);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName().endsWith("FootballMatchActivity"));
        // "open in the browser" goes out of the app
        CommonBannerInfo outside = banner("5", "https://h5.example/a", "");
        // Redirect type "2" replaces the "1" set by banner(), and the result is expected to be a
        // plain ACTION_VIEW intent, not an app screen.
        outside.setRedirectType("2");
        BannerClickManager.bannerJump(activity, outside);
        assertEquals(Intent.ACTION_VIEW, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
    }

    /**
     * Fixes the redirect type at "1" and leaves transit and title empty, so each case varies only
     * relate type, link and media type.
     */
    private static CommonBannerInfo banner(String relateType, String link, String mediaType) {
        CommonBannerInfo b = new CommonBannerInfo();
        b.setRelateType(relateType);
        b.setRedirectType("1");
        b.setLink(link);
        b.setMediaType(mediaType);
        b.setTransit("");
        b.setTitle("");
        return b;
    }

    @Test
    public void theAdsOfAPositionAndTheLiveMarqueeComeFromTheStandIn() {
        CommonVM vm = new CommonVM(RuntimeEnvironment.getApplication());
        vm.getAdvList("APP_LIVE_BOTTOM");
        vm.getMarquee();
        // Both requests answer asynchronously; 800 ms of looper time lets their results be posted
        // before they are read.
        AppRunner.settle(800);
        List<CommonAdv> ads = vm.getAdvListResult.getData();
        assertEquals(1, ads.size());
        assertEquals("直播间礼物周", ads.get(0).getTitle());
        assertEquals("APP_LIVE_BOTTOM", ads.get(0).getAdvCode());
        List<Marquee> notices = vm.getMarqueeResult.getData();
        assertEquals(1, notices.size());
        assertEquals("欧冠决赛今晚直播", notices.get(0).getContent());

        // the server out of reach: the result carries the error
        backend.stop();
        vm.getAdvList("APP_HOME_POP");
        AppRunner.settle(800);
        // With the server stopped, the last posted result must report failure and carry no data.
        assertTrue(!vm.getAdvListResult.getValue().isSuccessed());
        assertEquals(null, vm.getAdvListResult.getData());
    }
}
