/*
 * Drives the me tab's collection and browse-history entries under Robolectric, against a local
 * BackendServer that each test seeds itself. Before each test a fresh backend starts, the app is
 * pointed at it through the app.api.host system property, and user 10001 logs in. Teardown logs
 * out, stops the server and clears the property. A test puts ids into the backend's per-user
 * arrays, clicks an entry on the me tab, follows the activity that click started, and lets queued
 * work settle. Only then does it read the list, where a day row takes an adapter position before
 * its items.
 */
package com.dq15.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dq15.backend.BackendServer;
import com.google.gson.JsonArray;
import com.renralia.ballworld.user.ui.account.activity.UserCollectionActivity;
import com.renralia.ballworld.user.ui.account.fragment.UserCollectionFrament;
import com.yb.ballworld.common.manager.LoginManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The collection and the browse history from the me tab, and un-collecting. */
@RunWith(RobolectricTestRunner.class)
public class UserCollectionTest {
    /**
     * A new server for each test; tests read and change its JSON objects and arrays directly to
     * seed data and to check what the app sent.
     */
    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        // The property is set before logIn so that the login request already goes to this server.
        backend = BackendServer.start(null);
        System.setProperty("app.api.host", backend.url());
        UserAccountTest.logIn(backend);
    }

    @After
    public void stopBackend() {
        // LoginManager is called statically, so its session would otherwise carry into the next
        // test.
        LoginManager.logout();
        backend.stop();
        System.clearProperty("app.api.host");
    }

    /** The user's ids of one kind ("newsFavorites" collected, "newsLooks" read). */
    private JsonArray ids(String kind, String... ids) {
        // Builds the id array for user 10001 and stores it under that key in the backend object of
        // the given kind, replacing any earlier entry. Gson keeps the array by reference, so the
        // caller's copy is the one the server changes: the first test sees it shrink to 0 after
        // un-collecting.
        JsonArray list = new JsonArray();
        for (String id : ids) list.add(id);
        backend.object(kind).add("10001", list);
        return list;
    }

    /**
     * Takes the first news list found under the view pager, which the tests treat as the first
     * tab's list.
     */
    private static RecyclerView list(Activity page) {
        return page.findViewById(R.id.vp_collection).findViewById(R.id.rc_colloction_news);
    }

    @Test
    public void aCollectedNewsItemIsListedAndUnCollected() throws Exception {
        JsonArray collected = ids("newsFavorites", "101");
        Activity main = UserAccountTest.openMeTab();
        main.findViewById(R.id.tv_my_collect).performClick();
        // The click only starts the page; follow returns the activity that was launched.
        Activity page = AppRunner.follow(main);
        assertTrue(page instanceof UserCollectionActivity);
        // Lets the backend answer and the adapter fill before anything is counted.
        AppRunner.settle(800);
        RecyclerView rv = list(page);
        // a day row, then the item
        assertEquals(2, rv.getAdapter().getItemCount());
        // Child 1 is the item, because child 0 is the day row.
        View row = rv.getChildAt(1);
        assertEquals("英超第十轮前瞻", ((TextView) row.findViewById(R.id.tv_collection_title)).getText().toString());
        row.findViewById(R.id.tv_collection_cancel).performClick();
        AppRunner.settle(500);
        // Un-collecting removes id 101 from the very array that ids() stored on the server.
        assertEquals(0, collected.size());
        // The day row goes too once its last item is gone, so the count drops from 2 to 0, not 1.
        assertEquals(0, rv.getAdapter().getItemCount());
    }

    @Test
    public void theBrowseHistoryListsReadNewsWithoutUnCollecting() throws Exception {
        ids("newsLooks", "101", "102");
        Activity main = UserAccountTest.openMeTab();
        main.findViewById(R.id.tv_my_browse_histroy).performClick();
        Activity page = AppRunner.follow(main);
        AppRunner.settle(800);
        RecyclerView rv = list(page);
        // the last read first, both under one day
        assertEquals(4, rv.getAdapter().getItemCount());
        // The most recently read item comes first, right after the day row.
        View first = rv.getChildAt(1);
        assertEquals("西甲积分榜变化", ((TextView) first.findViewById(R.id.tv_collection_title)).getText().toString());
        // History rows hide the cancel button, so nothing can be un-collected from this list.
        assertEquals(View.GONE, first.findViewById(R.id.tv_collection_cancel).getVisibility());
        // Child 3 holds the earlier read item.
        assertEquals("英超第十轮前瞻", ((TextView) rv.getChildAt(3).findViewById(R.id.tv_collection_title)).getText().toString());
    }

    /** The list of the 贴子 tab (the second) of the page that the me tab's entry opens. */
    private static RecyclerView postList(int entry) throws Exception {
        // Opens whichever page the given me-tab entry leads to, then switches its pager to the
        // second page before settling so that fragment loads its data.
        Activity main = UserAccountTest.openMeTab();
        main.findViewById(entry).performClick();
        Activity page = AppRunner.follow(main);
        ((ViewPager) page.findViewById(R.id.vp_collection)).setCurrentItem(1);
        AppRunner.settle(800);
        // Keeps only the collection fragments in the fragment manager's order and takes the
        // second. This needs at least two of them loaded, or get(1) throws.
        List<Fragment> tabs = new ArrayList<>();
        for (Fragment f : ((FragmentActivity) page).getSupportFragmentManager().getFragments()) {
            if (f instanceof UserCollectionFrament) tabs.add(f);
        }
        Fragment posts = tabs.get(1);
        RecyclerView rv = posts.getView().findViewById(R.id.rc_colloction_news);
        // A fixed measure and layout pass, so the off-screen list has laid-out children for
        // getChildAt to return.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 2000);
        return rv;
    }

    @Test
    public void aCollectedPostIsListedAndUnCollected() throws Exception {
        RecyclerView rv = postList(R.id.tv_my_collect);
        // One day row plus one post; this test seeds nothing itself, so the post comes from the
        // backend's own data.
        assertEquals(2, rv.getAdapter().getItemCount());
        View row = rv.getChildAt(1);
        assertEquals("周末约球", ((TextView) row.findViewById(R.id.tv_collection_title)).getText().toString());
        row.findViewById(R.id.tv_collection_cancel).performClick();
        AppRunner.settle(500);
        // The check goes straight to the server's postFavorites array for user 10001.
        assertEquals(0, backend.object("postFavorites").getAsJsonArray("10001").size());
    }

    @Test
    public void theBrowseHistoryListsReadPosts() throws Exception {
        RecyclerView rv = postList(R.id.tv_my_browse_histroy);
        // Four positions: rows are read at children 1 and 3, and the most recent read comes first.
        assertEquals(4, rv.getAdapter().getItemCount());
        assertEquals("周末约球", ((TextView) rv.getChildAt(1).findViewById(R.id.tv_collection_title)).getText().toString());
        assertEquals("今晚英超谁能赢?", ((TextView) rv.getChildAt(3).findViewById(R.id.tv_collection_title)).getText().toString());
    }
}
