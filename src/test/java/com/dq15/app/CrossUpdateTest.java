/*
 * Robolectric tests of the update flow. Each test starts its own BackendServer, points the app at
 * it through the app.api.host property, and seeds the backend's "versions" array with addVersion.
 * The test then either launches MainNewActivity or calls UpdateManager.check(FROM_HOME) directly,
 * and inspects which activity the check started. The first test follows the UpdateActivity offer
 * through its dialog to a finished download and the notification with id 100. The second adds
 * versions one after another within the same test, so each check sees a newer entry than the step
 * before.
 */
package com.dq15.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.dq15.backend.BackendServer;
import com.google.gson.JsonObject;
import com.pelrorex.renralia.xmsport.ui.main.MainNewActivity;
import com.yb.ballworld.common.activity.UpdateActivity;
import com.yb.ballworld.common.update.PkgInfo;
import com.yb.ballworld.common.update.UpdateManager;
import com.yb.ballworld.common.widget.dialog.UpdateProgressDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/**
 * The update: the main screen checks the stand-in's newest version, the update screen offers it and
 * downloads the package with its progress.
 */
@RunWith(RobolectricTestRunner.class)
public class CrossUpdateTest {
    /**
     * A new server is started before each test and stopped after it, so versions seeded in one
     * test are not seen by another.
     */
    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start(null);
        // The property is cleared again in stopBackend, so a later test in the same JVM does not
        // inherit this server's address.
        System.setProperty("app.api.host", backend.url());
    }

    @After
    public void stopBackend() {
        backend.stop();
        System.clearProperty("app.api.host");
    }

    /**
     * Builds one entry of the backend's "versions" array and appends it; entries accumulate within
     * a test rather than replacing one another. The path points the package download back at this
     * server, keyed by channel and version.
     */
    private void addVersion(String version, String status, int size) {
        JsonObject v = new JsonObject();
        v.addProperty("channel", "official");
        v.addProperty("version", version);
        v.addProperty("status", status);
        v.addProperty("content", "修复问题");
        v.addProperty("size", size);
        v.addProperty("path", "/cms/api/app/package/download?channel=official&version=" + version);
        backend.array("versions").add(v);
    }

    @Test
    public void aNewerVersionIsOfferedAndItsPackageDownloaded() throws Exception {
        // 2 * 1024 * 1024 = 2,097,152 bytes, which gives the later file-length check (more than
        // 1,048,576 bytes) something to measure.
        addVersion("2.0.0", "available", 2 * 1024 * 1024);
        AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), MainNewActivity.class));
        // getNextStartedActivity removes each intent it returns, so this loop drains the queue
        // until it reaches the UpdateActivity intent or runs out (null).
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (next != null && !UpdateActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertTrue(next != null);
        Activity update = AppRunner.start(next);
        // UpdateActivity presents its offer as a dialog, so the views are looked up on the latest
        // dialog rather than on the activity.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("V2.0.0", ((TextView) dialog.findViewById(R.id.tv_update_version)).getText().toString());
        dialog.findViewById(R.id.tv_update_sure).performClick();
        // The tap on the confirm button starts the download; 2000 ms gives it time to write the
        // whole file before the checks below.
        AppRunner.settle(2000);
        // The same PkgInfo that the check put into the intent is what UpdateManager uses to locate
        // the saved file.
        PkgInfo pkg = (PkgInfo) next.getSerializableExtra("pkgInfo");
        assertTrue(UpdateManager.getInstance().hasDownalod(pkg));
        assertTrue(new File(UpdateManager.getInstance().getSavePath(pkg)).length() > 1024 * 1024);
        assertTrue(update.isFinishing());
        // the notification followed the download to its end
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification done = shadowOf(nm).getNotification(100);
        assertEquals(BaseCommonConstant.Download_Complete, shadowOf(done).getContentTitle().toString());
        assertEquals(100, shadowOf(done).getProgress());
    }

    /**
     * Returns only the first activity the check started, or null when it started none; the 800 ms
     * settle gives the check's request time to answer.
     */
    private static Intent checkFromHome() {
        UpdateManager.getInstance().check(UpdateManager.FROM_HOME);
        AppRunner.settle(800);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void cancelsForcedUpdatesAndStoppedVersions() throws Exception {
        // nothing newer: nothing opens
        assertEquals(null, checkFromHome());

        // an optional update cancelled twice from the home screen is not offered again that day
        addVersion("2.0.5", "available", 10);
        // Two rounds: each must produce an optional offer, and each cancel must close the screen.
        // Only after the second cancel does the third check return null.
        for (int i = 0; i < 2; i++) {
            Intent offer = checkFromHome();
            // The default of true makes a missing extra fail, just as a forced offer would.
            assertEquals(false, offer.getBooleanExtra("isForceUpdate", true));
            Activity update = AppRunner.start(offer);
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_update_cancel).performClick();
            assertTrue(update.isFinishing());
        }
        assertEquals(null, checkFromHome());

        // an outdated version must update: no cancel, and back keeps the screen
        addVersion("2.1.0", "obsolete", 10);
        Intent forced = checkFromHome();
        // Here the default is false, so only an explicit true passes.
        assertTrue(forced.getBooleanExtra("isForceUpdate", false));
        Activity update = AppRunner.start(forced);
        // In the forced dialog, the cancel view is GONE rather than just disabled.
        assertEquals(android.view.View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.tv_update_cancel).getVisibility());
        update.onBackPressed();
        assertTrue(!update.isFinishing());

        // a stopped version gets the notice that it can no longer be used
        addVersion("3.0.0", "obsolete_stop", 10);
        // Only the end of the class name is checked; the notice screen is looked up by that suffix
        // alone.
        assertTrue(checkFromHome().getComponent().getClassName().endsWith("DepretedAlertActivity"));
    }
}
