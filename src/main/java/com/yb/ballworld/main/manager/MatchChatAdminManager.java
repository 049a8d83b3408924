/*
 * Turns an admin's taps on chat messages into moderation requests on LiveChatMuteVM and reports
 * the results back. The constructor gets the view model from the activity and subscribes to four
 * of its LiveData streams. A tap reaches performMuted, which asks the view model for the target's
 * info. When that info arrives, MatchChatAdminDialog opens, and its actions lead through confirm
 * or wheel dialogs to the view model's send calls. Results come back as toasts or through
 * LiveChatAdminEventListener, while performDelete runs its own delete dialog and onDestroy
 * dismisses both held dialogs.
 */
package com.yb.ballworld.main.manager;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bfw.util.ToastUtils;
import com.yb.ballworld.base.event.IChatAdminManager;
import com.yb.ballworld.base.event.LiveChatAdminEventListener;
import com.yb.ballworld.base.utils.TextTinter;
import com.yb.ballworld.baselib.data.live.ChatMsgBody;
import com.yb.ballworld.baselib.data.live.ChatUserInfo;
import com.yb.ballworld.baselib.entity.StringWheel;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.widget.ColumnWheelDialog;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.widget.dialog.ChoiceDialog;
import com.yb.ballworld.common.widget.dialog.ConfirmDialog;
import com.yb.ballworld.launcher.entity.LiveRoomParams;
import com.yb.ballworld.main.R;
import com.yb.ballworld.main.liveroom.vm.LiveChatMuteVM;
import com.yb.ballworld.main.widget.LiveChatAdminDialog;
import com.yb.ballworld.main.widget.MatchChatAdminDialog;
import com.yb.ballworld.routerApi.IUserProvider;

import java.util.List;

/**
 * 类描述：转播直播聊天室管理按钮点击事件管理类（管理，禁言，踢人）
 */
public class MatchChatAdminManager implements IChatAdminManager {

    private FragmentActivity activity;
    private LifecycleOwner lifecycleOwner;
    /**
     * Last mute state of the current user, written only by onMuteStateChanged and read through
     * isSelfMute.
     */
    private boolean isSelfMute;
    /**
     * Obtained from the activity in the constructor; its role and login checks (isSuperAdmin,
     * isAnchor, isRoomAdmin, hasRole, isLogin) drive every decision in this class.
     */
    LiveChatMuteVM presenter;
    LiveRoomParams params;
    /**
     * Kept so that a second target lookup does not stack another dialog while one is showing, and
     * so onDestroy can dismiss it.
     */
    private MatchChatAdminDialog adminDialog;
    /**
     * May be null; every use checks it first.
     */
    private LiveChatAdminEventListener listener;

    public MatchChatAdminManager(FragmentActivity activity, LifecycleOwner lifecycleOwner,
                                 LiveRoomParams params, LiveChatAdminEventListener listener) {
        this.activity = activity;
        this.lifecycleOwner = lifecycleOwner;
        // A null params is replaced with an empty LiveRoomParams, so the later getChatId,
        // getRoomId and getAnchorUserId calls have an object to read from.
        if (params == null) {
            params = new LiveRoomParams();
        }
        this.params = params;
        presenter = AppUtils.getViewModel(activity, LiveChatMuteVM.class);
        // The room's anchor id is handed to the view model before any observer is bound.
        presenter.setAnchorUserId(params.getAnchorUserId());
        this.listener = listener;
        initView();
        bindEvent();
    }


    private void initView() {
    }

    public void initData() {
    }

    private void bindEvent() {
        // Own chat user info: any of the three mute flags counts as muted for the listener, and a
        // permanent mute also shows the locked-account dialog.
        presenter.muteUserDate.observe(lifecycleOwner, new Observer<ChatUserInfo>() {
            @Override
            public void onChanged(ChatUserInfo chatUserInfo) {
                if (chatUserInfo != null) {
                    onMuteStateChanged(chatUserInfo.isMute() || chatUserInfo.isMuteForever() || chatUserInfo.isMuteGlobal());
                    if (chatUserInfo.isMuteForever()) {
                        showLockUserDialog();
                    }
                }
            }
        });
        // Results of moderation calls are toasted: the data string on success, the error message
        // otherwise.
        presenter.actionData.observe(lifecycleOwner, new Observer<LiveDataResult<String>>() {
            @Override
            public void onChanged(LiveDataResult<String> dataResult) {
                if (dataResult.isSuccessed()) {
                    ToastUtils.showToast(dataResult.getData());
                } else {
                    ToastUtils.showToast(dataResult.getErrorMsg());
                }
            }
        });
        // Delete results: on success the returned id list goes to the listener; a failure only
        // shows a toast.
        presenter.deleteData.observe(lifecycleOwner, new Observer<LiveDataResult<List<String>>>() {
            @Override
            public void onChanged(LiveDataResult<List<String>> dataResult) {
                if (dataResult.isSuccessed()) {
                    if (listener != null) {
                        listener.onDeleteSuccess(dataResult.getData());
                    }
                } else {
                    ToastUtils.showToast(dataResult.getErrorMsg());
                }
            }
        });
        // Target lookup started by performMuted. A failed result is ignored without a message, and
        // a dialog opens only when enableShowDialog allows it and no admin dialog is already
        // showing.
        presenter.targetUserData.observe(lifecycleOwner, result -> {
            if (result.isSuccessed()) {
                ChatUserInfo userInfo = result.getData();
                if (enableShowDialog(userInfo)) {
                    if (adminDialog != null && adminDialog.isShowing()) {
                        return;
                    }
                    // The first match wins: super admin, then anchor, with room admin as the
                    // default. For example, a user who is both super admin and anchor gets
                    // ROLE_SUPER_ADMIN.
                    int currnetRole = LiveChatAdminDialog.ROLE_ROOM_ADMIN;
                    if (presenter.isSuperAdmin()) {
                        currnetRole = LiveChatAdminDialog.ROLE_SUPER_ADMIN;
                    } else if (presenter.isAnchor()) {
                        currnetRole = LiveChatAdminDialog.ROLE_ANCHOR;
                    }
                    adminDialog = new MatchChatAdminDialog(activity, userInfo, currnetRole);
                    adminDialog.setOnActionListener(new MatchChatAdminDialog.OnActionListener() {
                        @Override
                        public void onKickOut(ChatUserInfo info) {
                            if (info == null) {
                                return;
                            }
                            showKickOutDialog(info);
                        }

                        @Override
                        public void onSetMute(ChatUserInfo info) {
                            if (info == null) {
                                return;
                            }
                            // A muted target gets the unmute confirmation; otherwise the duration
                            // wheel opens first.
                            if (info.isMute()) {
                                showUnmuteDialog(info);
                            } else {
                                showWheelDialog(info);
                            }
                        }

                        @Override
                        public void onSetRoomAdmin(ChatUserInfo info) {
                            if (info == null) {
                                return;
                            }
                            // Each toggle reads the target's current flag, so the same action
                            // removes room admin when it is already set and grants it otherwise.
                            if (info.isRoomAdmin()) {
                                presenter.unSetRoomAdmin(params.getChatId(), params.getRoomId(), info.getUserId());
                            } else {
                                presenter.setRoomAdmin(params.getChatId(), params.getRoomId(), info.getUserId());
                            }
                        }

                        @Override
                        public void onBanDevice(ChatUserInfo info) {
                            if (info == null) {
                                return;
                            }
                            // Device and IP bans follow the same toggle pattern, with null as the
                            // last argument.
                            if (info.isBanDevice()) {
                                presenter.sendUnBanDevice(params.getChatId(), params.getRoomId(), info.getUserId(), null);
                            } else {
                                presenter.sendBanDevice(params.getChatId(), params.getRoomId(), info.getUserId(), null);
                            }
                        }

                        @Override
                        public void onBanIP(ChatUserInfo info) {
                            if (info == null) {
                                return;
                            }
                            if (info.isBanIP()) {
                                presenter.sendUnBanIP(params.getChatId(), params.getRoomId(), info.getUserId(), null);
                            } else {
                                presenter.sendBanIP(params.getChatId(), params.getRoomId(), info.getUserId(), null);
                            }
                        }
                    });
                    adminDialog.show();
                }
            }
        });
    }

    /**
     * Confirming dismisses the dialog, logs out through the user provider fetched by ARouter, and
     * then finishes the activity; the dialog has no cancel path.
     */
    private void showLockUserDialog() {
        ConfirmDialog dialog = new ConfirmDialog(activity,"该账号已被锁定");
        dialog.setConfirmListener(() -> {
            if (dialog != null) {
                dialog.dismiss();
            }
            IUserProvider userHttpApiProvider =
                    (IUserProvider) ARouter.getInstance().build("/USER/info_http_api_provider").navigation();
            // The provider gets the activity and lifecycle owner before loginOut is called.
            userHttpApiProvider.init(activity);
            userHttpApiProvider.setLifecycleOwner(lifecycleOwner);
            if (userHttpApiProvider != null)
                userHttpApiProvider.loginOut();
            if (activity != null) {
                activity.finish();
            }
        });
        dialog.show();
    }

    /**
     * 踢人弹框
     */
    final void showKickOutDialog(ChatUserInfo info) {
        // Nickname and id are copied into locals for the confirm callback.
        String nickname = info.getNickname();
        String targetUserId = info.getUserId();
        ChoiceDialog dialog = new ChoiceDialog(activity, "您确定将" + nickname + "踢出房间吗？");
        dialog.setSureOrCancelListener(new ChoiceDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void sure() {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // The kick request is sent only on confirm; cancel just closes the dialog.
                presenter.sendKickOutRoom(params.getChatId(), params.getRoomId(), nickname, targetUserId);
            }
        });
        dialog.show();
    }

    /**
     * 被禁言时间的滚轮弹框
     */
    final void showWheelDialog(ChatUserInfo targetUserInfo) {
        ColumnWheelDialog columnWheelDialog = new ColumnWheelDialog(activity);
        columnWheelDialog.setHeight((int) AppUtils.getDimension(R.dimen.dp_217));
        columnWheelDialog.setItemVerticalSpace((int) AppUtils.getDimension(R.dimen.dp_20));
        columnWheelDialog.setTextSize(AppUtils.getDimension(R.dimen.sp_17));
        // The dialog is shown before its items and title are set; the durations come from the view
        // model's wheel list.
        columnWheelDialog.show();
        columnWheelDialog.setItems(presenter.getWhells());
        columnWheelDialog.setTitle("请选择禁言时间");
        columnWheelDialog.setCancelButton(TextTinter.tint("取消", Color.parseColor("#a5a5a5")), new ColumnWheelDialog.OnClickCallBack<StringWheel>() {
            @Override
            public boolean callBack(View v, StringWheel o) {
                if (columnWheelDialog != null) {
                    columnWheelDialog.dismiss();
                }
                return false;
            }
        });
        columnWheelDialog.setOKButton(TextTinter.tint("确定", Color.parseColor("#cb9a66")), new ColumnWheelDialog.OnClickCallBack<StringWheel>() {
            @Override
            public boolean callBack(View v, StringWheel o) {
                if (columnWheelDialog != null) {
                    columnWheelDialog.dismiss();
                }
                // The value Integer.MAX_VALUE takes the block path. Any other value goes to
                // showMuteDialog as a duration; for example, 30 is later sent as the string "30".
                if (o.getText() == Integer.MAX_VALUE) {//永久禁言
                    showBlockUserDialog(targetUserInfo);
                } else {
                    showMuteDialog(targetUserInfo, o.getText());
                }
                return false;
            }
        });
    }

    private void showBlockUserDialog(ChatUserInfo targetUserInfo) {
        String nickname = targetUserInfo.getNickname();
        String targetUserId = targetUserInfo.getUserId();
        ChoiceDialog dialog = new ChoiceDialog(activity, "是否确定永久禁止" + nickname + "发言?");
        dialog.setSureOrCancelListener(new ChoiceDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void sure() {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Unlike timed mutes and unmutes, blocking passes only the user id, not the chat
                // or room id.
                presenter.sendBlockUser(targetUserId);
            }
        });
        dialog.show();
    }

    private void showMuteDialog(ChatUserInfo targetUserInfo, int munite) {
        String nickname = targetUserInfo.getNickname();
        String targetUserId = targetUserInfo.getUserId();
        ChoiceDialog dialog = new ChoiceDialog(activity, "是否确定禁止" + nickname + "发言?");
        dialog.setSureOrCancelListener(new ChoiceDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void sure() {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // The duration becomes a string by concatenation, e.g. 60 becomes "60".
                presenter.sendMuteUser(params.getChatId(), params.getRoomId(), targetUserId, "" + munite);
            }
        });
        dialog.show();
    }

    /**
     * 解除禁言弹框
     */
    final void showUnmuteDialog(ChatUserInfo info) {
        String nickname = info.getNickname();
        String targetUserId = info.getUserId();
        ChoiceDialog dialog = new ChoiceDialog(activity, "是否确定解除" + nickname + "禁言?");
        dialog.setSureOrCancelListener(new ChoiceDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void sure() {
                if (dialog != null) {
                    dialog.dismiss();
                }
                presenter.sendUnmuteUser(params.getChatId(), params.getRoomId(), targetUserId);
            }
        });
        dialog.show();
    }

    @Override
    public void onDestroy() {
        // Only the admin and delete dialogs are held in fields; the confirm and wheel dialogs are
        // locals and are not dismissed here.
        if (adminDialog != null && adminDialog.isShowing()) {
            adminDialog.dismiss();
        }
        if (deleteDialog != null && deleteDialog.isShowing()) {
            deleteDialog.dismiss();
        }
    }

    @Override
    public void onLoginStateJoinChatRoom() {
        // Refreshes the current user's chat info for this room.
        presenter.getCurrentChatUserInfo(params.getRoomId());
    }

    @Override
    public void onLoginStatChange(boolean isLogin) {
        // Only a change to logged in triggers a refresh; logging out does nothing here.
        if (isLogin) {
            presenter.getCurrentChatUserInfo(params.getRoomId());
        }
    }

    public void onOrientationChanged(boolean isLandscape) {

    }

    /**
     * Called from the muteUserDate observer; caches the flag and forwards it to the listener.
     */
    public void onMuteStateChanged(boolean isMute) {
        isSelfMute = isMute;
        if (listener != null) {
            listener.onMuteStateChanged(isSelfMute);
        }
    }


    @Override
    public void performMuted(ChatMsgBody body) {
        // Needs a message body and a logged-in user; an empty sender id, or the user's own id,
        // stops here.
        if (body != null && presenter.isLogin()) {
            String targetUserId = body.getUserId();
            if (!TextUtils.isEmpty(targetUserId)) {
                if (targetUserId.equals(presenter.getUserId())) {//当前用户自己不能操作自己
                    return;
                }
                // Without a known role, the user's own info is fetched again and this tap opens
                // nothing. With a role, only a super admin looks up the target, so room admins and
                // anchors get no dialog from this path.
                if (!presenter.hasRole()) {
                    presenter.getCurrentChatUserInfo(params.getRoomId());
                } else if (presenter.isSuperAdmin()) {
                    presenter.getTargetUserInfo(targetUserId, params.getRoomId(), body.getNobleLevel(), body.getWealthImgUrl());
                }
            }
        }
    }

    @Override
    public void performLockUser() {
        showLockUserDialog();
    }

    /**
     * Held so a second delete dialog is not opened while one shows, and so onDestroy can dismiss
     * it.
     */
    private ChoiceDialog deleteDialog;

    @Override
    public void performDelete(ChatMsgBody body, List<ChatMsgBody> list) {
        if (body != null && list != null && !list.isEmpty() && presenter.isLogin()) {
            String targetUsrId = body.getUserId();
            String itemMsgId = body.getMsgUid();
            // The send time is turned into a string and passed to both delete calls.
            String sendTime = body.getSendTime() + "";
            if (TextUtils.isEmpty(targetUsrId)) {
                return;
            }
            if (!presenter.hasRole()) {//无管理身份时刷新当前用户信息
                presenter.getCurrentChatUserInfo(params.getRoomId());
                return;
            }
            // A showing delete dialog blocks another. Only super admins get the dialog; any other
            // role falls through with no action.
            if (deleteDialog != null && deleteDialog.isShowing()) {
                return;
            }
            if (presenter.isSuperAdmin()) {
                deleteDialog = new ChoiceDialog(activity, "是否删除此用户发言？");
                deleteDialog.setShowCloseBt(true);
                deleteDialog.setLeftBtText("删除本条");
                deleteDialog.setRightBtText("删除全部");
                deleteDialog.setSureOrCancelListener(new ChoiceDialog.SureOrCancelListener() {
                    // The left button (cancel callback) deletes just this message by its id, and
                    // the right button (sure callback) passes the whole list with the user id to
                    // deleteBatch. The close button is enabled separately.
                    @Override
                    public void cancel() {
                        if (deleteDialog != null) {
                            deleteDialog.dismiss();
                        }
                        if (presenter != null) {
                            presenter.deleteItem(targetUsrId, params.getChatId(), itemMsgId, sendTime);
                        }
                    }

                    @Override
                    public void sure() {
                        if (deleteDialog != null) {
                            deleteDialog.dismiss();
                        }
                        if (presenter != null) {
                            presenter.deleteBatch(targetUsrId, params.getChatId(), list, sendTime);
                        }
                    }
                });
                deleteDialog.show();
            }
        }
    }

    public boolean isSelfMute() {
        return isSelfMute;
    }

    /**
     * 超级管理员和主播可操作非超级管理员的用户
     * 房管只能操作超级管理员、主播、房管以外的用户
     */
    private boolean enableShowDialog(ChatUserInfo userInfo) {
        // Targets that are permanently or globally muted, or kicked out, never open the dialog,
        // and neither does a caller with no admin role.
        if (userInfo == null) {
            return false;
        }
        if (userInfo.isMuteForever()) {
            return false;
        }
        if (userInfo.isMuteGlobal()) {
            return false;
        }
        if (userInfo.isKickOut()) {
            return false;
        }
        if (!presenter.isSuperAdmin() && !presenter.isRoomAdmin() && !presenter.isAnchor()) {
            return false;
        }
        // Example: a room admin tapping another room admin gets false, while an anchor tapping
        // that same room admin gets true. Room admins are also kept from acting on the anchor,
        // checked by the target's user id.
        if (presenter.isSuperAdmin() && !userInfo.isSuperAdmin()) {
            return true;
        }
        if (presenter.isAnchor() && !userInfo.isSuperAdmin()) {
            return true;
        }
        if (presenter.isRoomAdmin() && !userInfo.isSuperAdmin()
                && !presenter.isAnchor(userInfo.getUserId())
                && !userInfo.isRoomAdmin()) {
            return true;
        }
        return false;
    }
}
