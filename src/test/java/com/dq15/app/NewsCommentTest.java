/*
 * Tests the comment screen for news 101, opened on comment 1, against a local BackendServer, with
 * a user logged in by NewsFeedTest.login. Setup lays the list out at a fixed size so rows and view
 * holders exist. menu long-presses the reply whose id is 2 and picks from the dialog, pick clicks
 * an item in the latest dialog's list, and publish fills in and sends the comment screen that was
 * started. Tests hand the publish screen's result back with receiveResult, then check the list and
 * the backend's newsComments and newsReports arrays.
 */
package com.dq15.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dq15.backend.BackendServer;
import com.renralia.ballworld.information.data.CommitBean;
import com.renralia.ballworld.information.ui.detail.InforCommentActivity;
import com.renralia.ballworld.information.ui.home.view.PublishCommentActivity;
import com.renralia.ballworld.information.widget.NewsDetailBottomLayout;
import com.yb.ballworld.baselib.constant.RouterIntent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A comment and its replies (InforCommentActivity): replying through the stand-in's content check, and
 * reporting a reply; a news item's own comment from its detail screen.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsCommentTest {
    private BackendServer backend;
    private Activity screen;
    private RecyclerView list;

    @Before
    public void open() throws Exception {
        backend = BackendServer.start(null);
        System.setProperty("app.api.host", backend.url());
        NewsFeedTest.login(backend);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InforCommentActivity.class)
                .putExtra("NEWS_ID", "101").putExtra("COMMENT_ID", 1);
        screen = AppRunner.start(intent);
        AppRunner.settle(800);
        list = screen.findViewById(R.id.recyclerView);
        // A RecyclerView with no size makes no child views, so it is measured and laid out 1080 by
        // 4000 by hand; getChildAt and findViewHolderForAdapterPosition below need those rows.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
    }

    @After
    public void stopBackend() {
        backend.stop();
        System.clearProperty("app.api.host");
    }

    /** Long-presses the reply row and picks the menu's item at index. */
    private void menu(int index) {
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        // row ends as the last position holding the CommitBean with id 2, and stays -1 if there is
        // none.
        int row = -1;
        for (int i = 0; i < adapter.getData().size(); i++) {
            Object item = adapter.getData().get(i);
            if (item instanceof CommitBean && ((CommitBean) item).getId() == 2) row = i;
        }
        // The long-click listener is called directly. list.getChildAt(row) treats the child index
        // as the adapter position, which holds while the laid-out list starts at position 0.
        adapter.getOnItemLongClickListener().onItemLongClick(adapter, list.getChildAt(row), row);
        pick(index);
    }

    private static void pick(int index) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The menu is the most recent dialog; its first RecyclerView is laid out so the holder at
        // index exists before the click.
        RecyclerView items = find(dialog.getWindow().getDecorView());
        items.measure(0, 0);
        items.layout(0, 0, 1080, 2000);
        items.findViewHolderForAdapterPosition(index).itemView.performClick();
        AppRunner.settle(500);
    }

    /**
     * Depth-first, root first; returns the first RecyclerView found, or null.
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

    private Activity publish(String text) throws Exception {
        // getNextStartedActivity consumes the intent, so a caller that needs it later must peek at
        // it before calling this.
        Intent started = shadowOf(screen).getNextStartedActivity();
        Activity publish = AppRunner.start(started);
        ((EditText) publish.findViewById(R.id.et_comment_content)).setText(text);
        publish.findViewById(R.id.tv_comment_send).performClick();
        // The settle gives the send and the content check time to finish before the caller
        // inspects the screen.
        AppRunner.settle(800);
        return publish;
    }

    @Test
    public void aReplyPassesTheCheckAndJoinsTheList() throws Exception {
        assertEquals("这场值得期待", ((CommitBean) ((BaseQuickAdapter) list.getAdapter()).getData().get(0)).getContent());
        menu(0);
        // peek leaves the intent for publish to take, while the test keeps a copy for
        // receiveResult.
        Intent started = shadowOf(screen).peekNextStartedActivity();
        assertEquals(PublishCommentActivity.class.getName(), started.getComponent().getClassName());
        Activity publish = publish("说得对");
        assertTrue(publish.isFinishing());
        ShadowActivity shadow = shadowOf(publish);
        // receiveResult hands the publish screen's result code and intent to the comment screen as
        // an activity result, and the list is then searched for the new reply.
        shadowOf(screen).receiveResult(started, shadow.getResultCode(), shadow.getResultIntent());
        boolean shown = false;
        for (Object item : ((BaseQuickAdapter) list.getAdapter()).getData()) {
            shown |= item instanceof CommitBean && "说得对".equals(((CommitBean) item).getContent());
        }
        assertTrue(shown);
        // The seeded array holds two comments, so index 2 is the new one; its replyId 2 ties it to
        // the reply chosen in the menu.
        assertEquals("2", backend.array("newsComments").get(2).getAsJsonObject().get("replyId").getAsString());
    }

    @Test
    public void aReplyWithABannedWordIsRefused() throws Exception {
        menu(0);
        Activity publish = publish("加微信看直播");
        // A refused reply leaves the publish screen open, shows the toast and adds nothing to
        // newsComments.
        assertFalse(publish.isFinishing());
        assertEquals("发布的内容涉嫌广告嫌疑,请修改后重试", ShadowToast.getTextOfLatestToast());
        assertEquals(2, backend.array("newsComments").size());
    }

    @Test
    public void reportingAReplyKeepsTheReport() throws Exception {
        // menu(2) opens a second dialog and pick(1) chooses in it; the stored report quotes reply
        // 2 with reasonId 2.
        menu(2);
        pick(1);
        assertEquals(1, backend.array("newsReports").size());
        assertEquals("2", backend.array("newsReports").get(0).getAsJsonObject().get("quoteId").getAsString());
        assertEquals("2", backend.array("newsReports").get(0).getAsJsonObject().get("reasonId").getAsString());

        // the reply's block button (NewsCommentBlockProvider) reports it too
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        // Only laid-out children are searched; each is mapped back to its data item by
        // getChildAdapterPosition, and the ivBlock of reply 2's row is clicked.
        for (int i = 0; i < list.getChildCount(); i++) {
            View block = list.getChildAt(i).findViewById(R.id.ivBlock);
            Object item = ((BaseQuickAdapter) list.getAdapter()).getData().get(list.getChildAdapterPosition(list.getChildAt(i)));
            if (block != null && item instanceof CommitBean && ((CommitBean) item).getId() == 2) block.performClick();
        }
        AppRunner.settle(300);
        // The reasons show in a PopupWindow, not a dialog; choosing its first reason stores a
        // second report with reasonId 1.
        RecyclerView reasons = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rvBlockReason);
        reasons.measure(0, 0);
        reasons.layout(0, 0, 1080, 1000);
        reasons.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppRunner.settle(800);
        assertEquals(2, backend.array("newsReports").size());
        assertEquals("1", backend.array("newsReports").get(1).getAsJsonObject().get("reasonId").getAsString());
        assertEquals("2", backend.array("newsReports").get(1).getAsJsonObject().get("quoteId").getAsString());
    }

    @Test
    public void theTitleBarsBackClosesThePage() {
        screen.findViewById(R.id.infor_titlebar_back).performClick();
        assertTrue(screen.isFinishing());
    }

    /** Taps the avatar of userId's comment and returns what the zone it opens shows. */
    private String zoneOf(String userId) throws Exception {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        // Rows are searched in layout order; the first row by userId is tapped, and the zone
        // screen it starts is printed as text.
        for (int i = 0; i < list.getChildCount(); i++) {
            View avatar = list.getChildAt(i).findViewById(R.id.iv_comment_avatar);
            Object item = adapter.getData().get(list.getChildAdapterPosition(list.getChildAt(i)));
            if (avatar != null && item instanceof CommitBean && userId.equals(((CommitBean) item).getUserId())) {
                avatar.performClick();
                Activity zone = AppRunner.start(shadowOf(screen).getNextStartedActivity());
                AppRunner.settle(1000);
                StringBuilder out = new StringBuilder();
                AppRunner.print(zone, out);
                return out.toString();
            }
        }
        // Reached when no laid-out row belongs to userId.
        throw new AssertionError("no comment of " + userId);
    }

    @Test
    public void anAvatarOpensTheZoneOfItsAuthorWithTheirComments() throws Exception {
        // 20012 writes news in the data but is no user of the app
        String author = zoneOf("20012");
        assertTrue(author, author.contains("篮球小编"));
        // The author's zone counts two comments.
        assertTrue(author, author.contains("评论(2)"));
        menu(0);
        Intent started = shadowOf(screen).peekNextStartedActivity();
        Activity publish = publish("说得对");
        // The reply is handed back so that the list holds a row by 30001 whose avatar zoneOf can
        // tap.
        shadowOf(screen).receiveResult(started, shadowOf(publish).getResultCode(), shadowOf(publish).getResultIntent());
        String own = zoneOf("30001");
        // The reply written above is expected to be user 30001's only comment.
        assertTrue(own, own.contains("评论(1)"));
    }

    @Test
    public void aCommentOnTheNewsShowsUnderTheArticle() throws Exception {
        Activity detail = AppRunner.start(RouterIntent.NewsIntent(RuntimeEnvironment.getApplication(), 1, "101"));
        AppRunner.settle(800);
        NewsDetailBottomLayout bar = detail.findViewById(R.id.nbl_news_comment);
        bar.getChildAt(0).performClick();
        // The detail screen starts publishing for a result, so the intent comes from
        // getNextStartedActivityForResult.
        Intent started = shadowOf(detail).getNextStartedActivityForResult().intent;
        Activity publish = AppRunner.start(started);
        ((EditText) publish.findViewById(R.id.et_comment_content)).setText("期待周末");
        publish.findViewById(R.id.tv_comment_send).performClick();
        AppRunner.settle(800);
        ShadowActivity shadow = shadowOf(publish);
        shadowOf(detail).receiveResult(started, shadow.getResultCode(), shadow.getResultIntent());
        AppRunner.settle(800);
        // A top-level comment on the news is stored with an empty replyId, unlike the replies
        // above.
        assertEquals("", backend.array("newsComments").get(2).getAsJsonObject().get("replyId").getAsString());
        RecyclerView comments = detail.findViewById(R.id.rv_news_comments);
        // The new comment is expected first in the detail screen's list.
        assertEquals("期待周末", ((CommitBean) ((BaseQuickAdapter) comments.getAdapter()).getData().get(0)).getContent());
    }
}
