/*
 * Checks that menu switches downloaded at one app start take effect from the next, and that a
 * start reports the app's opening to the BackendServer. Each test gets a fresh server through
 * app.api.host and pre-accepts the agreement.
 */
package com.dq15.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.dq15.backend.BackendServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelrorex.renralia.xmsport.constant.SpCons;
import com.pelrorex.renralia.xmsport.ui.main.MainNewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Remote config and reports at start: the menu switches that one start downloads take effect at the
 * next, and change what the "我的" tab shows; the start reports the app's opening.
 */
@RunWith(RobolectricTestRunner.class)
public class CrossConfigTest {
    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start(null);
        System.setProperty("app.api.host", backend.url());
        SpCons.putAgreement(RuntimeEnvironment.getApplication(), true);
    }

    @After
    public void stopBackend() {
        backend.stop();
        System.clearProperty("app.api.host");
    }

    /**
     * Launches from the launcher and follows each opened screen. It expects to end on
     * MainNewActivity, then opens the fifth tab and lets it settle.
     */
    private static Activity accountTab() throws Exception {
        Activity main = AppRunner.follow(AppRunner.start(AppRunner.launcherIntent()));
        assertTrue(main instanceof MainNewActivity);
        ((ViewGroup) main.findViewById(R.id.main_tab_selector)).getChildAt(4).performClick();
        AppRunner.settle(500);
        return main;
    }

    @Test
    public void aSwitchTurnedOffHidesItsEntryFromTheNextStartOn() throws Exception {
        JsonObject youliao = new JsonObject();
        youliao.addProperty("id", "youliao");
        youliao.addProperty("isView", "0");
        // Appends a switch with id "youliao" and isView "0" to the server's menu-switch list
        // before either start.
        backend.object("settings").getAsJsonObject("menuSwitch").getAsJsonArray("list").add(youliao);

        Activity first = accountTab();
        // The first start still shows the entry, because the switch it downloads only applies at
        // the next start.
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_my_material).getVisibility());
        boolean opened = false;
        // Scans every recorded report for the open path; a single match sets the flag.
        for (JsonElement e : backend.array("reports")) {
            opened |= e.getAsJsonObject().get("path").getAsString().equals("/qiutx-support/app/open");
        }
        assertTrue(opened);

        Activity second = accountTab();
        // The second start applies the downloaded switch and hides the entry, but it keeps its
        // space (INVISIBLE, not GONE).
        assertEquals(View.INVISIBLE, second.findViewById(R.id.tv_my_material).getVisibility());
    }
}
