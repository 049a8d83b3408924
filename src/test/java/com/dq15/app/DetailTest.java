package com.dq15.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.app.Dialog;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dq15.backend.BackendServer;
import com.google.gson.JsonObject;
import com.yb.ballworld.baselib.data.UserInfo;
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

/**
 * The match detail screens, opened from a score row as RouterIntent does, against the stand-in.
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
        LoginManager.logout();
        backend.stop();
        System.clearProperty("app.api.host");
    }

    /** The detail screen that a score row opens for this match and ball sport. */
    static Activity open(int matchId, int psort) throws Exception {
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        RouterIntent.startMatchDetailActivity(list, matchId, psort);
        Intent intent = shadowOf(list).getNextStartedActivity();
        Activity detail = AppRunner.start(intent);
        AppRunner.settle(1500);
        return detail;
    }

    /** The texts the view shows, one a line. */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    static String screen(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    @Test
    public void footballDetailShowsHeaderStatsAndCommentary() throws Exception {
        Activity detail = open(1001, 1);
        assertTrue(detail instanceof FootballMatchActivity);
        String s = screen(detail);
        assertTrue(s, s.contains("红队\n1\n上半场\n0\n蓝队"));
        assertTrue(s, s.contains("赛况\n阵容\n聊球"));
        assertTrue(s, s.contains("40\n进攻\n30"));

        detail.findViewById(R.id.rbAll).performClick();
        AppRunner.settle(500);
        RecyclerView events = detail.findViewById(R.id.rv_live_event);
        events.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        events.layout(0, 0, 1000, 6000);
        s = texts(events);
        assertTrue(s, s.contains("30'\n蓝队球员4 吃到黄牌\n23'\n进球！红队球员10 破门"));
    }

    @Test
    public void theLineupShowsCoachRefereeAndAShareImage() throws Exception {
        Activity detail = open(1001, 1);
        ((ViewPager) detail.findViewById(R.id.viewPager)).setCurrentItem(1);
        AppRunner.settle(1000);
        String s = screen(detail);
        assertTrue(s, s.contains("阵型：4-4-2\n同阵型3胜1平1负\n教练：红队主帅"));
        assertTrue(s, s.contains("11\n红队球员11"));

        detail.findViewById(R.id.civCoachHeadViewHost).performClick();
        AppRunner.settle(500);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).startsWith("红队主帅\n年龄：50"));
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
    }

    @Test
    public void basketballAnalysisSwitchesToTheLastTwentyMatches() throws Exception {
        Activity detail = open(2001, 2);
        assertTrue(detail instanceof BasketballMatchActivity);
        String s = screen(detail);
        assertTrue(s, s.contains("猛龙\n48\n第二节\n45\n雄鹰"));
        assertTrue(s, s.contains("分析\n聊球"));
        assertTrue(s, s.contains("25\n第一节\n22"));
        assertTrue(s, s.contains("102\n得分\n98"));
        assertTrue(((BasketballScoreTrackView) detail.findViewById(R.id.bb_score_track)).getVisibility() == View.VISIBLE);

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
        assertTrue(s, s.contains("海豹\n-\n"));
    }

    private static String chosen(CompanyActivity screen) {
        StringBuilder out = new StringBuilder();
        for (CusDataBean c : screen.getMyController().getData()) out.append(c.getBookName()).append(' ');
        return out.toString().trim();
    }

    @Test
    public void theChosenCompaniesAreKeptForTheUser() throws Exception {
        login(backend, 30001);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompanyActivity.class);
        CompanyActivity screen = (CompanyActivity) AppRunner.start(intent);
        AppRunner.settle(800);
        assertEquals("公司甲 公司乙 公司丙", chosen(screen));
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        assertTrue(texts(list).contains("公司丁\n交易所戊"));
        // pick the fourth, drop the first, and leave
        list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.iv_edit).performClick();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_edit).performClick();
        screen.onBackPressed();
        AppRunner.settle(500);

        screen = (CompanyActivity) AppRunner.start(intent);
        AppRunner.settle(800);
        assertEquals("公司乙 公司丙 公司丁", chosen(screen));
    }

    @Test
    public void anUnknownMatchShowsTheErrorPage() throws Exception {
        Activity detail = open(9999, 1);
        String s = screen(detail);
        assertTrue(s, s.contains("加载失败\n重试"));
        assertEquals(0, ((ViewPager) detail.findViewById(R.id.viewPager)).getChildCount());
    }

    @Test
    public void aMatchPushOpensItsDetail() throws Exception {
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putString("cn.jpush.android.EXTRA", "{\"id\":1002,\"businessType\":1,\"type\":1}");
        JPushJumpUtils.forwardBiz(RuntimeEnvironment.getApplication(), bundle);
        Activity detail = AppRunner.follow(null);
        AppRunner.settle(1500);
        assertTrue(detail instanceof FootballMatchActivity);
        String s = screen(detail);
        assertTrue(s, s.contains("绿队\n-\n未开赛\n-\n"));
    }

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
        for (Fragment f : ((FragmentActivity) detail).getSupportFragmentManager().getFragments()) {
            if (f instanceof MatchLiveChatFragment) return (MatchLiveChatFragment) f;
        }
        return null;
    }

    private static String last(MatchLiveChatFragment chat) {
        return chat.getMessages().get(chat.getMessages().size() - 1).getContent();
    }

    private static void say(Activity detail, String text) {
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
        Activity detail = open(1001, 1);
        ((ViewPager) detail.findViewById(R.id.viewPager)).setCurrentItem(2);
        AppRunner.settle(500);
        MatchLiveChatFragment chat = chat(detail);

        say(detail, "有人开外挂吗");
        assertEquals("有人开**吗", last(chat));
        assertEquals(1, received.size());
        assertTrue(received.get(0), received.get(0).contains("有人开**吗"));

        other.sendMessage(Message.obtain("900001", Conversation.ConversationType.CHATROOM,
                TextMessage.obtain("{\"type\":0,\"userId\":\"40001\",\"nickName\":\"路人\",\"content\":\"红队加油\"}")), null, null, null);
        AppRunner.settle(300);
        assertEquals("红队加油", last(chat));

        // a guest may not speak: nothing reaches the room
        LoginManager.logout();
        say(detail, "你好");
        assertEquals("请登录后发言", ShadowToast.getTextOfLatestToast());
        assertEquals(1, received.size());
    }

    @Test
    public void anAdminGetsTheToolsForASpeakerAndAMutedUserMayNotSpeak() throws Exception {
        login(backend, 30001);
        backend.array("liveSuperAdmins").add("30001");
        JsonObject viewer = new JsonObject();
        viewer.addProperty("uid", 40001);
        viewer.addProperty("nickname", "路人");
        backend.array("users").add(viewer);
        RongIMClient other = RongIMClient.createClient();
        other.connectClient("40001:token", null);
        other.joinChatRoom("900001", 0, null);
        Activity detail = open(1001, 1);
        ((ViewPager) detail.findViewById(R.id.viewPager)).setCurrentItem(2);
        AppRunner.settle(500);
        other.sendMessage(Message.obtain("900001", Conversation.ConversationType.CHATROOM,
                TextMessage.obtain("{\"type\":0,\"userId\":\"40001\",\"nickName\":\"路人\",\"content\":\"刷屏\"}")), null, null, null);
        AppRunner.settle(300);

        RecyclerView list = detail.findViewById(R.id.rv_match_chat);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        AppRunner.settle(500);
        String tools = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(tools, tools.startsWith("路人\n踢出房间\n禁言\n设为房管"));

        // a muted user is told so on entering the room, and the input stays closed
        LoginManager.logout();
        login(backend, 40001);
        backend.object("liveMutes").addProperty("40001", -1);
        detail = open(1001, 1);
        ((ViewPager) detail.findViewById(R.id.viewPager)).setCurrentItem(2);
        AppRunner.settle(500);
        assertEquals("您已被禁言", ((TextView) detail.findViewById(R.id.tv_match_chat_input)).getText().toString());
        Dialog before = ShadowDialog.getLatestDialog();
        detail.findViewById(R.id.tv_match_chat_input).performClick();
        assertEquals("您已被禁言", ShadowToast.getTextOfLatestToast());
        assertTrue(before == ShadowDialog.getLatestDialog());
    }

    @Test
    public void theLeagueBarOpensTheLeaguesOtherMatches() throws Exception {
        Activity detail = open(1001, 1);
        detail.findViewById(R.id.rl_scroll_top_layout).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(MatchRelateActivityDialog.class.getName(), next.getComponent().getClassName());
        Activity relate = AppRunner.start(next);
        String s = screen(relate);
        assertTrue(s, s.contains("测试超级联赛"));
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
        detail.findViewById(R.id.tx_right_support).performClick();
        AppRunner.settle(500);
        assertEquals("0%", ((TextView) detail.findViewById(R.id.tx_left_support)).getText().toString());
        assertEquals("100%", ((TextView) detail.findViewById(R.id.tx_right_support)).getText().toString());
        detail.findViewById(R.id.tx_left_support).performClick();
        assertEquals("你已经投过票啦", ShadowToast.getTextOfLatestToast());

        detail = open(1001, 1);
        detail.findViewById(R.id.tx_left_support).performClick();
        AppRunner.settle(300);
        assertEquals("比赛已经开始啦", ShadowToast.getTextOfLatestToast());
        assertEquals("50%", ((TextView) detail.findViewById(R.id.tx_left_support)).getText().toString());
    }

    /** Taps the view that shows this text. */
    static boolean click(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view.performClick();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (click(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }
}
