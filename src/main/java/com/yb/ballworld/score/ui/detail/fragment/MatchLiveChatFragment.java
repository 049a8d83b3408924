/*
 * Runs the chat tab of a match. The fragment arguments give the room parameters, initData joins
 * the LiveChatRoom, and the room calls back onMessage, onSendFailed and onKickOut through the
 * Listener this class implements. Every message, whether received or failed, goes through
 * onMessage into the LiveChatHolder list. The admin manager is created when the room is joined and
 * reports deletions and mute changes back, which prune the list and lock the input. send joins the
 * room first if needed, and onDestroy leaves it.
 */
package com.yb.ballworld.score.ui.detail.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.base.event.LiveChatAdminEventListener;
import com.yb.ballworld.baselib.data.live.ChatMsgBody;
import com.yb.ballworld.baselib.widget.chat.MatchChatInputDialog;
import com.yb.ballworld.baselib.widget.chat.MatchChatNewLayout;
import com.yb.ballworld.common.base.BaseFragment;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.DefaultV;
import com.yb.ballworld.launcher.ParamsUtil;
import com.yb.ballworld.launcher.entity.LiveRoomParams;
import com.yb.ballworld.main.liveroom.chat.LiveChatRoom;
import com.yb.ballworld.main.manager.MatchChatAdminManager;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.ui.detail.adapter.chat.LiveChatHolder;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 聊球 tab of a match detail screen: the chat of the match's room (chatId). The room is entered
 * when the tab is selected; a message typed in the input dialog is checked and sent there, and
 * every message of the room is listed (LiveChatHolder). A tap on a sender's name opens the admin
 * tools for the sender (MatchChatAdminManager: mute, kick out, ...) and a long press on a message
 * offers to delete it, when the user is an admin; a message that could not be sent stays marked
 * and its error icon sends it again. A muted user cannot open the input. A kick-out closes the
 * detail screen (KEY_LIVE_KICKKOUT_ROOM__ + uuId).
 */
public class MatchLiveChatFragment extends BaseFragment implements LiveChatRoom.Listener {
    private LiveRoomParams params;
    private RecyclerView rvChat;
    private TextView tvInput;
    private LiveChatHolder adapter;
    private LiveChatRoom chatRoom;
    private MatchChatInputDialog inputDialog;
    private MatchChatAdminManager adminManager;
    /**
     * Set only by the admin manager's mute callback; the input click reads it before opening the
     * dialog.
     */
    private boolean isMute;

    public static MatchLiveChatFragment newInstance(LiveRoomParams params) {
        MatchLiveChatFragment fragment = new MatchLiveChatFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ParamsUtil.KEY_PARAMS, params);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getIntentData() {
        // Without arguments a default LiveRoomParams is used, so later reads of params never meet
        // null.
        params = ParamsUtil.getSerializable(getArguments(), LiveRoomParams.class);
        if (params == null) {
            params = new LiveRoomParams();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_live_chat;
    }

    @Override
    protected void initView() {
        rvChat = findView(R.id.rv_match_chat);
        tvInput = findView(R.id.tv_match_chat_input);
        // The anchor id is passed as a string through DefaultV.stringV. The list starts empty and
        // fills through onMessage.
        adapter = new LiveChatHolder(new LinkedList<>(), getActivity(), DefaultV.stringV(params.getAnchorId()));
        rvChat.setLayoutManager(new LinearLayoutManager(getContext()));
        rvChat.setAdapter(adapter);
    }

    @Override
    protected void bindEvent() {
        tvInput.setOnClickListener(v -> {
            if (isMute) {
                showToast("您已被禁言");
                return;
            }
            showInputDialog();
        });
        adapter.setOnILiveChatClickListener((item, type, position) -> {
            // Type 0 is the sender-name tap; other click types are ignored here. Without an admin
            // manager, taps do nothing.
            if (type == 0 && adminManager != null) {
                adminManager.performMuted(item);
            }
        });
        adapter.setLongChatClickListener((item, type, position) -> {
            if (adminManager != null) {
                // The full message list is passed so the manager can pick what to delete. The
                // removal itself comes back through onDeleteSuccess.
                adminManager.performDelete(item, adapter.getData());
            }
        });
        adapter.setMsgOnRetryListener(item -> {
            // The failed entry is dropped before resending, so a new failure appends a fresh
            // failed entry instead of leaving two.
            adapter.getData().remove(item);
            adapter.notifyDataSetChanged();
            send(item.getContent());
        });
    }

    @Override
    protected void initData() {
        enterChatRoom();
    }

    /**
     * Joins the match's chat room once; later calls do nothing.
     */
    public void enterChatRoom() {
        // These guards make repeat calls from initData or send return early once chatRoom is set.
        // Without a chat id, no room is joined at all.
        if (chatRoom != null || params == null || TextUtils.isEmpty(params.getChatId())) {
            return;
        }
        chatRoom = new LiveChatRoom(params, this);
        chatRoom.join();
        // The admin tools need an activity. When the fragment is detached, the room is joined
        // without them, and taps and long presses then do nothing.
        if (getActivity() != null) {
            adminManager = new MatchChatAdminManager(getActivity(), this, params, new LiveChatAdminEventListener() {
                @Override
                public void onDeleteSuccess(List<String> msgIds) {
                    removeMessages(msgIds);
                }

                @Override
                public void onMuteStateChanged(boolean mute) {
                    isMute = mute;
                    tvInput.setText(mute ? "您已被禁言" : "说点什么吧");
                }
            });
            adminManager.onLoginStateJoinChatRoom();
        }
    }

    private void removeMessages(List<String> msgIds) {
        if (adapter == null || msgIds == null || msgIds.isEmpty()) {
            return;
        }
        List<ChatMsgBody> kept = new ArrayList<>();
        for (ChatMsgBody msg : adapter.getData()) {
            // A message without a uid can never match, so it is always kept. For example, messages
            // a, b, c with ids [b] become a, c.
            if (msg.getMsgUid() == null || !msgIds.contains(msg.getMsgUid())) {
                kept.add(msg);
            }
        }
        adapter.setNewData(kept);
    }

    private void showInputDialog() {
        if (getActivity() == null) {
            return;
        }
        // The dialog and its layout are made once and reused, so the typed text survives a
        // dismiss.
        if (inputDialog == null) {
            MatchChatNewLayout chatLayout = new MatchChatNewLayout(getActivity());
            inputDialog = new MatchChatInputDialog(getActivity(), chatLayout);
            chatLayout.setOnSendListener(v -> {
                // The input is cleared and the dialog closed only when send accepts the text.
                // Empty text, no login or no room leaves both as they were.
                if (send(chatLayout.getInputContent())) {
                    chatLayout.clearInputContent();
                    inputDialog.dismiss();
                }
            });
        }
        inputDialog.show(true);
    }

    /**
     * @return true when the message went on to be checked and sent
     */
    private boolean send(String content) {
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        if (!LoginManager.isLogin()) {
            showToast("请登录后发言");
            return false;
        }
        // Joining is tried here too, for a room that could not be joined when the tab opened.
        enterChatRoom();
        if (chatRoom == null) {
            return false;
        }
        chatRoom.send(content, LoginManager.getUserInfo());
        return true;
    }

    @Override
    public void onMessage(ChatMsgBody msg) {
        if (adapter == null || msg == null) {
            return;
        }
        // what comes through the room has been sent
        if (msg.getStatus() != 2) {
            // Status 2 comes from onSendFailed and is kept so the retry icon shows; anything else
            // arriving here becomes 1.
            msg.setStatus(1);
        }
        adapter.addData(msg);
        // Keeps the newest message in view after every add.
        rvChat.scrollToPosition(adapter.getItemCount() - 1);
    }

    @Override
    public void onSendFailed(String content, String errorMsg) {
        showToast(TextUtils.isEmpty(errorMsg) ? "发送失败" : errorMsg);
        // The failed message is built locally with the current user's id and name, so it renders
        // as the user's own line.
        ChatMsgBody failed = new ChatMsgBody();
        failed.setStatus(2);
        failed.setContent(content);
        if (LoginManager.getUserInfo() != null) {
            failed.setUserId(String.valueOf(LoginManager.getUserInfo().getUid()));
            failed.setNickName(LoginManager.getUserInfo().getNickname());
        }
        onMessage(failed);
    }

    @Override
    public void onKickOut() {
        // The key carries the live UUID, so only the screen of this room reacts.
        LiveEventBus.get("KEY_LIVE_KICKKOUT_ROOM__" + params.getLiveUUID(), Boolean.class).post(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adminManager != null) {
            adminManager.onDestroy();
        }
        if (chatRoom != null) {
            // Leaving and clearing the room stops callbacks to a destroyed view and lets a later
            // enterChatRoom join again.
            chatRoom.leave();
            chatRoom = null;
        }
    }

    public List<ChatMsgBody> getMessages() {
        // Before initView there is no adapter, so a new empty list is returned; otherwise it
        // returns what the adapter's getData gives.
        return adapter == null ? new ArrayList<>() : adapter.getData();
    }
}
