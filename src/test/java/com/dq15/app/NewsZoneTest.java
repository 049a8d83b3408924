/*
 * Tests an author's zone by hosting InfoZoneFragment in a bare AppCompatActivity, switching its
 * ViewPager tabs and reading each tab's list. The zone helper builds a PersonalInfo holding only
 * the user id, commits the fragment and settles. It can also hand back the host, so a test can see
 * which activity a click started. page moves the pager to an index and then picks the child
 * fragment whose "index" argument matches; titles reads the adapter data and skips InfoNews items
 * marked as titles. In these tests 30001 is the logged-in user's own zone and 20011 is an author
 * with published items.
 */
package com.dq15.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dq15.backend.BackendServer;
import com.google.gson.JsonArray;
import com.renralia.ballworld.information.ui.personal.view.InformationPersonalActivityNew;
import com.renralia.ballworld.information.ui.personal.view.info.InfoZoneCollectionFragment;
import com.renralia.ballworld.information.ui.personal.view.info.InfoZoneFragment;
import com.yb.ballworld.information.data.InfoNews;
import com.yb.ballworld.information.data.PersonalInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The author zone (InfoZoneFragment): an author's published news and videos, the user's own
 * collection, and applying to be an author.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsZoneTest {
    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start(null);
        System.setProperty("app.api.host", backend.url());
        NewsFeedTest.login(backend);
    }

    @After
    public void stopBackend() {
        backend.stop();
        System.clearProperty("app.api.host");
    }

    private static InfoZoneFragment zone(String userId) {
        return zone(userId, null);
    }

    /**
     * When hostOut is not null it receives the host activity, which lets a test later read the
     * Intents that activity started.
     */
    private static InfoZoneFragment zone(String userId, AppCompatActivity[] hostOut) {
        PersonalInfo info = new PersonalInfo();
        info.setId(userId);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The AppCompat theme is set on the host before the fragment is added and its views
        // inflate.
        host.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        InfoZoneFragment zone = InfoZoneFragment.newInstance(info);
        // commitNow attaches the fragment synchronously; the settle that follows lets its first
        // loads finish before any tab is read.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, zone).commitNow();
        AppRunner.settle(1500);
        if (hostOut != null) hostOut[0] = host;
        return zone;
    }

    /** Shows the zone's tab at index and returns its page. */
    private static Fragment page(InfoZoneFragment zone, int index) {
        ViewPager pager = find(zone.getView());
        pager.setCurrentItem(index);
        AppRunner.settle(1000);
        for (Fragment f : zone.getChildFragmentManager().getFragments()) {
            // Pages are matched by their "index" argument. The default of -1 means a page without
            // that argument never matches.
            if (f.getArguments() != null && f.getArguments().getInt("index", -1) == index) return f;
        }
        throw new AssertionError("no tab " + index);
    }

    /**
     * Depth-first search that returns the first ViewPager in child order, or null.
     */
    private static ViewPager find(View v) {
        if (v instanceof ViewPager) return (ViewPager) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ViewPager p = find(((ViewGroup) v).getChildAt(i));
                if (p != null) return p;
            }
        }
        return null;
    }

    private static List<String> titles(Fragment tab) {
        RecyclerView list = tab.getView().findViewById(R.id.recyclerView);
        List<String> titles = new ArrayList<>();
        // Items that are not InfoNews, or whose isTitle() is true, are left out, so only real
        // entries count.
        for (Object item : ((BaseQuickAdapter) list.getAdapter()).getData()) {
            if (item instanceof InfoNews && !((InfoNews) item).isTitle()) titles.add(((InfoNews) item).getTitle());
        }
        return titles;
    }

    @Test
    public void anAuthorsZoneListsTheirNewsAndVideos() {
        InfoZoneFragment zone = zone("20011");
        // Tab 0 holds all three items of author 20011, and tab 2 holds only 进球集锦, which also
        // appears in tab 0.
        assertEquals("[英超第十轮前瞻, 西甲积分榜变化, 进球集锦]", titles(page(zone, 0)).toString());
        assertEquals("[进球集锦]", titles(page(zone, 2)).toString());
    }

    @Test
    public void anAuthorsSpaceOpensOnTheTabAskedFor() throws Exception {
        // The user id is passed as a String extra and the starting tab as an int. The pager under
        // fl_personal_zone must rest on index 2.
        Activity space = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), InformationPersonalActivityNew.class)
                .putExtra("USER_ID", "20011").putExtra("TAB_INDEX", 2));
        AppRunner.settle(1500);
        assertEquals(2, find(space.findViewById(R.id.fl_personal_zone)).getCurrentItem());
    }

    @Test
    public void theOwnZoneHasTheCollection() {
        JsonArray favorites = new JsonArray();
        favorites.add("103");
        // Favorite 103 is seeded before the zone is created, so the collection tab's first load
        // includes it.
        backend.object("newsFavorites").add("30001", favorites);
        // Index 3 of the logged-in user's own zone is the collection tab, which the instanceof
        // check below confirms.
        Fragment collection = page(zone("30001"), 3);
        assertTrue(collection instanceof InfoZoneCollectionFragment);
        assertEquals("[湖人险胜勇士]", titles(collection).toString());
    }

    @Test
    public void aUserWhoIsNoAuthorAppliesFromTheirZone() throws Exception {
        AppCompatActivity[] host = new AppCompatActivity[1];
        Fragment published = page(zone("30001", host), 0);
        View apply = published.getView().findViewById(R.id.bt_kt);
        // For a user who is not an author, the apply button is visible and the publish button is
        // gone.
        assertEquals(View.VISIBLE, apply.getVisibility());
        assertEquals(View.GONE, published.getView().findViewById(R.id.iv_publish).getVisibility());
        apply.performClick();
        // The click only records an Intent on the host; AppRunner.start turns it into the
        // application form.
        Activity form = AppRunner.start(shadowOf(host[0]).getNextStartedActivity());
        ((EditText) form.findViewById(R.id.et_auth_intro)).setText("写英超战术分析");
        form.findViewById(R.id.tv_auth_submit).performClick();
        AppRunner.settle(800);
        // A successful submit finishes the form, and the server stores the intro text.
        assertTrue(form.isFinishing());
        assertEquals("写英超战术分析", backend.array("specialAuths").get(0).getAsJsonObject().get("intro").getAsString());
        // while it waits for review a second application is refused
        apply.performClick();
        form = AppRunner.start(shadowOf(host[0]).getNextStartedActivity());
        ((EditText) form.findViewById(R.id.et_auth_intro)).setText("再次申请");
        form.findViewById(R.id.tv_auth_submit).performClick();
        AppRunner.settle(800);
        // The second submit keeps the form open, shows 申请审核中 and stores nothing, so specialAuths
        // still has one entry.
        assertFalse(form.isFinishing());
        assertEquals("申请审核中", ShadowToast.getTextOfLatestToast());
        assertEquals(1, backend.array("specialAuths").size());
    }
}
