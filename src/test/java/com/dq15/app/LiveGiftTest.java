/*
 * Exercises a live room's gift dialog under Robolectric against a local BackendServer. It covers
 * spending 球票 and 球钻 from the backend's user record, the 背包 pack tab and its items, the switch
 * that blocks gift effects, and horn, noble and lucky-bag announcements from other rooms posted on
 * LiveEventBus. Effects are observed on a LiveEventBus key ending with the room activity's
 * hashCode, so a test listens only to its own room. login writes the same user record to the
 * backend and to LoginManager, and the tests read the backend's JSON directly to check what was
 * spent or recorded.
 */
package com.dq15.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dq15.backend.BackendServer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.renralia.ballworld.user.ui.account.activity.WalletActivity;
import com.yb.ballworld.base.manager.LiveAnimationPreference;
import com.yb.ballworld.anchor.LiveBroadcastMsg;
import com.yb.ballworld.anchor.LuckyPkgMsg;
import com.yb.ballworld.anchor.VipOpenEmperor;
import com.yb.ballworld.baselib.data.Gift;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.utils.utils.VipConfigUtils;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.launcher.ParamsUtil;
import com.yb.ballworld.launcher.entity.LiveParams;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/**
 * Gifts in the room: giving one spends its 球票 or 球钻 on the stand-in and plays its effect.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveGiftTest {
    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start(null);
        System.setProperty("app.api.host", backend.url());
    }

    @After
    public void stopBackend() {
        // the switches are kept per user in the app's store, which outlives a test
        LiveAnimationPreference.setShowAniamtion(LiveAnimationPreference.ID_SHOW_GIFT_ANIMATION, true);
        // Logout and stopping the backend follow the preference reset, so the next test starts
        // logged out.
        LoginManager.logout();
        backend.stop();
        System.clearProperty("app.api.host");
    }

    /**
     * Linear search of the backend's users by uid compared as a string; it returns the stored
     * JsonObject, so edits reach the backend, or null when no user matches.
     */
    private static JsonObject user(BackendServer backend, String uid) {
        for (com.google.gson.JsonElement e : backend.array("users")) {
            if (e.getAsJsonObject().get("uid").getAsString().equals(uid)) return e.getAsJsonObject();
        }
        return null;
    }

    /**
     * Joins the text of every TextView under view, depth first, each followed by a newline; a view
     * that is neither a TextView nor a ViewGroup adds nothing.
     */
    private static String texts(View view) {
        if (view instanceof android.widget.TextView) return ((android.widget.TextView) view).getText() + "\n";
        StringBuilder out = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) out.append(texts(((android.view.ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /** Logs 30001 in with this much 球钻 and 球票, on the stand-in and in the app's store. */
    private void login(double balance, long tickets) {
        LiveRoomTest.login(backend, 30001, balance);
        // integralAmount holds the 球票; it is set after LiveRoomTest.login, which leaves a record
        // for user to find.
        user(backend, "30001").addProperty("integralAmount", tickets);
        // The app's user is rebuilt from the backend record, so both agree on 球钻 and 球票 from the
        // start.
        LoginManager.setUserInfo(new Gson().fromJson(user(backend, "30001"), UserInfo.class));
    }

    private static String label(Dialog gifts, int id) {
        return ((TextView) gifts.findViewById(id)).getText().toString();
    }

    @Test
    public void givingAGiftSpendsItsPriceAndPlaysItsEffect() throws Exception {
        // 1.5 球钻 and 15 球票.
        login(1.5, 15);
        // A pack holding one barrage card of articleType 2.
        backend.object("livePacks").add("30001", JsonParser.parseString("[{\"articleId\":\"b1\",\"articleType\":2,\"name\":\"弹幕卡\",\"count\":1}]"));
        Activity room = LiveRoomTest.open("9001");
        List<Gift> effects = new ArrayList<>();
        // Subscribed before the dialog opens so no effect is missed; observeForever needs no
        // lifecycle owner.
        LiveEventBus.get("KEY_LIVE_ANIMATIONI_GIFT_LITE_" + room.hashCode(), Gift.class).observeForever(effects::add);
        room.findViewById(R.id.iv_live_chat_gift).performClick();
        AppRunner.settle(300);
        Dialog gifts = ShadowDialog.getLatestDialog();
        // 球钻 shows two decimals, so 1.5 reads 球钻1.50.
        assertEquals("球票15", label(gifts, R.id.tv_money));
        assertEquals("球钻1.50", label(gifts, R.id.ballDiamondNumber));
        // 足球 (type 1) costs its 10 球票
        gifts.findViewById(R.id.tv_send).performClick();
        AppRunner.settle(500);
        assertEquals(5, user(backend, "30001").get("integralAmount").getAsInt());
        assertEquals(1.5, user(backend, "30001").get("balance").getAsDouble(), 0.001);
        assertEquals("球票5", label(gifts, R.id.tv_money));
        // the effect handed to the room's LiveAnimManager
        assertEquals("足球", effects.get(0).getName());
        assertEquals("30001", effects.get(0).getSenderId());
        // and the room's chat lists it
        AppRunner.settle(300);
        // The chat tab's views include the line 送出足球 x1.
        assertTrue(texts(LiveChatTest.chat(room).getView()).contains("送出足球 x1"));

        // not enough 球票 left for another
        gifts.findViewById(R.id.tv_send).performClick();
        AppRunner.settle(500);
        // 5 球票 is below the price of 10, so the send is refused with 余额不足 and the backend keeps a
        // single gift record.
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        assertEquals(1, backend.array("liveGiftRecords").size());
        assertEquals("球票5", label(gifts, R.id.tv_money));

        // 超跑 picked in the grid costs its price in hundredths of 球钻
        View grid = gifts.findViewById(R.id.bannerView);
        // The grid needs a height for its page to lay out children.
        assertTrue(grid.getHeight() > 0);
        RecyclerView page = LiveRoomTest.find(grid, RecyclerView.class);
        // Three gifts on the page; child 2 is 超跑.
        assertEquals(3, page.getChildCount());
        page.getChildAt(2).performClick();
        gifts.findViewById(R.id.tv_send).performClick();
        AppRunner.settle(500);
        assertEquals("3", backend.array("liveGiftRecords").get(1).getAsJsonObject().get("giftId").getAsString());
        // The second record is giftId 3, and 球钻 falls from 1.5 to 0.5, so its price of 100
        // hundredths is one 球钻.
        assertEquals(0.5, user(backend, "30001").get("balance").getAsDouble(), 0.001);
        assertEquals("球钻0.50", label(gifts, R.id.ballDiamondNumber));

        // opened again: on 礼物, with what is left; the 球钻 label opens the wallet
        gifts.dismiss();
        room.findViewById(R.id.iv_live_chat_gift).performClick();
        AppRunner.settle(500);
        // The reopened dialog shows the gift grid, not the pack.
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals("球票5", label(gifts, R.id.tv_money));
        assertEquals("球钻0.50", label(gifts, R.id.ballDiamondNumber));
        gifts.findViewById(R.id.ballDiamondNumber).performClick();
        // A tap on the 球钻 label starts WalletActivity.
        assertEquals(WalletActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // another viewer's gift plays too
        RongIMClient other = RongIMClient.createClient();
        other.connectClient("40001:token", null);
        other.joinChatRoom("chat-9001", 0, null);
        other.sendMessage(Message.obtain("chat-9001", Conversation.ConversationType.CHATROOM,
                TextMessage.obtain("{\"type\":1,\"userId\":\"40001\",\"nickName\":\"路人\",\"giftId\":\"2\",\"count\":\"1\",\"content\":\"送出金杯 x1\"}")), null, null, null);
        AppRunner.settle(500);
        assertEquals("金杯", effects.get(2).getName());
        // Three effects: the room's own 足球 and 超跑, then the other viewer's 金杯; the refused send
        // played none.
        assertEquals(3, effects.size());
    }

    /** The pack's grid as the app lays it out now. (The tests that follow use room 9002, so that
     * their messages are no history of the other tests' room.) */
    private static RecyclerView packPage(Dialog gifts) {
        // Settles first so the lookup sees the pack list as laid out after the latest tap.
        AppRunner.settle(500);
        return LiveRoomTest.find(gifts.findViewById(R.id.packView), RecyclerView.class);
    }

    @Test
    public void thePackTabListsTheUsersItemsAndUsesThem() throws Exception {
        LiveRoomTest.login(backend, 30001, 0);
        // Three items: a gift of articleType 1 with two in stock, two barrage cards of type 2, and
        // a mount of type 3 lasting 7 days.
        backend.object("livePacks").add("30001", JsonParser.parseString("["
                + "{\"articleId\":\"p1\",\"articleType\":1,\"giftId\":\"2\",\"name\":\"金杯\",\"count\":2,\"price\":\"10\"},"
                + "{\"articleId\":\"b1\",\"articleType\":2,\"name\":\"弹幕卡\",\"count\":2,\"sorted\":\"1\"},"
                + "{\"articleId\":\"m1\",\"articleType\":3,\"name\":\"跑车座驾\",\"count\":1,\"days\":7}]"));
        Activity room = LiveRoomTest.open("9002");
        room.findViewById(R.id.iv_live_chat_gift).performClick();
        AppRunner.settle(500);
        Dialog gifts = ShadowDialog.getLatestDialog();
        // the tab's word lies in the container that takes the tap
        ((View) LiveChatTest.text(gifts.getWindow().getDecorView(), "背包").getParent()).performClick();
        RecyclerView page = packPage(gifts);
        assertEquals(3, page.getChildCount());
        // The timed item shows its length as 7天.
        assertTrue(texts(page), texts(page).contains("7天"));

        // a timed item: 使用 marks it in use, 取消使用 clears it
        page.getChildAt(2).performClick();
        gifts.findViewById(R.id.tv_pack_use).performClick();
        assertTrue(texts(packPage(gifts)), texts(packPage(gifts)).contains("使用中"));
        // The backend marks the item in use with userStatus 1.
        assertEquals(1, backend.object("livePacks").getAsJsonArray("30001").get(2).getAsJsonObject().get("userStatus").getAsInt());
        gifts.findViewById(R.id.tv_pack_no_use).performClick();
        assertFalse(texts(packPage(gifts)), texts(packPage(gifts)).contains("使用中"));

        // the barrage card in use: a 炫彩弹幕 message goes out with it
        packPage(gifts).getChildAt(1).performClick();
        gifts.findViewById(R.id.tv_pack_use).performClick();
        AppRunner.settle(500);
        gifts.dismiss();
        LiveChatTest.input(room).append("炫彩测试");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_chat_send).performClick();
        AppRunner.settle(500);
        assertEquals("炫彩测试", LiveChatTest.last(LiveChatTest.chat(room)));
        // The message went out with the card in use, which spent one: its count fell from 2 to 1.
        assertEquals(1, backend.object("livePacks").getAsJsonArray("30001").get(1).getAsJsonObject().get("count").getAsInt());

        // the pack's gift is given from the pack, not paid for
        room.findViewById(R.id.iv_live_chat_gift).performClick();
        ((View) LiveChatTest.text(gifts.getWindow().getDecorView(), "背包").getParent()).performClick();
        packPage(gifts).getChildAt(0).performClick();
        gifts.findViewById(R.id.tv_pack_gift).performClick();
        AppRunner.settle(500);
        // Giving from the pack writes one gift record and drops the pack's 金杯 count from 2 to 1.
        assertEquals(1, backend.array("liveGiftRecords").size());
        assertEquals(1, backend.object("livePacks").getAsJsonArray("30001").get(0).getAsJsonObject().get("count").getAsInt());
        // The chat lists the gift as 送出金杯 x1.
        assertEquals("送出金杯 x1", LiveChatTest.last(LiveChatTest.chat(room)));
    }

    @Test
    public void blockedGiftEffectsStayBlockedAndAGiftPlaysNone() throws Exception {
        // 0 球钻 and 10 球票, exactly the price of the default gift.
        login(0, 10);
        Activity room = LiveRoomTest.open("9002");
        List<Gift> effects = new ArrayList<>();
        LiveEventBus.get("KEY_LIVE_ANIMATIONI_GIFT_LITE_" + room.hashCode(), Gift.class).observeForever(effects::add);
        View icon = room.findViewById(R.id.fl_live_chat_input).findViewById(R.id.iv_chat_preference);
        icon.performClick();
        AppRunner.settle(300);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((View) LiveChatTest.text(popup, "屏蔽礼物特效").getParent()).performClick();
        // The switch is stored through LiveAnimationPreference, which @After turns back on.
        assertFalse(LiveAnimationPreference.isShowAnimation(LiveAnimationPreference.ID_SHOW_GIFT_ANIMATION));
        // The preference icon shows as selected while effects are blocked.
        assertTrue(icon.isSelected());

        room.findViewById(R.id.iv_live_chat_gift).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_send).performClick();
        AppRunner.settle(500);
        // The gift is still recorded, but no effect is posted for it.
        assertEquals(1, backend.array("liveGiftRecords").size());
        assertTrue(effects.isEmpty());
    }

    @Test
    public void aHornFromAnotherRoomScrollsByAndATapOpensThatRoom() throws Exception {
        Activity room = LiveRoomTest.open("9001");
        // the global horns skip the room they were sent in
        LiveEventBus.get("KEY_IMReceiveAnchorBroadcasteMessageObserver", LiveBroadcastMsg.class).post(new Gson().fromJson(
                "{\"anchorId\":\"9001\",\"userId\":\"40001\",\"userName\":\"路人\",\"info\":\"本房间喇叭\"}", LiveBroadcastMsg.class));
        LiveEventBus.get("KEY_IMReceiveAnchorBroadcasteMessageObserver", LiveBroadcastMsg.class).post(new Gson().fromJson(
                "{\"anchorId\":\"9002\",\"userId\":\"40002\",\"userName\":\"篮球迷\",\"info\":\"来9002看季后赛\"}", LiveBroadcastMsg.class));
        AppRunner.settle(500);
        View decor = room.getWindow().getDecorView();
        // The horn sent in 9001, the room that is open, is not shown; the one from 9002 is.
        assertNull(LiveChatTest.text(decor, "本房间喇叭"));
        View horn = LiveChatTest.text(decor, "来9002看季后赛");
        assertNotNull(horn);
        // The sender's name shows as its own text, followed by a full-width colon.
        assertNotNull(LiveChatTest.text(decor, "篮球迷："));

        horn.performClick();
        AppRunner.settle(300);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The tap opens a room whose LiveParams, stored under ParamsUtil.KEY_PARAMS, carries
        // anchorId 9002.
        assertEquals("9002", ((LiveParams) open.getSerializableExtra(ParamsUtil.KEY_PARAMS)).getAnchorId());
    }

    @Test
    public void anEmperorOpenedInAnotherRoomRunsTheNobleMarquee() throws Exception {
        Activity room = LiveRoomTest.open("9001");
        LiveEventBus.get("KEY_IMReceiveAnchorVipOpenEmperorMessageObserver", VipOpenEmperor.class).post(new Gson().fromJson(
                "{\"anchorId\":\"9002\",\"anchorName\":\"篮球小鹿\",\"userId\":\"40002\",\"userName\":\"大款\"}", VipOpenEmperor.class));
        AppRunner.settle(500);
        View decor = room.getWindow().getDecorView();
        // The marquee shows the buyer's name and the anchor's name as separate texts.
        assertNotNull(LiveChatTest.text(decor, "大款"));
        assertNotNull(LiveChatTest.text(decor, "篮球小鹿"));
        // The line names the level 5 noble from VipConfigUtils.
        assertNotNull(LiveChatTest.text(decor, "的直播间开通了" + VipConfigUtils.getNobleName(5) + "贵族"));
    }

    @Test
    public void anotherAnchorsLuckyBagIsAnnouncedInTheRoom() throws Exception {
        Activity room = LiveRoomTest.open("9001");
        // Posted on this key exactly as it stands; the payload marks its sender as the anchor of
        // 9002.
        LiveEventBus.get("KEY_IMReceiveAnchorLuckyPkgMessageObserver\u2014s\u2014", LuckyPkgMsg.class).post(new Gson().fromJson(
                "{\"anchorId\":\"9002\",\"anchorName\":\"篮球小鹿\",\"userId\":\"20002\",\"userName\":\"篮球小鹿\",\"isAnchor\":\"true\","
                        + "\"envelopeType\":\"0\",\"qz\":\"50\",\"levelImg\":{\"img\":\"\"}}", LuckyPkgMsg.class));
        AppRunner.settle(500);
        // The room shows the lucky bag as an announcement naming the anchor.
        assertNotNull(LiveChatTest.text(room.getWindow().getDecorView(), "主播篮球小鹿:发送一个直播间红包,快来领取吧！"));
    }
}
