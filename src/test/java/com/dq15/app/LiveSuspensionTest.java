/*
 * Checks the floating match bubble over a live room. With overlay drawing allowed and two floats
 * stored through SpUtil, opening a room puts the bubble into the WindowManager. Full screen hides
 * it, and a tap hides it and opens the float list.
 */
package com.dq15.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.dq15.backend.BackendServer;
import com.dueeeke.videoplayer.videoview.DanmukuVideoView;
import com.yb.ballworld.common.manager.levitation.suspension.SuspensionWindowDetailActivity;
import com.yb.ballworld.common.utils.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * The floating match bubble (SuspensionWindow), put up by the app's first resumed screen, over a live room.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveSuspensionTest {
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
    public void aFloatedMatchBubblesOverTheRoomOutsideFullScreenAndATapListsTheFloats() throws Exception {
        // Reports overlay drawing as allowed, so the bubble can be added to the WindowManager.
        ShadowSettings.setCanDrawOverlays(true);
        // a match floated from its detail screen in an earlier run, and another a month later
        SpUtil.put("SUSPENSION_DATA", "[{\"id\":\"3001\",\"img\":\"\",\"title\":\"主队 VS 客队\",\"type\":1,\"time\":1},"
                + "{\"id\":\"3002\",\"img\":\"\",\"title\":\"甲队 VS 乙队\",\"type\":1,\"time\":2600000001}]");
        Activity room = LiveRoomTest.open("9001");
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        View bubble = null;
        // The bubble is found among the views Robolectric's WindowManager holds by the ivHeader
        // inside it; if several match, the last one wins.
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            if (v.findViewById(R.id.ivHeader) != null) bubble = v;
        }
        assertEquals(View.VISIBLE, bubble.getVisibility());
        DanmukuVideoView player = LiveRoomTest.find(room.getWindow().getDecorView(), DanmukuVideoView.class);
        player.startFullScreen();
        assertEquals(View.GONE, bubble.getVisibility());
        player.stopFullScreen();
        assertEquals(View.VISIBLE, bubble.getVisibility());

        // A tap hides the bubble and starts the list screen, whose intent is taken here and
        // started by AppRunner.
        bubble.performClick();
        assertEquals(View.GONE, bubble.getVisibility());
        Activity list = AppRunner.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        AppRunner.settle(300);
        assertTrue(list instanceof SuspensionWindowDetailActivity);
        // the oldest float first
        assertEquals("主队 VS 客队", ((TextView) list.findViewById(R.id.tvTitle)).getText().toString());
    }}
