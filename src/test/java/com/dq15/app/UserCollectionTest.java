package com.dq15.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dq15.backend.BackendServer;
import com.google.gson.JsonArray;
import com.renralia.ballworld.user.ui.account.activity.UserCollectionActivity;
import com.yb.ballworld.common.manager.LoginManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The collection and the browse history from the me tab, and un-collecting (J34). */
@RunWith(RobolectricTestRunner.class)
public class UserCollectionTest {
    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start(null);
        System.setProperty("app.api.host", backend.url());
        UserAccountTest.logIn(backend);
    }

    @After
    public void stopBackend() {
        LoginManager.logout();
        backend.stop();
        System.clearProperty("app.api.host");
    }

    /** The user's ids of one kind ("newsFavorites" collected, "newsLooks" read). */
    private JsonArray ids(String kind, String... ids) {
        JsonArray list = new JsonArray();
        for (String id : ids) list.add(id);
        backend.object(kind).add("10001", list);
        return list;
    }

    private static RecyclerView list(Activity page) {
        return page.findViewById(R.id.vp_collection).findViewById(R.id.rc_colloction_news);
    }

    @Test
    public void aCollectedNewsItemIsListedAndUnCollected() throws Exception {
        JsonArray collected = ids("newsFavorites", "101");
        Activity main = UserAccountTest.openMeTab();
        main.findViewById(R.id.tv_my_collect).performClick();
        Activity page = AppRunner.follow(main);
        assertTrue(page instanceof UserCollectionActivity);
        AppRunner.settle(800);
        RecyclerView rv = list(page);
        // a day row, then the item
        assertEquals(2, rv.getAdapter().getItemCount());
        View row = rv.getChildAt(1);
        assertEquals("英超第十轮前瞻", ((TextView) row.findViewById(R.id.tv_collection_title)).getText().toString());
        row.findViewById(R.id.tv_collection_cancel).performClick();
        AppRunner.settle(500);
        assertEquals(0, collected.size());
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
        View first = rv.getChildAt(1);
        assertEquals("西甲积分榜变化", ((TextView) first.findViewById(R.id.tv_collection_title)).getText().toString());
        assertEquals(View.GONE, first.findViewById(R.id.tv_collection_cancel).getVisibility());
        assertEquals("英超第十轮前瞻", ((TextView) rv.getChildAt(3).findViewById(R.id.tv_collection_title)).getText().toString());
    }
}
