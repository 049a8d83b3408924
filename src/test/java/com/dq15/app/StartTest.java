/*
 * Follows the first start from the launcher under Robolectric. The splash shows an agreement
 * dialog: its confirm button starts nothing until its box is ticked, and its cancel button leaves
 * the splash open with no agreement saved. Agreeing saves the agreement, finishes the splash and
 * opens the main screen, whose bottom selector is checked for five tabs with their titles in
 * order.
 */
package com.dq15.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dq15.backend.BackendServer;
import com.pelrorex.renralia.xmsport.constant.SpCons;
import com.pelrorex.renralia.xmsport.ui.SplashActivity;
import com.pelrorex.renralia.xmsport.ui.main.MainNewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start from the launcher: the agreement on first run, then the main screen with its five tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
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
    public void agreeingOpensTheMainScreenWithItsFiveTabs() throws Exception {
        Activity splash = AppRunner.start(AppRunner.launcherIntent());
        assertTrue(splash instanceof SplashActivity);
        Dialog agreement = ShadowDialog.getLatestDialog();
        // peekNextStartedActivity reads the next started intent without removing it, so a wrongly
        // started activity would show here as a non-null intent.
        agreement.findViewById(R.id.tv_title_publish_sure).performClick();
        // the box must be ticked first
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        agreement.findViewById(R.id.rbReadParent).performClick();
        agreement.findViewById(R.id.tv_title_publish_sure).performClick();
        // Both the saved agreement and the finishing splash are checked before the main screen is
        // taken.
        assertTrue(SpCons.getAgreement(splash));
        assertTrue(splash.isFinishing());

        // The activity the splash started is taken and checked to be MainNewActivity.
        Activity main = AppRunner.follow(splash);
        assertTrue(main instanceof MainNewActivity);
        ViewGroup tabs = main.findViewById(R.id.main_tab_selector);
        assertEquals(5, tabs.getChildCount());
        // The titles are compared in order with each tab's tv_item_bot_title. The fifth, at index
        // 4, is the me tab that UserAccountTest opens.
        String[] titles = {"比赛", "资讯", "直播", "资料库", "我的"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) tabs.getChildAt(i).findViewById(R.id.tv_item_bot_title)).getText().toString());
        }
    }

    @Test
    public void decliningTheAgreementStaysOnTheSplash() throws Exception {
        Activity splash = AppRunner.start(AppRunner.launcherIntent());
        Dialog agreement = ShadowDialog.getLatestDialog();
        agreement.findViewById(R.id.tv_title_publish_cancel).performClick();
        AppRunner.settle(200);
        // The dialog stays up after cancel, so declining closes nothing.
        assertTrue(agreement.isShowing());
        assertFalse(splash.isFinishing());
        assertFalse(SpCons.getAgreement(splash));
        // getNextStartedActivity returns null, so cancel started no activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
