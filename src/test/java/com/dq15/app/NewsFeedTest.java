package com.dq15.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dq15.backend.BackendServer;
import com.dueeeke.videoplayer.player.DKVideoView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelrorex.renralia.xmsport.ui.main.MainNewActivity;
import com.renralia.ballworld.user.ui.login.UserLoginActivity;
import com.renralia.ballworld.information.ui.home.adapter.InfoVideoListAdapter;
import com.renralia.ballworld.information.ui.home.view.InfoVideoListFragment;
import com.yb.ballworld.baselib.constant.RouterIntent;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.common.data.AppDatabase;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.information.data.InfoNews;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;

/**
 * The news tab's feed: items from the stand-in, paged; praise; the read reward; the Room cache when the
 * stand-in is down.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsFeedTest {
    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start(null);
        System.setProperty("app.api.host", backend.url());
        // the cache database outlives a test in this JVM: each test starts without a cached list
        Thread clear = new Thread(() -> AppDatabase.getInstance(RuntimeEnvironment.getApplication()).clearAllTables());
        clear.start();
        clear.join();
    }

    @After
    public void stopBackend() {
        backend.stop();
        System.clearProperty("app.api.host");
    }

    static void login(BackendServer backend) {
        JsonObject user = new JsonObject();
        user.addProperty("uid", 30001);
        user.addProperty("nickname", "读者");
        user.addProperty("token", "news-token");
        backend.array("users").add(user);
        UserInfo info = new UserInfo();
        info.setUid(30001L);
        info.setNickname("读者");
        info.setToken("news-token");
        LoginManager.setUserInfo(info);
    }

    private InfoVideoListFragment newsTab() throws Exception {
        Activity main = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), MainNewActivity.class));
        ((ViewGroup) main.findViewById(R.id.main_tab_selector)).getChildAt(1).performClick();
        AppRunner.settle(1500);
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof InfoVideoListFragment) return (InfoVideoListFragment) f;
        }
        throw new AssertionError("no news tab");
    }

    private static List<InfoNews> shown(InfoVideoListFragment tab) {
        RecyclerView list = tab.getView().findViewById(R.id.recyclerView);
        return ((InfoVideoListAdapter) list.getAdapter()).getData();
    }

    @Test
    public void theNewsTabShowsTheFeedPageByPage() throws Exception {
        for (int i = 0; i < 12; i++) {
            JsonObject more = backend.array("news").get(0).getAsJsonObject().deepCopy();
            more.addProperty("id", String.valueOf(200 + i));
            more.addProperty("title", "更多资讯" + i);
            backend.array("news").add(more);
        }
        InfoVideoListFragment tab = newsTab();
        assertEquals(15, shown(tab).size());
        assertEquals("英超第十轮前瞻", shown(tab).get(0).getTitle());
        ((SmartRefreshLayout) tab.getView().findViewById(R.id.smartRefreshLayout)).autoLoadMore();
        AppRunner.settle(800);
        assertEquals(17, shown(tab).size());
        assertEquals("更多资讯11", shown(tab).get(16).getTitle());
        // the last page was reached: no further request
        ((SmartRefreshLayout) tab.getView().findViewById(R.id.smartRefreshLayout)).autoLoadMore();
        AppRunner.settle(800);
        assertEquals(17, shown(tab).size());
    }

    @Test
    public void praisingAnItemCountsOnceForTheUser() throws Exception {
        login(backend);
        InfoVideoListFragment tab = newsTab();
        RecyclerView list = tab.getView().findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_praise_root).performClick();
        AppRunner.settle(800);
        assertTrue(shown(tab).get(0).isIsLike());
        assertEquals(4, shown(tab).get(0).getLikeCount());
        assertEquals(4, backend.array("news").get(0).getAsJsonObject().get("likeCount").getAsInt());
        // the next load says the user has liked it
        ((SmartRefreshLayout) tab.getView().findViewById(R.id.smartRefreshLayout)).autoRefresh();
        AppRunner.settle(800);
        assertTrue(shown(tab).get(0).isIsLike());
        assertEquals(4, shown(tab).get(0).getLikeCount());
    }

    @Test
    public void theLastListIsShownWhenTheStandInIsDown() throws Exception {
        assertEquals(5, shown(newsTab()).size());
        AppRunner.settle(500);
        backend.stop();
        // a new start is served from the cache, and so is a refresh that fails
        InfoVideoListFragment tab = newsTab();
        assertEquals("英超第十轮前瞻", shown(tab).get(0).getTitle());
        assertEquals(5, shown(tab).size());
        ((SmartRefreshLayout) tab.getView().findViewById(R.id.smartRefreshLayout)).autoRefresh();
        AppRunner.settle(1500);
        assertEquals(5, shown(tab).size());
    }

    @Test
    public void readingAnArticleToTheEndEarnsTheRewardOnce() throws Exception {
        login(backend);
        Activity detail = AppRunner.start(RouterIntent.NewsIntent(RuntimeEnvironment.getApplication(), 1, "101"));
        WebView web = detail.findViewById(R.id.webView_news);
        shadowOf(web).getWebViewClient().onPageFinished(web, "about:blank");
        AppRunner.settle(800);
        assertEquals("[\"101\"]", backend.object("newsLooks").get("30001").toString());
        // reading it again earns nothing more
        detail = AppRunner.start(RouterIntent.NewsIntent(RuntimeEnvironment.getApplication(), 1, "101"));
        web = detail.findViewById(R.id.webView_news);
        shadowOf(web).getWebViewClient().onPageFinished(web, "about:blank");
        AppRunner.settle(800);
        assertEquals("[\"101\"]", backend.object("newsLooks").get("30001").toString());
    }

    @Test
    public void withoutLogInPraiseOpensTheLogInAndReadingEarnsNothing() throws Exception {
        LoginManager.logout();
        InfoVideoListFragment tab = newsTab();
        RecyclerView list = tab.getView().findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_praise_root).performClick();
        AppRunner.settle(500);
        assertFalse(shown(tab).get(0).isIsLike());
        assertEquals(3, backend.array("news").get(0).getAsJsonObject().get("likeCount").getAsInt());
        Intent next;
        boolean login = false;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            login |= UserLoginActivity.class.getName().equals(next.getComponent().getClassName());
        }
        assertTrue(login);

        Activity detail = AppRunner.start(RouterIntent.NewsIntent(RuntimeEnvironment.getApplication(), 1, "101"));
        WebView web = detail.findViewById(R.id.webView_news);
        shadowOf(web).getWebViewClient().onPageFinished(web, "about:blank");
        AppRunner.settle(800);
        assertEquals(0, backend.object("newsLooks").size());
    }

    @Test
    public void aTapOnTheShownTabReloadsTheFeed() throws Exception {
        Activity main = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), MainNewActivity.class));
        ViewGroup tabs = main.findViewById(R.id.main_tab_selector);
        tabs.getChildAt(1).performClick();
        AppRunner.settle(1500);
        InfoVideoListFragment tab = null;
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof InfoVideoListFragment) tab = (InfoVideoListFragment) f;
        }
        assertEquals(5, shown(tab).size());
        JsonObject more = backend.array("news").get(1).getAsJsonObject().deepCopy();
        more.addProperty("id", "200");
        more.addProperty("title", "刚刚发布");
        backend.array("news").add(more);
        tabs.getChildAt(1).performClick();
        AppRunner.settle(1500);
        assertEquals(6, shown(tab).size());
        assertEquals("刚刚发布", shown(tab).get(5).getTitle());
    }

    @Test
    public void onWifiTheFirstWholeVideoPlaysWhenTheFeedStopsScrolling() throws Exception {
        // the video item leads the feed
        JsonArray news = backend.array("news");
        JsonArray reordered = new JsonArray();
        reordered.add(news.get(3));
        for (int i = 0; i < news.size(); i++) if (i != 3) reordered.add(news.get(i));
        for (int i = 0; i < reordered.size(); i++) news.set(i, reordered.get(i));
        RecyclerView list = newsTab().getView().findViewById(R.id.recyclerView);
        FrameLayout container = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.player_container);
        // on mobile data a scroll starts nothing
        list.smoothScrollBy(0, 1);
        AppRunner.settle(500);
        assertFalse(container.getChildAt(0) instanceof DKVideoView);

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        list.smoothScrollBy(0, -1);
        AppRunner.settle(500);
        DKVideoView<?> player = (DKVideoView<?>) container.getChildAt(0);
        assertEquals("https://video.example/104.mp4", player.getUrl());
        assertEquals(DKVideoView.STATE_PLAYING, player.getCurrentPlayState());
    }
}
