/*
 * Opens PCLiveActivity for room 9001 under Robolectric with a local BackendServer and checks what
 * leaving the room does. With overlay permission, pausing moves the same player into a PIPManager
 * window, and a tap on it starts the room again holding that player. Without the permission, the
 * first back shows a PromptDialog and the second finishes, pausing the player. Casting goes
 * through the title view's share button and DeviceListDialog, using devices added to
 * LelinkSourceSDK, which the @After clears so that devices do not carry between tests.
 */
package com.dq15.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dq15.backend.BackendServer;
import com.dueeeke.videocontroller.component.anchor.AnchorTitleView;
import com.dueeeke.videoplayer.videoview.DanmukuVideoView;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.yb.ballworld.baselib.constant.RouterIntent;
import com.yb.ballworld.cast.engine.DeviceListDialog;
import com.yb.ballworld.common.dialog.PromptDialog;
import com.yb.ballworld.common.manager.levitation.LivePIPView;
import com.yb.ballworld.common.manager.levitation.PIPManager;
import com.yb.ballworld.main.liveroom.activity.PCLiveActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

/**
 * Leaving a room floats its player (PIP) and a tap on it goes back in; casting hands the stream to a device.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveFloatCastTest {
    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start(null);
        System.setProperty("app.api.host", backend.url());
    }

    @After
    public void stopBackend() {
        LelinkSourceSDK.clearDevices();
        backend.stop();
        System.clearProperty("app.api.host");
    }

    @Test
    public void leavingARoomFloatsItsPlayerAndATapGoesBack() throws Exception {
        // Overlay permission is granted before the activity starts, so pausing floats the player.
        ShadowSettings.setCanDrawOverlays(true);
        Intent intent = RouterIntent.liveDetailIntent(RuntimeEnvironment.getApplication(), "9001");
        // setup runs the activity through create, start and resume; the settle that follows lets
        // the stream start.
        ActivityController<PCLiveActivity> controller = Robolectric.buildActivity(PCLiveActivity.class, intent).setup();
        AppRunner.settle(1500);
        PCLiveActivity room = controller.get();
        DanmukuVideoView player = LiveRoomTest.find(room.getWindow().getDecorView(), DanmukuVideoView.class);
        // Pausing the controller, as leaving does, moves the player into the floating window,
        // where it keeps playing.
        controller.pause();
        assertTrue(PIPManager.getInstance().isShowing());
        assertTrue(player.isPlaying());

        LiveRoomTest.find(player, LivePIPView.class).performClick();
        // The tap starts an intent rather than resuming anything, so the intent is read from the
        // shadow application and started by hand.
        Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity again = AppRunner.start(back);
        AppRunner.settle(1500);
        // assertSame: the reopened room holds the very player object that floated, and the
        // floating window is gone.
        assertSame(player, LiveRoomTest.find(again.getWindow().getDecorView(), DanmukuVideoView.class));
        assertTrue(!PIPManager.getInstance().isShowing());
    }

    @Test
    public void withoutOverlayPermissionBackPromptsOnceAndLeavingPauses() throws Exception {
        ShadowSettings.setCanDrawOverlays(false);
        Intent intent = RouterIntent.liveDetailIntent(RuntimeEnvironment.getApplication(), "9001");
        ActivityController<PCLiveActivity> controller = Robolectric.buildActivity(PCLiveActivity.class, intent).setup();
        AppRunner.settle(1500);
        PCLiveActivity room = controller.get();
        DanmukuVideoView player = LiveRoomTest.find(room.getWindow().getDecorView(), DanmukuVideoView.class);
        // The first back shows a PromptDialog fragment instead of leaving.
        room.onBackPressed();
        AppRunner.settle(300);
        PromptDialog prompt = null;
        for (Fragment f : room.getSupportFragmentManager().getFragments()) {
            if (f instanceof PromptDialog) prompt = (PromptDialog) f;
        }
        assertFalse(room.isFinishing());
        prompt.dismiss();
        AppRunner.settle(300);
        // asked once: the next back leaves, and the player pauses instead of floating
        room.onBackPressed();
        // The second back finishes the activity without asking again.
        assertTrue(room.isFinishing());
        controller.pause();
        assertFalse(PIPManager.getInstance().isShowing());
        // Without the permission, pausing neither floats the player nor keeps it playing.
        assertFalse(player.isPlaying());
    }

    @Test
    public void castingHandsTheStreamToTheChosenDevice() throws Exception {
        // off Wi-Fi no search starts
        Activity room = LiveRoomTest.open("9001");
        AnchorTitleView title = LiveRoomTest.find(room.getWindow().getDecorView(), AnchorTitleView.class);
        // No active network is set yet, so the tap only shows the main_connect_the_same_wifi
        // toast.
        title.getShareSreenView().performClick();
        AppRunner.settle(300);
        assertEquals(room.getString(R.string.main_connect_the_same_wifi), ShadowToast.getTextOfLatestToast());

        ConnectivityManager cm = (ConnectivityManager) room.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Marking the active network as connected Wi-Fi lets the dialog's refresh search for
        // devices.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        LelinkServiceInfo tv = new LelinkServiceInfo("客厅电视", "tv-1");
        LelinkSourceSDK.addDevice(tv);
        DeviceListDialog dialog = null;
        // The DeviceListDialog is found among the fragments, where the first tap on the share view
        // attached it.
        for (Fragment f : ((FragmentActivity) room).getSupportFragmentManager().getFragments()) {
            if (f instanceof DeviceListDialog) dialog = (DeviceListDialog) f;
        }
        // on Wi-Fi a refresh finds the device
        dialog.getDialog().findViewById(R.id.iv_refresh).performClick();
        AppRunner.settle(500);
        RecyclerView devices = dialog.getDialog().findViewById(R.id.rcv_device_container);
        // Measured and laid out so that the device list creates its holders.
        devices.measure(0, 0);
        devices.layout(0, 0, 1000, 1000);
        assertEquals(1, devices.getAdapter().getItemCount());
        devices.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppRunner.settle(500);
        // Choosing the device hands it the room's hd flv URL for 9001.
        assertEquals("http://127.0.0.1/live/9001_hd.flv", tv.getPlayingUrl());
        // the room opened again shows its stream as cast
        Activity again = LiveRoomTest.open("9001");
        // The share view's selected state marks the reopened room's stream as being cast.
        assertTrue(LiveRoomTest.find(again.getWindow().getDecorView(), AnchorTitleView.class).getShareSreenView().isSelected());
    }
}
