/*
 * Checks the me tab's unread-message count and the screen it opens, against a fresh backend with
 * user 10001 logged in. The test reads the count and clicks it. After settling it expects the
 * count cleared and the messages activity started. The first list loaded inside that activity
 * should have one row, whose title it checks.
 */
package com.dq15.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dq15.backend.BackendServer;
import com.renralia.ballworld.user.ui.account.activity.UserMyMessageActivity;
import com.yb.ballworld.common.manager.LoginManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The user's messages, from the me tab. */
@RunWith(RobolectricTestRunner.class)
public class UserMessageTest {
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

    @Test
    public void meTabMessageCountOpensMyMessagesAndClearsIt() throws Exception {
        Activity main = UserAccountTest.openMeTab();
        TextView count = main.findViewById(R.id.tv_message_num);
        // "2" is the unread count the backend reports when the me tab opens.
        assertEquals("2", count.getText().toString());
        count.performClick();
        AppRunner.settle(500);
        // The same TextView shows "0" after the click, checked before the new activity is
        // followed.
        assertEquals("0", count.getText().toString());
        Activity messages = AppRunner.follow(main);
        assertTrue(messages instanceof UserMyMessageActivity);
        AppRunner.settle(800);
        // The first simple list inside the messages pager, read after a settle so its rows have
        // arrived.
        RecyclerView likes = messages.findViewById(R.id.viewpager).findViewById(R.id.rv_simple_list);
        assertEquals(1, likes.getAdapter().getItemCount());
        assertEquals("球友阿强", ((TextView) likes.getChildAt(0).findViewById(R.id.tv_item_title)).getText().toString());
    }
}
