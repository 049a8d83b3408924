/*
 * Drives the match tab's score lists against a local BackendServer under Robolectric and compares
 * the rows they show with the server's seeded matches. Each test starts the server first and stops
 * it afterwards, pointing the app at it through the app.api.host system property. The static
 * helpers read the current ViewPager page of the sport page, tap tabs and buttons, and turn each
 * laid-out list row into text. ScorePushTest, ScoreRulesTest and ScoreSettingsTest reuse
 * currentPage, rows and match. The tall screen set by the @Config qualifiers gives the lists room
 * to lay out their rows as children, and those children are all the helpers read.
 */
package com.dq15.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dq15.backend.BackendServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelrorex.renralia.xmsport.ui.main.MainNewActivity;
import com.yb.ballworld.score.ui.match.scorelist.ui.BaseIndexFragment;
import com.yb.ballworld.score.ui.match.manager.MatchHomeDataManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The score lists of the match tab (the main screen's first tab) against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class ScoreListTest {
    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start(null);
        System.setProperty("app.api.host", backend.url());
    }

    @After
    public void stopBackend() {
        backend.stop();
        // Clearing the property keeps a stopped server's url from lasting into a later test that
        // runs in the same JVM.
        System.clearProperty("app.api.host");
    }

    /**
     * Returns the root view of the fragment that the pager's adapter gives for the shown position.
     * It throws a ClassCastException if the adapter is of another kind, and a NullPointerException
     * if the screen has no vp_score_index pager.
     */
    static View currentPage(Activity main) {
        ViewPager pager = main.findViewById(R.id.vp_score_index);
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    /** The texts of the rows that the shown list page has. */
    static List<String> rows(Activity main) {
        List<String> out = new ArrayList<>();
        RecyclerView list = currentPage(main).findViewById(R.id.recyclerView);
        // Only the children the RecyclerView has laid out are read, not every item of its adapter,
        // so rows below the visible area are left out.
        for (int j = 0; j < list.getChildCount(); j++) {
            TextView host = list.getChildAt(j).findViewById(R.id.tv_score_host);
            // Children without a tv_score_host view are skipped and add no entry.
            if (host == null) continue;
            TextView guest = list.getChildAt(j).findViewById(R.id.tv_score_guest);
            TextView score = list.getChildAt(j).findViewById(R.id.tv_score_score);
            // Each entry is host, score text and guest joined by single spaces. For example, 阿森纳,
            // 2 - 1 and 切尔西 give "阿森纳 2 - 1 切尔西", and a match yet to start shows VS as its score
            // text.
            out.add(host.getText() + " " + score.getText() + " " + guest.getText());
        }
        return out;
    }

    /** Taps the tab of that title on the sport page and lets the page load. */
    static void tab(Activity main, String title) {
        ViewGroup tabs = main.findViewById(R.id.ll_score_index_tabs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // This matches by prefix, so every tab whose text starts with the title is clicked,
            // and a title that matches none clicks nothing and only waits. Each child is cast to
            // TextView.
            if (((TextView) tabs.getChildAt(i)).getText().toString().startsWith(title)) tabs.getChildAt(i).performClick();
        }
        AppRunner.settle(800);
    }

    /**
     * Looks up a seeded match by its matchId in the server's scoreMatches array and returns null
     * when none has that id. Tests edit the returned object to change what the server answers
     * next, as the goal for 7001 below does.
     */
    static JsonObject match(BackendServer backend, int id) {
        for (JsonElement e : backend.array("scoreMatches")) {
            if (e.getAsJsonObject().get("matchId").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    /** The main screen, reached from the launcher with the first run's agreement accepted. */
    static Activity fromTheLauncher() throws Exception {
        // The launcher intent opens the splash first, and on first run the splash shows the
        // agreement dialog.
        Activity splash = AppRunner.start(AppRunner.launcherIntent());
        Dialog agreement = ShadowDialog.getLatestDialog();
        // The box is ticked before the confirm button, since StartTest shows that confirming with
        // the box unticked starts nothing.
        agreement.findViewById(R.id.rbReadParent).performClick();
        agreement.findViewById(R.id.tv_title_publish_sure).performClick();
        // The activity started from the splash is taken as the main screen, and the settle then
        // gives its first lists time to load.
        Activity main = AppRunner.follow(splash);
        AppRunner.settle(1000);
        return main;
    }

    @Test
    public void footballListFromTheStartAndOnRefresh() throws Exception {
        Activity main = fromTheLauncher();
        // today's football: in play, to come, finished
        assertEquals(Arrays.asList("阿森纳 2 - 1 切尔西", "尤文图斯 VS 国际米兰", "阿根廷 VS 法国", "利物浦 3 - 3 曼城"), rows(main));

        // Each of these three tabs holds a subset of the four rows of the whole list: one in play,
        // two to come, one finished.
        tab(main, "进行中");
        assertEquals(Arrays.asList("阿森纳 2 - 1 切尔西"), rows(main));
        tab(main, "赛程");
        assertEquals(Arrays.asList("尤文图斯 VS 国际米兰", "阿根廷 VS 法国"), rows(main));
        tab(main, "赛果");
        assertEquals(Arrays.asList("利物浦 3 - 3 曼城"), rows(main));

        // a goal on the server shows after a pull
        tab(main, "完整");
        // Raising 7001's host score from 2 to 3 on the server changes nothing on screen until a
        // reload. The pull below triggers that reload, and the row then reads 3 - 1.
        match(backend, 7001).addProperty("hostTeamScore", 3);
        SmartRefreshLayout refresh = currentPage(main).findViewById(R.id.smartRefreshLayout);
        // autoRefresh starts the same pull refresh a swipe would, without a gesture.
        refresh.autoRefresh();
        AppRunner.settle(1000);
        assertEquals("阿森纳 3 - 1 切尔西", rows(main).get(0));
    }

    /** The rows of a list page hosted on its own (a page no screen of the app hosts). */
    static List<String> hosted(Fragment page) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        AppRunner.settle(200);
        List<String> out = new ArrayList<>();
        RecyclerView list = page instanceof BaseIndexFragment ? currentPage(host).findViewById(R.id.recyclerView) : page.getView().findViewById(R.id.recyclerView);
        for (int i = 0; i < 30 && list.getChildCount() == 0; i++) AppRunner.settle(200);
        for (int j = 0; j < list.getChildCount(); j++) {
            TextView hostName = list.getChildAt(j).findViewById(R.id.tv_score_host);
                        if (hostName != null) out.add(hostName.getText() + " " + ((TextView) list.getChildAt(j).findViewById(R.id.tv_score_score)).getText());
        }
        return out;
    }

    /** Host and score of each row of the shown list: the sport page's current tab, or the tennis or baseball list. */
    static List<String> shown(Activity main) {
        // The sport page has a pager, while the tennis and baseball lists have none and sit in
        // fl_match_home_content, so the list is looked up there instead.
        View page = main.findViewById(R.id.vp_score_index) != null ? currentPage(main) : main.findViewById(R.id.fl_match_home_content);
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // Waits in steps of 200 until the list has a child, for at most 30 steps, so 30 × 200 =
        // 6000 in all. After that, an empty list gives an empty result rather than failing here.
        for (int i = 0; i < 30 && list.getChildCount() == 0; i++) AppRunner.settle(200);
        List<String> out = new ArrayList<>();
        for (int j = 0; j < list.getChildCount(); j++) {
            TextView hostName = list.getChildAt(j).findViewById(R.id.tv_score_host);
            // Unlike the entries of rows, these have no guest name, only host and score: for
            // example "湖人 88 - 90", or "广东 VS" for a match yet to start.
            if (hostName != null) out.add(hostName.getText() + " " + ((TextView) list.getChildAt(j).findViewById(R.id.tv_score_score)).getText());
        }
        return out;
    }

    static void tap(Activity main, int id) {
        main.findViewById(id).performClick();
        AppRunner.settle(800);
    }

    @Test
    public void theMatchHomeSwitchesBetweenTheSports() throws Exception {
        // Starting MainNewActivity directly skips the splash and its agreement.
        Activity main = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), MainNewActivity.class));
        AppRunner.settle(1000);
        // The football list is shown first and its sport type reads 1. The test then expects 2 for
        // basketball, 5 for tennis and 3 for baseball.
        assertEquals(1, MatchHomeDataManager.getInstance().getSportType());

        tap(main, R.id.tv_match_home_basketball);
        assertEquals(Arrays.asList("湖人 88 - 90", "广东 VS"), shown(main));
        assertEquals(2, MatchHomeDataManager.getInstance().getSportType());
        // a pull keeps 完整 whole, though 热门 beside it loaded its hot filter; 热门 keeps that filter
        ((SmartRefreshLayout) currentPage(main).findViewById(R.id.smartRefreshLayout)).autoRefresh();
        // The pull gets a longer wait than a tab switch, and the whole list still holds both rows
        // afterwards.
        AppRunner.settle(1500);
        assertEquals(Arrays.asList("湖人 88 - 90", "广东 VS"), shown(main));
        tab(main, "热门");
        // 热门 keeps its filter after the pull, so only the one row stays.
        assertEquals(Arrays.asList("湖人 88 - 90"), shown(main));

        // tennis first, then baseball on the tennis/baseball strip
        tap(main, R.id.tv_match_home_tennis_baseball);
        // Choosing tennis/baseball shows its own strip and starts on tennis.
        assertEquals(View.VISIBLE, main.findViewById(R.id.match_home_tennis_baseball_tab).getVisibility());
        assertEquals(Arrays.asList("德约科维奇 1 - 1"), shown(main));
        assertEquals(5, MatchHomeDataManager.getInstance().getSportType());
        // ll_bangqiu on that strip switches to baseball.
        tap(main, R.id.ll_bangqiu);
        assertEquals(Arrays.asList("洋基 4 - 2"), shown(main));
        assertEquals(3, MatchHomeDataManager.getInstance().getSportType());

        tap(main, R.id.tv_match_home_football);
        // Going back to football hides the strip again, and only the first row is checked.
        assertEquals(View.GONE, main.findViewById(R.id.match_home_tennis_baseball_tab).getVisibility());
        assertEquals("阿森纳 2 - 1", shown(main).get(0));
        assertEquals(1, MatchHomeDataManager.getInstance().getSportType());
    }
}
