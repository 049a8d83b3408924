package com.dq15.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.dq15.backend.BackendServer;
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

    @Test
    public void logInAndOutSwitchTheIMIdentityInTheRoom() throws Exception {
        List<Message> received = new ArrayList<>();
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
        String visitor = "guest-" + LoginManager.getUserDeviceId();
        Activity room = LiveRoomTest.open("9001");
        LiveChatFragment chat = LiveChatTest.chat(room);
        RongIMClient app = RongIMClient.getInstance();
        assertEquals(visitor, app.getCurrentUserId());

        // a guest's follow asks for a log-in: by phone code, as the seeded user 球友小王
        room.findViewById(R.id.layout_follow_view).performClick();
        Intent toLogin = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UserLoginActivity.class.getName(), toLogin.getComponent().getClassName());
        Activity login = AppRunner.start(toLogin);
        login.findViewById(R.id.rbReadParent).performClick();
        ((EditText) login.findViewById(R.id.cetInputPhone)).setText("13900139000");
        login.findViewById(R.id.getAuthCode).performClick();
        AppRunner.settle(500);
        ((EditText) login.findViewById(R.id.cetAuthCode)).setText(backend.object("smsCodes").get("13900139000").getAsString());
        login.findViewById(R.id.btLogin).performClick();
        AppRunner.settle(1500);
        assertTrue(login.isFinishing());
        assertEquals("10001", app.getCurrentUserId());
        assertTrue(app.getJoinedRooms().contains("chat-9001"));

        LiveChatTest.say(room, "大家好");
        Message said = received.get(received.size() - 1);
        assertEquals("10001", said.getSenderUserId());
        String body = ((TextMessage) said.getContent()).getContent();
        assertTrue(body, body.contains("\"nickName\":\"球友小王\"") && body.contains("\"userId\":\"10001\""));

        // log-out from the account settings: a visitor again, still in the room
        Activity settings = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), AccountSettingActivity.class));
        settings.findViewById(R.id.tv_page_content).performClick();
        AppRunner.settle(1500);
        assertEquals(visitor, app.getCurrentUserId());
        assertTrue(app.getJoinedRooms().contains("chat-9001"));
        other.sendMessage(Message.obtain("chat-9001", Conversation.ConversationType.CHATROOM,
                TextMessage.obtain("{\"type\":0,\"userId\":\"40001\",\"nickName\":\"路人\",\"content\":\"还在吗\"}")), null, null, null);
        AppRunner.settle(300);
        assertEquals("还在吗", LiveChatTest.last(chat));
        int before = received.size();
        LiveChatTest.say(room, "再见");
        assertEquals("请登录后发言", ShadowToast.getTextOfLatestToast());
        assertEquals(before, received.size());
    }
}
