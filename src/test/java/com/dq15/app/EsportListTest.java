/*
 * Checks e-sports lists against a local BackendServer reached through the app.api.host property.
 * The first two tests show a tournament tab built by WorldCupFragmentFactory in a bare
 * FragmentActivity and follow a match from a row's star. The third calls MatchListVM,
 * CommonMatchVM and RankingVM directly for status lists, followed matches and rankings. Every
 * request is followed by AppRunner.settle, so the result has arrived before LiveData values or
 * views are read. Lists are compared through hosts, which turns each item into its host name.
 */
package com.dq15.app;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dq15.backend.BackendServer;
import com.renralia.ballworld.match.vm.MatchListVM;
import com.renralia.ballworld.match.vm.RankingVM;
import com.yb.ballworld.baselib.data.MatchItem;
import com.yb.ballworld.common.utils.TimeUtil;
import com.yb.ballworld.common.vm.CommonMatchVM;
import com.yb.ballworld.baselib.api.data.WorldCupBean;
import com.yb.ballworld.score.ui.match.scorelist.ui.worldcup.WorldCupFragmentFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * E-sports lists: a tournament's matches of the day, followed matches, and rankings.
 */
@RunWith(RobolectricTestRunner.class)
public class EsportListTest {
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

    private static List<String> hosts(List<MatchItem> items) {
        List<String> names = new ArrayList<>();
        // An item of type 2 becomes "-" instead of a host name, so such rows still count in the
        // compared list.
        for (MatchItem m : items) names.add(m.getItemType() == 2 ? "-" : m.getHostName());
        return names;
    }

    @Test
    public void aTournamentTabListsItsMatchesOfTheDay() throws Exception {
        WorldCupBean bean = new WorldCupBean();
        bean.setESports(true);
        bean.setSubType(104);
        bean.setLeagueId(501);
        // subType 104 and league 501 are the same values the view model calls below pass, so the
        // tab and those calls read the same matches.
        Fragment list = WorldCupFragmentFactory.buildWorldCupFragment(bean);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its view exists before the settle waits for
        // the load.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        AppRunner.settle(1500);
        RecyclerView rows = list.getView().findViewById(R.id.recyclerView);
        List<String> shown = new ArrayList<>();
        // getChildCount covers only rows currently laid out. Only rows whose host name is shown
        // are kept, each with its score text.
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView host1 = rows.getChildAt(i).findViewById(R.id.tv_match_host_name);
            if (host1.isShown()) shown.add(host1.getText() + " " + ((TextView) rows.getChildAt(i).findViewById(R.id.tv_match_score)).getText());
        }
        assertEquals(List.of("LGD 1 - 0", "PSG.LGD VS"), shown);
    }

    /**
     * Returns the star of the first shown row hosted by the given team, or null when no laid-out
     * row matches, in which case the caller's performClick throws.
     */
    private static View star(RecyclerView rows, String host) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(R.id.tv_match_host_name);
            if (name.isShown() && host.contentEquals(name.getText())) return rows.getChildAt(i).findViewById(R.id.hisfrStarIv);
        }
        return null;
    }

    @Test
    public void aRowsStarFollowsTheMatchAndATapMoreUnfollowsIt() throws Exception {
        WorldCupBean bean = new WorldCupBean();
        bean.setESports(true);
        bean.setSubType(104);
        bean.setLeagueId(501);
        Fragment list = WorldCupFragmentFactory.buildWorldCupFragment(bean);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        AppRunner.settle(1500);
        RecyclerView rows = list.getView().findViewById(R.id.recyclerView);
        MatchListVM followed = new MatchListVM(RuntimeEnvironment.getApplication());
        // The first pass follows and the second unfollows. Each time, the star's selected state
        // and the server's followed list must change together.
        for (boolean follow : new boolean[]{true, false}) {
            // The star is looked up again on every pass rather than kept, since the row holding it
            // may be rebound after a click.
            star(rows, "PSG.LGD").performClick();
            AppRunner.settle(800);
            assertEquals(follow, star(rows, "PSG.LGD").isSelected());
            // A separate MatchListVM reads the followed list from the server, so this check does
            // not rely on the list fragment's own state.
            followed.getCollectionList(104, false);
            AppRunner.settle(500);
            assertEquals(follow ? List.of("PSG.LGD") : List.of(), hosts(followed.getMatchListResult.getValue().getData()));
        }
    }

    @Test
    public void listsFollowTheStatusFollowsAndRankings() {
        MatchListVM vm = new MatchListVM(RuntimeEnvironment.getApplication());
        String today = TimeUtil.getCurrentTime("yyyy-MM-dd");
        // Status 1 lists only PSG.LGD for today, while status 3 lists nothing. Both results arrive
        // on the same getMatchListResult, so each is read before the next call.
        vm.getMatchList(today, 104, 1, false, -1);
        AppRunner.settle(1500);
        assertEquals(List.of("PSG.LGD"), hosts(vm.getMatchListResult.getValue().getData()));
        vm.getMatchList(today, 104, 3, false, -1);
        AppRunner.settle(500);
        assertEquals(List.of(), hosts(vm.getMatchListResult.getValue().getData()));

        CommonMatchVM follow = new CommonMatchVM(RuntimeEnvironment.getApplication());
        // Following 9003 makes Aster's match appear in the followed list, and cancelling removes
        // it again. A settle after each change lets the server record it before the list is read.
        follow.addCollection(104, "9003");
        AppRunner.settle(500);
        vm.getCollectionList(104, false);
        AppRunner.settle(500);
        assertEquals(List.of("Aster"), hosts(vm.getMatchListResult.getValue().getData()));
        follow.cancelCollection(104, "9003");
        AppRunner.settle(500);
        vm.getCollectionList(104, false);
        AppRunner.settle(500);
        assertEquals(List.of(), hosts(vm.getMatchListResult.getValue().getData()));

        RankingVM ranking = new RankingVM(RuntimeEnvironment.getApplication());
        // Both ranking calls go out before one settle. Each result lands in its own LiveData, so
        // neither overwrites the other.
        ranking.getCompetitionRankingList(501, 104);
        ranking.getMapRankingList(601);
        AppRunner.settle(800);
        assertEquals("Ame", ranking.getPlayerRankingResult.getValue().getData().get(0).getPlayerName());
        assertEquals("Mirage", ranking.getMpaRankingDataListResult.getValue().getData().get(0).getMapName());
    }
}
