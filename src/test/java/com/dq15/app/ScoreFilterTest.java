/*
 * Tests the league filter end to end: the main screen's filter button opens the filter activity,
 * all leagues are cleared, 英超 alone is chosen, and the football list narrows to its two matches.
 * Opening the filter again and choosing all restores the four rows. tapLeague is also used by
 * ScoreFilterCountryTest to click rows by their visible text.
 */
package com.dq15.app;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dq15.backend.BackendServer;
import com.pelrorex.renralia.xmsport.ui.main.MainNewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * The league filter (MatchFilterActivity), opened by the score page's 筛选, narrows the football list, and
 * choosing all leagues widens it again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class ScoreFilterTest {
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

    /** Taps the row of the league of that name on the filter's list. */
    static void tapLeague(View root, String name) {
        if (root instanceof TextView && name.equals(((TextView) root).getText().toString())) {
            View row = root;
            while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
            row.performClick();
        } else if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) tapLeague(g.getChildAt(i), name);
        }
    }

    @Test
    public void choosingALeagueNarrowsTheList() throws Exception {
        Activity main = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), MainNewActivity.class));
        AppRunner.settle(1500);
        main.findViewById(R.id.tv_score_index_filter).performClick();
        Activity filter = AppRunner.follow(main);
        AppRunner.settle(1000);
        filter.findViewById(R.id.bottombar_allUnslt).performClick();
        AppRunner.settle(200);
        tapLeague(filter.getWindow().getDecorView(), "英超");
        AppRunner.settle(200);
        filter.findViewById(R.id.bottombar_okBtn).performClick();
        AppRunner.settle(1500);
        // Both 英超 matches are finished, so their rows read as host, score, guest.
        assertEquals(Arrays.asList("阿森纳 2 - 1 切尔西", "利物浦 3 - 3 曼城"), ScoreListTest.rows(main));

        // all leagues again: the whole day
        main.findViewById(R.id.tv_score_index_filter).performClick();
        filter = AppRunner.follow(main);
        AppRunner.settle(1000);
        filter.findViewById(R.id.bottombar_allSlt).performClick();
        filter.findViewById(R.id.bottombar_okBtn).performClick();
        AppRunner.settle(1500);
        // Four rows are the whole day's football list once every league is chosen again.
        assertEquals(4, ScoreListTest.rows(main).size());
    }
}
