/*
 * Drives a live room's chat under Robolectric against a local BackendServer, whose URL goes into
 * the app.api.host system property before each test and is removed after. A second RongIMClient,
 * built by otherViewer, joins the room's chat and records the text of every message it receives. A
 * test can then check both what the room's LiveChatFragment shows and what reached another client.
 * The static helpers chat, say, input, text and last are also used by LiveGiftTest. input follows
 * the room's own flow: a tap on the tab's bar opens a LiveChatInputDialog, and the text is typed
 * into that dialog.
 */
package com.dq15.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dq15.backend.BackendServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.dueeeke.videocontroller.component.anchor.AnchorLiveControlView;
import com.dueeeke.videoplayer.videoview.DanmukuVideoView;
import com.yb.ballworld.baselib.widget.chat.LiveChatInputDialog;
import com.yb.ballworld.common.dialog.InputTextMsgDialog;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.main.liveroom.fragment.LiveChatFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/**
 * The room's chat: what one IM client sends, the others receive; the content check; admin kick-out.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveChatTest {
    private BackendServer backend;
    /**
     * Text payloads the other client has received, in arrival order; for a room message this is
     * the whole JSON string, which is why the assertions use contains rather than equals.
     */
    private final List<String> received = new ArrayList<>();
    /**
     * Set only by otherViewer; each test that sends or receives through it calls otherViewer
     * first.
     */
    private RongIMClient other;

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start(null);
        // The app reads its API host from this property, so it has to be set before any room is
        // opened.
        System.setProperty("app.api.host", backend.url());
    }

    @After
    public void stopBackend() {
        // LoginManager is called statically, so a login made in one test is cleared here and does
        // not carry into the next.
        LoginManager.logout();
        backend.stop();
        // Cleared last, so that no later test sees the host of a stopped backend.
        System.clearProperty("app.api.host");
    }

    /** Another viewer of the room, on its own IM client. */
    private void otherViewer(String uid) {
        // Defaults to chat-9001, the chat room that the tests send to for room 9001.
        otherViewer(uid, "chat-9001");
    }

    private void otherViewer(String uid, String chatId) {
        other = RongIMClient.createClient();
        // The token is the uid followed by :token; the client stays connected and joined for the
        // rest of the test.
        other.connectClient(uid + ":token", null);
        other.joinChatRoom(chatId, 0, null);
        other.setReceiveListener(new RongIMClient.OnReceiveMessageWrapperListener() {
            @Override
            public boolean onReceived(Message message, int left, boolean hasPackage, boolean offline) {
                // Casts each content to TextMessage, which is what every message in these tests
                // is, and keeps only its content string.
                received.add(((TextMessage) message.getContent()).getContent());
                return true;
            }
        });
    }

    /**
     * Scans the activity's fragments and returns the first LiveChatFragment, or null when none is
     * attached; the cast means room must be a FragmentActivity.
     */
    static LiveChatFragment chat(Activity room) {
        for (Fragment f : ((FragmentActivity) room).getSupportFragmentManager().getFragments()) {
            if (f instanceof LiveChatFragment) return (LiveChatFragment) f;
        }
        return null;
    }

    /** A tap on the tab's input bar opens the input dialog, which takes the bar; type, send. */
    static void say(Activity room, String text) {
        // input opens the dialog when it is not already showing, so say works from either state.
        input(room).setText(text);
        // The send button is looked up in the latest dialog, which after input is the showing
        // LiveChatInputDialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_chat_send).performClick();
        // Settling after the click lets the filter reply and the IM delivery arrive before the
        // caller asserts.
        AppRunner.settle(500);
    }

    static EditText input(Activity room) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog is reused only when it is a LiveChatInputDialog that is still showing;
        // otherwise a click on the bar's EditText opens a new one.
        if (!(dialog instanceof LiveChatInputDialog && dialog.isShowing())) {
            room.findViewById(R.id.fl_live_chat_input).findViewById(R.id.et_chat_input).performClick();
            dialog = ShadowDialog.getLatestDialog();
        }
        // Fails the test when the click did not bring up a showing LiveChatInputDialog.
        assertTrue(dialog instanceof LiveChatInputDialog && dialog.isShowing());
        // Narrowed to layout_container, which holds the et_chat_input that the dialog takes from
        // the bar while it is showing.
        return dialog.findViewById(R.id.layout_container).findViewById(R.id.et_chat_input);
    }

    /**
     * Depth-first search for the first TextView whose text equals the given string exactly, or
     * null if none does; contentEquals compares characters, so styled text still matches.
     */
    static android.view.View text(android.view.View root, String text) {
        if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText())) return root;
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                android.view.View found = text(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A tap on the sender's name of the message at this position. */
    private static void tapName(Activity room, int position) {
        RecyclerView list = room.findViewById(R.id.rv_live_chat);
        // Measured and laid out by hand at 1000 by 2000 so that view holders exist; without a
        // layout findViewHolderForAdapterPosition finds no holder.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // tvContent's text is a Spanned, and its first ClickableSpan is the sender's name; onClick
        // is called directly because there is no touch position to hit.
        android.widget.TextView text = list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tvContent);
        ((android.text.Spanned) text.getText()).getSpans(0, text.length(), android.text.style.ClickableSpan.class)[0].onClick(text);
        AppRunner.settle(500);
    }

    /** The user's horns on the stand-in. */
    private JsonObject horns(String uid, String count) {
        // Gives the user a single horn item h1 with count as a string, and returns that item; the
        // backend's array holds this same object, so a later change to its count shows in the
        // backend's replies.
        JsonArray horns = new JsonArray();
        JsonObject horn = new JsonObject();
        horn.addProperty("articleId", "h1");
        horn.addProperty("count", count);
        horns.add(horn);
        // add on a JsonObject replaces any earlier horns for the same uid.
        backend.object("liveHorns").add(uid, horns);
        return horn;
    }

    static String last(LiveChatFragment chat) {
        // Content of the newest message in the tab; an empty list makes get throw.
        return chat.getMessages().get(chat.getMessages().size() - 1).getContent();
    }

    @Test
    public void aCheckedMessageReachesTheOtherClientAndTheirsShows() throws Exception {
        // Logs in as 30001 with a balance of 0, and the other viewer is 40001.
        LiveRoomTest.login(backend, 30001, 0);
        otherViewer("40001");
        Activity room = LiveRoomTest.open("9001");
        LiveChatFragment chat = chat(room);

        say(room, "有人开外挂吗");
        // The filter masks two characters, so 有人开外挂吗 is shown as 有人开**吗: the tab shows the checked
        // text, not what was typed.
        assertEquals("有人开**吗", last(chat));
        // Exactly one delivery reached the other client, and it carries the masked text.
        assertEquals(1, received.size());
        assertTrue(received.get(0), received.get(0).contains("有人开**吗"));
        // the dialog gave the bar back to the tab
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The tab's bar is empty again after the send.
        assertEquals("", ((EditText) room.findViewById(R.id.fl_live_chat_input).findViewById(R.id.et_chat_input)).getText().toString());

        // A type 0 payload from 40001; the tab shows only its content field.
        other.sendMessage(Message.obtain("chat-9001", Conversation.ConversationType.CHATROOM,
                TextMessage.obtain("{\"type\":0,\"userId\":\"40001\",\"nickName\":\"路人\",\"content\":\"主队加油\"}")), null, null, null);
        AppRunner.settle(300);
        assertEquals("主队加油", last(chat));
    }

    @Test
    public void theBarOffersTheUsersColoursAndHornsAndSendsInTheChosenColour() throws Exception {
        LiveRoomTest.login(backend, 30001, 0);
        // Three horns for 30001, which the horn mode shows as x3.
        horns("30001", "3");
        otherViewer("40001");
        Activity room = LiveRoomTest.open("9001");
        EditText input = input(room);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView colors = dialog.findViewById(R.id.rvTextColor);
        colors.measure(0, 0);
        colors.layout(0, 0, 1000, 200);
        // Four colour items: position 2 is a noble's colour that this user lacks, and position 1
        // is one the user may pick.
        assertEquals(4, colors.getAdapter().getItemCount());
        // a noble's colour is not the user's: a hint, the input stays plain
        colors.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The toast is the rank's name followed by the caise_dumu string.
        assertEquals("骑士" + room.getString(R.string.caise_dumu), ShadowToast.getTextOfLatestToast());
        // the horn shows the count the stand-in holds for the user
        dialog.findViewById(R.id.ivHorn).performClick();
        assertTrue(input.getText().toString(), input.getText().toString().contains("x3"));
        // ivText switches the input back from horn to plain text before the colour is chosen.
        dialog.findViewById(R.id.ivText).performClick();

        // Laid out again so that holders exist for the click on position 1 after the mode
        // switches.
        colors.measure(0, 0);
        colors.layout(0, 0, 1000, 200);
        colors.findViewHolderForAdapterPosition(1).itemView.performClick();
        input.setText("蓝色的话");
        dialog.findViewById(R.id.tv_chat_send).performClick();
        AppRunner.settle(500);
        // The chosen colour travels as lowercase #1e88e5, in the tab's message and in the JSON the
        // other client receives.
        assertEquals("#1e88e5", chat(room).getMessages().get(chat(room).getMessages().size() - 1).getContentColor());
        assertTrue(received.toString(), received.get(received.size() - 1).contains("\"contentColor\":\"#1e88e5\""));
    }

    @Test
    public void aHornMessageTakesAHornAndWithNoneLeftIsRefused() throws Exception {
        LiveRoomTest.login(backend, 30001, 0);
        JsonObject horn = horns("30001", "2");
        otherViewer("40001");
        Activity room = LiveRoomTest.open("9001");
        EditText input = input(room);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.ivHorn).performClick();
        assertTrue(input.getText().toString(), input.getText().toString().contains("x2"));
        input.append("喇叭测试");
        dialog.findViewById(R.id.tv_chat_send).performClick();
        AppRunner.settle(500);
        // One horn message lowers the backend's count from 2 to 1, kept as a string.
        assertEquals("1", horn.get("count").getAsString());
        assertEquals("喇叭测试", last(chat(room)));
        assertTrue(received.toString(), received.get(received.size() - 1).contains("喇叭测试"));
        // the bar shows the one left
        input = input(room);
        // The reopened input shows the remaining count as x1.
        assertTrue(input.getText().toString(), input.getText().toString().contains("x1"));

        // the stand-in has none left: its refusal shows and nothing is sent
        horn.addProperty("count", "0");
        // Appended after the x1 prefix, so the input is still in horn mode when it is sent.
        input.append("再来一条");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_chat_send).performClick();
        AppRunner.settle(500);
        // The backend's refusal text becomes the toast, and the tab's last message is still the
        // first horn message.
        assertEquals("喇叭数量不足", ShadowToast.getTextOfLatestToast());
        assertEquals("喇叭测试", last(chat(room)));
    }

    @Test
    public void thePlayersInputDialogSendsToTheRoom() throws Exception {
        LiveRoomTest.login(backend, 30001, 0);
        // a room of its own, so that its messages are no history of the other tests' room
        otherViewer("40001", "chat-9002");
        Activity room = LiveRoomTest.open("9002");
        // The player's control view, found in the room's window by type.
        AnchorLiveControlView control = LiveRoomTest.find(room.getWindow().getDecorView(), AnchorLiveControlView.class);
        // The hint text 说点什么... marks the control's input trigger.
        text(control, "说点什么...").performClick();
        InputTextMsgDialog input = (InputTextMsgDialog) ShadowDialog.getLatestDialog();
        assertTrue(input.isShowing());
        // The dialog opens in keyboard mode.
        assertTrue(input.isKeyboardMode());
        // an empty line is not sent
        android.view.View send = text(input.getWindow().getDecorView(), "发送");
        // With an empty field the send leaves the dialog open.
        send.performClick();
        assertTrue(input.isShowing());

        // The spaces around the text are trimmed and two characters are masked, which gives 别**了.
        input.getEditText().setText(" 别赌球了 ");
        send.performClick();
        AppRunner.settle(500);
        assertFalse(input.isShowing());
        assertEquals("别**了", last(chat(room)));
        // Only one message counts because the other client joined chat-9002, the room opened here.
        assertEquals(1, received.size());
        assertTrue(received.get(0), received.get(0).contains("别**了"));
    }

    @Test
    public void messagesFlyOverThePlayerAsBarrageInTheirColour() throws Exception {
        // No login: the barrage is checked from a guest's view.
        otherViewer("40001");
        Activity room = LiveRoomTest.open("9001");
        DanmukuVideoView player = LiveRoomTest.find(room.getWindow().getDecorView(), DanmukuVideoView.class);
        other.sendMessage(Message.obtain("chat-9001", Conversation.ConversationType.CHATROOM, TextMessage.obtain(
                "{\"type\":0,\"userId\":\"40001\",\"nickName\":\"路人\",\"content\":\"红色弹幕\",\"contentColor\":\"#ff0000\"}")), null, null, null);
        // the chat's dark default colour and a colour that can't be read are drawn white
        other.sendMessage(Message.obtain("chat-9001", Conversation.ConversationType.CHATROOM, TextMessage.obtain(
                "{\"type\":0,\"userId\":\"40001\",\"nickName\":\"路人\",\"content\":\"默认&nbsp;颜色\",\"contentColor\":\"#32343A\"}")), null, null, null);
        other.sendMessage(Message.obtain("chat-9001", Conversation.ConversationType.CHATROOM, TextMessage.obtain(
                "{\"type\":0,\"userId\":\"40001\",\"nickName\":\"路人\",\"content\":\"怪颜色\",\"contentColor\":\"red-ish\"}")), null, null, null);
        AppRunner.settle(300);
        // (after the room's earlier messages, which the chat gives a joining viewer)
        int n = player.getDanmuList().size();
        // The &nbsp; entity is dropped from the barrage text, so 默认&nbsp;颜色 is drawn as 默认颜色.
        assertEquals(java.util.Arrays.asList("红色弹幕", "默认颜色", "怪颜色"), player.getDanmuList().subList(n - 3, n));
        // #ff0000 becomes Color.RED; #32343A and red-ish both become Color.WHITE.
        assertEquals(java.util.Arrays.asList(Color.RED, Color.WHITE, Color.WHITE), player.getDanmuColors().subList(n - 3, n));
    }

    @Test
    public void guestsAndMutedUsersMayNotSpeak() throws Exception {
        otherViewer("40001");
        Activity room = LiveRoomTest.open("9001");
        say(room, "你好");
        // A guest is told to log in, and nothing reaches the other client.
        assertEquals("请登录后发言", ShadowToast.getTextOfLatestToast());
        assertTrue(received.isEmpty());

        LiveRoomTest.login(backend, 30001, 0);
        // A mute of -1 for 30001 on the backend makes the next send refused with the muted toast.
        backend.object("liveMutes").addProperty("30001", -1);
        say(room, "你好");
        assertTrue(received.isEmpty());
        assertEquals("您已被禁言", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAdminMutesAndKicksAViewerOut() throws Exception {
        LiveRoomTest.login(backend, 30001, 0);
        // 30001 is listed as a super admin, so tapping a sender's name opens the admin dialog used
        // below.
        backend.array("liveSuperAdmins").add("30001");
        com.google.gson.JsonObject viewer = new com.google.gson.JsonObject();
        viewer.addProperty("uid", 40001);
        viewer.addProperty("nickname", "路人");
        // 40001 is added to the backend's users so the admin actions have a user record to act on.
        backend.array("users").add(viewer);
        otherViewer("40001");
        Activity room = LiveRoomTest.open("9001");
        other.sendMessage(Message.obtain("chat-9001", Conversation.ConversationType.CHATROOM,
                TextMessage.obtain("{\"type\":0,\"userId\":\"40001\",\"nickName\":\"路人\",\"content\":\"刷屏\"}")), null, null, null);
        AppRunner.settle(300);

        tapName(room, 0);
        Dialog admin = ShadowDialog.getLatestDialog();
        admin.findViewById(R.id.tv_admin_kick_out).performClick();
        // The kick needs a second confirmation in the dialog that follows.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_title_publish_sure).performClick();
        AppRunner.settle(500);
        // The kick goes out as a type 302 chat message, which the other client receives; the
        // admin's own room stays open.
        assertTrue(received.toString(), received.get(received.size() - 1).contains("\"type\":302"));
        assertFalse(room.isFinishing());

        // muting: a time from the wheel, then confirm
        tapName(room, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_admin_mute).performClick();
        Dialog wheel = ShadowDialog.getLatestDialog();
        // Confirms the wheel's preselected time without scrolling it.
        text(wheel.getWindow().getDecorView(), "确定").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_title_publish_sure).performClick();
        AppRunner.settle(500);
        // The mute is recorded under 40001 in the backend's liveMutes.
        assertTrue(backend.object("liveMutes").has("40001"));
    }
}
