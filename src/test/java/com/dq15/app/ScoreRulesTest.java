/*
 * Checks three rules of the score screens against a local BackendServer. A seeded match edited to
 * a start in the past is listed among those in play. A list whose server is down shows an error
 * placeholder and no rows. Follow or push choices the server refuses or cannot receive are not
 * kept on the device. The tests reuse ScoreListTest's helpers and stop or restart the server where
 * their case needs it.
 */
package com.dq15.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dq15.backend.BackendServer;
import com.pelrorex.renralia.xmsport.ui.main.MainNewActivity;
import com.yb.ballworld.baselib.repository.FollowedRepository;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.score.ui.match.scorelist.vm.FollowedVM;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * The rules the score lists rest on: a scheduled match past its start counts as in play, a failed
 * list shows its error, and a refused follow keeps nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class ScoreRulesTest {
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

    @Test
    public void aScheduledMatchPastItsStartIsListedInPlay() throws Exception {
        // The edit comes before the activity starts, so the first load already has it. Match 7006
        // then shows 0 - 0 and moves up to second place, ahead of the other match to come.
        ScoreListTest.match(backend, 7006).addProperty("minutes", -5);
        Activity main = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), MainNewActivity.class));
        AppRunner.settle(1500);
        assertEquals(Arrays.asList("阿森纳 2 - 1 切尔西", "阿根廷 0 - 0 法国", "尤文图斯 VS 国际米兰", "利物浦 3 - 3 曼城"), ScoreListTest.rows(main));
    }

    @Test
    public void failedListShowsItsErrorAndARefusedFollowKeepsNothing() throws Exception {
        // Stopping the server before the screen starts makes its first list request fail.
        backend.stop();
        Activity main = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), MainNewActivity.class));
        AppRunner.settle(1500);
        assertTrue(ScoreListTest.rows(main).isEmpty());
        TextView error = ScoreListTest.currentPage(main).findViewById(R.id.tv_place_holder_error);
        assertEquals(View.VISIBLE, error.getVisibility());
        // Any non-empty error text passes.
        assertFalse(error.getText().toString().isEmpty());

        // A new server and its url are needed for the follow request, which is expected to get a
        // refusal rather than a failed connection.
        backend = BackendServer.start(null);
        System.setProperty("app.api.host", backend.url());
        FollowedVM vm = new FollowedVM(RuntimeEnvironment.getApplication());
        // A one-element array holds the message, since the lambda can only capture an effectively
        // final local.
        String[] refused = new String[1];
        vm.addFollowedResult.observeForever(result -> refused[0] = result.getErrorMsg());
        // 9999 matches no seeded match, so the server answers with its refusal message.
        vm.addFollowed4User(9999, 1, "36");
        AppRunner.settle(800);
        assertEquals("比赛不存在", refused[0]);
        // Neither the local follow store nor the server's scoreFollows entry for this device holds
        // the refused follow.
        assertFalse(FollowedRepository.findFollowed(9999, 1, "", BaseHttpApi.getDeviceId()));
        assertNull(backend.object("scoreFollows").get(BaseHttpApi.getDeviceId()));
    }

    @Test
    public void pushChoicesTheServerRefusesAreNotKept() throws Exception {
        Activity main = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), MainNewActivity.class));
        AppRunner.settle(1500);
        main.findViewById(R.id.tv_score_index_setting).performClick();
        Activity settings = AppRunner.follow(main);
        settings.findViewById(R.id.ll_match_push).performClick();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The server stops only after the dialog is open, so only the sending of the tick fails.
        backend.stop();
        ScoreSettingsTest.tickCorner(dialog);
        dialog.dismiss();
        AppRunner.settle(1500);
        assertFalse(com.yb.ballworld.common.utils.SpUtil.getBoolean("f_attPushJiaoQiu", false));
        // The corner choice stays off and the count on the settings page stays at 4/7.
        assertEquals("4/7", ((TextView) settings.findViewById(R.id.tv_score_event_push_count)).getText().toString());
        // The server is restarted so that the @After step has a running server to stop.
        backend = BackendServer.start(null);
    }
}
