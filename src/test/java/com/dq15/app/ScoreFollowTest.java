/*
 * Follows a match with its row's star and checks the three places the follow shows up. These are
 * the server's scoreFollows list keyed by device id, the local FollowedRepository record, and the
 * main screen's collection tab. starred and tapStar take a row as a child index of the current
 * page's RecyclerView, meaning an attached child rather than an adapter position; tapStar settles
 * afterwards. The test restarts the main screen to check that the stored record marks the row,
 * then unfollows to clear all three.
 */
package com.dq15.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.dq15.backend.BackendServer;
import com.pelrorex.renralia.xmsport.ui.main.MainNewActivity;
import com.yb.ballworld.baselib.repository.FollowedRepository;
import com.yb.ballworld.common.api.BaseHttpApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

/**
 * Following a match with the star of its row: the collection tab, the greenDAO record that the
 * lists read after a restart, and the stand-in's follow list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class ScoreFollowTest {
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

    static boolean starred(Activity main, int row) {
        RecyclerView list = ScoreListTest.currentPage(main).findViewById(R.id.recyclerView);
        // The star's selected state is how the row shows that the match is followed.
        return list.getChildAt(row).findViewById(R.id.hisfrStarIv).isSelected();
    }

    static void tapStar(Activity main, int row) {
        RecyclerView list = ScoreListTest.currentPage(main).findViewById(R.id.recyclerView);
        list.getChildAt(row).findViewById(R.id.hisfrStarIv).performClick();
        AppRunner.settle(800);
    }

    @Test
    public void followedMatchShowsInTheCollectionAndIsKeptAcrossARestart() throws Exception {
        Activity main = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), MainNewActivity.class));
        AppRunner.settle(1500);
        // the star of 尤文图斯 - 国际米兰
        tapStar(main, 1);
        // Follows are kept per device, so the device id keys both the server's record and the
        // repository lookup.
        String device = BaseHttpApi.getDeviceId();
        assertEquals("[7002]", backend.object("scoreFollows").get(device).toString());
        assertTrue(FollowedRepository.findFollowed(7002, 1, "", device));
        assertTrue(starred(main, 1));

        ScoreListTest.tab(main, "收藏");
        assertEquals(Arrays.asList("尤文图斯 VS 国际米兰"), ScoreListTest.rows(main));

        // a restart: the list marks the followed row from what is kept on the device
        main.finish();
        Activity again = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), MainNewActivity.class));
        AppRunner.settle(1500);
        assertEquals("尤文图斯 VS 国际米兰", ScoreListTest.rows(again).get(1));
        assertTrue(starred(again, 1));
        assertFalse(starred(again, 0));

        // the star again takes it off the server's list, the device and the collection
        tapStar(again, 1);
        assertFalse(starred(again, 1));
        assertEquals("[]", backend.object("scoreFollows").get(device).toString());
        assertFalse(FollowedRepository.findFollowed(7002, 1, "", device));
        ScoreListTest.tab(again, "收藏");
        assertEquals(Collections.emptyList(), ScoreListTest.rows(again));
    }
}
