/*
 * Runs the chat tab of one anchor room around a LiveChatRoom that is created and joined in
 * initData and left and nulled in onDestroy. Most paths check chatRoom for null, and requests
 * built with ScopeCallback(chatRoom) are disposed when it leaves. One LiveChatNewLayout is moved
 * between inputContainer and inputDialog, and chatLayoutHelper keeps its input state (type,
 * colour, horn, barrage card) that sendFromBar reads. The gifts list is shared with giftLayout and
 * searched by findGift, so a gift message whose id is not in it plays no effect. isMute, set
 * through the admin listener, gates every way of speaking.
 */
package com.yb.ballworld.main.liveroom.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.renralia.ballworld.user.data.UserHttpApi;
import com.yb.ballworld.base.event.LiveChatAdminEventListener;
import com.yb.ballworld.base.manager.LiveAnimManager;
import com.yb.ballworld.base.manager.LiveAnimationPreference;
import com.yb.ballworld.baselib.constant.RouterIntent;
import com.yb.ballworld.baselib.data.Gift;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.data.live.ChatMsgBody;
import com.yb.ballworld.baselib.data.live.GiftPointLive;
import com.yb.ballworld.baselib.data.live.HornBean;
import com.yb.ballworld.baselib.data.match.ChatTxtColor;
import com.yb.ballworld.baselib.data.match.LivePackData;
import com.yb.ballworld.baselib.utils.utils.LiveChatLayoutHelper;
import com.yb.ballworld.baselib.widget.chat.GiftLayout;
import com.yb.ballworld.baselib.widget.chat.LiveChatInputDialog;
import com.yb.ballworld.baselib.widget.chat.LiveChatNewLayout;
import com.yb.ballworld.baselib.widget.chat.LiveGiftDialog;
import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.common.base.BaseFragment;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.DefaultV;
import com.yb.ballworld.common.utils.NavigationUtils;
import com.yb.ballworld.launcher.ParamsUtil;
import com.yb.ballworld.launcher.entity.LiveRoomParams;
import com.yb.ballworld.main.R;
import com.yb.ballworld.main.liveroom.chat.LiveChatRoom;
import com.yb.ballworld.main.manager.LiveChatAdminManager;
import com.yb.ballworld.score.ui.detail.adapter.chat.LiveChatHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 聊天 tab of the anchor room: the room notice, the messages of the room's chat (LiveChatHolder),
 * the input bar (LiveChatNewLayout, its text colours and horn count fed by LiveChatLayoutHelper
 * from LiveHttpApi.getLiveChatColorList and getHornInfo) and the gift panel. A tap on the bar's
 * input opens LiveChatInputDialog, which hosts the bar with the emoji panel until it closes. It
 * joins the room's chat (chatId) through LiveChatRoom; what is sent from the bar (in the chosen
 * colour) or from the player's input dialog (KEY_LogoKEY_SEND_ANCHOR_MSG-utEvent) is checked and
 * sent there, and every text message of the room is listed and handed to the player as danmaku
 * (event_danma + uuId). In the bar's horn mode a message goes through LiveHttpApi.getHornUse,
 * which answers the horns left, and with a barrage card in use through userDanmu; the backend
 * puts those into the room. The bar's effects icon opens LiveAnimationPreference. A gift is given
 * through LiveHttpApi.sendGiftLive, which spends the user's 球票 or 球钻 (or, from the 背包 tab, one
 * of the pack's; the panel's labels follow), then told to the room; every gift message of the room plays its effect in
 * PCLiveAnimationFragment unless the user blocks gift effects. The 背包 tab lists getPackList;
 * 使用 / 取消使用 go through userProp / cancelProp, and a barrage or horn card in use is handed to
 * the bar. A tap on a sender's name opens the admin actions for admins and a long
 * press on a message offers to delete it (LiveChatAdminManager); a muted user's input is turned
 * off.
 */
public class LiveChatFragment extends BaseFragment implements LiveChatRoom.Listener, LiveChatAdminEventListener {
    /**
     * Never null after getIntentData: a missing argument gives an empty LiveRoomParams whose
     * chatId is null, so the room is never joined.
     */
    private LiveRoomParams params;
    private RecyclerView rvChat;
    private ViewGroup inputContainer;
    private LiveChatNewLayout chatLayout;
    private final LiveChatLayoutHelper chatLayoutHelper = new LiveChatLayoutHelper();
    /**
     * Built on the first tap and reused afterwards, so its dismiss listener is set only once.
     */
    private LiveChatInputDialog inputDialog;
    private TextView tvNotice;
    private View ivGift;
    private LiveChatHolder adapter;
    private LiveChatRoom chatRoom;
    private LiveChatAdminManager adminManager;
    private final LiveHttpApi httpApi = new LiveHttpApi();
    /**
     * Replaced in place by loadGifts, never reassigned, so giftLayout and getGifts keep seeing the
     * current list.
     */
    private final List<Gift> gifts = new ArrayList<>();
    /**
     * giftLayout and giftDialog are built together on the first showGiftDialog; until then
     * loadPacks does nothing.
     */
    private GiftLayout giftLayout;
    private LiveGiftDialog giftDialog;
    private LiveAnimationPreference animationPreference;
    /**
     * Checked by canSpeak and showInputDialog; only onMuteStateChanged changes it.
     */
    private boolean isMute;

    public static LiveChatFragment newInstance(LiveRoomParams params) {
        LiveChatFragment fragment = new LiveChatFragment();
        Bundle bundle = new Bundle();
        // The key equals ParamsUtil.KEY_PARAMS, which getIntentData reads back.
        bundle.putSerializable("params", params);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getIntentData() {
        // Anything other than a LiveRoomParams under the key reads as null here.
        params = ParamsUtil.getSerializable(getArguments(), LiveRoomParams.class);
        if (params == null) {
            params = new LiveRoomParams();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_chat;
    }

    @Override
    protected void initView() {
        rvChat = findView(R.id.rv_live_chat);
        inputContainer = findView(R.id.fl_live_chat_input);
        tvNotice = findView(R.id.tv_live_chat_notice);
        ivGift = findView(R.id.iv_live_chat_gift);
        // Built in code instead of inflated into the tab, so the same bar can move between the tab
        // and the input dialog.
        chatLayout = new LiveChatNewLayout(getActivity());
        chatLayoutHelper.setChatLayout(chatLayout);
        animationPreference = new LiveAnimationPreference(getActivity(), false);
        // The effects icon shows as selected while the preference holds a setting, and the
        // listener below keeps it in step.
        chatLayout.setAnimationPrefSelected(animationPreference.hasSetting());
        dockInput();
        // The adapter's data list is edited in place by onDeleteSuccess and exposed by
        // getMessages.
        adapter = new LiveChatHolder(new LinkedList<>(), getActivity(), DefaultV.stringV(params.getAnchorUserId()));
        rvChat.setLayoutManager(new LinearLayoutManager(getContext()));
        rvChat.setAdapter(adapter);
        tvNotice.setText(TextUtils.isEmpty(params.getRoomNotice()) ? "欢迎来到直播间" : params.getRoomNotice());
    }

    @Override
    protected void bindEvent() {
        chatLayoutHelper.setClickListener(view -> {
            // The send button sends by input type; the barrage button opens the gift panel on its
            // pack tab unless the bar is already in barrage mode (type 3).
            if (view.getId() == R.id.tv_chat_send) {
                sendFromBar();
            } else if (view.getId() == R.id.vBarrage && chatLayoutHelper.getInputType() != 3) {
                // the barrage goes with a card: the pack offers the user's
                showGiftDialog();
                if (giftLayout != null) {
                    giftLayout.getRlPack().performClick();
                }
            }
        });
        chatLayout.setOnAnimationPrefClickListener(v -> animationPreference.show(v));
        animationPreference.setListener(() -> chatLayout.setAnimationPrefSelected(animationPreference.hasSetting()));
        chatLayout.getEditTextView().setOnClickListener(v -> showInputDialog());
        ivGift.setOnClickListener(v -> showGiftDialog());
        adapter.setOnILiveChatClickListener((item, type, position) -> {
            // Type 0 is a tap on a sender's name; without an admin manager the tap does nothing.
            if (type == 0 && adminManager != null) {
                adminManager.performMuted(item);
            }
        });
        adapter.setLongChatClickListener((item, type, position) -> {
            if (adminManager != null) {
                adminManager.performDelete(item, adapter.getData());
            }
        });
        // Bound to this fragment's lifecycle; text from the player's dialog is sent as plain text
        // with no colour, horn or card.
        LiveEventBus.get("KEY_LogoKEY_SEND_ANCHOR_MSG-utEvent", String.class).observe(this, content -> send(content, null));
    }

    /**
     * The bar stays in the tab, where a tap on its input opens the dialog; the dialog takes it
     * while it shows.
     */
    private void dockInput() {
        // A view can have only one parent, so addView would throw while the dialog still holds the
        // bar.
        if (chatLayout.getParent() != null) {
            ((ViewGroup) chatLayout.getParent()).removeView(chatLayout);
        }
        inputContainer.addView(chatLayout);
        // Not focusable in the tab, so a tap reaches the click listener and opens the dialog
        // instead of typing in place.
        chatLayout.getEditTextView().setFocusable(false);
    }

    private void showInputDialog() {
        if (getActivity() == null || (inputDialog != null && inputDialog.isShowing())) {
            return;
        }
        if (isMute) {
            showToast("您已被禁言");
            return;
        }
        // The bar leaves the tab and becomes focusable again so the user can type in the dialog.
        inputContainer.removeView(chatLayout);
        chatLayout.getEditTextView().setFocusableInTouchMode(true);
        if (inputDialog == null) {
            inputDialog = new LiveChatInputDialog(getActivity(), chatLayout);
            // Each dismiss, including the one from onBarSent, puts the bar back in the tab.
            inputDialog.setOnDismissListener(dialog -> dockInput());
        } else {
            // created before: its container takes the bar again
            ((ViewGroup) inputDialog.findViewById(R.id.layout_container)).addView(chatLayout);
        }
        inputDialog.show(true);
    }

    @Override
    protected void initData() {
        // Created before the requests below, because they use it as their scope.
        chatRoom = new LiveChatRoom(params, this);
        chatRoom.join();
        if (getActivity() != null) {
            // Without an activity there is no admin manager, and taps and long presses on messages
            // do nothing.
            adminManager = new LiveChatAdminManager(getActivity(), this, params, this);
            adminManager.onLoginStatChange(LoginManager.isLogin());
        }
        // Runs after chatRoom exists, since loadGifts returns early without it.
        loadGifts();
        httpApi.getLiveChatColorList(new ScopeCallback<ChatTxtColor>(chatRoom) {
            @Override
            public void onSuccess(ChatTxtColor data) {
                if (data != null) {
                    // A failed or empty answer keeps the bar's current colours without telling the
                    // user.
                    chatLayoutHelper.setChatTextColors(data.getList());
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
            }
        });
        httpApi.getHornInfo(new ScopeCallback<List<HornBean>>(chatRoom) {
            @Override
            public void onSuccess(List<HornBean> data) {
                chatLayoutHelper.setHornList(data);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
            }
        });
    }

    /**
     * Sends the bar's input by its type: 2 with a horn, 3 with the barrage card in use, else as
     * text in the chosen colour.
     */
    private void sendFromBar() {
        String content = chatLayoutHelper.getInputContent();
        int inputType = chatLayoutHelper.getInputType();
        // Any type other than 2 or 3 goes to the chat room, and the bar is cleared once the
        // message is handed to the filter, not when it is finally sent.
        if (inputType != 2 && inputType != 3) {
            if (send(content, chatLayoutHelper.isColorTypeInput() ? chatLayoutHelper.getSelectChatColor() : null)) {
                onBarSent();
            }
            return;
        }
        // Horn and barrage messages pass the same login and mute checks but skip LiveChatRoom and
        // its filter.
        if (!canSpeak(content)) {
            return;
        }
        if (inputType == 2) {
            httpApi.getHornUse(params.getAnchorId(), chatLayoutHelper.getHornArticleId(), params.getChatId(), content, "", "",
                    new LifecycleCallback<List<HornBean>>(this) {
                        @Override
                        public void onSuccess(List<HornBean> horns) {
                            chatLayoutHelper.setHornList(horns);
                            // The answer replaces the horn list; when no horn is left, as after
                            // using the last one, the bar leaves horn mode.
                            if (chatLayoutHelper.getHornCount() == 0) {
                                chatLayoutHelper.restSelected();
                            }
                            onBarSent();
                        }

                        @Override
                        public void onFailed(int errCode, String errMsg) {
                            onSendFailed(content, errMsg);
                        }
                    });
        } else {
            httpApi.userDanmu(content, chatLayoutHelper.getSelectBarrage().getArticleId(), params.getAnchorId(), params.getChatId(), "", "",
                    new LifecycleCallback<String>(this) {
                        @Override
                        public void onSuccess(String data) {
                            onBarSent();
                            // Reloading the packs lets loadPacks drop barrage mode once the card
                            // is used up.
                            loadPacks();
                        }

                        @Override
                        public void onFailed(int errCode, String errMsg) {
                            onSendFailed(content, errMsg);
                        }
                    });
        }
    }

    /**
     * Dismissing the dialog also docks the bar back through its dismiss listener.
     */
    private void onBarSent() {
        chatLayoutHelper.clearInputContent();
        if (inputDialog != null) {
            inputDialog.dismiss();
        }
    }

    /**
     * @return true when the message went on to be checked and sent
     */
    private boolean send(String content, String color) {
        if (!canSpeak(content)) {
            return false;
        }
        // May be null; LiveChatRoom then sends under randomUserId.
        UserInfo userInfo = LoginManager.getUserInfo();
        chatRoom.send(content, color, userInfo);
        return true;
    }

    private boolean canSpeak(String content) {
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        if (!LoginManager.isLogin()) {
            showToast("请登录后发言");
            return false;
        }
        if (isMute) {
            showToast("您已被禁言");
            return false;
        }
        // False before initData and after onDestroy, when chatRoom is null.
        return chatRoom != null;
    }

    private void loadGifts() {
        if (chatRoom == null) {
            return;
        }
        httpApi.getLiveGiftList(new ScopeCallback<List<Gift>>(chatRoom) {
            @Override
            public void onSuccess(List<Gift> data) {
                // Cleared before adding, so a failed or null answer after an earlier success
                // leaves the list empty rather than stale.
                gifts.clear();
                if (data != null) {
                    gifts.addAll(data);
                }
                if (giftLayout != null) {
                    giftLayout.setGiftsData(gifts);
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
            }
        });
    }

    private void showGiftDialog() {
        if (getActivity() == null) {
            return;
        }
        if (!LoginManager.isLogin()) {
            // A guest goes to login and the panel is not built.
            NavigationUtils.toLogin(getActivity());
            return;
        }
        if (giftDialog == null) {
            giftLayout = new GiftLayout(getActivity());
            giftLayout.setGiftsData(gifts);
            // Gifts from both the gift tab and the pack tab go to sendGift, which tells them apart
            // by isPackageGIft.
            giftLayout.setGiftSendClickListener(this::sendGift);
            giftLayout.setPackSendGiftListener(this::sendGift);
            giftLayout.setOnPackUseListener(pack -> httpApi.userProp(pack.getArticleId(), params.getAnchorId(), params.getChatId(),
                    new LifecycleCallback<String>(this) {
                        @Override
                        public void onSuccess(String data) {
                            giftLayout.usePackData(pack.getArticleId(), pack.getArticleType());
                            // Article type 2 (a barrage card) puts the bar into barrage mode, and
                            // type 5 (a horn card) preselects horn 5; other types are only marked
                            // as used on the panel.
                            if (pack.getArticleType() == 2) {
                                chatLayoutHelper.setSelectBarrage(pack);
                            } else if (pack.getArticleType() == 5) {
                                chatLayoutHelper.setSelectPackageHorn(pack);
                                chatLayoutHelper.showPreSelect(5);
                            }
                        }

                        @Override
                        public void onFailed(int errCode, String errMsg) {
                            showToast(errMsg);
                        }
                    }));
            giftLayout.setOnPackCancelListener(pack -> httpApi.cancelProp(pack.getArticleId(), params.getAnchorId(), params.getChatId(),
                    new LifecycleCallback<String>(this) {
                        @Override
                        public void onSuccess(String data) {
                            giftLayout.notUsePack(pack.getArticleId(), pack.getArticleType());
                            // Cancelling either card type clears the selected pack horn and resets
                            // the bar's mode.
                            if (pack.getArticleType() == 2 || pack.getArticleType() == 5) {
                                chatLayoutHelper.setSelectPackageHorn(null);
                                chatLayoutHelper.restSelected();
                            }
                        }

                        @Override
                        public void onFailed(int errCode, String errMsg) {
                            showToast(errMsg);
                        }
                    }));
            giftLayout.setOnMoneyClickListener(() -> RouterIntent.startNotMoneyPage(getActivity()));
            giftLayout.setOnTicketClickListener(() -> RouterIntent.startNotMoneyPage(getActivity()));
            giftDialog = new LiveGiftDialog(getActivity(), giftLayout);
        }
        // The balances are refreshed from the stored user info each time the panel opens.
        if (LoginManager.getUserInfo() != null) {
            giftLayout.setMoney(LoginManager.getUserInfo().getBalance());
            giftLayout.setTicket(DefaultV.string0(LoginManager.getUserInfo().getIntegralAmount()));
        }
        giftDialog.show();
        // Packs are reloaded each time the panel opens, so used or expired items drop off.
        loadPacks();
    }

    /**
     * The 背包 tab from the backend; a barrage card that is no longer in use (or used up) leaves
     * the bar's barrage mode.
     */
    private void loadPacks() {
        if (giftLayout == null) {
            return;
        }
        httpApi.getPackList(new ScopeCallback<List<LivePackData>>(chatRoom) {
            @Override
            public void onSuccess(List<LivePackData> data) {
                // setPacksData turns the panel to 背包 while a pack is chosen; it stays on the tab left
                boolean onGifts = giftLayout.findViewById(R.id.rl_live_pack_page).getVisibility() != View.VISIBLE;
                giftLayout.setPacksData(data);
                if (onGifts) giftLayout.findViewById(R.id.rl_chat_gift).performClick();
                if (chatLayoutHelper.getInputType() != 3) {
                    return;
                }
                for (LivePackData pack : data) {
                    // A type 2 pack with userStatus 1 is the barrage card still in use and stays
                    // selected; if none is found, barrage mode is cancelled.
                    if (pack.getArticleType() == 2 && pack.getUserStatus() == 1) {
                        chatLayoutHelper.setSelectBarrage(pack);
                        return;
                    }
                }
                chatLayoutHelper.cancelSelectBarrage();
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
            }
        });
    }

    public void sendGift(Gift gift) {
        if (gift == null || chatRoom == null) {
            return;
        }
        // Always gives one gift; the room is told only after the backend accepts it.
        httpApi.sendGiftLive(gift.getId(), params.getAnchorId(), params.getChatId(), "1",
                String.valueOf(gift.getType()), "0", new ScopeCallback<GiftPointLive>(chatRoom) {
                    @Override
                    public void onSuccess(GiftPointLive data) {
                        chatRoom.sendGift(gift.getId(), gift.getName(), 1, LoginManager.getUserInfo());
                        // Pack gifts reload the pack tab; type 1 takes the integral from the shown
                        // tickets, so 500 minus "20" gives 480; other gifts take price/100 from
                        // the money, so 10.0 minus "250" gives 7.5.
                        if (gift.isPackageGIft()) {
                            loadPacks();
                        } else if (gift.getType() == 1) {
                            giftLayout.setTicket(String.valueOf(giftLayout.getTicket() - Integer.parseInt(gift.getIntegral())));
                        } else {
                            giftLayout.setMoney(String.valueOf(giftLayout.getMoney() - Double.parseDouble(gift.getPrice()) / 100));
                        }
                        // Then the user info is refreshed from the server.
                        new UserHttpApi().updateUserInfo();
                    }

                    @Override
                    public void onFailed(int errCode, String errMsg) {
                        showToast(TextUtils.isEmpty(errMsg) ? "赠送失败" : errMsg);
                    }
                });
    }

    private Gift findGift(String giftId) {
        // Linear search by id; an empty id or an unknown id gives null.
        if (TextUtils.isEmpty(giftId)) {
            return null;
        }
        for (Gift gift : gifts) {
            if (giftId.equals(gift.getId())) {
                return gift;
            }
        }
        return null;
    }

    @Override
    public void onMessage(ChatMsgBody msg) {
        if (adapter == null || msg == null) {
            return;
        }
        adapter.addData(msg);
        // Every message is appended and the list scrolls to the last row.
        rvChat.scrollToPosition(adapter.getItemCount() - 1);
        // Gift messages only play their effect, and only when the gift is known and the user
        // allows gift effects; every other message type also goes to the player as danmaku.
        if (msg.getMsgType() == LiveChatRoom.TYPE_GIFT) {
            Gift gift = findGift(msg.getGiftId());
            if (gift != null && LiveAnimationPreference.isShowAnimation(LiveAnimationPreference.ID_SHOW_GIFT_ANIMATION)) {
                Gift effect = LiveAnimManager.Builder.liteGiftAnimationFromRY(msg, gift);
                LiveEventBus.get("KEY_LIVE_ANIMATIONI_GIFT_LITE_" + params.getLiveUUID(), Gift.class).post(effect);
            }
        } else {
            LiveEventBus.get("event_danma" + params.getLiveUUID(), ChatMsgBody.class).post(msg);
        }
    }

    @Override
    public void onSendFailed(String content, String errorMsg) {
        showToast(TextUtils.isEmpty(errorMsg) ? "发送失败" : errorMsg);
    }

    @Override
    public void onKickOut() {
        // Posted on this room's uuId key, so only this room screen hears it.
        LiveEventBus.get("KEY_LIVE_KICKKOUT_ROOM__" + params.getLiveUUID(), Boolean.class).post(true);
    }

    @Override
    public void onDeleteSuccess(List<String> msgIds) {
        if (adapter == null || msgIds == null) {
            return;
        }
        // Deletes in place from the adapter's own list and then redraws the whole list.
        Iterator<ChatMsgBody> iterator = adapter.getData().iterator();
        while (iterator.hasNext()) {
            ChatMsgBody body = iterator.next();
            if (body != null && msgIds.contains(body.getMsgUid())) {
                iterator.remove();
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onMuteStateChanged(boolean isMute) {
        this.isMute = isMute;
        if (chatLayout != null) {
            // A muted user's input is turned off and its hint changed; unmuting restores both.
            chatLayout.getEditTextView().setEnabled(!isMute);
            chatLayout.getEditTextView().setHint(isMute ? "您已被禁言" : "说点什么吧");
        }
    }

    public boolean isMute() {
        return isMute;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adminManager != null) {
            adminManager.onDestroy();
        }
        // Closes any open popups so none outlives the fragment.
        animationPreference.dismiss();
        if (giftDialog != null && giftDialog.isShowing()) {
            giftDialog.dismiss();
        }
        if (inputDialog != null && inputDialog.isShowing()) {
            inputDialog.dismiss();
        }
        if (chatRoom != null) {
            // Leaving unhooks the chat observers and disposes the ScopeCallback requests; the null
            // makes canSpeak, loadGifts and sendGift stop.
            chatRoom.leave();
            chatRoom = null;
        }
    }

    public List<ChatMsgBody> getMessages() {
        // Returns the adapter's live list, not a copy, and a new empty list before initView.
        return adapter == null ? new ArrayList<>() : adapter.getData();
    }

    public List<Gift> getGifts() {
        return gifts;
    }
}
