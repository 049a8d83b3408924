/*
 * Drives chat moderation in a live room. It observes LiveData streams on LiveChatMuteVM and
 * decides whether the current user may open a moderation dialog on the author of a tapped message.
 * Each chosen action (kick, timed or permanent mute, unmute, room-admin toggle, device or IP ban)
 * goes through a confirmation dialog and then becomes a view-model request. Results come back
 * through observers: action results become toasts, delete results go to the listener, and the
 * current user's own mute state is cached and forwarded. The observers are registered in the
 * constructor, the perform methods are driven by message taps, and onDestroy closes any dialogs
 * still open.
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
import com.yb.ballworld.routerApi.IUserProvider;

import java.util.List;

/**
 * 聊天管理员管理类
 * 封装了删除消息，禁言功能
 */
public class LiveChatAdminManager {

    /**
     * Last mute state given to onMuteStateChanged. It is true when a normal, permanent or global
     * mute applies to the current user.
     */
    private boolean isSelfMute;
    private FragmentActivity activity;
    private LifecycleOwner lifecycleOwner;
    /**
     * Never null after construction, because an empty LiveRoomParams replaces a null argument. The
     * later getChatId and getRoomId calls rely on this.
     */
    LiveRoomParams params;
    /**
     * View model that holds the current user's role flags and the LiveData observed in bindEvent.
     */
    LiveChatMuteVM presenter;
    private LiveChatAdminEventListener listener;
    /**
     * Kept so that a second target-user result is dropped while a dialog is showing, and so that
     * onDestroy can dismiss it.
     */
    private LiveChatAdminDialog adminDialog;
    /**
     * Held so that performDelete ignores taps while it is showing, and so that onDestroy can close
     * it.
     */
    private ChoiceDialog deleteDialog;        //删除确认弹窗

    /**
     * Callback passed to the device and IP ban and unban requests. The dialogs in showDialogTip
     * close only when it receives true.
     */
    public interface VisitNetSucess {
        void diaologDismiss(boolean b);
    }

    private VisitNetSucess visitNetSucess;

    public LiveChatAdminManager(FragmentActivity activity,
                                LifecycleOwner lifecycleOwner,
                                LiveRoomParams params,
                                LiveChatAdminEventListener listener) {

        this.activity = activity;

        this.lifecycleOwner = lifecycleOwner;

        if (params == null) {
            params = new LiveRoomParams();
        }
        this.params = params;

        presenter = AppUtils.getViewModel(activity, LiveChatMuteVM.class);
        // Gives the view model the room's anchor id before any observer or request runs.
        presenter.setAnchorUserId(params.getAnchorUserId());

        this.listener = listener;

        initView();

        // Registers the observers last, after presenter, params and listener are assigned, because
        // every callback uses them.
        bindEvent();

    }


    private void initView() {
    }

    public void initData() {
    }


    private void bindEvent() {

        //获取禁言状态
        presenter.muteUserDate.observe(lifecycleOwner, new Observer<ChatUserInfo>() {
            @Override
            public void onChanged(ChatUserInfo baseResult) {
                // A null value is ignored. Any of the three mute flags counts as muted, and a
                // permanent mute also opens the lock dialog that logs the user out.
                if (baseResult != null) {
                    //禁言 / 永久禁言 / 全局禁言 都不能说话
                    onMuteStateChanged(baseResult.isMute() || baseResult.isMuteForever() || baseResult.isMuteGlobal());
                    if (baseResult.isMuteForever()) {
                        showLockUserDialog();
                    }
                }
            }
        });

        //动作接口请求结果
        presenter.actionData.observe(lifecycleOwner, new Observer<LiveDataResult<String>>() {
            @Override
            public void onChanged(LiveDataResult<String> stringLiveDataResult) {
                // On success the returned data string is shown; on failure the error message is
                // shown instead.
                if (stringLiveDataResult.isSuccessed()) {
                      ToastUtils.showToast(stringLiveDataResult.getData());
                } else {
                    ToastUtils.showToast(stringLiveDataResult.getErrorMsg());
                }
            }
        });


        //删除结果返回
        presenter.deleteData.observe(lifecycleOwner, new Observer<LiveDataResult<List<String>>>() {
            @Override
            public void onChanged(LiveDataResult<List<String>> listLiveDataResult) {
                // Only a success reaches the listener, which receives the returned string list so
                // the main screen can sync. A failure only shows a toast.
                if (listLiveDataResult.isSuccessed()) {
                    if (listener != null) {
                        //主界面同步
                        listener.onDeleteSuccess(listLiveDataResult.getData());
                    }
                } else {
                    ToastUtils.showToast(listLiveDataResult.getErrorMsg());
                }
            }
        });

        // Receives the target user info requested by performMuted. The admin dialog opens only
        // when the request succeeded and enableShowDialog allows it.
        presenter.targetUserData.observe(lifecycleOwner, chatUserInfoLiveDataResult -> {
            if (chatUserInfoLiveDataResult.isSuccessed()) {
                ChatUserInfo targetUserInfo = chatUserInfoLiveDataResult.getData();
                if (enableShowDialog(targetUserInfo)) {
                    //避免管理员弹窗重复显示
                    if (adminDialog != null && adminDialog.isShowing()) {
                        return;
                    }
                    // The role chooses the dialog's menu and is checked in order: super admin,
                    // then anchor, then room admin as the default. For example, a user who is both
                    // super admin and anchor gets ROLE_SUPER_ADMIN.
                    int role = LiveChatAdminDialog.ROLE_ROOM_ADMIN;
                    if (presenter.isSuperAdmin()) {
                        role = LiveChatAdminDialog.ROLE_SUPER_ADMIN;
                    } else if (presenter.isAnchor()) {
                        role = LiveChatAdminDialog.ROLE_ANCHOR;
                    }
                    adminDialog = new LiveChatAdminDialog(activity, targetUserInfo, role);
                    adminDialog.setOnActionListener(new LiveChatAdminDialog.OnActionListener() {
                        @Override
                        public void onKickOut(ChatUserInfo userInfo) {//踢出房间
                            if (userInfo == null)
                                return;
                            showKickOutDialog(userInfo);
                        }

                        @Override
                        public void onSetMute(ChatUserInfo userInfo) {
                            if (userInfo == null) {
                                return;
                            }
                            // Acts as a toggle. A target who is already muted gets the unmute
                            // confirmation; anyone else first picks a duration on the wheel.
                            if (userInfo.isMute()) { //true：已禁言
                                showUnmuteDialog(userInfo);
                            } else {
                                //设置禁言
                                showWheelDialog(userInfo);
                            }
                        }

                        @Override
                        public void onSetRoomAdmin(ChatUserInfo userInfo) {
                            if (userInfo == null) {
                                return;
                            }
                            // The room-admin toggle sends its request straight away, with no
                            // confirmation dialog.
                            if (userInfo.isRoomAdmin()) { //true：已是管理员
                                presenter.unSetRoomAdmin(params.getChatId(), params.getRoomId(), userInfo.getUserId());
                            } else {
                                presenter.setRoomAdmin(params.getChatId(), params.getRoomId(), userInfo.getUserId());
                            }
                        }

                        @Override
                        public void onBanDevice(ChatUserInfo userInfo) {  //禁止设备
                            if (userInfo == null) {
                                return;
                            }
                            if (userInfo.isBanDevice()) { //true：已经禁止了
                                // The number selects the request in showDialogTip: 1 unbans the
                                // device and 2 bans it.
                                showDialogTip(userInfo, 1, "是否确定解禁" + userInfo.getNickname() + "设备？");
                            } else {
                                showDialogTip(userInfo, 2, "是否确定禁止" + userInfo.getNickname() + "设备？");
                            }
                        }

                        @Override
                        public void onBanIP(ChatUserInfo userInfo) {    //禁止IP
                            if (userInfo == null) {
                                return;
                            }
                            if (userInfo.isBanIP()) { //true：已经禁止
                                // Same pattern for IP: 3 unbans it and 4 bans it.
                                showDialogTip(userInfo, 3, "是否确定解禁" + userInfo.getNickname() + "IP？");
                            } else {
                                showDialogTip(userInfo, 4, "是否确定禁止" + userInfo.getNickname() + "IP？");
                            }
                        }
                    });
                    adminDialog.show();
                }
            }
        });

    }

    /**
     * Shown when the current user is permanently muted. Confirming closes the dialog, logs out
     * through the user provider, then finishes the activity.
     */
    private void showLockUserDialog() {
        ConfirmDialog dialog = new ConfirmDialog(activity, "该账号已被锁定");
        dialog.setConfirmListener(() -> {
            if (dialog != null) {
                dialog.dismiss();
            }
            // The provider is looked up by its ARouter path and given the activity and lifecycle
            // owner before logout is called.
            IUserProvider provider = (IUserProvider) ARouter.getInstance()
                    .build("/USER/info_http_api_provider")
                    .navigation();
            provider.init(activity);
            provider.setLifecycleOwner(lifecycleOwner);
            if (provider != null)
                provider.loginOut();
            if (activity != null)
                activity.finish();
        });
        dialog.show();
    }


    /**
     * 设备 / IP 禁止与解禁操作
     *
     * @param chatUserInfo
     * @param flag         1：解禁用户设备，2：禁止用户设备，3：解禁IP，4：禁止IP
     */
    final void showDialogTip(ChatUserInfo chatUserInfo, int flag, String str) {
        // A new dialog is built on each call, and the flag decides which request the confirm
        // button sends. Cancel always closes the dialog. Confirm leaves it open until the request
        // reports true through VisitNetSucess, so a request that reports false keeps it on screen.
        ChoiceDialog dialog = new ChoiceDialog(activity, str);
        switch (flag) {
            case 1:
                dialog.setSureOrCancelListener(new ChoiceDialog.SureOrCancelListener() {
                    @Override
                    public void cancel() {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void sure() {
                        // The user id comes from the target that was captured when this dialog was
                        // built, not from any later selection.
                        presenter.sendUnBanDevice(params.getChatId(), params.getRoomId(), chatUserInfo.getUserId(), new VisitNetSucess() {
                            @Override
                            public void diaologDismiss(boolean b) {
                                if (b) {
                                    dialog.dismiss();
                                }
                            }
                        });
                    }
                });
                break;
            case 2:
                dialog.setSureOrCancelListener(new ChoiceDialog.SureOrCancelListener() {
                    @Override
                    public void cancel() {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void sure() {
                        presenter.sendBanDevice(params.getChatId(), params.getRoomId(), chatUserInfo.getUserId(), new VisitNetSucess() {
                            @Override
                            public void diaologDismiss(boolean b) {
                                if (b) {
                                    dialog.dismiss();
                                }
                            }
                        });
                    }
                });
                break;
            case 3:
                dialog.setSureOrCancelListener(new ChoiceDialog.SureOrCancelListener() {
                    @Override
                    public void cancel() {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void sure() {
                        presenter.sendUnBanIP(params.getChatId(), params.getRoomId(), chatUserInfo.getUserId(), new VisitNetSucess() {
                            @Override
                            public void diaologDismiss(boolean b) {
                                if (b) {
                                    dialog.dismiss();
                                }
                            }
                        });
                    }
                });
                break;
            case 4:
                dialog.setSureOrCancelListener(new ChoiceDialog.SureOrCancelListener() {
                    @Override
                    public void cancel() {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void sure() {
                        presenter.sendBanIP(params.getChatId(), params.getRoomId(), chatUserInfo.getUserId(), new VisitNetSucess() {
                            @Override
                            public void diaologDismiss(boolean b) {
                                if (b) {
                                    dialog.dismiss();
                                }
                            }
                        });
                    }
                });
                break;
        }
        dialog.show();
    }

    /**
     * 踢出用户
     */
    final void showKickOutDialog(ChatUserInfo info) {
        // Nickname and id are read once, so the confirm callback uses the values of the target
        // that was tapped.
        String nickName = info.getNickname();
        String targetUsrId = info.getUserId();
        ChoiceDialog dialog = new ChoiceDialog(activity, "您确定将" + nickName + "踢出房间吗？");
        dialog.setSureOrCancelListener(new ChoiceDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void sure() {
                // Unlike the device and IP dialogs, this one closes before the request is sent,
                // whatever the outcome.
                if (dialog != null) {
                    dialog.dismiss();
                }
                presenter.sendKickOutRoom(params.getChatId(), params.getRoomId(), nickName, targetUsrId);
            }
        });
        dialog.show();
    }

    /**
     * 禁言 时间 滚轮
     */
    final void showWheelDialog(ChatUserInfo targetUserInfo) {
        // Height, item spacing and text size are read from dimension resources and cast to int
        // where the setter needs it.
        ColumnWheelDialog columnWheelDialog = new ColumnWheelDialog<>(activity);
        columnWheelDialog.setHeight((int) AppUtils.getDimension(R.dimen.dp_217));
        columnWheelDialog.setItemVerticalSpace((int) AppUtils.getDimension(R.dimen.dp_20));
        columnWheelDialog.setTextSize(AppUtils.getDimension(R.dimen.sp_17));
        columnWheelDialog.show();
        // The duration choices come from presenter.getWhells(). Each StringWheel's getText() is an
        // int used as the mute value.
        columnWheelDialog.setItems(presenter.getWhells());
        columnWheelDialog.setTitle("请选择禁言时间");
        columnWheelDialog.setCancelButton(TextTinter.tint("取消", Color.parseColor("#a5a5a5")), new ColumnWheelDialog.OnClickCallBack<StringWheel>() {
            @Override
            public boolean callBack(View v, StringWheel pickBean) {
                if (columnWheelDialog != null) {
                    // Cancel only closes the wheel; nothing is sent.
                    columnWheelDialog.dismiss();
                }
                return false;
            }
        });
        columnWheelDialog.setOKButton(TextTinter.tint("确定", Color.parseColor("#cb9a66")), new ColumnWheelDialog.OnClickCallBack<StringWheel>() {
            @Override
            public boolean callBack(View v, StringWheel pickBean) {


                if (columnWheelDialog != null) {
                    columnWheelDialog.dismiss();
                }

                // Integer.MAX_VALUE marks the permanent option and leads to the block
                // confirmation. Any other value is the mute duration; for example, picking 30
                // passes 30 to showMuteDialog.
                if (pickBean.getText() == Integer.MAX_VALUE) {
                    //永久禁言
                    showBlockUserDialog(targetUserInfo);
                } else {
                    //指定时间禁言
                    showMuteDialog(targetUserInfo, pickBean.getText());
                }
                return false;
            }
        });
    }

    /**
     * 永久禁言用户
     */
    private void showBlockUserDialog(ChatUserInfo info) {
        String nickname = info.getNickname();
        String targetUserId = info.getUserId();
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
                // A permanent mute sends only the target id. A timed mute also sends the chat and
                // room ids.
                presenter.sendBlockUser(targetUserId);
            }
        });
        dialog.show();
    }

    /**
     * 禁言用户
     *
     * @param munite
     */
    private void showMuteDialog(ChatUserInfo info, int munite) {
        String nickname = info.getNickname();
        String targetUserId = info.getUserId();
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
                // The duration is sent as a string built by concatenation, so 30 becomes "30".
                presenter.sendMuteUser(params.getChatId(), params.getRoomId(), targetUserId, munite + "");
            }
        });
        dialog.show();
    }

    /**
     * 解除禁言
     */
    final void showUnmuteDialog(ChatUserInfo info) {
        String nickname = info.getNickname();
        String targetUserId = info.getUserId();
        // Confirming sends the unmute request for the captured target in this room.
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

    public void onOrientationChanged(boolean isPortrait) {
    }

    //销毁
    public void onDestroy() {
        // Only dialogs that are still showing are dismissed. The per-action confirmation dialogs
        // are local variables and are not tracked here.
        if (adminDialog != null && adminDialog.isShowing()) {
            adminDialog.dismiss();
        }
        if (deleteDialog != null && deleteDialog.isShowing()) {
            deleteDialog.dismiss();
        }
    }

    /**
     * 登入以后加入聊天室需要认证权限
     */
    public void onLoginStateJoinChatRoom() {
        // Reloads the current user's chat info for this room, which refreshes the role flags the
        // perform methods and enableShowDialog check.
        presenter.getCurrentChatUserInfo(params.getRoomId()); //更新权限
    }

    public void onLoginStatChange(boolean isLogin) {
        // A logout does nothing here; only a login triggers the refresh.
        if (isLogin) {
            presenter.getCurrentChatUserInfo(params.getRoomId()); //更新权限
        }
    }

    /**
     * 禁言状态改变
     *
     * @param isSelfMute
     */
    public void onMuteStateChanged(boolean isSelfMute) {
        // The value is cached for isSelfMute() first, then forwarded to the listener if one is
        // set.
        this.isSelfMute = isSelfMute;
        if (listener != null) {
            listener.onMuteStateChanged(this.isSelfMute);
        }
    }


    /**
     * 禁言
     *
     * @param body
     */
    public void performMuted(ChatMsgBody body) {
        // Each guard returns silently: a null body, a logged-out user, a missing sender id, or a
        // tap on the user's own message.
        if (body == null) {
            return;
        }
        if (!presenter.isLogin()) {
            return;
        }
        String userId = body.getUserId();
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        if (userId.equals(presenter.getUserId())) {  //本人无需开启禁言框
            return;
        }

        // While no role is loaded, the tap only starts loading it and is then dropped, so the user
        // must tap again once roles arrive.
        if (!presenter.hasRole()) {  //未拉取到权利时需重新获取用户角色
            presenter.getCurrentChatUserInfo(params.getRoomId());
            return;
        }

        if (presenter.isSuperAdmin() ||    //当前用户是超管
                presenter.isRoomAdmin() || //当前用户是管理员
                presenter.isAnchor()) {    //当前用户是主播
            // Only super admins, room admins and anchors request the target's info. The answer
            // arrives through targetUserData, which may open the admin dialog.
            presenter.getTargetUserInfo(userId, params.getRoomId(), body.getNobleLevel(), body.getWealthImgUrl());
        }
    }

    /**
     * Public entry point to the same lock dialog that a permanent mute opens.
     */
    public void performLockUser() {
        showLockUserDialog();
    }

    //删除
    public void performDelete(ChatMsgBody body, List<ChatMsgBody> list) {

        if (body == null) {
            return;
        }

        // An empty or null list is rejected, because delete-all passes this list on.
        if (list == null || list.isEmpty()) {
            return;
        }

        if (!presenter.isLogin()) {
            return;
        }

        String targetUsrId = body.getUserId();
        String itemMsgId = body.getMsgUid();
        // The send time is turned into a string by concatenation, so 12345 becomes "12345".
        String sendTime = body.getSendTime() + "";
        if (TextUtils.isEmpty(targetUsrId)) {
            return;
        }

        if (!presenter.hasRole()) { //未拉取到权利时需重新获取用户角色
            presenter.getCurrentChatUserInfo(params.getRoomId());
            return;
        }

        // A second tap while the delete dialog is open is ignored, so only one delete dialog
        // exists at a time.
        if (deleteDialog != null && deleteDialog.isShowing()) {
            return;
        }

        // Room admins can open the mute dialog in performMuted but not this one. Only super admins
        // and anchors can delete.
        if (presenter.isSuperAdmin() || //当前用户是超管
                presenter.isAnchor()    //当前用户是主播
                ) {
            deleteDialog = new ChoiceDialog(activity, "是否删除此用户发言？");
            deleteDialog.setShowCloseBt(true);
            deleteDialog.setLeftBtText("删除本条");
            deleteDialog.setRightBtText("删除全部");
            // Both buttons close the dialog first. cancel() then deletes only this message by its
            // id and send time, while sure() deletes in batch using the passed message list.
            deleteDialog.setSureOrCancelListener(new ChoiceDialog.SureOrCancelListener() {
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

    public void setVisitNetSucess(VisitNetSucess visitNetSucess) {
        this.visitNetSucess = visitNetSucess;
    }

    /**
     * Returns the cached mute state. It stays false until the first mute update arrives.
     */
    public boolean isSelfMute() {
        return isSelfMute;
    }

    /**
     * Decides whether the current user may act on the target. It returns false for a null target
     * or one that is already permanently muted, globally muted or kicked. Super admins and anchors
     * may act on anyone except a super admin. Room admins may act only on plain users. For
     * example, a room admin tapping another room admin gets false, and an anchor tapping a room
     * admin gets true.
     */
    private boolean enableShowDialog(ChatUserInfo targetUserInfo) {

        //目标user为null
        if (targetUserInfo == null) {
            return false;
        }

        //已被永久禁言
        if (targetUserInfo.isMuteForever()) {
            return false;
        }
        //全局禁言
        if (targetUserInfo.isMuteGlobal()) {
            return false;
        }

        //已被踢出
        if (targetUserInfo.isKickOut()) {
            return false;
        }

        if (presenter.isSuperAdmin() || //当前用户是超管
                presenter.isRoomAdmin() || //当前用户是管理员
                presenter.isAnchor() //是主播
                ) {
            //当前登录用户是超管时，只有目标用户不是超管时才可以显示弹窗
            if (presenter.isSuperAdmin()) {
                if (!targetUserInfo.isSuperAdmin()) {
                    return true;
                }
            }

            //当前登录用户是主播时，只有目标用户不是超管时才可以显示弹窗
            if (presenter.isAnchor()) {
                if (!targetUserInfo.isSuperAdmin()) {
                    return true;
                }
            }

            //当前用户是管理员，目标用户普通用户，可以显示弹窗
            if (presenter.isRoomAdmin()) {
                // The anchor check goes by the target's user id through
                // presenter.isAnchor(userId), so a room admin can never open the dialog on the
                // room's anchor.
                if (!targetUserInfo.isSuperAdmin()
                        && !presenter.isAnchor(targetUserInfo.getUserId())
                        && !targetUserInfo.isRoomAdmin()) {
                    return true;
                }
            }
        }

        // Reached when the user holds no moderator role, or when no role rule above allows this
        // target.
        return false;
    }
}
