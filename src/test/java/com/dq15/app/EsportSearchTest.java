/*
 * Exercises match search against a local BackendServer: MatchSearchHistoryVM for hot words and
 * history, MatchSearchVM for results, and DaoRepository for the history stored in the local
 * database. History written through the view model is read back after DaoManager is closed, so it
 * comes from what was stored rather than from memory. The rules checked are newest first, and one
 * entry per keyword, with a repeat moving it to the front and raising its count. At most ten
 * entries are kept, and empty or blank keywords are left out.
 */
package com.dq15.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dq15.backend.BackendServer;
import com.yb.ballworld.baselib.api.data.HotSearch;
import com.yb.ballworld.baselib.api.data.MatchSearch;
import com.yb.ballworld.baselib.data.SearchHistoryInfo;
import com.yb.ballworld.baselib.repository.DaoRepository;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.score.ui.match.score.presenter.MatchSearchHistoryVM;
import com.yb.ballworld.score.ui.match.score.presenter.MatchSearchVM;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Match search: hot words and results from the stand-in, and the history kept across a restart.
 */
@RunWith(RobolectricTestRunner.class)
public class EsportSearchTest {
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

    private static List<String> names(LiveDataResult<List<HotSearch>> result) {
        List<String> names = new ArrayList<>();
        for (HotSearch h : result.getData()) names.add(h.getName());
        return names;
    }

    @Test
    public void aSearchFindsLeaguesAndStaysInTheHistory() throws Exception {
        MatchSearchHistoryVM history = new MatchSearchHistoryVM(RuntimeEnvironment.getApplication());
        history.getHot();
        AppRunner.settle(1500);
        // Hot words must arrive in the server's order.
        assertEquals(List.of("英超", "中超", "NBA"), names(history.hotData.getValue()));

        MatchSearchVM search = new MatchSearchVM(RuntimeEnvironment.getApplication());
        search.search("超");
        AppRunner.settle(500);
        List<MatchSearch> found = search.searchData.getValue().getData();
        assertEquals(2, found.size());
        assertEquals("英格兰超级联赛", found.get(0).getCnName());
        // Each update is settled on its own, so the two entries get a clear order. DOTA2, added
        // last, is read back first.
        history.updateHistory(new HotSearch("超"));
        AppRunner.settle(300);
        history.updateHistory(new HotSearch("DOTA2"));
        AppRunner.settle(300);

        // a new screen after a restart reads what was kept in the database file
        com.yb.ballworld.baselib.manager.DaoManager.getInstance().close();
        MatchSearchHistoryVM later = new MatchSearchHistoryVM(RuntimeEnvironment.getApplication());
        later.getHistory();
        AppRunner.settle(300);
        assertEquals(List.of("DOTA2", "超"), names(later.historyData.getValue()));
        later.clearHistory();
        later.getHistory();
        AppRunner.settle(300);
        // After clearing, an empty history is reported as a failed result rather than a successful
        // empty list.
        assertFalse(later.historyData.getValue().isSuccessed());
    }

    @Test
    public void historyKeepsTheNewestTenOnceEachAndANoMatchSearchIsEmpty() throws Exception {
        MatchSearchHistoryVM history = new MatchSearchHistoryVM(RuntimeEnvironment.getApplication());
        // Adds k0 to k11 in order. With only ten kept, the oldest two, k0 and k1, fall out.
        for (int i = 0; i < 12; i++) {
            history.updateHistory(new HotSearch("k" + i));
            AppRunner.settle(200);
        }
        // Repeating k5 moves it to the front instead of adding a second entry.
        history.updateHistory(new HotSearch("k5"));
        AppRunner.settle(300);
        // An empty keyword is not stored, so k5 stays first and the size stays ten.
        history.updateHistory(new HotSearch(""));
        AppRunner.settle(300);
        List<String> kept = names(history.historyData.getValue());
        assertEquals(10, kept.size());
        assertEquals("k5", kept.get(0));
        assertEquals(1, kept.stream().filter("k5"::equals).count());
        assertFalse(kept.contains("k1"));

        MatchSearchVM search = new MatchSearchVM(RuntimeEnvironment.getApplication());
        search.search("不存在的联赛");
        AppRunner.settle(500);
        // A search with no hits still succeeds, and its data is an empty list.
        assertTrue(search.searchData.getValue().isSuccessed());
        assertTrue(search.searchData.getValue().getData().isEmpty());
    }

    @Test
    public void theKeptSearchesCountRepeatsAndCanBeDeleted() {
        // The dates fix the order. 英超 repeated at 3000 becomes the newest entry with a count of 2,
        // and the blank keyword at 4000 is not kept, leaving two entries.
        DaoRepository.addSearchHistoryInfo(new SearchHistoryInfo("英超", new Date(1000), 0));
        DaoRepository.addSearchHistoryInfo(new SearchHistoryInfo("DOTA2", new Date(2000), 0));
        DaoRepository.addSearchHistoryInfo(new SearchHistoryInfo("英超", new Date(3000), 0));
        DaoRepository.addSearchHistoryInfo(new SearchHistoryInfo(" ", new Date(4000), 0));
        List<SearchHistoryInfo> kept = DaoRepository.getAllSearchHistoryByDate();
        assertEquals(2, kept.size());
        assertEquals("英超", kept.get(0).getKeyword());
        assertEquals(2, kept.get(0).getCount());
        // Deleting removes only that keyword, leaving DOTA2 as the newest, and clearing then
        // empties the history.
        DaoRepository.deleteSearchHistory("英超");
        assertEquals("DOTA2", DaoRepository.getAllSearchHistoryByDate().get(0).getKeyword());
        DaoRepository.clearSearchHistoryInfos();
        assertTrue(DaoRepository.getAllSearchHistoryByDate().isEmpty());
    }
}
