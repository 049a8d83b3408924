/*
 * Checks that the paid-tips screen, opened for user 30001, shows the subscribed authors' tips on
 * one page and the bought tips on the other. Each test starts a fresh BackendServer, points the
 * app at it through the app.api.host system property and logs in before any screen starts. After
 * the test the server stops and the property is cleared, so a later test never sees this host. The
 * titles helper reads list adapter data rather than drawn rows.
 */
package com.dq15.app;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dq15.backend.BackendServer;
import com.google.gson.JsonArray;
import com.renralia.ballworld.material.view.ui.fragment.MaterialConsumeFragment;
import com.renralia.ballworld.material.view.ui.fragment.MaterialSubscribeFragment;
import com.renralia.ballworld.user.ui.account.activity.UserMyMaterialActivity;
import com.yb.ballworld.information.data.InfoNews;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * "My paid tips" (UserMyMaterialActivity): the subscribed authors' tips and the bought ones.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsMaterialTest {
    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start(null);
        // Set before any screen starts so the app's requests reach this server; stopBackend clears
        // it again.
        System.setProperty("app.api.host", backend.url());
        NewsFeedTest.login(backend);
    }

    @After
    public void stopBackend() {
        backend.stop();
        System.clearProperty("app.api.host");
    }

    /**
     * Uses the first attached fragment of the given class and reads its adapter's data, so rows
     * scrolled out of view still count. Every item is cast to InfoNews, and AssertionError is
     * thrown when no fragment of that class is attached.
     */
    private static List<String> titles(Activity screen, Class<? extends Fragment> type) {
        for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (!type.isInstance(f)) continue;
            List<String> titles = new ArrayList<>();
            RecyclerView list = find(f.getView());
            for (Object item : ((BaseQuickAdapter) list.getAdapter()).getData()) titles.add(((InfoNews) item).getTitle());
            return titles;
        }
        throw new AssertionError("no page " + type);
    }

    /**
     * Depth-first search that returns the first RecyclerView in child order, or null when the tree
     * has none; titles then fails on the null list.
     */
    private static RecyclerView find(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = find(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    @Test
    public void theSubscribedAndBoughtTipsAreListed() throws Exception {
        JsonArray authors = new JsonArray();
        authors.add("20011");
        // Both records are keyed by user 30001 and seeded before the activity starts, so its first
        // load already sees author 20011 and tip 402.
        backend.object("materialSubscriptions").add("30001", authors);
        JsonArray bought = new JsonArray();
        bought.add("402");
        backend.object("materialPurchases").add("30001", bought);
        Activity screen = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), UserMyMaterialActivity.class)
                .putExtra("user_id", 30001L));
        AppRunner.settle(1000);
        // The expected titles and their order come from the server's data for author 20011; the
        // bought page holds only tip 402.
        assertEquals("[西甲冷门分析, 周六英超重心推荐]", titles(screen, MaterialSubscribeFragment.class).toString());
        assertEquals("[NBA让分精选]", titles(screen, MaterialConsumeFragment.class).toString());
    }
}
