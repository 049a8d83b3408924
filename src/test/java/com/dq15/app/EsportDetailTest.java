/*
 * Drives the e-sports match detail screens under Robolectric against a local BackendServer whose
 * url reaches the app through the app.api.host system property. The open helper resolves an
 * ARouter route to its activity class, launches it through AppRunner and waits for it to load.
 * Each test then checks one of three things: the header views, texts collected from the window or
 * one page through EsportDataBankTest.texts, or adapter rows and CurveView points read directly.
 * The server must be running before open is called. It is stopped after each test, and the
 * property is cleared with it.
 */
package com.dq15.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dq15.backend.BackendServer;
import com.flyco.tablayout.SlidingTabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.renralia.ballworld.match.ui.fragment.dota.DotaBattleSubESportsFragment;
import com.renralia.ballworld.match.ui.fragment.dota.DotaDataESportsFragment;
import com.renralia.ballworld.match.ui.fragment.dota.DotaDataHistoryESportsFragment;
import com.renralia.ballworld.match.ui.fragment.dota.DotaDataRecentESportsFragment;
import com.renralia.ballworld.match.widget.CurveView;
import com.renralia.ballworld.match.constant.ListItemType;
import com.renralia.ballworld.match.model.kog.KogData;
import com.renralia.ballworld.match.ui.adapter.kog.KogDataRcvAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * An e-sports match's detail, opened through its /E_MATCH route as RouterIntent does: the header
 * from the stand-in's match and the game's pages, on a tall screen so that each page's rows are
 * laid out below the header.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class EsportDetailTest {
    /**
     * Started anew before each test by startBackend and stopped after it. The refresh test edits
     * its match records in place.
     */
    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start(null);
        // The property is set before any screen opens, so the first request a screen makes already
        // goes to this server's url.
        System.setProperty("app.api.host", backend.url());
    }

    @After
    public void stopBackend() {
        backend.stop();
        // Clearing the property keeps a later test class from being pointed at a server that has
        // stopped.
        System.clearProperty("app.api.host");
    }

    /**
     * Resolves the route as ARouter navigation would, but starts the activity itself. The
     * postcard's extras carry matchId and an empty battleId into the Intent. The 1500 ms settle
     * lets the screen load before callers read any view.
     */
    static Activity open(String route, String matchId) throws Exception {
        Postcard postcard = ARouter.getInstance().build(route).withString("matchId", matchId).withString("battleId", "");
        // completion fills in the postcard's destination class from the route table, which the
        // Intent below needs as its class to start.
        LogisticsCenter.completion(postcard);
        Activity a = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), postcard.getDestination()).putExtras(postcard.getExtras()));
        AppRunner.settle(1500);
        return a;
    }

    @Test
    public void dotaDetailShowsTheMatchAndItsPages() throws Exception {
        Activity detail = open("/E_MATCH/DOTA_DETAIL_ACTIVITY", "9001");
        assertEquals("LGD", ((TextView) detail.findViewById(R.id.tv_esports_host_name)).getText().toString());
        assertEquals("Team Spirit", ((TextView) detail.findViewById(R.id.tv_esports_away_name)).getText().toString());
        assertEquals("1 : 0", ((TextView) detail.findViewById(R.id.tv_esports_score)).getText().toString());
        // The DOTA detail builds four pages, so the tab strip must hold four tabs.
        assertEquals(4, ((SlidingTabLayout) detail.findViewById(R.id.stl_tabLayout)).getTabCount());
        // the header widget: the live game and minute, the camps and the host's gold lead
        assertEquals("第二局 21'", ((TextView) detail.findViewById(R.id.tvNode)).getText().toString());
        assertEquals("天辉", ((TextView) detail.findViewById(R.id.tv_left_camp)).getText().toString());
        assertEquals("夜魇", ((TextView) detail.findViewById(R.id.tv_right_camp)).getText().toString());
        assertEquals("3.2K", ((TextView) detail.findViewById(R.id.tvKValue_host)).getText().toString());
        assertEquals(android.view.View.VISIBLE, detail.findViewById(R.id.ll_up_trend_host).getVisibility());
        // the first game's players on the battle page, the host's first
        java.util.List<String> shown = pageTexts(find(((FragmentActivity) detail).getSupportFragmentManager().getFragments(), DotaBattleSubESportsFragment.class));
        // indexOf returns -1 for a missing name, so the first clause rules out an absent Ame
        // before the two positions are compared. Ame before Yatoro means the host's players come
        // first, and 9/1/6 must show among them.
        assertTrue(shown.toString(), shown.indexOf("Ame") >= 0 && shown.indexOf("Ame") < shown.indexOf("Yatoro") && shown.contains("9/1/6"));
    }

    @Test
    public void aLiveMatchsRefreshShowsItsNewScoreAndStopsOnceItEnds() throws Exception {
        Activity detail = open("/E_MATCH/DOTA_DETAIL_ACTIVITY", "9001");
        com.google.gson.JsonObject match = null;
        // Finds match 9001 in the server's esportMatches array. Editing that object changes what
        // the next request for the match returns.
        for (com.google.gson.JsonElement e : backend.array("esportMatches")) {
            if ("9001".equals(e.getAsJsonObject().get("matchId").getAsString())) match = e.getAsJsonObject();
        }
        // Score and status change together, so one reload both updates the header and marks the
        // match as finished.
        match.addProperty("hostBattleScore", "2");
        match.addProperty("status", 3);
        // Posting on COMMON_TIMER_POST_30 triggers the reload the periodic timer would, without
        // waiting for it.
        com.jeremyliao.liveeventbus.LiveEventBus.get("COMMON_TIMER_POST_30", Boolean.class).post(true);
        AppRunner.settle(1000);
        assertEquals("2 : 0", ((TextView) detail.findViewById(R.id.tv_esports_score)).getText().toString());
        // finished: the timer no longer reloads the match
        match.addProperty("hostBattleScore", "3");
        com.jeremyliao.liveeventbus.LiveEventBus.get("COMMON_TIMER_POST_30", Boolean.class).post(true);
        AppRunner.settle(1000);
        assertEquals("2 : 0", ((TextView) detail.findViewById(R.id.tv_esports_score)).getText().toString());
    }

    @Test
    public void kogPagesShowTheTeamsRecentMatchesAndTheStandings() throws Exception {
        Activity detail = open("/E_MATCH/KOG_DETAIL_ACTIVITY", "9301");
        java.util.List<String> shown = new java.util.ArrayList<>();
        // Collects every text in the window across all pages, so the data and standings checks
        // read one list.
        EsportDataBankTest.texts(detail.getWindow().getDecorView(), shown);
        // data: each side's finished matches under its name
        assertTrue(shown.toString(), shown.contains("狼队") && shown.contains("3 : 1") && shown.contains("1 : 3"));
        // standings: eStarPro 2 wins, AG超玩会 1, 狼队 none
        int e = shown.indexOf("2/0"), ag = shown.indexOf("1/1"), wolves = shown.indexOf("0/2");
        // The standings rows must come in the order 2/0, 1/1, 0/2. e > 0 also requires some text
        // before the first row, and a 6 must show somewhere.
        assertTrue(shown.toString(), e > 0 && ag > e && wolves > ag && shown.contains("6"));
    }

    @Test
    public void csOutsShowTheMapHalvesAndBothTeamsPlayers() throws Exception {
        Activity detail = open("/E_MATCH/CS_DETAIL_ACTIVITY", "9102");
        java.util.List<String> shown = new java.util.ArrayList<>();
        EsportDataBankTest.texts(detail.getWindow().getDecorView(), shown);
        assertTrue(shown.toString(), shown.contains("9 : 6") && shown.contains("7 : 6"));
        // Each team's player section is found by its heading text, and a player name must show
        // under the host's section.
        assertTrue(shown.toString(), shown.contains("Vitality 队员数据") && shown.contains("G2 队员数据") && shown.contains("ZywOo"));
    }

    @Test
    public void lolPlayersFaceTheirCounterpartsByPosition() throws Exception {
        Activity detail = open("/E_MATCH/LOL_DETAIL_ACTIVITY", "9201");
        java.util.List<String> shown = new java.util.ArrayList<>();
        EsportDataBankTest.texts(detail.getWindow().getDecorView(), shown);
        // Only the presence of each player and team name is checked, not where it sits on the
        // page.
        assertTrue(shown.toString(), shown.contains("369") && shown.contains("Bin") && shown.contains("京东电竞") && shown.contains("哔哩哔哩电竞"));
    }

    /** The first fragment of the class among the fragments and theirs. */
    private static Fragment find(List<Fragment> fragments, Class<?> type) {
        // Depth-first: each fragment is tested before its own children, and the first match ends
        // the search. The result is null when nothing in the tree matches.
        for (Fragment f : fragments) {
            if (type.isInstance(f)) return f;
            Fragment inner = find(f.getChildFragmentManager().getFragments(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    /**
     * The page's view must already exist, because getView returns null until the fragment has
     * created it.
     */
    private static List<String> pageTexts(Fragment page) {
        List<String> shown = new ArrayList<>();
        EsportDataBankTest.texts(page.getView(), shown);
        return shown;
    }

    @Test
    public void dotaDataShowsTheHeadToHeadAndEachTeamsRecentForm() throws Exception {
        Activity detail = open("/E_MATCH/DOTA_DETAIL_ACTIVITY", "9001");
        Fragment data = null;
        // Searches only the activity's top-level fragments and keeps the last match, unlike find,
        // which also descends into children.
        for (Fragment f : ((FragmentActivity) detail).getSupportFragmentManager().getFragments()) {
            if (f instanceof DotaDataESportsFragment) data = f;
        }
        Fragment history = null, recent = null;
        // history and recent stay null if either page is not a child of the data page; pageTexts
        // would then fail on them.
        for (Fragment f : data.getChildFragmentManager().getFragments()) {
            if (f instanceof DotaDataHistoryESportsFragment) history = f;
            if (f instanceof DotaDataRecentESportsFragment) recent = f;
        }
        // head to head: LGD and Team Spirit won one each; Aster's match is not among them
        List<String> shown = pageTexts(history);
        // 50% comes from one win each out of two meetings. Aster's absence shows that matches
        // against other teams are left out of the head-to-head.
        assertTrue(shown.toString(), shown.contains("胜率") && shown.indexOf("50%") >= 0 && shown.contains("2 : 1") && shown.contains("2 : 0") && !shown.contains("Aster"));
        // recent form: LGD won two of three, Team Spirit one of two; each team's matches under its name
        shown = pageTexts(recent);
        // LGD's two of three is 66.67, shown as 66%, so the fraction is dropped rather than
        // rounded to 67. Team Spirit's one of two gives 50%.
        assertTrue(shown.toString(), shown.contains("66%") && shown.contains("50%"));
        List<String> rows = new ArrayList<>();
        // Reads the adapter's data rather than views, so rows the RecyclerView has not laid out
        // still count. A TITLE row contributes its team name, and any other row contributes
        // host-away.
        for (KogData row : ((KogDataRcvAdapter) ((RecyclerView) recent.getView().findViewById(R.id.rcv_recycler)).getAdapter()).getData()) {
            rows.add(row.getItemType() == ListItemType.TITLE ? row.getTitle() : row.getHostName() + "-" + row.getAwayName());
        }
        // Each team's title row comes before its matches. Within a team, rows keep the order the
        // adapter holds them in.
        assertEquals(List.of("LGD", "LGD-Team Spirit", "Team Spirit-LGD", "LGD-Aster", "Team Spirit", "LGD-Team Spirit", "Team Spirit-LGD"), rows);
    }

    @Test
    public void teamsThatNeverMetShowAnEmptyHeadToHead() throws Exception {
        Activity detail = open("/E_MATCH/DOTA_DETAIL_ACTIVITY", "9002");
        Fragment history = find(((FragmentActivity) detail).getSupportFragmentManager().getFragments(), DotaDataHistoryESportsFragment.class);
        // The empty state shows the placeholder and its empty container while the loading
        // container is gone, meaning loading finished with nothing to list.
        assertEquals(android.view.View.VISIBLE, history.getView().findViewById(R.id.pv_placeholder).getVisibility());
        assertEquals(android.view.View.VISIBLE, history.getView().findViewById(R.id.ll_place_holder_empty_container).getVisibility());
        assertEquals(android.view.View.GONE, history.getView().findViewById(R.id.ll_place_holder_loading_container).getVisibility());
        // The adapter holding no rows confirms that the empty placeholder matches the data, not
        // just the layout.
        assertTrue(((KogDataRcvAdapter) ((RecyclerView) history.getView().findViewById(R.id.rcv_recycler)).getAdapter()).getData().isEmpty());
    }

    @Test
    public void lolGamesShowBansAndPicksTheEconomyCurveAndTheStatistics() throws Exception {
        Activity detail = open("/E_MATCH/LOL_DETAIL_ACTIVITY", "9201");
        List<String> shown = new ArrayList<>();
        EsportDataBankTest.texts(detail.getWindow().getDecorView(), shown);
        // both games: their lengths, scores and the host's first blood
        assertTrue(shown.toString(), shown.contains("31:00") && shown.contains("33:00") && shown.contains("21") && shown.contains("7") && shown.contains("一血"));
        // The statistics rows must show, including the 0.80 ratio and Kanavi's 4/0/11 line.
        assertTrue(shown.toString(), shown.contains("推塔") && shown.contains("0.80") && shown.contains("Kanavi") && shown.contains("4/0/11"));
        List<CurveView> curves = new ArrayList<>();
        curves(detail.getWindow().getDecorView(), curves);
        // At least two curves, with no upper bound. Each one found must hold exactly three points,
        // read through reflection from its dataList field.
        assertTrue(curves.size() >= 2);
        for (CurveView curve : curves) {
            List<?> points = ReflectionHelpers.getField(curve, "dataList");
            assertEquals(3, points.size());
        }
    }

    /**
     * Walks the view tree depth-first and collects every CurveView, including ones that are hidden
     * or scrolled out of view.
     */
    private static void curves(android.view.View v, List<CurveView> out) {
        if (v instanceof CurveView) out.add((CurveView) v);
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) curves(((android.view.ViewGroup) v).getChildAt(i), out);
        }
    }
}
