/*
 * Opens the football score settings from the settings button of the match tab and checks two kinds
 * of choice. The rank switch is saved in SpUtil and changes how ScoreListTest.rows reads the first
 * row. The event push ticks are sent to a local BackendServer, keyed by the device's Android id,
 * and can be read back into SpUtil through the settings provider. tickCorner is shared with
 * ScoreRulesTest, which runs the same tick with the server down.
 */
package com.dq15.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dq15.backend.BackendServer;
import com.google.gson.JsonArray;
import com.yb.ballworld.baselib.provider.ISettingProvider;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.pelrorex.renralia.xmsport.ui.main.MainNewActivity;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.score.ui.match.score.football.ScoreFootballSetActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The score settings, opened from the settings button of the football page: showing ranks is
 * saved and redraws the list with them, and turned off again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class ScoreSettingsTest {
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
    public void showingRanksIsSavedAndShownOnTheList() throws Exception {
        Activity main = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), MainNewActivity.class));
        AppRunner.settle(1500);
        assertEquals("阿森纳 2 - 1 切尔西", ScoreListTest.rows(main).get(0));

        main.findViewById(R.id.tv_score_index_setting).performClick();
        Activity settings = AppRunner.follow(main);
        assertTrue(settings instanceof ScoreFootballSetActivity);
        // One click turns ranks on, and the same click on a second opening turns them off.
        settings.findViewById(R.id.rankSwitch).performClick();
        // Finishing the settings page returns to the main screen, whose first row then shows the
        // ranks.
        settings.finish();
        AppRunner.settle(500);
        assertTrue(SpUtil.getBoolean("f_matchRankShow", false));
        // Ranks wrap the names: the host's rank 3 comes before the host and the guest's rank 5
        // after the guest, with the usual spaces between.
        assertEquals("[3]阿森纳 2 - 1 切尔西[5]", ScoreListTest.rows(main).get(0));

        // and back off
        main.findViewById(R.id.tv_score_index_setting).performClick();
        // The settings page is a new activity each time, so settings is taken again from the next
        // start.
        settings = AppRunner.follow(main);
        settings.findViewById(R.id.rankSwitch).performClick();
        settings.finish();
        AppRunner.settle(500);
        assertEquals("阿森纳 2 - 1 切尔西", ScoreListTest.rows(main).get(0));
    }

    /** The 角球 tick of the event push dialog. */
    static void tickCorner(android.app.Dialog dialog) {
        // The tick is found through the dialog's content layout: its first child holds the ticks,
        // and the last of these is clicked. This depends on the dialog's layout order, and another
        // order would click a different box or fail the cast.
        android.view.ViewGroup ticks = (android.view.ViewGroup) dialog.findViewById(android.R.id.content);
        ticks = (android.view.ViewGroup) ticks.getChildAt(0);
        ((android.widget.CheckBox) ticks.getChildAt(ticks.getChildCount() - 1)).performClick();
    }

    @Test
    public void pushChoicesAreKeptByTheStandInAndReadBack() throws Exception {
        Activity main = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), MainNewActivity.class));
        AppRunner.settle(1500);
        main.findViewById(R.id.tv_score_index_setting).performClick();
        Activity settings = AppRunner.follow(main);
        settings.findViewById(R.id.ll_match_push).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        tickCorner(dialog);
        // Dismissing the dialog sends the choices, and the settle gives the request time to reach
        // the server.
        dialog.dismiss();
        AppRunner.settle(800);
        String device = AppUtils.getAndroidId();
        // The server keeps the choices per device id and then under the key "1". The ticked event
        // is stored as eventType 7 with isSelect 1.
        JsonArray kept = backend.object("scorePushSets").getAsJsonObject(device).getAsJsonArray("1");
        assertTrue(kept.toString().contains("{\"eventType\":7,\"isSelect\":1}"));
        // One of the seven events is now on.
        assertEquals("1/7", ((TextView) settings.findViewById(R.id.tv_score_event_push_count)).getText().toString());

        // another device state: the settings provider reads the server's choices back
        SpUtil.put("f_attPushJiaoQiu", false);
        // ARouter resolves the /MATCH/setting path to the provider. querySettingPushList(1) then
        // asks the server, and its answer turns the local flag back on.
        ISettingProvider provider = (ISettingProvider) ARouter.getInstance().build("/MATCH/setting").navigation();
        provider.querySettingPushList(1);
        AppRunner.settle(800);
        assertTrue(SpUtil.getBoolean("f_attPushJiaoQiu", false));
    }
}
