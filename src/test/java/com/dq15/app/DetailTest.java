/*
 * Robolectric tests of the match detail screens, run in paused looper mode; every action that
 * waits on the backend or on posted work is followed by AppRunner.settle with a wait in
 * milliseconds. Screens are reached either through open, which sends
 * RouterIntent.startMatchDetailActivity from a bare activity and starts the resulting intent, or
 * through tapRow on the main screen's score lists. Assertions read the visible view tree flattened
 * by texts (one line per shown non-empty TextView), along with toasts, dialogs, the backend's
 * follow, mute and admin objects, and a second RongIMClient joined to room 900001 that records
 * what reaches the room. login and addUser seed the backend's users array; login also sets
 * LoginManager's user, which stopBackend clears.
 */
package com.dq15.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import android.app.Dialog;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dq15.backend.BackendServer;
import com.dueeeke.videocontroller.component.match.MatchTitleView;
import com.dueeeke.videoplayer.player.DKVideoView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.cast.engine.DeviceListDialog;
import com.yb.ballworld.baselib.data.live.ChatMsgBody;
import com.yb.ballworld.common.im.jp.push.JPushJumpUtils;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.sharesdk.FootballBattleArrayShareDialog;
import com.yb.ballworld.score.ui.detail.fragment.MatchLiveChatFragment;

import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import com.yb.ballworld.baselib.constant.RouterIntent;
import com.yb.ballworld.baselib.api.entity.CusDataBean;
import com.renralia.ballworld.match.ui.activity.DotaDetailESportsActivity;
import com.yb.ballworld.score.ui.detail.activity.BaseballMatchActivity;
import com.yb.ballworld.score.ui.detail.activity.CompanyActivity;
import com.yb.ballworld.score.ui.detail.activity.BasketballMatchActivity;
import com.yb.ballworld.score.ui.detail.activity.FootballMatchActivity;
import com.yb.ballworld.score.ui.detail.activity.TennisballMatchActivity;
import com.yb.ballworld.score.ui.detail.widget.BasketballScoreTrackView;
import com.yb.ballworld.score.ui.match.dialog.MatchRelateActivityDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

/**
 * The match detail screens against the stand-in: opened by a tap on a row of the score lists, and
 * as such a row opens them (RouterIntent) for the matches of the detail data (7001 and 7101 are the
 * lists' first football and basketball rows; the others no list of the day holds).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DetailTest {
    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start(null);
        System.setProperty("app.api.host", backend.url());
    }

    @After
    public void stopBackend() {
        // Many tests call login, which leaves a user in LoginManager; logging out here keeps the
        // next test starting as a guest.
        LoginManager.logout();
        backend.stop();
        System.clearProperty("app.api.host");
    }

    /** The detail screen that a score row opens for this match and ball sport. */
    static Activity open(int matchId, int psort) throws Exception {
        // A bare activity serves as the starting context, so the intent read back is exactly the
        // one RouterIntent builds for this match id and psort. The tests pass psort 1, 2, 5 and 3
        // and get the football, basketball, tennis and baseball screens.
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        RouterIntent.startMatchDetailActivity(list, matchId, psort);
        Intent intent = shadowOf(list).getNextStartedActivity();
        Activity detail = AppRunner.start(intent);
        // 1500 ms lets the detail screen's requests to the backend answer before the caller reads
        // the screen.
        AppRunner.settle(1500);
        return detail;
    }

    /** Taps the row of the shown list whose host (tv_score_host or tv_match_host_name) is that. */
    static void tapRow(Activity main, String host) {
        // Up to 30 passes with a 200 ms settle after each failed pass, about 6 seconds, before
        // giving up. Every pass collects the shown lists again, because rows may load or lists may
        // be replaced between passes.
        for (int i = 0; i < 30; i++) {
            for (RecyclerView list : lists(main.getWindow().getDecorView(), new ArrayList<>())) {
                for (int j = 0; j < list.getChildCount(); j++) {
                    View row = list.getChildAt(j);
                    // Rows name their host through one of two ids; tv_score_host is tried first,
                    // and a row with neither is skipped.
                    TextView name = row.findViewById(R.id.tv_score_host) != null ? row.findViewById(R.id.tv_score_host) : row.findViewById(R.id.tv_match_host_name);
                    // isShown leaves out rows on hidden pages, and contentEquals compares the
                    // CharSequence without turning it into a String.
                    if (name != null && name.isShown() && host.contentEquals(name.getText())) {
                        row.performClick();
                        return;
                    }
                }
            }
            AppRunner.settle(200);
        }
        throw new AssertionError("no row of " + host);
    }

    private static List<RecyclerView> lists(View view, List<RecyclerView> out) {
        // Keeps descending into a RecyclerView's own children after adding it, so a list nested
        // inside a list's row is collected too.
        if (view instanceof RecyclerView && view.isShown()) out.add((RecyclerView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) lists(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    @Test
    public void aRowOfEachListOpensItsMatchsDetail() throws Exception {
        Activity main = ScoreListTest.fromTheLauncher();
        // The sign-in comes after the launcher start, and before the chat message is sent further
        // down.
        login(backend, 30001);

        tapRow(main, "阿森纳");
        Activity detail = AppRunner.follow(null);
        AppRunner.settle(1500);
        assertTrue(detail instanceof FootballMatchActivity);
        // The host's name followed by its score as the next line; the failure message is the whole
        // screen text.
        assertTrue(screen(detail), screen(detail).contains("阿森纳\n2\n"));
        // its 赛况 lists the match's events, its 聊球 the message sent
        String s = shown(detail.findViewById(R.id.rv_live_event));
        // The four events must appear as one unbroken run of lines in this order.
        assertTrue(s, s.contains("23'\n阿森纳球员10 进球\n30'\n切尔西球员4 黄牌\n48'\n切尔西球员10 进球\n60'\n阿森纳球员9 进球"));
        ((ViewPager) detail.findViewById(R.id.viewPager)).setCurrentItem(2);
        AppRunner.settle(500);
        say(detail, "阿森纳加油");
        s = message(detail, chat(detail).getMessages().size() - 1).getText().toString();
        // The sender shows as the nickname that login gave uid 30001, followed by a colon and two
        // spaces.
        assertTrue(s, s.contains("球友30001:  阿森纳加油"));

        main.findViewById(R.id.tv_match_home_basketball).performClick();
        AppRunner.settle(800);
        tapRow(main, "湖人");
        detail = AppRunner.follow(null);
        AppRunner.settle(1500);
        assertTrue(detail instanceof BasketballMatchActivity);
        assertTrue(screen(detail), screen(detail).contains("102\n得分\n98"));

        // the e-sports rows of a tournament's switch
        ViewGroup switches = (ViewGroup) main.findViewById(R.id.tv_match_home_football).getParent();
        for (int i = 0; i < switches.getChildCount(); i++) {
            if ("DOTA2国际邀请赛".contentEquals(((TextView) switches.getChildAt(i)).getText())) switches.getChildAt(i).performClick();
        }
        AppRunner.settle(1500);
        tapRow(main, "PSG.LGD");
        detail = AppRunner.follow(null);
        AppRunner.settle(1500);
        // String.valueOf makes a failure report which activity actually opened, or null.
        assertTrue(String.valueOf(detail), detail instanceof DotaDetailESportsActivity);
        assertTrue(screen(detail), screen(detail).contains("PSG.LGD"));
    }

    /** The texts the view shows, one a line. */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // A view that is not VISIBLE hides its whole subtree, so texts on a hidden tab never show
        // up in the result.
        if (view.getVisibility() != View.VISIBLE) return;
        // Each text ends in a newline, so two views showing "a" and "b" give "a\nb\n"; that is why
        // the expected runs are joined with "\n".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** The texts of the list laid out at full height. */
    private static String shown(RecyclerView list) {
        // An exact 1000 by 6000 measure and layout lets the list bind as many rows as fit in that
        // height, not just those a small default window would show.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 6000);
        return texts(list);
    }

    static String screen(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    @Test
    public void footballDetailShowsHeaderStatsAndCommentary() throws Exception {
        Activity detail = open(7001, 1);
        assertTrue(detail instanceof FootballMatchActivity);
        String s = screen(detail);
        // The header reads host, host score, period, guest score, guest, each on its own line.
        assertTrue(s, s.contains("阿森纳\n2\n下半场\n1\n切尔西"));
        assertTrue(s, s.contains("赛况\n阵容\n聊球"));
        assertTrue(s, s.contains("40\n进攻\n30"));

        detail.findViewById(R.id.rbAll).performClick();
        AppRunner.settle(500);
        s = shown(detail.findViewById(R.id.rv_live_event));
        // After rbAll the lines come with the latest minute first and in different wording from
        // the default view.
        assertTrue(s, s.contains("30'\n切尔西球员4 吃到黄牌\n23'\n进球！阿森纳球员10 破门"));
    }

    @Test
    public void aLiveMatchWithOnlyItsStadiumLineShowsItIsLive() throws Exception {
        // Strips every event of the first detail match except those with typeId 0. The loop walks
        // from the end, so each removal leaves the indices still to be visited unchanged.
        JsonArray events = backend.array("detailMatches").get(0).getAsJsonObject().getAsJsonArray("events");
        for (int i = events.size() - 1; i >= 0; i--) {
            if (events.get(i).getAsJsonObject().get("typeId").getAsInt() != 0) events.remove(i);
        }
        Activity detail = open(7001, 1);
        String s = shown(detail.findViewById(R.id.rv_live_event));
        assertTrue(s, s.contains("直播中"));
    }

    @Test
    public void theGoalListLeavesOutHalfTimeStoppage() throws Exception {
        // Adds an event with typeId 13 at minute 45 whose text is the first-half stoppage line;
        // the goal filter must leave it out while keeping the goals.
        JsonObject stoppage = new JsonObject();
        stoppage.addProperty("eventId", 6);
        stoppage.addProperty("typeId", 13);
        stoppage.addProperty("occurTime", 45);
        stoppage.addProperty("content", "上半场补时2分钟");
        backend.array("detailMatches").get(0).getAsJsonObject().getAsJsonArray("events").add(stoppage);
        Activity detail = open(7001, 1);
        detail.findViewById(R.id.ivShowGoal).performClick();
        AppRunner.settle(300);
        String s = shown(detail.findViewById(R.id.rv_live_event));
        assertTrue(s, s.contains("阿森纳球员9 进球") && !s.contains("补时"));
    }

    @Test
    public void theLineupShowsCoachRefereeAndAShareImage() throws Exception {
        Activity detail = open(7001, 1);
        ((ViewPager) detail.findViewById(R.id.viewPager)).setCurrentItem(1);
        AppRunner.settle(1000);
        String s = screen(detail);
        assertTrue(s, s.contains("阵型：4-4-2\n同阵型3胜1平1负\n教练：阿森纳主帅"));
        assertTrue(s, s.contains("11\n阿森纳球员11"));

        detail.findViewById(R.id.civCoachHeadViewHost).performClick();
        AppRunner.settle(500);
        // The dialog opened by the coach's head image starts with the coach's name and age.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).startsWith("阿森纳主帅\n年龄：50"));
        detail.findViewById(R.id.tv_referee_name).performClick();
        AppRunner.settle(500);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).startsWith("测试裁判\n年龄：40\n国籍：中国\n执法场次：120"));
        detail.findViewById(R.id.iv_share).performClick();
        AppRunner.settle(1000);
        detail.findViewById(R.id.iv_share).performClick();
        AppRunner.settle(1000);
        // the first tap makes the share image, the next one offers it
        assertTrue(ShadowDialog.getLatestDialog() instanceof FootballBattleArrayShareDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The share image is written to the cache directory under this file name. decodeFile
        // returns null if the file is missing, which would fail the size check with a
        // NullPointerException.
        android.graphics.Bitmap image = android.graphics.BitmapFactory.decodeFile(new java.io.File(detail.getCacheDir(), "football_lineup_share.png").getPath());
        assertTrue(image.getWidth() > 0 && image.getHeight() > 0);

        // WeChat gets the image itself, not its path
        ResolveInfo weChat = new ResolveInfo();
        weChat.activityInfo = new ActivityInfo();
        weChat.activityInfo.packageName = "com.tencent.mm";
        weChat.activityInfo.name = "com.tencent.mm.ShareActivity";
        shadowOf(detail.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("image/*").setPackage("com.tencent.mm"), weChat);
        RecyclerView cells = ShadowDialog.getLatestDialog().findViewById(R.id.rv_share_item);
        cells.getChildAt(0).findViewById(R.id.ll_share_root_view).performClick();
        Intent sent = shadowOf(detail).getNextStartedActivity();
        assertEquals("image/*", sent.getType());
        // A content Uri in EXTRA_STREAM is what shows that the picture itself was handed over.
        assertEquals("content", ((Uri) sent.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
    }

    @Test
    public void basketballAnalysisSwitchesToTheLastTwentyMatches() throws Exception {
        Activity detail = open(7101, 2);
        assertTrue(detail instanceof BasketballMatchActivity);
        String s = screen(detail);
        assertTrue(s, s.contains("湖人\n88\n第三节\n90\n勇士"));
        assertTrue(s, s.contains("分析\n聊球"));
        assertTrue(s, s.contains("25\n第一节\n22"));
        assertTrue(s, s.contains("102\n得分\n98"));
        // the handicap record of the last ten matches, from each team's history
        assertTrue(s, s.contains("湖人\n6场 4赢 1走 1输\n66%\n勇士\n6场 2赢 1走 3输\n33%"));
        assertTrue(((BasketballScoreTrackView) detail.findViewById(R.id.bb_score_track)).getVisibility() == View.VISIBLE);

        // switch_num is looked up inside the title_strength view, since the screen may hold more
        // than one switch with that id. Clicking child 1, the second option, changes the points
        // row from 102/98 to 100/99.
        ViewGroup technical = (ViewGroup) detail.findViewById(R.id.title_strength).findViewById(R.id.switch_num);
        technical.getChildAt(1).performClick();
        AppRunner.settle(800);
        s = screen(detail);
        assertTrue(s, s.contains("100\n得分\n99"));
    }

    @Test
    public void tennisAndBaseballShowTheirScores() throws Exception {
        Activity tennis = open(5001, 5);
        assertTrue(tennis instanceof TennisballMatchActivity);
        String s = screen(tennis);
        assertTrue(s, s.contains("选手甲\n1\n第二盘\n0\n选手乙"));

        Activity baseball = open(3001, 3);
        assertTrue(baseball instanceof BaseballMatchActivity);
        s = screen(baseball);
        // A baseball match shows "-" on the line after the team name.
        assertTrue(s, s.contains("海豹\n-\n"));
    }

    /**
     * Book names of the controller's current data, joined by single spaces; gives "" when nothing
     * is chosen.
     */
    private static String chosen(CompanyActivity screen) {
        StringBuilder out = new StringBuilder();
        for (CusDataBean c : screen.getMyController().getData()) out.append(c.getBookName()).append(' ');
        return out.toString().trim();
    }

    @Test
    public void theChosenCompaniesAreKeptForTheUser() throws Exception {
        // The choice is stored per user, so a user must be signed in before the screen opens.
        login(backend, 30001);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompanyActivity.class);
        CompanyActivity screen = (CompanyActivity) AppRunner.start(intent);
        AppRunner.settle(800);
        assertEquals("公司甲 公司乙 公司丙", chosen(screen));
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // measure(0, 0) passes UNSPECIFIED for both sides, and the fixed 1000 by 3000 layout then
        // binds the rows. findViewHolderForAdapterPosition returns null for a row that was never
        // laid out.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        assertTrue(texts(list).contains("公司丁\n交易所戊"));
        // pick the fourth, drop the first, and leave
        list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.iv_edit).performClick();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_edit).performClick();
        screen.onBackPressed();
        AppRunner.settle(500);

        // A fresh start reads the choice back, which shows the back press stored it.
        screen = (CompanyActivity) AppRunner.start(intent);
        AppRunner.settle(800);
        assertEquals("公司乙 公司丙 公司丁", chosen(screen));
    }

    private static ImageView star(Activity detail) {
        // Every call taps the header again and opens a new popup, so the returned star always
        // belongs to the latest popup window.
        detail.findViewById(R.id.ivCollectLayout2).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ivCollect);
    }

    @Test
    public void theHeaderStarFollowsAMatchOfTheScoreList() throws Exception {
        // a guest is sent to log in
        Activity detail = open(7001, 1);
        star(detail).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertTrue(String.valueOf(next), next.getComponent().getClassName().endsWith("LoginActivity"));

        login(backend, 30001);
        // The screen is opened again after login, so the star is read with a user already signed
        // in.
        detail = open(7001, 1);
        String s = screen(detail);
        assertTrue(s, s.contains("阿森纳\n2\n"));
        assertTrue(s, s.contains("\n1\n切尔西"));
        ImageView star = star(detail);
        assertFalse(star.isSelected());
        star.performClick();
        AppRunner.settle(500);
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertTrue(star.isSelected());
        // The backend keeps followed matches as an array under each user id; here, 7001 under
        // 30001.
        assertTrue(backend.object("scoreFollows").getAsJsonArray("30001").toString().contains("7001"));

        // the star shows it on coming back, and takes it back
        detail = open(7001, 1);
        star = star(detail);
        assertTrue(star.isSelected());
        star.performClick();
        AppRunner.settle(500);
        assertEquals("已取消关注", ShadowToast.getTextOfLatestToast());
        assertFalse(star.isSelected());
        // Unfollowing leaves the user's array empty rather than removing it.
        assertEquals(0, backend.object("scoreFollows").getAsJsonArray("30001").size());
    }

    @Test
    public void aLiveMatchPlaysTheStandInsStreamAndAnimation() throws Exception {
        Activity detail = open(7001, 1);
        detail.findViewById(R.id.tv_match_video).performClick();
        AppRunner.settle(300);
        ViewGroup video = detail.findViewById(R.id.videoContainer);
        assertEquals(View.VISIBLE, video.getVisibility());
        // The player is the first child that the video tap adds to videoContainer.
        DKVideoView player = (DKVideoView) video.getChildAt(0);
        // The stream URL is built from the backend's host and the match id, and the player sends a
        // Referer header with it.
        assertEquals(backend.url() + "/stream/7001.m3u8", player.getUrl());
        assertTrue(player.getHeaders().containsKey("Referer"));
        assertTrue(player.isPlaying());
        // The vote view is hidden while the video plays.
        assertEquals(View.GONE, detail.findViewById(R.id.voteView).getVisibility());

        // full screen (player state 11) and back
        player.startFullScreen();
        assertTrue(player.isFullScreen());
        // The back press here takes the player out of full screen.
        detail.onBackPressed();
        AppRunner.settle(300);
        assertFalse(player.isFullScreen());

        detail.findViewById(R.id.tv_match_anim).performClick();
        AppRunner.settle(300);
        ViewGroup anim = detail.findViewById(R.id.animationContainer);
        assertEquals(View.VISIBLE, anim.getVisibility());
        android.webkit.WebView web = findWeb(anim);
        String url = shadowOf(web).getLastLoadedUrl();
        // Only the prefix up to "_tt=" is checked; the value after it is not compared.
        assertTrue(url, url.startsWith(backend.url() + "/anim/7001?_tt="));

        // a match not begun has no stream to play
        detail = open(1002, 1);
        detail.findViewById(R.id.tv_match_video).performClick();
        AppRunner.settle(300);
        assertEquals("比赛未开始", ShadowToast.getTextOfLatestToast());
        // No player is added when the match has not begun.
        assertEquals(0, ((ViewGroup) detail.findViewById(R.id.videoContainer)).getChildCount());
    }

    @Test
    public void oneTapOnTheCastButtonOffersTheDevices() throws Exception {
        // Gives the first detail match an rtmp URL before the screen opens.
        backend.array("detailMatches").get(0).getAsJsonObject().addProperty("rtmpUrl", "rtmp://127.0.0.1/live/7001");
        Activity detail = open(7001, 1);
        detail.findViewById(R.id.tv_match_video).performClick();
        AppRunner.settle(300);
        LiveRoomTest.find(detail.getWindow().getDecorView(), MatchTitleView.class).getShareSreenView().performClick();
        AppRunner.settle(300);
        boolean offered = false;
        // Any fragment of the activity's support manager counts; the loop ORs the check over all
        // of them.
        for (Fragment f : ((FragmentActivity) detail).getSupportFragmentManager().getFragments()) offered |= f instanceof DeviceListDialog;
        assertTrue(offered);
    }

    private static android.webkit.WebView findWeb(View view) {
        // Depth-first like findWebView, returning the first WebView met or null.
        if (view instanceof android.webkit.WebView) return (android.webkit.WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                android.webkit.WebView w = findWeb(((ViewGroup) view).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    @Test
    public void anUnknownMatchShowsTheErrorPage() throws Exception {
        Activity detail = open(9999, 1);
        String s = screen(detail);
        assertTrue(s, s.contains("加载失败\n重试"));
        // The error page takes the place of the tabs, so the pager has no pages.
        assertEquals(0, ((ViewPager) detail.findViewById(R.id.viewPager)).getChildCount());
    }

    @Test
    public void aMatchPushOpensItsDetail() throws Exception {
        android.os.Bundle bundle = new android.os.Bundle();
        // The push payload is the JSON under "cn.jpush.android.EXTRA" naming match 1002;
        // forwardBiz reads it from the bundle and starts that match's detail.
        bundle.putString("cn.jpush.android.EXTRA", "{\"id\":1002,\"businessType\":1,\"type\":1}");
        JPushJumpUtils.forwardBiz(RuntimeEnvironment.getApplication(), bundle);
        Activity detail = AppRunner.follow(null);
        AppRunner.settle(1500);
        assertTrue(detail instanceof FootballMatchActivity);
        String s = screen(detail);
        // A match not yet begun shows "-" on both score lines around the status line.
        assertTrue(s, s.contains("绿队\n-\n未开赛\n-\n"));
    }

    /**
     * Seeds the backend and LoginManager with the same user. Example: uid 30001 gets nickname
     * "球友30001" and token "t30001". The token is not set separately here.
     */
    static void login(BackendServer backend, long uid) {
        JsonObject user = new JsonObject();
        user.addProperty("uid", uid);
        user.addProperty("nickname", "球友" + uid);
        user.addProperty("token", "t" + uid);
        backend.array("users").add(user);
        UserInfo info = new UserInfo();
        info.setUid(uid);
        info.setNickname("球友" + uid);
        info.setToken("t" + uid);
        LoginManager.setUserInfo(info);
    }

    static MatchLiveChatFragment chat(Activity detail) {
        // Searches only the activity's own support fragments, not their child fragments; returns
        // null when none is a chat fragment.
        for (Fragment f : ((FragmentActivity) detail).getSupportFragmentManager().getFragments()) {
            if (f instanceof MatchLiveChatFragment) return (MatchLiveChatFragment) f;
        }
        return null;
    }

    private static String last(MatchLiveChatFragment chat) {
        // Throws IndexOutOfBoundsException when the chat holds no messages.
        return chat.getMessages().get(chat.getMessages().size() - 1).getContent();
    }

    private static void say(Activity detail, String text) {
        // The input bar opens a dialog; the text is typed into the latest dialog and sent, and 500
        // ms lets the content check and the send finish.
        detail.findViewById(R.id.tv_match_chat_input).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_chat_input)).setText(text);
        input.findViewById(R.id.tv_chat_send).performClick();
        AppRunner.settle(500);
    }

    @Test
    public void chatMessagesGoThroughTheCheckToTheRoomAndBack() throws Exception {
        login(backend, 30001);
        List<String> received = new ArrayList<>();
        // A second client, user 40001, joins room 900001 before the screen opens, and records the
        // text of every message that reaches the room.
        RongIMClient other = RongIMClient.createClient();
        other.connectClient("40001:token", null);
        other.joinChatRoom("900001", 0, null);
        other.setReceiveListener(new RongIMClient.OnReceiveMessageWrapperListener() {
            @Override
            public boolean onReceived(Message message, int left, boolean hasPackage, boolean offline) {
                received.add(((TextMessage) message.getContent()).getContent());
                return true;
            }
        });
        Activity detail = open(7001, 1);
        ((ViewPager) detail.findViewById(R.id.viewPager)).setCurrentItem(2);
        AppRunner.settle(500);
        MatchLiveChatFragment chat = chat(detail);

        say(detail, "有人开外挂吗");
        // The filtered word comes back masked with "**", both in the sender's own list and in what
        // the room receives; exactly one message reached it.
        assertEquals("有人开**吗", last(chat));
        assertEquals(1, received.size());
        assertTrue(received.get(0), received.get(0).contains("有人开**吗"));

        other.sendMessage(Message.obtain("900001", Conversation.ConversationType.CHATROOM,
                TextMessage.obtain("{\"type\":0,\"userId\":\"40001\",\"nickName\":\"路人\",\"content\":\"阿森纳加油\"}")), null, null, null);
        AppRunner.settle(300);
        assertEquals("阿森纳加油", last(chat));

        // a guest may not speak: nothing reaches the room
        LoginManager.logout();
        say(detail, "你好");
        assertEquals("请登录后发言", ShadowToast.getTextOfLatestToast());
        // Still one: the guest's message never reached the room.
        assertEquals(1, received.size());
    }

    /**
     * Adds the user to the backend only, with no token, and does not sign anyone in.
     */
    private static void addUser(BackendServer backend, long uid, String nickname) {
        JsonObject user = new JsonObject();
        user.addProperty("uid", uid);
        user.addProperty("nickname", nickname);
        backend.array("users").add(user);
    }

    /** The text of the chat message at this position. */
    private static TextView message(Activity detail, int position) {
        RecyclerView list = detail.findViewById(R.id.rv_match_chat);
        // An unspecified measure followed by a fixed layout binds the rows, so the holder at this
        // position exists.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tvContent);
    }

    /** The tools an admin gets on a tap on the sender's name of the message at this position. */
    private static Dialog tools(Activity detail, int position) {
        TextView text = message(detail, position);
        ((android.text.Spanned) text.getText()).getSpans(0, text.length(), android.text.style.ClickableSpan.class)[0].onClick(text);
        AppRunner.settle(500);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void anAdminKicksAndMutesASpeakerOfTheMatchChat() throws Exception {
        login(backend, 30001);
        // Listing 30001 as a super admin is what gives the signed-in user the admin actions in the
        // tools dialog.
        backend.array("liveSuperAdmins").add("30001");
        addUser(backend, 40001, "路人");
        List<String> received = new ArrayList<>();
        RongIMClient other = RongIMClient.createClient();
        other.connectClient("40001:token", null);
        other.joinChatRoom("900001", 0, null);
        other.setReceiveListener(new RongIMClient.OnReceiveMessageWrapperListener() {
            @Override
            public boolean onReceived(Message message, int left, boolean hasPackage, boolean offline) {
                received.add(((TextMessage) message.getContent()).getContent());
                return true;
            }
        });
        Activity detail = open(7001, 1);
        ((ViewPager) detail.findViewById(R.id.viewPager)).setCurrentItem(2);
        AppRunner.settle(500);
        other.sendMessage(Message.obtain("900001", Conversation.ConversationType.CHATROOM,
                TextMessage.obtain("{\"type\":0,\"userId\":\"40001\",\"nickName\":\"路人\",\"content\":\"刷屏\"}")), null, null, null);
        AppRunner.settle(300);

        // The position of the message the other client has just sent, the one the admin acts on.
        int at = chat(detail).getMessages().size() - 1;
        Dialog tools = tools(detail, at);
        String s = texts(tools.getWindow().getDecorView());
        assertTrue(s, s.startsWith("路人\n踢出房间\n禁言\n设为房管"));
        click(tools.getWindow().getDecorView(), "踢出房间");
        // Each admin action asks for confirmation in a further dialog, confirmed through its
        // tv_title_publish_sure button.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_title_publish_sure).performClick();
        AppRunner.settle(500);
        assertEquals("已将路人踢出房间", ShadowToast.getTextOfLatestToast());
        // The kick reaches the room as a message with "type":302 naming the kicked user's id.
        assertTrue(received.toString(), received.get(received.size() - 1).contains("\"type\":302"));
        assertTrue(received.get(received.size() - 1).contains("\"userId\":\"40001\""));

        // muting: a time from the wheel, then confirm
        click(tools(detail, at).getWindow().getDecorView(), "禁言");
        // "确定" accepts the time the wheel shows, before the action itself is confirmed.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_title_publish_sure).performClick();
        AppRunner.settle(500);
        assertEquals("禁言成功", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.object("liveMutes").has("40001"));
        s = texts(tools(detail, at).getWindow().getDecorView());
        // Once the user is muted, the tools offer to lift the mute in place of muting.
        assertTrue(s, s.startsWith("路人\n踢出房间\n解除禁言"));

        // a long press offers to delete the message: it is recalled from the room's list
        String id = chat(detail).getMessages().get(at).getMsgUid();
        message(detail, at).performLongClick();
        AppRunner.settle(300);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("是否删除此用户发言？"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_title_publish_cancel).performClick();
        AppRunner.settle(500);
        // No message with the captured id remains in the chat's list.
        for (ChatMsgBody m : chat(detail).getMessages()) assertFalse(id.equals(m.getMsgUid()));
    }

    /** What an admin on another device does in a match room (LiveChatMuteVM's request). */
    private void operate(String roomId, int operatorType, long admin, long target) throws Exception {
        // The same room id goes in as both chatId and roomId, with a time of 10. As the test's
        // steps show, operatorType 1 mutes, 2 lifts the mute and 3 kicks.
        java.net.URL url = new java.net.URL(backend.url() + "/live-product/anonymous/v1/room/online/user/operator?chatId="
                + roomId + "&roomId=" + roomId + "&operatorType=" + operatorType + "&operatorUserId=" + admin
                + "&setUserId=" + target + "&time=10");
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) url.openConnection();
        // getInputStream throws on an HTTP error status, and the body must contain code 200.
        assertTrue(new String(c.getInputStream().readAllBytes(), "UTF-8").contains("\"code\":200"));
        c.disconnect();
    }

    @Test
    public void aMutedUserIsRefusedAndAKickedUserLeavesTheRoom() throws Exception {
        // Here 30001 is the admin, known to the backend only, while 40001 is the signed-in
        // speaker; a third client, 50001, listens in the room.
        backend.array("liveSuperAdmins").add("30001");
        addUser(backend, 30001, "管理员");
        login(backend, 40001);
        List<String> received = new ArrayList<>();
        RongIMClient other = RongIMClient.createClient();
        other.connectClient("50001:token", null);
        other.joinChatRoom("900001", 0, null);
        other.setReceiveListener(new RongIMClient.OnReceiveMessageWrapperListener() {
            @Override
            public boolean onReceived(Message message, int left, boolean hasPackage, boolean offline) {
                received.add(((TextMessage) message.getContent()).getContent());
                return true;
            }
        });
        // The controller is kept so the screen can be paused, stopped and destroyed later, which
        // leaves the room.
        ActivityController<FootballMatchActivity> screen = chatScreen();
        assertTrue(RongIMClient.getInstance().getJoinedRooms().contains("900001"));

        // muted while in the room: the content check refuses the message
        operate("900001", 1, 30001, 40001);
        say(screen.get(), "你好");
        assertEquals("您已被禁言", ShadowToast.getTextOfLatestToast());
        assertTrue(received.toString(), received.isEmpty());
        // the refused message stays marked; once the user may speak again its mark sends it
        operate("900001", 2, 30001, 40001);
        // The error mark sits in the message row beside tvContent, so it is found through the
        // content view's parent.
        View error = ((View) message(screen.get(), chat(screen.get()).getMessages().size() - 1).getParent()).findViewById(R.id.ivChatError);
        assertEquals(View.VISIBLE, error.getVisibility());
        error.performClick();
        AppRunner.settle(500);
        assertTrue(received.toString(), received.size() == 1 && received.get(0).contains("你好"));
        // Muted again, so that the screen opened next starts muted.
        operate("900001", 1, 30001, 40001);

        // entering again, the input stays closed
        screen.pause().stop().destroy();
        screen = chatScreen();
        Activity detail = screen.get();
        assertEquals("您已被禁言", ((TextView) detail.findViewById(R.id.tv_match_chat_input)).getText().toString());
        Dialog before = ShadowDialog.getLatestDialog();
        detail.findViewById(R.id.tv_match_chat_input).performClick();
        assertEquals("您已被禁言", ShadowToast.getTextOfLatestToast());
        // The same dialog object before and after the tap shows that no input dialog was opened.
        assertTrue(before == ShadowDialog.getLatestDialog());

        // kicked out: the screen closes, and closing it leaves the room (what comes in the first two
        // seconds in the room counts as history, RongManager)
        AppRunner.settle(2000);
        operate("900001", 3, 30001, 40001);
        AppRunner.settle(500);
        assertEquals("您已被踢出房间", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
        screen.pause().stop().destroy();
        AppRunner.settle(300);
        // The joined rooms are the failure message.
        assertTrue(RongIMClient.getInstance().getJoinedRooms().toString(), !RongIMClient.getInstance().getJoinedRooms().contains("900001"));
    }

    /** Match 7001's detail on its chat tab, started as a score row starts it. */
    private static ActivityController<FootballMatchActivity> chatScreen() {
        // Starts the screen the way open does, but through buildActivity, which hands back the
        // controller instead of the bare activity.
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        RouterIntent.startMatchDetailActivity(list, 7001, 1);
        ActivityController<FootballMatchActivity> screen = Robolectric.buildActivity(FootballMatchActivity.class, shadowOf(list).getNextStartedActivity()).setup();
        AppRunner.settle(1500);
        ((ViewPager) screen.get().findViewById(R.id.viewPager)).setCurrentItem(2);
        AppRunner.settle(500);
        return screen;
    }

    @Test
    public void theLeagueBarOpensTheLeaguesOtherMatches() throws Exception {
        Activity detail = open(7001, 1);
        detail.findViewById(R.id.rl_scroll_top_layout).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        // The league bar starts MatchRelateActivityDialog as an activity, which is then started to
        // read its screen.
        assertEquals(MatchRelateActivityDialog.class.getName(), next.getComponent().getClassName());
        Activity relate = AppRunner.start(next);
        String s = screen(relate);
        assertTrue(s, s.contains("英超"));
        assertTrue(s, s.contains("绿队"));
    }

    @Test
    public void aVoteCountsOnceAndOnlyBeforeKickOff() throws Exception {
        // a guest is sent to log in
        Activity detail = open(1002, 1);
        detail.findViewById(R.id.tx_left_support).performClick();
        Intent login = shadowOf(detail).getNextStartedActivity();
        assertTrue(String.valueOf(login), login.getComponent().getClassName().endsWith("LoginActivity"));

        login(backend, 30001);
        detail = open(1002, 1);
        // A single vote for the right side of match 1002 gives 0% and 100%.
        detail.findViewById(R.id.tx_right_support).performClick();
        AppRunner.settle(500);
        assertEquals("0%", ((TextView) detail.findViewById(R.id.tx_left_support)).getText().toString());
        assertEquals("100%", ((TextView) detail.findViewById(R.id.tx_right_support)).getText().toString());
        detail.findViewById(R.id.tx_left_support).performClick();
        // A second tap by the same user is refused with a toast.
        assertEquals("你已经投过票啦", ShadowToast.getTextOfLatestToast());

        detail = open(7001, 1);
        detail.findViewById(R.id.tx_left_support).performClick();
        AppRunner.settle(300);
        assertEquals("比赛已经开始啦", ShadowToast.getTextOfLatestToast());
        // On a match already begun, the tap is refused and the shown split (50%) stays as it was.
        assertEquals("50%", ((TextView) detail.findViewById(R.id.tx_left_support)).getText().toString());
    }

    /** Taps the view that shows this text. */
    static boolean click(View view, String text) {
        // Returns what performClick returns, so a matching view without a click listener does not
        // stop the search, and a later match can still be tried. Button and other TextView
        // subclasses match too.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view.performClick();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (click(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }
}
