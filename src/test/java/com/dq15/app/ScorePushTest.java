package com.dq15.app;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dq15.backend.BackendServer;
import com.pelrorex.renralia.xmsport.ui.main.MainNewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Live score pushes: a score or status change that the stand-in sends into the NIM push room
 * (the room PushUtils enters at the start) changes the row on the football list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class ScorePushTest {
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

    /** The stand-in changes a match and pushes it. */
    private void push(String query) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + "/qiutx-score/stand-in/push?" + query).openConnection();
        try (InputStream in = c.getInputStream()) {
            while (in.read() != -1) ;
        }
        AppRunner.settle(500);
    }

    static String status(Activity main, int row) {
        RecyclerView list = ScoreListTest.currentPage(main).findViewById(R.id.recyclerView);
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_score_status)).getText().toString();
    }

    @Test
    public void pushedScoreAndStatusChangeTheRows() throws Exception {
        Activity main = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), MainNewActivity.class));
        AppRunner.settle(1500);
        assertEquals("阿森纳 2 - 1 切尔西", ScoreListTest.rows(main).get(0));

        push("matchId=7001&hostTeamScore=3&guestTeamScore=1");
        assertEquals("阿森纳 3 - 1 切尔西", ScoreListTest.rows(main).get(0));

        // kick-off of a match to come
        push("matchId=7002&status=2&statusCode=3&timePlayed=60&statusDesc=" + URLEncoder.encode("上半场", "UTF-8"));
        assertEquals("尤文图斯 0 - 0 国际米兰", ScoreListTest.rows(main).get(1));
        assertEquals("上半场 1'", status(main, 1));
    }

    @Test
    public void olderStatusAndUnlistedMatchesChangeNoRow() throws Exception {
        Activity main = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), MainNewActivity.class));
        AppRunner.settle(1500);
        assertEquals(" 65'", status(main, 0));
        // a status with less time played than the row's is an old one
        push("matchId=7001&status=2&statusCode=3&timePlayed=1800");
        assertEquals(" 65'", status(main, 0));
        // tomorrow's match is on no list of today
        push("matchId=7004&hostTeamScore=1&guestTeamScore=0");
        assertEquals(java.util.Arrays.asList("阿森纳 2 - 1 切尔西", "尤文图斯 VS 国际米兰", "阿根廷 VS 法国", "利物浦 3 - 3 曼城"), ScoreListTest.rows(main));
    }
}
