/*
 * Opens the main screen, follows its filter button to the filter activity and pages to the
 * filter's last tab, which is the country tab here. After clearing every choice it taps 意大利 with
 * ScoreFilterTest.tapLeague and confirms. It then checks that the football list on the main screen
 * holds just the one Italian match.
 */
package com.dq15.app;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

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
 * The country tab of the filter (MatchFilterCountryFragment, the last tab for football) narrows
 * the football list it was opened from. (The odds tabs are off in this build's football config.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class ScoreFilterCountryTest {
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
    public void choosingACountryNarrowsTheList() throws Exception {
        Activity main = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), MainNewActivity.class));
        AppRunner.settle(1500);
        main.findViewById(R.id.tv_score_index_filter).performClick();
        // AppRunner.follow starts the activity that main has just launched.
        Activity filter = AppRunner.follow(main);
        AppRunner.settle(1000);
        ViewPager pager = filter.findViewById(R.id.viewPager);
        // The last page is reached from the adapter's count rather than a fixed index, because the
        // number of tabs depends on the football config.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        AppRunner.settle(300);
        // Clearing every choice first makes 意大利 the only selection, so the narrowed list reflects
        // that country alone.
        filter.findViewById(R.id.bottombar_allUnslt).performClick();
        AppRunner.settle(200);
        ScoreFilterTest.tapLeague(filter.getWindow().getDecorView(), "意大利");
        AppRunner.settle(200);
        filter.findViewById(R.id.bottombar_okBtn).performClick();
        AppRunner.settle(1500);
        assertEquals(Arrays.asList("尤文图斯 VS 国际米兰"), ScoreListTest.rows(main));
    }
}
