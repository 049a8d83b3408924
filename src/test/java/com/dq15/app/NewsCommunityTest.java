/*
 * Drives the community pages of the main screen's news tab under Robolectric against a
 * BackendServer started for each test, and checks both what the lists show and what the backend
 * stored. Before each test, user 30001 is logged in through NewsFeedTest.login, the main activity
 * is started, and the info tab bar's last tab is clicked; that tab's CommunityHomeFragment is kept
 * in home. The tab helper finds the hot and follow fragments among home's children. The list,
 * posts, refresh and tap helpers lay out a tab's RecyclerView, read its post contents, pull to
 * refresh, and click a view inside a chosen post's row. Each helper waits on AppRunner.settle so
 * that requests and UI updates have run before anything is asserted.
 */
package com.dq15.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dq15.backend.BackendServer;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.JsonObject;
import com.pelrorex.renralia.xmsport.ui.main.MainNewActivity;
import com.renralia.ballworld.information.ui.community.view.CommunityBlockHistoryActivity;
import com.renralia.ballworld.information.ui.community.view.CommunityFollowFragment;
import com.renralia.ballworld.information.ui.community.view.CommunityHomeFragment;
import com.renralia.ballworld.information.ui.community.view.CommunityHotFragmentNew;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.information.data.CommunityPost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The community (the news tab's 社区: CommunityHomeFragment's hot and follow tabs): posts from the stand-in, like, vote,
 * follow an author, block a user, and the block history.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsCommunityTest {
    /**
     * Started fresh in open and stopped in stopBackend, so posts, likes, votes and blocks stored
     * by one test never reach the next.
     */
    private BackendServer backend;
    private CommunityHomeFragment home;
    private Activity host;

    @Before
    public void open() throws Exception {
        // The backend must run, and its url must be the app.api.host property, before the activity
        // starts, so the app's requests reach it. Login must also come first, so that every
        // community action is made as uid 30001.
        backend = BackendServer.start(null);
        System.setProperty("app.api.host", backend.url());
        NewsFeedTest.login(backend);
        // the news tab's last tab
        host = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), MainNewActivity.class));
        ViewPager pages = NewsFeedTest.infoTabs(host);
        // The community page is the pager's last page, so its index is the count minus one; with
        // three pages that is 2.
        int last = pages.getAdapter().getCount() - 1;
        ((SlidingTabLayout) host.findViewById(R.id.xtablayout_info)).getTitleView(last).performClick();
        // The cast requires the last page to be a CommunityHomeFragment; any other fragment fails
        // here with a ClassCastException.
        home = (CommunityHomeFragment) ((FragmentStatePagerAdapter) pages.getAdapter()).getItem(last);
        // 1.5 s lets the hot and follow tabs make their first loads before any test reads a list.
        AppRunner.settle(1500);
    }

    @After
    public void stopBackend() {
        // The server stops before the property is cleared; every test starts its own server in
        // open.
        backend.stop();
        System.clearProperty("app.api.host");
    }

    private <T extends Fragment> T tab(Class<T> type) {
        // Returns the first child fragment of the requested class. A tab that has not been created
        // yet fails the test with the type in the message, rather than yielding null.
        for (Fragment f : home.getChildFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no tab " + type);
    }

    private static RecyclerView list(Fragment tab) {
        // The RecyclerView has no real size under Robolectric, so no row views exist until it is
        // measured and laid out. The 1080 by 8000 box is tall enough to bind every row of these
        // short lists; without it, findViewHolderForAdapterPosition returns null.
        RecyclerView list = tab.getView().findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 8000);
        return list;
    }

    private static List<String> posts(Fragment tab) {
        List<String> contents = new ArrayList<>();
        // The adapter data may hold items other than CommunityPost, so only posts are read. Their
        // contents come back in adapter order, which lets tests index the result and treat an
        // empty list as no posts shown.
        for (Object item : ((BaseQuickAdapter) list(tab).getAdapter()).getData()) {
            if (item instanceof CommunityPost) contents.add(((CommunityPost) item).content);
        }
        return contents;
    }

    private static void refresh(Fragment tab) {
        // the last refresh's closing animation ends first
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ((SmartRefreshLayout) tab.getView().findViewById(R.id.smartRefreshLayout)).autoRefresh();
        // 100 ms only lets the refresh start; callers settle again for its result.
        AppRunner.settle(100);
    }

    /** Taps the view id of the post with this content. */
    private static void tap(Fragment tab, String content, int id) {
        RecyclerView list = list(tab);
        // The data index is searched because it equals the adapter position that
        // findViewHolderForAdapterPosition needs. list() has already laid the rows out, so that
        // holder exists.
        List<?> data = ((BaseQuickAdapter) list.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i) instanceof CommunityPost && content.equals(((CommunityPost) data.get(i)).content)) {
                list.findViewHolderForAdapterPosition(i).itemView.findViewById(id).performClick();
                // 800 ms lets the click's request and the row's update finish before the caller
                // asserts.
                AppRunner.settle(800);
                return;
            }
        }
        // Content must match exactly; no match fails the test.
        throw new AssertionError("no post " + content);
    }

    @Test
    public void theHotTabShowsPostsThatCanBeLikedAndVotedOn() throws Exception {
        CommunityHotFragmentNew hot = tab(CommunityHotFragmentNew.class);
        // Three posts are expected on the hot tab from open's first load.
        assertEquals(3, posts(hot).size());
        assertTrue(posts(hot).contains("湖人今天状态不错"));
        tap(hot, "湖人今天状态不错", R.id.rlLike);
        CommunityPost liked = null;
        for (Object item : ((BaseQuickAdapter) list(hot).getAdapter()).getData()) {
            // Post 303 is the liked one. If it were absent, liked would stay null and the next
            // line would throw a NullPointerException.
            if (item instanceof CommunityPost && "303".equals(((CommunityPost) item).id)) liked = (CommunityPost) item;
        }
        assertTrue(liked.isLike);
        assertEquals(1, liked.likeCount);
        // On the backend the liked post is communityPosts index 2. Its likes array holds exactly
        // uid 30001, the user that login registered.
        assertEquals("[\"30001\"]", backend.array("communityPosts").get(2).getAsJsonObject().get("likes").toString());

        // The vote area opens an AlertDialog of options; clickOnItem(1) picks the second one.
        tap(hot, "今晚英超谁能赢?", R.id.layout_vote);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        AppRunner.settle(800);
        // Votes are stored per uid under the first stored post's vote.votes; the pick at list
        // index 1 is kept for 30001 as "2".
        assertEquals("2", backend.array("communityPosts").get(0).getAsJsonObject()
                .getAsJsonObject("vote").getAsJsonObject("votes").get("30001").getAsString());
        // Only a reload proves the vote came back from the backend, not just local state.
        refresh(hot);
        AppRunner.settle(800);
        for (Object item : ((BaseQuickAdapter) list(hot).getAdapter()).getData()) {
            // After the refresh, post 301 reports that the user has voted, and its second option
            // has a vote sum of "1". If 301 were absent, this loop would assert nothing.
            if (item instanceof CommunityPost && "301".equals(((CommunityPost) item).id)) {
                assertTrue(((CommunityPost) item).vote.isVote());
                assertEquals("1", ((CommunityPost) item).vote.getOptionList().get(1).getVoteSum());
            }
        }
    }

    @Test
    public void followingAnAuthorFillsTheFollowTab() throws Exception {
        CommunityFollowFragment follow = tab(CommunityFollowFragment.class);
        // The follow tab is refreshed first and must be empty, because user 30001 follows nobody
        // yet.
        refresh(follow);
        AppRunner.settle(800);
        assertTrue(posts(follow).isEmpty());
        // Following is done from the hot tab, with the follow button on that author's post.
        tap(tab(CommunityHotFragmentNew.class), "周末约球", R.id.tv_post_follow);
        refresh(follow);
        AppRunner.settle(800);
        // After a refresh, the follow tab holds exactly that author's one post.
        assertEquals("[周末约球]", posts(follow).toString());
    }

    @Test
    public void blockingAUserTakesTheirPostsAwayUntilUnblocked() throws Exception {
        CommunityHotFragmentNew hot = tab(CommunityHotFragmentNew.class);
        tap(hot, "周末约球", R.id.tv_post_block);
        // The block button removes the post from the current list at once, before any refresh.
        assertFalse(posts(hot).contains("周末约球"));
        refresh(hot);
        AppRunner.settle(800);
        // The refresh then returns two of the three posts, so the block is also applied on the
        // backend.
        assertEquals(2, posts(hot).size());
        // the block history lists the user; lifting the block brings the posts back
        Activity history = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), CommunityBlockHistoryActivity.class));
        // The history list gets the same measure and layout treatment as list(), so that row 0's
        // holder exists.
        RecyclerView blocked = history.findViewById(R.id.recyclerView);
        blocked.measure(0, 0);
        blocked.layout(0, 0, 1080, 2000);
        // Exactly one blocked user is listed.
        assertEquals(1, blocked.getAdapter().getItemCount());
        // The cancel button on row 0 lifts the block; afterwards the backend's communityBlocks
        // entry for uid 30001 is an empty array.
        blocked.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_block_cancel).performClick();
        AppRunner.settle(800);
        assertEquals(0, backend.object("communityBlocks").getAsJsonArray("30001").size());
        refresh(hot);
        AppRunner.settle(800);
        // The next refresh shows all three posts again.
        assertEquals(3, posts(hot).size());
    }

    @Test
    public void aPostWithAVoteIsKeptAndShownInTheHotList() throws Exception {
        CommunityHotFragmentNew hot = tab(CommunityHotFragmentNew.class);
        hot.getView().findViewById(R.id.iv_publish).performClick();
        // iv_publish starts the compose screen through the host, but Robolectric does not launch
        // it. The intent is taken from the host's shadow and started with AppRunner.
        Activity compose = AppRunner.start(shadowOf(host).getNextStartedActivity());
        ((EditText) compose.findViewById(R.id.et_post_content)).setText("周末一起看球");
        compose.findViewById(R.id.tv_post_vote_edit).performClick();
        // tv_post_vote_edit opens a plain Dialog, which is found as the latest dialog shown.
        Dialog voteDialog = ShadowDialog.getLatestDialog();
        ((EditText) voteDialog.findViewById(R.id.tv_vote_title)).setText("谁能夺冠呢");
        RecyclerView options = voteDialog.findViewById(R.id.recyclerView);
        options.measure(0, 0);
        // The option list is laid out so that its first two rows exist as children 0 and 1.
        options.layout(0, 0, 1080, 1000);
        ((EditText) options.getChildAt(0).findViewById(R.id.et_vote_item)).setText("曼城");
        ((EditText) options.getChildAt(1).findViewById(R.id.et_vote_item)).setText("利物浦");
        voteDialog.findViewById(R.id.tv_add).performClick();
        // With a title and two options filled, tv_add is expected to close the dialog.
        assertFalse(voteDialog.isShowing());
        compose.findViewById(R.id.tv_post_publish).performClick();
        AppRunner.settle(800);
        // Publishing finishes the compose activity once its request has completed.
        assertTrue(compose.isFinishing());
        // Three posts exist from the start, so the new one is index 3. Its options keep their
        // typed order, so index 1 is the second option.
        JsonObject kept = backend.array("communityPosts").get(3).getAsJsonObject();
        assertEquals("周末一起看球", kept.get("content").getAsString());
        assertEquals("利物浦", kept.getAsJsonObject("vote").getAsJsonArray("optionList").get(1).getAsJsonObject().get("voteOption").getAsString());
        // Before any refresh, the new post is already first in the hot list.
        assertEquals("周末一起看球", posts(hot).get(0));
        refresh(hot);
        AppRunner.settle(800);
        assertTrue(posts(hot).contains("周末一起看球"));
        // After a refresh it is among the four posts the backend now returns.
        assertEquals(4, posts(hot).size());
    }

    @Test
    public void aPostWithPicturesUploadsThemAndShowsThemInTheHotList() throws Exception {
        CommunityHotFragmentNew hot = tab(CommunityHotFragmentNew.class);
        hot.getView().findViewById(R.id.iv_publish).performClick();
        Activity compose = AppRunner.start(shadowOf(host).getNextStartedActivity());
        ((EditText) compose.findViewById(R.id.et_post_content)).setText("看球现场");
        // two pictures from the system picker, one at a time: each is uploaded and its address kept for the post
        for (String name : new String[]{"a.png", "b.jpg"}) {
            compose.findViewById(R.id.tv_post_add_image).performClick();
            // tv_post_add_image starts a picker for a result. The request is read from the shadow
            // and checked to be ACTION_GET_CONTENT.
            ShadowActivity.IntentForResult album = shadowOf(compose).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_GET_CONTENT, album.intent.getAction());
            File picture = new File(compose.getCacheDir(), name);
            // A 3-byte file in the activity's cache dir is the picked picture; its size is checked
            // on the backend below.
            Files.write(picture.toPath(), new byte[]{1, 2, 3});
            // receiveResult delivers RESULT_OK with the file's Uri as the picker's answer. The
            // settle lets this upload finish before the next pick.
            shadowOf(compose).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
            AppRunner.settle(800);
        }
        assertEquals(2, backend.array("uploads").size());
        // Two uploads arrived, and the first has 3 bytes, matching the written file.
        assertEquals(3, backend.array("uploads").get(0).getAsJsonObject().get("size").getAsInt());
        // The button text counts kept pictures against a limit of 9, giving 2/9 after two picks.
        assertEquals("+ 添加图片 (2/9)", ((android.widget.TextView) compose.findViewById(R.id.tv_post_add_image)).getText().toString());
        compose.findViewById(R.id.tv_post_publish).performClick();
        AppRunner.settle(800);
        JsonObject kept = backend.array("communityPosts").get(3).getAsJsonObject();
        // The post stores the addresses the backend returned, numbered in upload order and keeping
        // each file's extension: 1.png, then 2.jpg.
        assertEquals(backend.url() + "/oss/pomelo/1.png", kept.getAsJsonArray("postImgLists").get(0).getAsString());
        assertEquals(backend.url() + "/oss/pomelo/2.jpg", kept.getAsJsonArray("postImgLists").get(1).getAsString());
        refresh(hot);
        AppRunner.settle(800);
        List<?> data = ((BaseQuickAdapter) list(hot).getAdapter()).getData();
        int at = 0;
        while (!(data.get(at) instanceof CommunityPost) || !"看球现场".equals(((CommunityPost) data.get(at)).content)) at++;
        View grid = list(hot).findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.nineGridView);
        assertEquals(View.VISIBLE, grid.getVisibility());
        // The row's nine-grid is visible and has one child per picture: 2.
        assertEquals(2, ((ViewGroup) grid).getChildCount());
    }
}
