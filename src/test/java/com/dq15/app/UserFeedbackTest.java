/*
 * Checks the me tab's common-problems entry and the feedback form, each against a fresh backend
 * with user 10001 logged in. The first test follows the entry's click and counts the list rows
 * once the list has loaded. The second starts the same activity directly, with a "type" extra that
 * selects feedback mode. It submits the form empty, then filled in, and reads the record the
 * backend kept in its "feedback" array.
 */
package com.dq15.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dq15.backend.BackendServer;
import com.google.gson.JsonObject;
import com.renralia.ballworld.user.ui.account.activity.UserFeedbackActivity;
import com.yb.ballworld.common.manager.LoginManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Common problems from the me tab, and feedback kept by the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UserFeedbackTest {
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
    public void meTabOpensCommonProblems() throws Exception {
        Activity main = UserAccountTest.openMeTab();
        main.findViewById(R.id.tv_common_problem).performClick();
        Activity problems = AppRunner.follow(main);
        assertTrue(problems instanceof UserFeedbackActivity);
        // Lets the list load from the backend before its rows are counted.
        AppRunner.settle(500);
        RecyclerView list = problems.findViewById(R.id.rv_simple_list);
        assertEquals(4, list.getAdapter().getItemCount());
    }

    @Test
    public void feedbackIsRefusedEmptyAndKeptWhenWritten() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserFeedbackActivity.class).putExtra("type", UserFeedbackActivity.IS_FEEDBACK);
        Activity feedback = AppRunner.start(intent);
        // An empty submit shows the error line at once. The next line's check shows that nothing
        // reached the server.
        feedback.findViewById(R.id.bt_report_submit).performClick();
        assertEquals("请填写反馈内容", ((TextView) feedback.findViewById(R.id.tv_report_error)).getText().toString());
        assertEquals(0, backend.array("feedback").size());

        ((EditText) feedback.findViewById(R.id.et_report_content)).setText("比分刷新太慢");
        ((EditText) feedback.findViewById(R.id.et_report_contact)).setText("qq 12345");
        feedback.findViewById(R.id.bt_report_submit).performClick();
        AppRunner.settle(500);
        // A successful submit finishes the activity.
        assertTrue(feedback.isFinishing());
        JsonObject kept = backend.array("feedback").get(0).getAsJsonObject();
        assertEquals("比分刷新太慢", kept.get("content").getAsString());
        // Only content and contact were typed, so the catalogId of "1" and the user id come from
        // the activity and the login session.
        assertEquals("1", kept.get("catalogId").getAsString());
        assertEquals("10001", kept.get("userId").getAsString());
    }
}
