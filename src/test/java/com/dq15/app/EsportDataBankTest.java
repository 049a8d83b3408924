/*
 * Robolectric tests that drive the main screen's data bank tab and the league, team and ranking
 * screens it opens, then read text off their views to check what the backend served. Each test
 * gets its own BackendServer, whose URL is published under the system property app.api.host before
 * anything starts and cleared afterwards. Helpers open the tab, read the visible list rows,
 * collect all TextView texts under a view, and fake finger input on pickers and lists. The tests
 * share no state besides the backend, and each saved edit is checked by opening a fresh main
 * activity.
 */
package com.dq15.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dq15.backend.BackendServer;
import com.pelrorex.renralia.xmsport.ui.main.MainNewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.yb.ballworld.common.widget.picker.OptionPickerView;
import com.yb.ballworld.common.widget.picker.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * The data bank, the main screen's fourth tab: "my leagues" and the league groups from the stand-in,
 * and editing "my leagues" saved through it.
 */
@RunWith(RobolectricTestRunner.class)
public class EsportDataBankTest {
    /**
     * Started fresh in startBackend for every test and stopped in stopBackend, so edits saved by
     * one test do not carry into the next.
     */
    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        // The property is set after the server is up, so it already carries a usable URL when the
        // first activity starts in the test.
        backend = BackendServer.start(null);
        System.setProperty("app.api.host", backend.url());
    }

    @After
    public void stopBackend() {
        // The server is stopped and then the property is cleared, so a later test cannot pick up
        // this test's URL.
        backend.stop();
        System.clearProperty("app.api.host");
    }

    /**
     * Starts a new main activity each time it is called, so a second call reads state back from
     * the backend rather than from the first activity's views.
     */
    private Activity openDataBank() throws Exception {
        Activity main = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), MainNewActivity.class));
        ViewGroup tabs = main.findViewById(R.id.main_tab_selector);
        // Index 3 counts from zero among the selector's children; settle is called before the
        // helper returns so the tab's content can load.
        tabs.getChildAt(3).performClick();
        AppRunner.settle(1500);
        return main;
    }

    /**
     * Reads only the rows the RecyclerView currently has attached, in child order, so the result
     * is the on-screen order of the head list.
     */
    private static List<String> myLeagues(Activity main) {
        RecyclerView head = main.findViewById(R.id.recyclerView_head);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < head.getChildCount(); i++) {
            names.add(((TextView) head.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    @Test
    public void dataBankShowsMyLeaguesAndAnEditIsSaved() throws Exception {
        Activity main = openDataBank();
        // The expected order is the order of the head rows; the helpers compare whole lists, so an
        // extra or missing entry fails too.
        assertEquals(List.of("英超", "西甲", "中超"), myLeagues(main));

        main.findViewById(R.id.tv_edit).performClick();
        RecyclerView head = main.findViewById(R.id.recyclerView_head);
        // Index 2 is the third head row, so two entries remain once the delete icon is tapped.
        head.getChildAt(2).findViewById(R.id.iv_delete).performClick();
        AppRunner.settle(300);
        // A second tap on the edit button leaves edit mode, and the test expects a confirm dialog
        // at that point instead of an immediate save.
        main.findViewById(R.id.tv_edit).performClick();
        Dialog save = ShadowDialog.getLatestDialog();
        assertTrue(save.isShowing());
        save.findViewById(R.id.tv_title_publish_sure).performClick();
        AppRunner.settle(1000);

        // Opening a second main activity shows the list as the backend now holds it, which proves
        // the confirm button saved the change.
        Activity again = openDataBank();
        assertEquals(List.of("英超", "西甲"), myLeagues(again));
    }

    /**
     * Walks the tree depth first, adding a view's own text before its children's, so the order
     * follows the layout; TextViews with no text add an empty string.
     */
    static void texts(View v, List<String> out) {
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    @Test
    public void aLeagueOpensItsSeasonTables() throws Exception {
        Activity main = openDataBank();
        ExpandableListView list = main.findViewById(R.id.list_view);
        list.expandGroup(0);
        AppRunner.settle(300);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView title = row.findViewById(R.id.title_text);
            if (title != null && "英格兰超级联赛".equals(title.getText().toString())) {
                // The child index counts from the first visible row, so adding
                // getFirstVisiblePosition gives the list position that performItemClick expects.
                // The loop does not stop at a match, so every visible row with that title is
                // clicked.
                int pos = list.getFirstVisiblePosition() + i;
                list.performItemClick(row, pos, list.getItemIdAtPosition(pos));
            }
        }
        Activity league = AppRunner.follow(main);
        AppRunner.settle(1500);
        List<String> shown = new ArrayList<>();
        texts(league.findViewById(R.id.rv_dataLeft), shown);
        texts(league.findViewById(R.id.rv_dataRight), shown);
        // The collected texts are the failure message; the left and right tables are merged, so
        // the name and the number may come from either side.
        assertTrue(shown.toString(), shown.contains("阿森纳") && shown.contains("36"));
    }

    @Test
    public void aBasketballTeamShowsItsCoachAndTheSeasonsLineup() throws Exception {
        // The same activity is started with sportId 2 here and 1 in the football test below; the
        // season id goes in as a String and the team and sport ids as ints.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.yb.ballworld.score.ui.match.score.activity.MatchLibTeamDetailActivity.class)
                .putExtra("teamId", 1801).putExtra("sportId", 2).putExtra("seasonId", "3801");
        Activity team = AppRunner.start(intent);
        AppRunner.settle(1500);
        assertEquals("杜锋", ((TextView) team.findViewById(R.id.tv_coach_name)).getText().toString());
        List<String> shown = new ArrayList<>();
        texts(team.findViewById(R.id.rc_player), shown);
        // The expected entries hold a number and a name joined by a space, so each must be the
        // text of one TextView.
        assertTrue(shown.toString(), shown.contains("0 胡明轩") && shown.contains("9 周琦"));
    }

    /**
     * Unlike the title_text search in openLeague, it skips rows that are not shown and returns the
     * first match, or null when no attached row carries that name.
     */
    private static View row(ExpandableListView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_name);
            if (title != null && title.isShown() && name.equals(title.getText().toString())) return list.getChildAt(i);
        }
        return null;
    }

    @Test
    public void anEsportsTournamentJoinsMyLeaguesAndAnUnsavedEditIsUndone() throws Exception {
        Activity main = openDataBank();
        // Edit mode is entered before switching to the tab at index 2, so the tournament rows come
        // up with their selector icons.
        main.findViewById(R.id.tv_edit).performClick();
        ((ViewGroup) main.findViewById(R.id.tab_match)).getChildAt(2).performClick();
        AppRunner.settle(1000);
        ExpandableListView list = main.findViewById(R.id.list_view);
        assertTrue(row(list, "DOTA2亚洲联赛") != null);
        assertEquals("2026-08-06 - 2026-08-25", ((TextView) row(list, "DOTA2国际邀请赛").findViewById(R.id.tv_time)).getText().toString());
        row(list, "DOTA2国际邀请赛").findViewById(R.id.iv_selector).performClick();
        AppRunner.settle(300);
        // The tournament's short name goes to the end of the head list after the three saved
        // entries.
        assertEquals(List.of("英超", "西甲", "中超", "TI"), myLeagues(main));
        // a second tap takes it out again, a third puts it back
        row(list, "DOTA2国际邀请赛").findViewById(R.id.iv_selector).performClick();
        AppRunner.settle(300);
        assertEquals(List.of("英超", "西甲", "中超"), myLeagues(main));
        // After this third tap the unsaved list holds four entries, so the cancel below has
        // something to undo.
        row(list, "DOTA2国际邀请赛").findViewById(R.id.iv_selector).performClick();
        AppRunner.settle(300);

        // leaving edit mode without saving restores the saved list
        main.findViewById(R.id.tv_edit).performClick();
        // The cancel button of the same confirm dialog that the save test accepts.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_title_publish_cancel).performClick();
        AppRunner.settle(500);
        assertEquals(List.of("英超", "西甲", "中超"), myLeagues(main));
    }

    /**
     * Only group 0 is expanded and only attached rows are searched, so the league must sit in the
     * first group and fit on screen.
     */
    private Activity openLeague(Activity main, String name) throws Exception {
        ExpandableListView list = main.findViewById(R.id.list_view);
        list.expandGroup(0);
        AppRunner.settle(300);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView title = row.findViewById(R.id.title_text);
            if (title != null && name.equals(title.getText().toString())) {
                int pos = list.getFirstVisiblePosition() + i;
                list.performItemClick(row, pos, list.getItemIdAtPosition(pos));
            }
        }
        Activity league = AppRunner.follow(main);
        AppRunner.settle(1500);
        return league;
    }

    /** The dialog fragment on top of the activity, shown by the code under test. */
    private static androidx.fragment.app.DialogFragment topDialog(Activity a) {
        List<androidx.fragment.app.Fragment> all = ((FragmentActivity) a).getSupportFragmentManager().getFragments();
        // Takes the last fragment the support manager lists; if that one is not a DialogFragment
        // the cast throws ClassCastException.
        return (androidx.fragment.app.DialogFragment) all.get(all.size() - 1);
    }

    /** Drags a picker's wheel up by rows, as a finger would, so its listener hears the new row. */
    private static void scroll(OptionPickerView<?> picker, int rows) {
        WheelView<?> wheel = picker.getOptionsWv1();
        // itemHeight is called by name through reflection and gives one row's height, so the drag
        // distance is a whole number of rows.
        float h = ReflectionHelpers.callInstanceMethod(wheel, "itemHeight");
        long t = SystemClock.uptimeMillis();
        // The drag runs from y 500 to 500 minus h times rows at a fixed x of 10; with h at 40 and
        // one row it ends at 460, one row up.
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 500, 0));
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 500 - h * rows, 0));
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 500 - h * rows, 0));
    }

    @Test
    public void theSeasonPickerShowsTheLeaguesSeasonsAndReloadsItsTables() throws Exception {
        Activity league = openLeague(openDataBank(), "英格兰超级联赛");
        TextView season = league.findViewById(R.id.tv_team_detail_season);
        // The season picked when the league opens, before the picker is touched.
        assertEquals("2025/2026", season.getText().toString());
        season.performClick();
        AppRunner.settle(300);
        androidx.fragment.app.DialogFragment picker = topDialog(league);
        // One row further down the wheel, as the next assertion shows, is the season before.
        scroll(picker.requireView().findViewById(R.id.opv_dialog_date_select), 1);
        picker.requireView().findViewById(R.id.tv_dialog_season_confirm).performClick();
        AppRunner.settle(1500);
        assertEquals("2024/2025", season.getText().toString());
        List<String> shown = new ArrayList<>();
        texts(league.findViewById(R.id.rv_dataLeft), shown);
        texts(league.findViewById(R.id.rv_dataRight), shown);
        // The previous table's value must be gone, which shows the table was reloaded and not
        // extended.
        assertTrue(shown.toString(), shown.contains("利物浦") && shown.contains("84") && !shown.contains("36"));
    }

    /**
     * Same approach as myLeagues, reading the name in each attached rank row.
     */
    private static List<String> ranks(Activity a) {
        List<String> shown = new ArrayList<>();
        RecyclerView rows = a.findViewById(R.id.rv_rank);
        for (int i = 0; i < rows.getChildCount(); i++) {
            shown.add(((TextView) rows.getChildAt(i).findViewById(R.id.tv_rank_name)).getText().toString());
        }
        return shown;
    }

    @Test
    public void worldRankingsOpenFromTheDataBankAndTheRankPickerFiltersTheClubs() throws Exception {
        Activity main = openDataBank();
        // Both screens are opened from the same main activity; follow is called once after each
        // click.
        main.findViewById(R.id.layout_fifa).performClick();
        Activity fifa = AppRunner.follow(main);
        AppRunner.settle(1000);
        assertEquals("FIFA排名", ((TextView) fifa.findViewById(R.id.tv_rank_title)).getText().toString());
        assertEquals(List.of("阿根廷", "西班牙", "法国"), ranks(fifa));

        main.findViewById(R.id.rl_club).performClick();
        Activity clubs = AppRunner.follow(main);
        AppRunner.settle(1000);
        assertEquals(List.of("皇家马德里", "曼城", "阿森纳", "弗拉门戈"), ranks(clubs));
        TextView filter = clubs.findViewById(R.id.tv_rank_filter);
        filter.performClick();
        AppRunner.settle(300);
        androidx.fragment.app.DialogFragment picker = topDialog(clubs);
        // the continent wheel fills the country wheel with its countries
        scroll(picker.requireView().findViewById(R.id.opv_dialog_round_select1), 1);
        OptionPickerView<?> countries = picker.requireView().findViewById(R.id.opv_dialog_round_select2);
        scroll(countries, 1);
        // The country wheel must now show the second country of the continent picked above.
        assertEquals("英格兰", countries.getOpt1SelectedData());
        picker.requireView().findViewById(R.id.tv_dialog_round_confirm).performClick();
        AppRunner.settle(1000);
        // The filter label joins the continent and the country with a space.
        assertEquals("欧洲 英格兰", filter.getText().toString());
        // Only the two clubs of the chosen country remain from the four shown before filtering.
        assertEquals(List.of("曼城", "阿森纳"), ranks(clubs));
    }

    @Test
    public void aFootballTeamShowsItsAveragesAndTablesForEachCompetition() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.yb.ballworld.score.ui.match.score.activity.MatchLibTeamDetailActivity.class)
                .putExtra("teamId", 1701).putExtra("sportId", 1).putExtra("seasonId", "2601");
        Activity team = AppRunner.start(intent);
        AppRunner.settle(1500);
        List<String> shown = new ArrayList<>();
        texts(team.findViewById(R.id.ll_avg), shown);
        assertTrue(shown.toString(), shown.contains("1.9") && shown.contains("57%"));
        shown.clear();
        texts(team.findViewById(R.id.ll_contains), shown);
        assertTrue(shown.toString(), shown.contains("让球指数") && shown.contains("半全场分布") && shown.contains("总") && shown.contains("16"));

        // the second competition's tab loads its own tables
        ViewGroup tabs = team.findViewById(R.id.ll_tabs);
        // Exactly two competition tabs are expected, so index 1 is the second competition.
        assertEquals(2, tabs.getChildCount());
        tabs.getChildAt(1).performClick();
        AppRunner.settle(1000);
        shown.clear();
        texts(team.findViewById(R.id.ll_avg), shown);
        assertTrue(shown.toString(), shown.contains("2.3") && shown.contains("61%"));
    }

    /**
     * Sends the event to the given view with its down and event times equal; the test passes the
     * RecyclerView itself, so its own touch handling sees the drag.
     */
    private static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    @Test
    public void inEditModeALeagueIsDraggedToAnotherPlaceAndTheOrderIsSaved() throws Exception {
        Activity main = openDataBank();
        main.findViewById(R.id.tv_edit).performClick();
        AppRunner.settle(300);
        RecyclerView head = main.findViewById(R.id.recyclerView_head);
        View first = head.getChildAt(0);
        // The press lands in the middle of the first row.
        float y = first.getTop() + first.getHeight() / 2f;
        float x = first.getLeft() + first.getWidth() / 2f;
        // The gap between the left edges of the first two rows; with rows at 0 and 120 the step is
        // 120, and the moves end at x plus 122 and x plus 242.
        float step = head.getChildAt(1).getLeft() - first.getLeft();
        // press 英超, hold, then drag it two places to the right, one place at a time
        touch(head, MotionEvent.ACTION_DOWN, x, y);
        // The pause after the press makes it a hold before any move arrives.
        AppRunner.settle(200);
        touch(head, MotionEvent.ACTION_MOVE, x + 1, y);
        // Moving one slot at a time with a pause before each move lets the list swap one neighbour
        // per step.
        for (int i = 1; i <= 2; i++) {
            AppRunner.settle(300);
            touch(head, MotionEvent.ACTION_MOVE, x + step * i + 2, y);
        }
        touch(head, MotionEvent.ACTION_UP, x + step * 2 + 2, y);
        AppRunner.settle(500);
        // The held entry moved from the front to the end, and the other two each shifted left by
        // one.
        assertEquals(List.of("西甲", "中超", "英超"), myLeagues(main));

        main.findViewById(R.id.tv_edit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_title_publish_sure).performClick();
        AppRunner.settle(1000);
        assertEquals(List.of("西甲", "中超", "英超"), myLeagues(openDataBank()));
    }

    @Test
    public void anEsportsTournamentOpensItsPlayerAndHeroRankings() throws Exception {
        Activity main = openDataBank();
        ((ViewGroup) main.findViewById(R.id.tab_match)).getChildAt(2).performClick();
        AppRunner.settle(1000);
        ExpandableListView list = main.findViewById(R.id.list_view);
        View row = row(list, "DOTA2国际邀请赛");
        // indexOfChild gives the row's place among the attached children, so adding the first
        // visible position gives its list position.
        int pos = list.getFirstVisiblePosition() + list.indexOfChild(row);
        list.performItemClick(row, pos, list.getItemIdAtPosition(pos));
        Activity tournament = AppRunner.follow(main);
        AppRunner.settle(1000);
        List<String> shown = new ArrayList<>();
        texts(tournament.findViewById(R.id.rv_rank), shown);
        // The exact list also pins the order: each section opens with empty texts around its
        // title, followed by rank, name and value for each entry.
        assertEquals(List.of("", "选手排名", "", "1", "Ame LGD", "9.2", "2", "Yatoro Team Spirit", "8.7",
                "", "英雄排名", "", "1", "帕克", "0.62", "2", "玛尔斯", "0.58"), shown);
    }
}
