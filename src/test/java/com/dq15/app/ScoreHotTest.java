/*
 * Covers hot matches and the match home's tournament label switches against a local BackendServer,
 * with no login. One test drives HotMatchVM directly, observing its LiveData and rebuilding a
 * "sportType hostTeamName" list on each result. The other tests start MainNewActivity and read
 * rows through ScoreListTest helpers. labelSwitch finds a label among the siblings of the football
 * switch. The calendar test works out which month-grid cell holds the day after tomorrow and taps
 * it with a synthetic touch.
 */
package com.dq15.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dq15.backend.BackendServer;
import com.pelrorex.renralia.xmsport.ui.main.MainNewActivity;
import com.yb.ballworld.baselib.api.WorldCupDataManager;
import com.yb.ballworld.baselib.widget.drag.MatchLib;
import com.yb.ballworld.common.widget.calendar.CalendarDialog;
import com.yb.ballworld.score.data.HotMatchScoreBean;
import com.yb.ballworld.score.ui.match.scorelist.vm.HotMatchVM;
import com.yb.ballworld.score.ui.match.scorelist.vm.RefreshType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The hot matches (HotMatchVM) and the match home's special-tournament switches (World Cup) against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class ScoreHotTest {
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
    public void hotMatchesOfATournamentAcrossSports() {
        HotMatchVM vm = new HotMatchVM(RuntimeEnvironment.getApplication());
        List<String> rows = new ArrayList<>();
        // observeForever needs no lifecycle owner. Each emission clears and refills rows, so it
        // reflects only the latest result.
        vm.hotMatchDataResult.observeForever(result -> {
            rows.clear();
            for (HotMatchScoreBean bean : result.getData()) rows.add(bean.getMatch().sportType + " " + bean.getMatch().hostTeamName);
        });
        MatchLib premierLeague = new MatchLib();
        premierLeague.setTournamentId(36);
        vm.loadHotData(premierLeague, RefreshType.LOADING);
        // Polls in 200 ms steps, up to 30 times (6 s in all), and stops as soon as the first
        // result fills rows.
        for (int i = 0; i < 30 && rows.isEmpty(); i++) AppRunner.settle(200);
        // Tournament 36 gives two rows, both of sport type 1.
        assertEquals(Arrays.asList("1 阿森纳", "1 利物浦"), rows);

        // no tournament chosen: today's hot matches of every sport
        vm.loadHotData(new MatchLib(), RefreshType.NO_LOADING);
        AppRunner.settle(1500);
        assertEquals(6, rows.size());
        assertEquals("2 湖人", rows.get(1));
    }

    @Test
    public void hotTabOfTheMatchTabShowsTheHotMatches() throws Exception {
        Activity main = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), MainNewActivity.class));
        AppRunner.settle(1500);
        ScoreListTest.tab(main, "热门");
        assertEquals(Arrays.asList("阿森纳 2 - 1 切尔西", "阿根廷 VS 法国", "利物浦 3 - 3 曼城"), ScoreListTest.rows(main));
    }

    /** The switch of the match home's switch row whose text is that. */
    private static View labelSwitch(Activity main, String text) {
        // The switches are the children of the football switch's parent. Each child is cast to
        // TextView, and the method returns null when no text matches.
        ViewGroup switches = (ViewGroup) main.findViewById(R.id.tv_match_home_football).getParent();
        for (int i = 0; i < switches.getChildCount(); i++) {
            if (text.contentEquals(((TextView) switches.getChildAt(i)).getText())) return switches.getChildAt(i);
        }
        return null;
    }

    @Test
    public void theMatchHomesLabelSwitchesShowTheirTournaments() throws Exception {
        Activity main = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), MainNewActivity.class));
        AppRunner.settle(1500);
        // the match labels (type 1) only, kept for the app
        assertNull(labelSwitch(main, "英超"));
        assertEquals(1, WorldCupDataManager.getInstance().containsName("世界杯").getLeagueId());

        labelSwitch(main, "世界杯").performClick();
        AppRunner.settle(800);
        assertTrue(labelSwitch(main, "世界杯").isSelected());
        // Selecting a label deselects the football switch, and the list then shows only the World
        // Cup match.
        assertFalse(main.findViewById(R.id.tv_match_home_football).isSelected());
        assertEquals(Arrays.asList("阿根廷 VS"), ScoreListTest.shown(main));

        // an e-sports label shows that tournament's e-sports list
        labelSwitch(main, "DOTA2国际邀请赛").performClick();
        AppRunner.settle(1500);
        // E-sports rows are read by their host-name views, counting only those that are shown.
        RecyclerView rows = main.findViewById(R.id.fl_match_home_content).findViewById(R.id.recyclerView);
        List<String> hosts = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView host = rows.getChildAt(i).findViewById(R.id.tv_match_host_name);
            if (host.isShown()) hosts.add(host.getText().toString());
        }
        assertEquals(Arrays.asList("LGD", "PSG.LGD"), hosts);
    }

    @Test
    public void aTournamentsSchedulePicksItsDayInTheCalendar() throws Exception {
        // the ATP label (tennis) has a match the day after tomorrow
        Activity main = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), MainNewActivity.class));
        AppRunner.settle(1500);
        labelSwitch(main, "ATP").performClick();
        AppRunner.settle(800);
        ScoreListTest.tab(main, "赛程");
        assertEquals(Arrays.asList(), ScoreListTest.rows(main));

        // the date line opens the calendar; the day picked there is the list's day
        View dateLine = findText(ScoreListTest.currentPage(main), "选择日期");
        dateLine.performClick();
        AppRunner.settle(300);
        // The calendar is found as a view inside the activity's decor view rather than as a
        // Dialog.
        CalendarDialog calendar = (CalendarDialog) findType(main.getWindow().getDecorView(), CalendarDialog.class);
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.add(java.util.Calendar.DAY_OF_MONTH, 2);
        // If two days ahead is day 1 or 2 of a month, that day is in the next month, so the right
        // arrow first advances the calendar. For example, from 30 April the target is 2 May, so
        // the arrow is pressed.
        if (day.get(java.util.Calendar.DAY_OF_MONTH) <= 2) calendar.findViewById(R.id.iv_right).performClick();
        ViewGroup month = calendar.findViewById(R.id.calendarView);
        java.util.Calendar first = (java.util.Calendar) day.clone();
        first.set(java.util.Calendar.DAY_OF_MONTH, 1);
        // Cell index in a grid whose weeks start on Sunday: the weekday of the 1st minus 1 gives
        // the leading blanks, and day minus 1 is added. For example, a month whose 1st is a
        // Wednesday (DAY_OF_WEEK 4) with target day 16 gives 3 + 15 = 18, which is row 2, column
        // 4.
        int cell = first.get(java.util.Calendar.DAY_OF_WEEK) - 1 + day.get(java.util.Calendar.DAY_OF_MONTH) - 1;
        View row = month.getChildAt(cell / 7);
        // Dispatches a lone ACTION_UP at the centre of the target column, at x = (column + 0.5) *
        // width / 7 and y = 5. For column 4 on a 700 px row, x is 450.
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, (cell % 7 + 0.5f) * row.getWidth() / 7, 5, 0));
        calendar.findViewById(R.id.tv_confirm).performClick();
        AppRunner.settle(1000);
        // Confirming closes the calendar, and the list then holds that day's ATP match.
        assertFalse(calendar.isShow());
        assertEquals(Arrays.asList("纳达尔 VS 阿尔卡拉斯"), ScoreListTest.rows(main));
    }

    /**
     * Depth-first search that returns the first TextView whose text equals text, or null.
     */
    private static View findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = findText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Depth-first search that returns the first view that is an instance of type, or null; the
     * caller casts the result.
     */
    private static View findType(View v, Class<?> type) {
        if (type.isInstance(v)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = findType(((ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }
}
