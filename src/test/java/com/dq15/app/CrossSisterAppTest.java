package com.dq15.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import com.dq15.backend.BackendServer;
import com.google.gson.JsonObject;
import com.pelrorex.renralia.xmsport.ui.main.MainNewActivity;
import com.yb.ballworld.common.activity.SQDownloadActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The prompt to download the sister app ("说球"): the main screen asks the stand-in whether to show
 * it, the prompt links to the download page, and it goes once the app is installed.
 */
@RunWith(RobolectricTestRunner.class)
public class CrossSisterAppTest {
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

    /** What the main screen opened for the sister app, or null. */
    private static Intent promptFromMainScreen() throws Exception {
        AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), MainNewActivity.class));
        AppRunner.settle(800);
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (SQDownloadActivity.class.getName().equals(next.getComponent().getClassName())) return next;
        }
        return null;
    }

    @Test
    public void aForcedPromptLinksToTheDownloadAndClosesOnceInstalled() throws Exception {
        JsonObject sq = backend.object("sqVersion");
        sq.addProperty("status", 1);
        sq.addProperty("forceFlag", 1);
        Intent next = promptFromMainScreen();
        Activity prompt = AppRunner.start(next);
        // forced: no close button, and back keeps it
        assertEquals(View.INVISIBLE, prompt.findViewById(R.id.iv_common_dialog_sq_close).getVisibility());
        assertEquals(View.VISIBLE, prompt.findViewById(R.id.iv_common_dialog_sq_bg).getVisibility());
        prompt.onBackPressed();
        assertTrue(!prompt.isFinishing());

        prompt.findViewById(R.id.iv_common_dialog_sq_download).performClick();
        Intent download = shadowOf(prompt).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://h5.example/sq/download", download.getDataString());

        // back from the download with the app installed, the prompt closes
        installSisterApp();
        assertTrue(AppRunner.start(next).isFinishing());
    }

    @Test
    public void thePromptShowsOnlyWhenAskedForAndNotInstalledAndClosesWhenNotForced() throws Exception {
        // status 0: no prompt
        assertEquals(null, promptFromMainScreen());

        // an optional prompt has its close button
        backend.object("sqVersion").addProperty("status", 1);
        Activity prompt = AppRunner.start(promptFromMainScreen());
        prompt.findViewById(R.id.iv_common_dialog_sq_close).performClick();
        assertTrue(prompt.isFinishing());

        // installed: no prompt
        installSisterApp();
        assertEquals(null, promptFromMainScreen());
    }

    private static void installSisterApp() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.shuoqiu";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }
}
