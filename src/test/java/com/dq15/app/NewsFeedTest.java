/*
 * Tests the news tab's feed under Robolectric against a BackendServer started for each test, whose
 * url is set as the app.api.host property. The tests cover paging, reloading by tapping the shown
 * tab, praise with and without a logged-in user, and the read reward stored in newsLooks. They
 * also cover the Room cache used once the backend is stopped, and video autoplay on Wi-Fi. Each
 * test starts with an emptied AppDatabase. The static login and infoTabs helpers are also used by
 * NewsCommunityTest.
 */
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

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dq15.backend.BackendServer;
import com.flyco.tablayout.SlidingTabLayout;
import com.dueeeke.videoplayer.player.DKVideoView;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelrorex.renralia.xmsport.ui.main.MainNewActivity;
import com.renralia.ballworld.user.ui.login.UserLoginActivity;
import com.renralia.ballworld.information.http.InfoHttpApi;
import com.renralia.ballworld.information.ui.home.adapter.InfoVideoListAdapter;
import com.renralia.ballworld.information.ui.home.view.InfoVideoListFragment;
import com.yb.ballworld.baselib.constant.RouterIntent;
import com.yb.ballworld.baselib.data.UserInfo;
import com.rxjava.rxlife.Scope;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.data.AppDatabase;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.information.data.InfoNews;
import com.yb.ballworld.information.data.InfoNewsListBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * The news tab's feed: items from the stand-in, paged; praise; the read reward; the Room cache when the
 * stand-in is down.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsFeedTest {
    /**
     * Each test gets a new backend, so likes, news added and reads recorded do not leak between
     * tests.
     */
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
        // Stopping an already stopped backend is part of theLastListIsShownWhenTheStandInIsDown's
        // path, since that test calls stop itself.
        backend.stop();
        System.clearProperty("app.api.host");
    }

    static void login(BackendServer backend) {
        // Registers uid 30001 with token news-token on the backend's users and puts the same uid,
        // nickname and token in LoginManager. Both sides must match for the app's requests to
        // count as this user.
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

    /** The news tab of the main screen: its info tab bar's pages. */
    static ViewPager infoTabs(Activity main) {
        ((ViewGroup) main.findViewById(R.id.main_tab_selector)).getChildAt(1).performClick();
        // Child 1 of main_tab_selector is the news tab; 1.5 s lets its categories load so the
        // pager has its pages.
        AppRunner.settle(1500);
        return main.findViewById(R.id.viewPager_info);
    }

    /** The first category's feed (足球's videos). */
    private InfoVideoListFragment newsTab() throws Exception {
        // Each call starts a new MainNewActivity, which is how the cache test gets a second, cold
        // start.
        ViewPager pages = infoTabs(AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), MainNewActivity.class)));
        // Page 0 is the first category's video list.
        return (InfoVideoListFragment) ((FragmentStatePagerAdapter) pages.getAdapter()).getItem(0);
    }

    private static List<InfoNews> shown(InfoVideoListFragment tab) {
        RecyclerView list = tab.getView().findViewById(R.id.recyclerView);
        // Reads the adapter data directly, so no layout is needed.
        return ((InfoVideoListAdapter) list.getAdapter()).getData();
    }

    @Test
    public void theNewsTabShowsTheFeedPageByPage() throws Exception {
        // Adds 16 copies of news entry 3, with ids 200 to 215 and titles ending 0 to 15, so the
        // feed needs more than one page.
        for (int i = 0; i < 16; i++) {
            JsonObject more = backend.array("news").get(3).getAsJsonObject().deepCopy();
            more.addProperty("id", String.valueOf(200 + i));
            more.addProperty("title", "更多资讯" + i);
            backend.array("news").add(more);
        }
        Activity main = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), MainNewActivity.class));
        ViewPager pages = infoTabs(main);
        // the stand-in's categories, then the community
        SlidingTabLayout bar = main.findViewById(R.id.xtablayout_info);
        // Two categories from the backend come first, and the community page is last.
        assertEquals(3, bar.getTabCount());
        assertEquals("篮球", bar.getTitleView(1).getText().toString());
        assertEquals("社区", bar.getTitleView(2).getText().toString());
        InfoVideoListFragment tab = (InfoVideoListFragment) ((FragmentStatePagerAdapter) pages.getAdapter()).getItem(0);
        // a category's videos: the text news open from the community and the zone
        assertEquals(15, shown(tab).size());
        assertEquals("进球集锦", shown(tab).get(0).getTitle());
        ((SmartRefreshLayout) tab.getView().findViewById(R.id.smartRefreshLayout)).autoLoadMore();
        AppRunner.settle(800);
        // The seeded video plus 16 copies makes 17: 15 on page one and 2 on page two. The last
        // copy, number 15, lands at index 16.
        assertEquals(17, shown(tab).size());
        assertEquals("更多资讯15", shown(tab).get(16).getTitle());
        // the last page was reached: no further request
        ((SmartRefreshLayout) tab.getView().findViewById(R.id.smartRefreshLayout)).autoLoadMore();
        AppRunner.settle(800);
        // A load more after the last page leaves the count at 17.
        assertEquals(17, shown(tab).size());
    }

    @Test
    public void praisingAnItemCountsOnceForTheUser() throws Exception {
        login(backend);
        InfoVideoListFragment tab = newsTab();
        RecyclerView list = tab.getView().findViewById(R.id.recyclerView);
        list.measure(0, 0);
        // Lays the list out so that row 0's holder, with its praise button, exists.
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_praise_root).performClick();
        AppRunner.settle(800);
        assertTrue(shown(tab).get(0).isIsLike());
        assertEquals(1, shown(tab).get(0).getLikeCount());
        // The backend counts the like on news entry 3, raising its likeCount from 0 to 1.
        assertEquals(1, backend.array("news").get(3).getAsJsonObject().get("likeCount").getAsInt());
        // the next load says the user has liked it
        ((SmartRefreshLayout) tab.getView().findViewById(R.id.smartRefreshLayout)).autoRefresh();
        AppRunner.settle(800);
        // After a refresh the backend reports isLike for this user and the count is still 1.
        assertTrue(shown(tab).get(0).isIsLike());
        assertEquals(1, shown(tab).get(0).getLikeCount());
    }

    @Test
    public void theLastListIsShownWhenTheStandInIsDown() throws Exception {
        // The first start loads one item from the backend, and the cache keeps it. The settle
        // gives the cache write time before the backend stops.
        assertEquals(1, shown(newsTab()).size());
        AppRunner.settle(500);
        backend.stop();
        // a new start (no categories: one feed of the videos) is served from the cache, and so is a refresh that fails
        InfoVideoListFragment tab = newsTab();
        assertEquals("进球集锦", shown(tab).get(0).getTitle());
        // The cached list holds that one item.
        assertEquals(1, shown(tab).size());
        ((SmartRefreshLayout) tab.getView().findViewById(R.id.smartRefreshLayout)).autoRefresh();
        AppRunner.settle(1500);
        // The failed refresh keeps the cached item instead of emptying the list.
        assertEquals(1, shown(tab).size());
    }

    @Test
    public void eachListKeepsItsOwnCachedPage() throws Exception {
        List<String> titles = new ArrayList<>();
        // ScopeCallback needs a Scope, and this one does nothing. On success keep replaces titles
        // with the result; on failure it empties titles, so titles reflects only the latest call.
        ScopeCallback<InfoNewsListBean> keep = new ScopeCallback<InfoNewsListBean>(new Scope() {
            public void onScopeStart(Disposable d) {
            }

            public void onScopeEnd() {
            }
        }) {
            public void onSuccess(InfoNewsListBean data) {
                titles.clear();
                for (InfoNews news : data.list) titles.add(news.getTitle());
            }

            public void onFailed(int errCode, String errMsg) {
                titles.clear();
            }
        };
        InfoHttpApi api = new InfoHttpApi();
        // football's tab, then the videos of every category, which share its 进球集锦
        api.getInfoTabDataFromNet("1", "1", "", "", "", 1, 15, keep);
        AppRunner.settle(800);
        // The titles are copied, since the next call overwrites the list.
        List<String> football = new ArrayList<>(titles);
        api.getInfoTabDataFromNet("2", "", "", "2", "", 1, 15, keep);
        AppRunner.settle(800);
        // Reading the cache with the football arguments must give back the football titles, not
        // the later videos list, so each argument set keeps its own cached page.
        api.getInfoTabDataCache("1", "1", "", "", keep);
        AppRunner.settle(800);
        assertEquals(football, titles);
    }

    @Test
    public void readingAnArticleToTheEndEarnsTheRewardOnce() throws Exception {
        login(backend);
        // Opens the detail of article 101 through RouterIntent.NewsIntent.
        Activity detail = AppRunner.start(RouterIntent.NewsIntent(RuntimeEnvironment.getApplication(), 1, "101"));
        WebView web = detail.findViewById(R.id.webView_news);
        // Robolectric's WebView loads nothing, so onPageFinished is called on the app's own client
        // to run its end-of-page handling.
        shadowOf(web).getWebViewClient().onPageFinished(web, "about:blank");
        AppRunner.settle(800);
        // The backend records read article ids per uid in newsLooks; uid 30001 has exactly 101.
        assertEquals("[\"101\"]", backend.object("newsLooks").get("30001").toString());
        // reading it again earns nothing more
        detail = AppRunner.start(RouterIntent.NewsIntent(RuntimeEnvironment.getApplication(), 1, "101"));
        web = detail.findViewById(R.id.webView_news);
        shadowOf(web).getWebViewClient().onPageFinished(web, "about:blank");
        AppRunner.settle(800);
        // The entry is unchanged: a second read adds no duplicate.
        assertEquals("[\"101\"]", backend.object("newsLooks").get("30001").toString());
    }

    @Test
    public void withoutLogInPraiseOpensTheLogInAndReadingEarnsNothing() throws Exception {
        // Logs out first, since LoginManager state can remain from an earlier test.
        LoginManager.logout();
        InfoVideoListFragment tab = newsTab();
        RecyclerView list = tab.getView().findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_praise_root).performClick();
        AppRunner.settle(500);
        assertFalse(shown(tab).get(0).isIsLike());
        // The backend's likeCount stays 0, so no praise request counted.
        assertEquals(0, backend.array("news").get(3).getAsJsonObject().get("likeCount").getAsInt());
        Intent next;
        boolean login = false;
        // Drains every activity the app started and passes if any of them was UserLoginActivity,
        // whatever the order.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            login |= UserLoginActivity.class.getName().equals(next.getComponent().getClassName());
        }
        assertTrue(login);

        Activity detail = AppRunner.start(RouterIntent.NewsIntent(RuntimeEnvironment.getApplication(), 1, "101"));
        WebView web = detail.findViewById(R.id.webView_news);
        shadowOf(web).getWebViewClient().onPageFinished(web, "about:blank");
        AppRunner.settle(800);
        // newsLooks stays empty, with no uid recorded.
        assertEquals(0, backend.object("newsLooks").size());
    }

    @Test
    public void aTapOnTheShownTabReloadsTheFeed() throws Exception {
        Activity main = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), MainNewActivity.class));
        ViewPager pages = infoTabs(main);
        InfoVideoListFragment tab = (InfoVideoListFragment) ((FragmentStatePagerAdapter) pages.getAdapter()).getItem(0);
        // The feed starts with one item; a copy of entry 3 with id 200 is then added on the
        // backend.
        assertEquals(1, shown(tab).size());
        JsonObject more = backend.array("news").get(3).getAsJsonObject().deepCopy();
        more.addProperty("id", "200");
        more.addProperty("title", "刚刚发布");
        backend.array("news").add(more);
        // the info tab bar's shown tab
        ((SlidingTabLayout) main.findViewById(R.id.xtablayout_info)).getTitleView(0).performClick();
        AppRunner.settle(1500);
        // The reload returns both items, with the new one second.
        assertEquals(2, shown(tab).size());
        assertEquals("刚刚发布", shown(tab).get(1).getTitle());
    }

    @Test
    public void onWifiTheFirstWholeVideoPlaysWhenTheFeedStopsScrolling() throws Exception {
        RecyclerView list = newsTab().getView().findViewById(R.id.recyclerView);
        // Row 0's player container is where a started player is expected as child 0.
        FrameLayout container = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.player_container);
        // on mobile data a scroll starts nothing
        list.smoothScrollBy(0, 1);
        AppRunner.settle(500);
        assertFalse(container.getChildAt(0) instanceof DKVideoView);

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Makes the active network a connected Wi-Fi network through the ConnectivityManager
        // shadow.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Scrolling back 1 px runs the idle handling again, this time on Wi-Fi.
        list.smoothScrollBy(0, -1);
        AppRunner.settle(500);
        DKVideoView<?> player = (DKVideoView<?>) container.getChildAt(0);
        // The first row now holds a DKVideoView with item 104's video url, in STATE_PLAYING.
        assertEquals("https://video.example/104.mp4", player.getUrl());
        assertEquals(DKVideoView.STATE_PLAYING, player.getCurrentPlayState());
    }
}
