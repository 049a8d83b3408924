/*
 * Drives the app under Robolectric against a local BackendServer to check how its IM clients
 * follow the account. The first test watches one room from a second RongIMClient that records
 * every message. It then logs in through the phone-code screen and out through account settings,
 * and after each step checks the app's IM user id, its joined rooms and what it may send. The
 * other two tests call the IM wrappers directly with tokens fetched through ImHttpApi by the token
 * helper, and check accepted and refused logins through the Result recorder.
 */
package com.dq15.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.dq15.backend.BackendServer;
import com.dueeeke.videoplayer.videoview.DanmukuVideoView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.yb.ballworld.common.callback.OnUICallback;
import com.yb.ballworld.common.im.ImHttpApi;
import com.yb.ballworld.common.im.ThirdImClient;
import com.yb.ballworld.common.im.iminterface.ICallback;
import com.yb.ballworld.common.im.iminterface.ILoginCallback;
import com.yb.ballworld.common.im.iminterface.IMUtils;
import com.yb.ballworld.common.im.iminterface.ISendCallback;
import com.yb.ballworld.common.im.jp.JPushImClient;
import com.yb.ballworld.common.im.nim.NimClient;
import com.renralia.ballworld.user.ui.account.activity.AccountSettingActivity;
import com.renralia.ballworld.user.ui.login.UserLoginActivity;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.main.liveroom.fragment.LiveChatFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.im.api.BasicCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/**
 * The IM identity follows the account: a log-in connects the app's IM client as the user with the
 * token the stand-in issues, a log-out turns it back into the device's visitor; the room is kept.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveImTest {
    /**
     * A new server is started before each test and stopped after it.
     */
    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start(null);
        // The server's URL is published as app.api.host, and @After clears it again so the
        // property does not outlive the server.
        System.setProperty("app.api.host", backend.url());
    }

    @After
    public void stopBackend() {
        // Drops the user a test logged in through LoginManager's static calls, so the next test
        // starts as a guest.
        LoginManager.logout();
        backend.stop();
        System.clearProperty("app.api.host");
    }

    @Test
    public void logInAndOutSwitchTheIMIdentityInTheRoom() throws Exception {
        // Filled by the other client's listener; the test reads its last element as the message
        // just said, and its size to prove a later attempt sent nothing.
        List<Message> received = new ArrayList<>();
        // A second client, separate from the app's RongIMClient.getInstance(), connected as 40001
        // and joined to the room's chat so it sees what the app sends there and can post to it.
        RongIMClient other = RongIMClient.createClient();
        other.connectClient("40001:token", null);
        other.joinChatRoom("chat-9001", 0, null);
        other.setReceiveListener(new RongIMClient.OnReceiveMessageWrapperListener() {
            @Override
            public boolean onReceived(Message message, int left, boolean hasPackage, boolean offline) {
                received.add(message);
                return true;
            }
        });
        // The visitor identity the app is expected to use before log-in and again after log-out:
        // the device id with a guest- prefix.
        String visitor = "guest-" + LoginManager.getUserDeviceId();
        Activity room = LiveRoomTest.open("9001");
        LiveChatFragment chat = LiveChatTest.chat(room);
        RongIMClient app = RongIMClient.getInstance();
        assertEquals(visitor, app.getCurrentUserId());
        DanmukuVideoView player = LiveRoomTest.find(room.getWindow().getDecorView(), DanmukuVideoView.class);
        // As a guest the player gets the _hd line, not the plain 9001.flv a user is given after
        // log-in below.
        assertEquals("http://127.0.0.1/live/9001_hd.flv", player.getUrl());

        // a guest's follow asks for a log-in: by phone code, as the seeded user 球友小王
        room.findViewById(R.id.layout_follow_view).performClick();
        // The follow click only starts the login screen; getNextStartedActivity takes that intent
        // so AppRunner can start the screen itself.
        Intent toLogin = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UserLoginActivity.class.getName(), toLogin.getComponent().getClassName());
        Activity login = AppRunner.start(toLogin);
        // rbReadParent is clicked before a code is requested, then the settle lets the code
        // request reach the backend.
        login.findViewById(R.id.rbReadParent).performClick();
        ((EditText) login.findViewById(R.id.cetInputPhone)).setText("13900139000");
        login.findViewById(R.id.getAuthCode).performClick();
        AppRunner.settle(500);
        ((EditText) login.findViewById(R.id.cetAuthCode)).setText(backend.object("smsCodes").get("13900139000").getAsString());
        login.findViewById(R.id.btLogin).performClick();
        AppRunner.settle(1500);
        // A finishing login screen and the user id 10001 show the log-in went through, and the
        // app's client changed identity without leaving chat-9001.
        assertTrue(login.isFinishing());
        assertEquals("10001", app.getCurrentUserId());
        assertTrue(app.getJoinedRooms().contains("chat-9001"));
        // the room's log-in check (LiveLoginManager) lets the user watch the original
        assertEquals("http://127.0.0.1/live/9001.flv", player.getUrl());

        LiveChatTest.say(room, "大家好");
        // LiveChatTest.say is expected to have delivered the text to the other client by now, so
        // the newest element is taken as that message.
        Message said = received.get(received.size() - 1);
        assertEquals("10001", said.getSenderUserId());
        String body = ((TextMessage) said.getContent()).getContent();
        // The chat text is a JSON body, so the sender's nickname and user id are checked inside
        // it, not only the transport sender id.
        assertTrue(body, body.contains("\"nickName\":\"球友小王\"") && body.contains("\"userId\":\"10001\""));

        // log-out from the account settings: a visitor again, still in the room
        Activity settings = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), AccountSettingActivity.class));
        // Clicking tv_page_content on the settings screen is the log-out the following assertions
        // expect.
        settings.findViewById(R.id.tv_page_content).performClick();
        AppRunner.settle(1500);
        assertEquals(visitor, app.getCurrentUserId());
        assertTrue(app.getJoinedRooms().contains("chat-9001"));
        // The other client posts a type 0 JSON message as 40001; the app, back as a visitor, must
        // still show its content as the chat's last line.
        other.sendMessage(Message.obtain("chat-9001", Conversation.ConversationType.CHATROOM,
                TextMessage.obtain("{\"type\":0,\"userId\":\"40001\",\"nickName\":\"路人\",\"content\":\"还在吗\"}")), null, null, null);
        AppRunner.settle(300);
        assertEquals("还在吗", LiveChatTest.last(chat));
        // Counted before the guest tries to speak, so an unchanged size proves the refused message
        // never reached the room.
        int before = received.size();
        LiveChatTest.say(room, "再见");
        assertEquals("请登录后发言", ShadowToast.getTextOfLatestToast());
        assertEquals(before, received.size());
    }

    /** Asks the stand-in for a token through ImHttpApi; returns it, or the error. */
    private static String token(java.util.function.Consumer<OnUICallback<String>> request) {
        // A one-element array lets the anonymous callback hand its value out: whichever callback
        // runs last wins, and null comes back if neither has run by the time settle returns. For
        // example, a failure with message bad yields "failed: bad".
        String[] out = new String[1];
        request.accept(new OnUICallback<String>() {
            @Override
            public void onUISuccess(String data) {
                out[0] = data;
            }

            @Override
            public void onUIFailed(int errCode, String errMsg) {
                out[0] = "failed: " + errMsg;
            }
        });
        AppRunner.settle(500);
        return out[0];
    }

    /**
     * One recorder for login, plain and send callbacks. Each callback replaces value, so a test
     * can reuse the instance and assert only the latest outcome: the two-argument onSuccess gives
     * "ok " plus the account, the send one gives "sent by " plus the sender, and a failure gives
     * "fail " plus its code, such as "fail 302".
     */
    private static final class Result implements ILoginCallback, ICallback, ISendCallback {
        String value;

        @Override
        public void onSuccess(String account, String token) {
            value = "ok " + account;
        }

        @Override
        public void onSuccess() {
            value = "ok";
        }

        @Override
        public void onSuccess(long serverMessageId, String fromId, String messageId, long createTime) {
            value = "sent by " + fromId;
        }

        @Override
        public void onFail(int errorCode) {
            value = "fail " + errorCode;
        }
    }

    @Test
    public void rongCloudThroughIMUtilsKeepsTheVisitorsAndTheUsersLogInApart() throws Exception {
        ImHttpApi api = new ImHttpApi();
        String device = LoginManager.getUserDeviceId();
        // The configured third-party client must be the RongYun one, or the rest of the test would
        // exercise another IM.
        ThirdImClient ry = IMUtils.getInstance().getThirdImClient();
        assertEquals(ThirdImClient.RongYunIM, ry.getType());
        // Logs out through IMUtils first, so the logins below do not build on a connection the app
        // may already hold.
        IMUtils.getInstance().logout();
        // The second argument is 0 for the device's visitor token here, and 1 for a user's token
        // below.
        String visitorToken = token(cb -> api.getRongYunToken(device, 0, cb));
        Result result = new Result();
        ry.login(device, visitorToken, result);
        AppRunner.settle(200);
        assertEquals("ok " + device, result.value);
        // Logged in with the bare device id, the client still reports guest- plus that id as its
        // user.
        assertEquals("guest-" + device, RongIMClient.getInstance().getCurrentUserId());
        // getToken with no user info is expected to return the visitor token just used.
        assertEquals(visitorToken, IMUtils.getToken(null, ThirdImClient.RongYunIM));

        // Puts user 30001 into the backend and into LoginManager before its token is requested.
        LiveRoomTest.login(backend, 30001, 0);
        String userToken = token(cb -> api.getRongYunToken("30001", 1, cb));
        ry.login("30001", userToken, result);
        AppRunner.settle(200);
        assertEquals("30001", RongIMClient.getInstance().getCurrentUserId());
        assertEquals(userToken, IMUtils.getToken(LoginManager.getUserInfo(), ThirdImClient.RongYunIM));
        assertEquals("30001", IMUtils.getUid(LoginManager.getUserInfo(), ThirdImClient.RongYunIM));
        // The visitor token is still returned for a null user after the user's log-in, so the two
        // tokens are kept apart.
        assertEquals(visitorToken, IMUtils.getToken(null, ThirdImClient.RongYunIM));
        // a wrong token is refused
        IMUtils.getInstance().logout();
        // After a fresh logout an empty token must be refused with code 31004 and leave the client
        // disconnected.
        ry.login("30001", "", result);
        AppRunner.settle(200);
        assertEquals("fail 31004", result.value);
        assertFalse(ry.isConnected());
    }

    @Test
    public void nimAndJMessageLogInWithTheTokensTheStandInIssues() throws Exception {
        ImHttpApi api = new ImHttpApi();
        String device = LoginManager.getUserDeviceId();
        Result result = new Result();
        // NIM: the device's accid with its token
        String nimToken = token(cb -> api.getNimToken(device, 0, cb));
        NimClient.getInstance().login(device, nimToken, result);
        AppRunner.settle(200);
        assertEquals("ok " + device, result.value);
        // The status is LOGINED after the settle and UNLOGIN straight after logout, with no settle
        // in between.
        assertEquals(StatusCode.LOGINED, NIMClient.getStatus());
        NimClient.getInstance().logout();
        assertEquals(StatusCode.UNLOGIN, NIMClient.getStatus());
        // An empty token is expected to fail with 302; because Result keeps only the latest
        // outcome, this replaces the earlier "ok".
        NimClient.getInstance().login(device, "", result);
        AppRunner.settle(200);
        assertEquals("fail 302", result.value);

        // JMessage: the server registers the user with the token as its password
        LiveRoomTest.login(backend, 30001, 0);
        // The JMessage token for user 30001, fetched with the user flag 1.
        String jgToken = token(cb -> api.getJPToken("30001", 1, cb));
        // Holds the last code from the BasicCallback, which is reused for both login attempts.
        int[] code = new int[1];
        BasicCallback answer = new BasicCallback() {
            @Override
            public void gotResult(int c, String m) {
                code[0] = c;
            }
        };
        // A wrong password comes back as 801004, then the issued token gives 0.
        JPushImClient.login("30001", "wrong", answer);
        AppRunner.settle(200);
        assertEquals(801004, code[0]);
        JPushImClient.login("30001", jgToken, answer);
        AppRunner.settle(200);
        assertEquals(0, code[0]);
        // Enters chat room 9001, the id both sends below target.
        JPushImClient.enterChatRoom(9001L, null);
        AppRunner.settle(200);
        JPushImClient.sendMessage(9001L, "你好", result);
        AppRunner.settle(200);
        assertEquals("sent by 30001", result.value);
        // After logout the same send must fail with 847001 instead of reporting a sender.
        JPushImClient.logout();
        JPushImClient.sendMessage(9001L, "你好", result);
        AppRunner.settle(200);
        assertEquals("fail 847001", result.value);
    }
}
