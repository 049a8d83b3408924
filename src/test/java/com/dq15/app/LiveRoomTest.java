/*
 * Opens anchor rooms through the intent RouterIntent builds and checks, against a local
 * BackendServer, what a room shows and does for a guest and for a logged-in user. The checks cover
 * its detail, stream line and resolution switching, following, the watch report and online count,
 * recommended rooms, the ad, the betting area, the timed login prompt and private chat. The static
 * helpers login, open and find are also used by the other tests in the package to seed users into
 * the backend and the app together, open rooms and search their view trees. Each test gets its own
 * server through @Before and @After, which also log the user out.
 */
package com.dq15.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dq15.backend.BackendServer;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.data.live.data.entity.LiveDetailEntityV4;
import com.yb.ballworld.main.liveroom.activity.BaseLiveActivity;
import com.dueeeke.videocontroller.component.anchor.ResolutionOptionsView;
import com.dueeeke.videoplayer.videoview.DanmukuVideoView;
import com.yb.ballworld.main.widget.AnchorAdView;
import com.google.gson.JsonObject;
import com.yb.ballworld.baselib.constant.RouterIntent;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.common.dialog.MatchLiveLoginDialog;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.main.liveroom.activity.PCLiveActivity;
import com.yb.ballworld.main.liveroom.fragment.LiveHomeFragment;
import com.pelrorex.renralia.xmsport.ui.main.MainNewActivity;
import com.yb.ballworld.main.liveroom.fragment.LivePrivateChatFragment;
import com.yb.ballworld.main.widget.LiveFollowLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * An anchor's room, opened the way RouterIntent opens it: detail, stream lines, follow, online count.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest {
    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start(null);
        System.setProperty("app.api.host", backend.url());
    }

    @After
    public void stopBackend() {
        LoginManager.logout();
        backend.stop();
        System.clearProperty("app.api.host");
    }

    /** A user of the stand-in with a token and a balance, logged in on the app. */
    static void login(BackendServer backend, long uid, double balance) {
        // The same uid, nickname and token go to the backend's users array and to LoginManager, so
        // the app's session and the backend's user agree. For uid 30001 that is nickname 球友30001
        // and token t30001; the balance is stored only on the backend side.
        JsonObject user = new JsonObject();
        user.addProperty("uid", uid);
        user.addProperty("nickname", "球友" + uid);
        user.addProperty("token", "t" + uid);
        user.addProperty("balance", balance);
        backend.array("users").add(user);
        UserInfo info = new UserInfo();
        info.setUid(uid);
        info.setNickname("球友" + uid);
        info.setToken("t" + uid);
        LoginManager.setUserInfo(info);
    }

    /**
     * Starts the room from RouterIntent.liveDetailIntent and settles 1500 ms so the detail
     * requests have run before the caller asserts.
     */
    static Activity open(String anchorId) throws Exception {
        Activity room = AppRunner.start(RouterIntent.liveDetailIntent(RuntimeEnvironment.getApplication(), anchorId));
        AppRunner.settle(1500);
        return room;
    }

    /**
     * Depth-first search that checks the root itself before its children, in order, and returns
     * the first view of the type, or null when there is none; the offline-room test relies on that
     * null.
     */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void theLiveTabListsTheRoomsOnAirPerTypeAndATapOpensTheRoom() throws Exception {
        Activity main = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), MainNewActivity.class));
        ((ViewGroup) main.findViewById(R.id.main_tab_selector)).getChildAt(2).performClick();
        // The third child of the tab selector is clicked to reach the live tab before the settle.
        AppRunner.settle(1500);
        Fragment home = null;
        // Keeps the last LiveHomeFragment among the activity's fragments.
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof LiveHomeFragment) home = f;
        }
        ViewPager pages = home.getView().findViewById(R.id.viewPager_live);
        assertEquals("篮球", pages.getAdapter().getPageTitle(1));
        // 足球: the room on air (9003 is off air), with its heat shortened, laid out below the banner
        RecyclerView rooms = home.getView().findViewById(R.id.recyclerView);
        assertEquals(1, rooms.getAdapter().getItemCount());
        View row = rooms.findViewHolderForAdapterPosition(0).itemView;
        // Non-zero heights show the row and list were really laid out, not merely bound.
        assertTrue(row.getHeight() > 0 && rooms.getHeight() > 0);
        assertEquals("英超焦点战 实时解说", ((TextView) row.findViewById(R.id.tv_live_title)).getText().toString());
        assertEquals("1.3万", ((TextView) row.findViewById(R.id.tv_live_heat)).getText().toString());
        row.performClick();
        // Tapping the row must start PCLiveActivity with the row's anchor id as the anchorId
        // extra.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(PCLiveActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("9001", opened.getStringExtra("anchorId"));
    }

    @Test
    public void openingARoomShowsItsDetailPlaysItsLineAndFollows() throws Exception {
        // Logged in first, so the follow and the watch report run as user 30001.
        login(backend, 30001, 0);
        List<String> online = new ArrayList<>();
        // Observing before the room opens catches every online count posted while it loads; each
        // value lands in online.
        LiveEventBus.get("KEY_Live_OnLine_CountEvent", String.class).observeForever(online::add);
        Activity room = open("9001");
        assertTrue(room instanceof PCLiveActivity);
        assertEquals("主播ID:9001", ((TextView) room.findViewById(R.id.tv_anchor_id)).getText().toString());
        StringBuilder out = new StringBuilder();
        // AppRunner.print collects the room's text into out, so the title and the anchor name can
        // be found anywhere on screen.
        AppRunner.print(room, out);
        assertTrue(out.toString(), out.toString().contains("英超焦点战 实时解说"));
        assertTrue(out.toString().contains("球评阿强"));
        DanmukuVideoView player = find(room.getWindow().getDecorView(), DanmukuVideoView.class);
        // A logged-in user is given the plain 9001.flv line, and the player is expected to be
        // playing without a tap.
        assertEquals("http://127.0.0.1/live/9001.flv", player.getUrl());
        assertTrue(player.isPlaying());

        LiveFollowLayout follow = room.findViewById(R.id.layout_follow_view);
        // Fans go from 120 to 121 on the follow, and the backend's liveFollows entry 20001 must
        // then list 30001.
        assertEquals(120, follow.getShownFansCount());
        follow.performClick();
        AppRunner.settle(500);
        assertTrue(follow.isFollow());
        assertEquals(121, follow.getShownFansCount());
        assertTrue(backend.object("liveFollows").getAsJsonArray("20001").toString().contains("30001"));
        // the watch report and the online count
        assertTrue(backend.object("liveWatch").getAsJsonObject("9001").has("30001"));
        // The test passes if 0 or 1 is among the posted values; the list's contents appear in the
        // failure message.
        assertTrue(online.toString(), online.contains("0") || online.contains("1"));
        // the rooms recommended: the other room on air
        List<LiveDetailEntityV4.RecommendAnchorBean> recommended = BaseLiveActivity.getLiveProvider(room.hashCode()).getRecommendLive();
        assertEquals(1, recommended.size());
        assertEquals("9002", recommended.get(0).getAnchorId());
    }

    @Test
    public void anOfflineRoomDoesNotPlayAndAnUnknownOneShowsTheError() throws Exception {
        Activity off = open("9003");
        assertNull(find(off.getWindow().getDecorView(), DanmukuVideoView.class));
        // With 9003 itself off air, both other rooms are recommended, against one for room 9001.
        assertEquals(2, BaseLiveActivity.getLiveProvider(off.hashCode()).getRecommendLive().size());
        // a guest who taps follow is sent to log in, and nothing is kept
        off.findViewById(R.id.layout_follow_view).performClick();
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Entry 20003 stays empty, so the guest's tap stored no follow.
        assertEquals(0, backend.object("liveFollows").getAsJsonArray("20003").size());

        Activity unknown = open("404404");
        StringBuilder out = new StringBuilder();
        AppRunner.print(unknown, out);
        // 404404 names no room, and the room is expected to show its error text instead.
        assertTrue(out.toString(), out.toString().contains("网络开了小差~"));
    }

    @Test
    public void choosingALineSwitchesTheStreamForUsersOnly() throws Exception {
        Activity room = open("9001");
        DanmukuVideoView player = find(room.getWindow().getDecorView(), DanmukuVideoView.class);
        ResolutionOptionsView lines = find(room.getWindow().getDecorView(), ResolutionOptionsView.class);
        // The line list must offer 标清; the names are printed if it does not.
        assertTrue(lines.getResolutionNames().toString(), lines.getResolutionNames().contains("标清"));
        LiveChatTest.text(lines, "标清").performClick();
        // A guest's choice is refused with a toast and the stream is left unchanged.
        assertEquals("请登录后设置分辨率", ShadowToast.getTextOfLatestToast());
        // a guest watches the 高清 line, not the original
        assertEquals("http://127.0.0.1/live/9001_hd.flv", player.getUrl());

        // Logging in without reopening the room is enough for the same tap to switch to the _sd
        // line and keep playing.
        login(backend, 30001, 0);
        LiveChatTest.text(lines, "标清").performClick();
        assertEquals("http://127.0.0.1/live/9001_sd.flv", player.getUrl());
        assertTrue(player.isPlaying());
        assertEquals("标清", lines.getCurrentDefinition());
    }

    @Test
    public void theRoomsAdShowsOverThePlayerOpensItsLinkAndHides() throws Exception {
        Activity room = open("9001");
        AnchorAdView ad = find(room.getWindow().getDecorView(), AnchorAdView.class);
        assertEquals(View.VISIBLE, ad.getVisibility());
        // Clicking the ad's first child must fire an ACTION_VIEW intent for the room's ad link.
        ad.getChildAt(0).performClick();
        Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://127.0.0.1/ad/9001", link.getDataString());

        // the room hides its ad: told the change, the room asks again
        backend.array("liveRooms").get(0).getAsJsonObject().getAsJsonObject("ad").addProperty("hidden", true);
        LiveEventBus.get("KEY_LIVE_AD_STATE_CHANGED_X" + room.hashCode(), Boolean.class).post(true);
        AppRunner.settle(500);
        assertEquals(View.GONE, ad.getVisibility());
        // a room without an ad shows none
        Activity other = open("9002");
        // Room 9002 still holds an AnchorAdView, but it is GONE.
        assertEquals(View.GONE, find(other.getWindow().getDecorView(), AnchorAdView.class).getVisibility());
    }

    @Test
    public void onlyARoomTiedToAMatchShowsTheBettingArea() throws Exception {
        // Index 1 of liveRooms is taken as room 9002's entry; giving it a matchId before opening
        // makes that room show the betting title and area.
        backend.array("liveRooms").get(1).getAsJsonObject().addProperty("matchId", "3001");
        Activity withMatch = open("9002");
        assertEquals(View.VISIBLE, withMatch.findViewById(R.id.layout_bet_title).getVisibility());
        assertEquals(View.VISIBLE, withMatch.findViewById(R.id.layout_live_bet).getVisibility());
        Activity without = open("9001");
        // Room 9001 has no matchId, so its bet title stays GONE.
        assertEquals(View.GONE, without.findViewById(R.id.layout_bet_title).getVisibility());
    }

    @Test
    public void aGuestIsAskedToLogInAMinuteIntoTheStreamAUserIsNot() throws Exception {
        PCLiveActivity guest = (PCLiveActivity) open("9001");
        // Advances Robolectric's main looper 61 seconds, just past the one-minute mark, running
        // every task due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        MatchLiveLoginDialog prompt = loginPrompt(guest);
        assertTrue(((TextView) prompt.getView().findViewById(R.id.tv_dialog_match_live_title)).getText().toString().contains("清晰度"));
        // closing the prompt drops the guest to 流畅
        prompt.dismiss();
        AppRunner.settle(300);
        // Dismissing the prompt must drop the guest's player to 流畅.
        assertEquals("流畅", find(guest.getWindow().getDecorView(), DanmukuVideoView.class).getDefinitionName());

        login(backend, 40001, 0);
        PCLiveActivity user = (PCLiveActivity) open("9001");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // A user who opens the same room and waits as long gets no prompt.
        assertNull(loginPrompt(user));
    }

    @Test
    public void thePrivateChatTabShowsTheSwitchToAUserAndAsksAGuestToLogIn() throws Exception {
        PCLiveActivity guest = (PCLiveActivity) open("9001");
        assertEquals("登录后可私聊主播", privateChat(guest));
        login(backend, 30001, 0);
        // After login, a newly opened room shows the open-chat text instead of the guest's log-in
        // hint.
        assertEquals("主播私聊已开启，文明交流", privateChat((PCLiveActivity) open("9001")));
    }

    /**
     * Returns the empty-state text of the first LivePrivateChatFragment attached to the room, or
     * null when there is none.
     */
    private static String privateChat(PCLiveActivity room) {
        for (Fragment f : room.getSupportFragmentManager().getFragments()) {
            if (f instanceof LivePrivateChatFragment) return ((TextView) f.getView().findViewById(R.id.tv_private_chat_empty)).getText().toString();
        }
        return null;
    }

    /**
     * Returns the MatchLiveLoginDialog if the room has shown it as a fragment, else null, which is
     * how the user's case proves no prompt appeared.
     */
    private static MatchLiveLoginDialog loginPrompt(PCLiveActivity room) {
        for (Fragment f : room.getSupportFragmentManager().getFragments()) {
            if (f instanceof MatchLiveLoginDialog) return (MatchLiveLoginDialog) f;
        }
        return null;
    }
}
