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
import com.yb.ballworld.score.ui.match.scorelist.vm.FollowedVM;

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
 * Following a match as the match screens do (FollowedVM): the collection tab, the greenDAO record
 * that the lists read after a restart, and the stand-in's follow list.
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
        return list.getChildAt(row).findViewById(R.id.hisfrStarIv).isSelected();
    }

    @Test
    public void followedMatchShowsInTheCollectionAndIsKeptAcrossARestart() throws Exception {
        Activity main = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), MainNewActivity.class));
        AppRunner.settle(1500);
        FollowedVM vm = new FollowedVM(RuntimeEnvironment.getApplication());
        vm.setOwner((androidx.lifecycle.LifecycleOwner) main);
        vm.addFollowed4User(7002, 1, "34");
        AppRunner.settle(800);
        String device = BaseHttpApi.getDeviceId();
        assertEquals("[7002]", backend.object("scoreFollows").get(device).toString());
        assertTrue(FollowedRepository.findFollowed(7002, 1, "", device));

        ScoreListTest.tab(main, "收藏");
        assertEquals(Arrays.asList("尤文图斯 VS 国际米兰"), ScoreListTest.rows(main));

        // a restart: the list marks the followed row from what is kept on the device
        main.finish();
        Activity again = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), MainNewActivity.class));
        AppRunner.settle(1500);
        assertEquals("尤文图斯 VS 国际米兰", ScoreListTest.rows(again).get(1));
        assertTrue(starred(again, 1));
        assertFalse(starred(again, 0));

        // unfollowing takes it off the server's list, the device and the collection
        vm.setOwner((androidx.lifecycle.LifecycleOwner) again);
        vm.cancelFollowed4User(7002, 1);
        AppRunner.settle(800);
        assertEquals("[]", backend.object("scoreFollows").get(device).toString());
        assertFalse(FollowedRepository.findFollowed(7002, 1, "", device));
        ScoreListTest.tab(again, "收藏");
        assertEquals(Collections.emptyList(), ScoreListTest.rows(again));
    }
}
