package com.dq15.app;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.dq15.backend.BackendServer;
import com.pelrorex.renralia.xmsport.ui.main.MainNewActivity;
import com.yb.ballworld.baselib.api.data.WorldCupBean;
import com.yb.ballworld.baselib.widget.drag.MatchLib;
import com.yb.ballworld.score.data.HotMatchScoreBean;
import com.yb.ballworld.score.ui.match.scorelist.ui.worldcup.WorldCupIndexFragment;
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
 * The hot matches (HotMatchVM) and a World Cup tab (WorldCupIndexFragment) against the stand-in.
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
        vm.hotMatchDataResult.observeForever(result -> {
            rows.clear();
            for (HotMatchScoreBean bean : result.getData()) rows.add(bean.getMatch().sportType + " " + bean.getMatch().hostTeamName);
        });
        MatchLib premierLeague = new MatchLib();
        premierLeague.setTournamentId(36);
        vm.loadHotData(premierLeague, RefreshType.LOADING);
        for (int i = 0; i < 30 && rows.isEmpty(); i++) AppRunner.settle(200);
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

    @Test
    public void worldCupTabListsTheLeaguesMatches() {
        WorldCupBean worldCup = new WorldCupBean();
        worldCup.setSportType(1);
        worldCup.setLeagueId(1);
        worldCup.setLeagueName("世界杯");
        assertEquals(Arrays.asList("阿根廷 VS"), ScoreListTest.hosted(WorldCupIndexFragment.newInstance(worldCup)));
    }
}
