/*
 * Drives two routed services of the information module against a local BackendServer, with user
 * 30001 logged in. The follow test calls LiveHttpApi directly, using a callback that stores "ok"
 * or the server's error message in a one-element array, then reads the server's liveFollows record
 * after each change. The report test opens a match detail through RouterIntent, goes from the menu
 * popup to the reason dialog, taps a reason and checks the report the server stored. Each step
 * acts, then calls AppRunner.settle to let the asynchronous work finish, then asserts.
 */
package com.dq15.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.dq15.backend.BackendServer;
import com.google.gson.JsonObject;
import com.yb.ballworld.baselib.constant.RouterIntent;
import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.common.callback.ScopeCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The information module's services that other modules look up by route: following an author
 * (/INFORMATION/info_http_api_provider, through LiveHttpApi) and reporting (/INFORMATION/ireport_provider,
 * from the match detail's menu).
 */
@RunWith(RobolectricTestRunner.class)
public class NewsProviderTest {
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

    @Test
    public void liveHttpApiFollowsAndUnfollowsAnAuthorThroughTheProvider() {
        // A one-element array lets the anonymous callback hand its result to the test. It holds
        // only the latest outcome, so each assert must follow its own settle.
        String[] answer = new String[1];
        ScopeCallback<String> callback = new ScopeCallback<String>(null) {
            @Override
            public void onSuccess(String data) {
                answer[0] = "ok";
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                answer[0] = errMsg;
            }
        };
        LiveHttpApi api = new LiveHttpApi();
        api.followUser("20013", callback);
        AppRunner.settle(800);
        assertEquals("ok", answer[0]);
        // The server keeps follower ids for each followed user, so after following 20013 its list
        // holds the logged-in user 30001.
        assertEquals("[\"30001\"]", backend.object("liveFollows").get("20013").toString());
        api.unfollowUser("20013", callback);
        AppRunner.settle(800);
        assertEquals("[]", backend.object("liveFollows").get("20013").toString());
        // the server's refusal comes back to the caller
        api.followUser("30001", callback);
        AppRunner.settle(800);
        assertEquals("不能关注自己", answer[0]);
    }

    @Test
    public void theMatchDetailMenuReportsTheMatch() throws Exception {
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        RouterIntent.startMatchDetailActivity(list, 7001, 1);
        // Robolectric records the Intent on the plain Activity instead of launching it;
        // AppRunner.start builds the detail activity from that Intent.
        Activity detail = AppRunner.start(shadowOf(list).getNextStartedActivity());
        AppRunner.settle(1500);
        detail.findViewById(R.id.ivCollectLayout2).performClick();
        // The menu is a PopupWindow, not part of the activity's view tree, so it is fetched
        // through the application's shadow.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.iv_report).performClick();
        AppRunner.settle(800);
        Dialog reasons = ShadowDialog.getLatestDialog();
        assertTrue(reasons.isShowing());
        RecyclerView items = find(reasons.getWindow().getDecorView());
        // Measuring the list and laying it out at 1080x1000 gives it view holders; otherwise
        // findViewHolderForAdapterPosition has nothing to return.
        items.measure(0, 0);
        items.layout(0, 0, 1080, 1000);
        // Position 1 is the second reason, and in this data it carries reasonId 2, as asserted
        // below.
        items.findViewHolderForAdapterPosition(1).itemView.performClick();
        AppRunner.settle(800);
        // The first stored report. quoteId is the match id 7001 passed to RouterIntent, and uid is
        // the logged-in user.
        JsonObject report = backend.array("newsReports").get(0).getAsJsonObject();
        assertEquals("7001", report.get("quoteId").getAsString());
        assertEquals("2", report.get("reasonId").getAsString());
        assertEquals("7", report.get("idType").getAsString());
        assertEquals("30001", report.get("uid").getAsString());
    }

    /**
     * Depth-first search that returns the first RecyclerView in child order, or null.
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
}
