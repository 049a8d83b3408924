/*
 * Shows the logged-in user's message list with pull-to-refresh, swipe-to-delete and mark-as-read.
 * Every full reload goes through refreshMessageList, which parses the JSON response and hands the
 * records to requestDataSuc. requestDataSuc replaces the shared datas list that backs the adapter
 * and drives the placeholder's loading, empty and error states. Deleting asks for confirmation,
 * calls the delete endpoint and removes the row locally. Mark-read events arrive over LiveEventBus
 * and trigger a server call followed by a full reload.
 */
package com.renralia.ballworld.user.ui.account.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bfw.util.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.renralia.ballworld.user.data.UserHttpApi;
import com.renralia.ballworld.user.data.UserMessageListBeen;
import com.renralia.ballworld.user.data.UserMessagerBean;
import com.renralia.ballworld.user.ui.account.adapter.UserMessageNewAdapter;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshActivity;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.dialog.CommonDialog;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.widget.CommonTitleBar;
import com.yb.ballworld.common.widget.swiperecyclerview.SwipeMenu;
import com.yb.ballworld.common.widget.swiperecyclerview.SwipeMenuCreator;
import com.yb.ballworld.common.widget.swiperecyclerview.SwipeMenuItem;
import com.yb.ballworld.common.widget.swiperecyclerview.SwipeRecyclerView;
import com.yb.ballworld.user.R;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.entity.ParameterizedTypeImpl;
import rxhttp.wrapper.entity.Response;
import rxhttp.wrapper.utils.GsonUtil;

/**
 * 消息中心首页
 */
public class UserMessageActivity extends BaseRefreshActivity {

    private PlaceholderView placeholder;
    private SmartRefreshLayout smartRefreshLayout;
    private SwipeRecyclerView recyclerView;
    private CommonTitleBar commonTitleBar;

    /**
     * Taken from the logged-in user in initView, and used for every list request.
     */
    private long userId;
    private UserMessageNewAdapter userMessageAdapter;
    private UserHttpApi userHttpApi = new UserHttpApi();
    /**
     * Backing list given to the adapter in bindEvent. requestDataSuc clears and refills it, and
     * the delete menu uses it to look up message ids by position.
     */
    List<UserMessageListBeen> datas = new ArrayList<>();
    /**
     * Page number sent by loadMore, which sets it to 1 before each request.
     */
    private int current = 0;
    CommonDialog commonDialog;

    /**
     * Returns the layout found in initView, so it is null before initView runs.
     */
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_user_message;
    }

    @Override
    protected void initView() {
        // Read once, so a change of login while this screen is open does not change later
        // requests.
        userId = LoginManager.getUserInfo().getUid();
        placeholder = findViewById(R.id.placeholder);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout.setRefreshHeader(getRefreshHeader());
        smartRefreshLayout.setRefreshFooter(getRefreshFooter());
        recyclerView = findViewById(R.id.recyclerView);
        commonTitleBar = findViewById(R.id.commonTitleBar);
        commonTitleBar.setListener((v, act, ext) -> {
            if (act == 2) {
                finish();
            }
        });
        //设置右侧菜单的创建监听。
        recyclerView.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                // Every row gets the same single right-side delete item. The position argument is
                // not consulted.
                SwipeMenuItem deleteItem = new SwipeMenuItem(mContext);
                deleteItem.setHeight((int) getResources().getDimension(R.dimen.dp_76));//高度
                deleteItem.setWidth((int) getResources().getDimension(R.dimen.dp_100));//宽度
                deleteItem.setBackgroundColor(getResources().getColor(R.color.color_ff5d5d));//设置背景颜色
                deleteItem.setTextColor(getResources().getColor(R.color.white));//设置字体颜色
                deleteItem.setText(AppUtils.getString(R.string.user_delete));
                rightMenu.addMenuItem(deleteItem);// 添加右侧菜单.
            }
        });
        //设置右侧菜单的点击监听。
        recyclerView.setOnItemMenuClickListener((bridge, adapterPosition) -> {
            // A new dialog is built for each swipe-menu click and kept in commonDialog, so the
            // listener below dismisses the one currently shown.
            commonDialog = new CommonDialog(UserMessageActivity.this, "", AppUtils.getString(R.string.user_is_delete_message));
            commonDialog.setSureOrCancelListener(new CommonDialog.SureOrCancelListener() {
                @Override
                public void cancel() {
                    if (commonDialog != null) {
                        commonDialog.dismiss();
                    }
                }

                @Override
                public void sure() {
                    if (commonDialog != null) {
                        commonDialog.dismiss();
                        // The swiped position is used as an index into datas to get the message
                        // id. The same position is passed on so the row can be removed after the
                        // server confirms.
                        requestDelete(datas.get(adapterPosition).getId(), adapterPosition);
                    }
                }
            });
            commonDialog.show();
            // The confirm button's text is set after show() is called.
            commonDialog.setSureText(AppUtils.getString(R.string.user_sure));
        });
        //开启侧滑菜单
        recyclerView.setSwipeItemMenuEnabled(true);
    }

    @Override
    protected void bindEvent() {
        userMessageAdapter = new UserMessageNewAdapter(UserMessageActivity.this, datas);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(userMessageAdapter);
        // Load-more is switched off, so the load-more listener below only fires if something
        // re-enables it.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshMessageList();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMore();
            }
        });
        placeholder.setEmptyImage(R.drawable.wushuju_01);
        placeholder.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying from the error page shows the spinner again and repeats the full
                // reload.
                placeholder.showLoading();
                refreshMessageList();
            }
        });
    }

    @Override
    protected void initData() {
        placeholder.showLoading();
        refreshMessageList();
        // Each value posted on this key is cast to int and sent as a message id to mark as read. A
        // value that is not an Integer throws, and the exception is caught and printed. Observing
        // with this activity as owner ties the subscription to its lifecycle.
        LiveEventBus.get("KEY_USER_MESSAGE_READ").observe(this, data -> {
            try {
                int pos = (int) data;
                requestMesRead(pos);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    //标记已读
    public void requestMesRead(int mesId) {
        // The callback takes raw JSON and parses it itself rather than receiving a typed result.
        userHttpApi.userMessageRead(mesId, new LifecycleCallback<String>(this) {
            @Override
            public void onSuccess(String json) {
                try {
                    Response<String> response = GsonUtil.getObject(json, ParameterizedTypeImpl.get(Response.class, String.class));
                    // Only code 200 triggers a full reload, which refetches the read state. Any
                    // other code, a parse failure or onFailed leaves the list unchanged.
                    if (response.getCode() == 200) {
                        refreshMessageList();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });
    }

    //刷新数据
    public void refreshMessageList() {
        // In both outcomes the refresh header is stopped and the loading placeholder is hidden, so
        // a pull-to-refresh never stays spinning.
        userHttpApi.getUserMessageList(userId, new LifecycleCallback<String>(UserMessageActivity.this) {
            @Override
            public void onSuccess(String json) {
                List<UserMessageListBeen> list = null;
                try {
                    // An empty body or a null parse result leaves list null, which requestDataSuc
                    // shows as the empty state.
                    if (!TextUtils.isEmpty(json)) {
                        Response<List<UserMessageListBeen>> responseRes = GsonUtil.getObject(json, ParameterizedTypeImpl.get(Response.class, List.class, UserMessageListBeen.class));
                        if (responseRes != null) {
                            list = responseRes.getData();
                        }
                    }
                    requestDataSuc(list);
                } catch (Exception e) {
                    // A response that cannot be parsed shows the empty view with a
                    // network-exception message, not the error view.
                    placeholder.hideLoading();
                    smartRefreshLayout.finishRefresh();
                    String notRegularStr = AppUtils.getString(R.string.user_net_exception_please_try_again);
                    placeholder.showEmpty(notRegularStr);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                placeholder.hideLoading();
                smartRefreshLayout.finishRefresh();
                // A request failure shows the server's message on the error page, whose retry
                // listener from bindEvent reloads the list.
                placeholder.showError(msg);
            }
        });
    }

    //删除消息
    public void requestDelete(int mesId, int adapterPosition) {
        // The loading dialog opened here is closed by hideDialogLoading in both callbacks below.
        showDialogLoading();
        userHttpApi.userMessageDelete(mesId, new LifecycleCallback<String>(UserMessageActivity.this) {
            @Override
            public void onSuccess(String json) {
                Response response = GsonUtil.getObject(json, Response.class);
                // A null parse result and any code other than 200 are both reported as a failed
                // delete.
                if (response != null && response.getCode() == 200) {
                    // Only the local row is removed. No list reload is made after a successful
                    // delete.
                    userMessageAdapter.remove(adapterPosition);
                    ToastUtils.showToast(AppUtils.getString(R.string.user_message_had_delete));
                } else {
                    ToastUtils.showToast(AppUtils.getString(R.string.user_message_delete_fail));
                }
                hideDialogLoading();
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.showToast(AppUtils.getString(R.string.user_message_delete_fail));
                hideDialogLoading();
            }
        });
    }

    public void requestDataSuc(List<UserMessageListBeen> records) {
        // Skips all UI work once the activity is finishing, because the response may arrive after
        // the screen is closing.
        if (!isFinishing()) {
            placeholder.hideLoading();
            smartRefreshLayout.finishRefresh();
            // datas is cleared first, so a refresh replaces the list rather than appending to it.
            // A null or empty result leaves the list empty and shows the empty message.
            datas.clear();
            if (records != null && records.size() > 0) {
                datas.addAll(records);
            } else {
                String notMsg = AppUtils.getString(R.string.user_not_have_get_message);
                placeholder.showEmpty(notMsg);
            }
            // The adapter is notified in both branches, so an empty result also clears the rows
            // already on screen.
            userMessageAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Requests the system message endpoint. The load-more footer is stopped on both success and
     * failure, and UI work is skipped while the activity is finishing.
     */
    protected void loadMore() {
        current = 1;
        userHttpApi.getSystemMessageList(current, new LifecycleCallback<UserMessagerBean>(UserMessageActivity.this) {
            @Override
            public void onSuccess(UserMessagerBean data) {
                if (!isFinishing()) {
                    placeholder.hideLoading();
                    smartRefreshLayout.finishLoadMore();
                    if (data.getRecords() != null) {
                        datas.addAll(datas);
                    }
                    userMessageAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (!isFinishing()) {
                    placeholder.hideLoading();
                    smartRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void processClick(View view) {

    }
}
