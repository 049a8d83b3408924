/*
 * Shows one page of like or comment messages for a user as three-line text rows. newInstance
 * stores type and userId in the arguments. initView reads them back and attaches a
 * SimpleTextAdapter over the rows list, and initData then requests the first page of 20 and
 * rebuilds rows from the response. A single label shows the empty message or the server error, or
 * is hidden when rows exist. initData uses the adapter and argument values that initView sets, so
 * it depends on initView running first.
 */
package com.renralia.ballworld.user.ui.account.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renralia.ballworld.user.data.MessageInfo;
import com.renralia.ballworld.user.data.MessageItem;
import com.renralia.ballworld.user.data.UserHttpApi;
import com.renralia.ballworld.user.ui.account.adapter.SimpleTextAdapter;
import com.yb.ballworld.common.base.BaseFragment;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.user.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的消息里的“点赞我的”（type 0）与“评论与回复”（type 1）列表。
 */
public class MyMessageFragment extends BaseFragment {
    private static final String KEY_TYPE = "type";
    private static final String KEY_USER_ID = "userId";
    private int type;
    private String userId;
    /**
     * Backing list shared with the adapter. It is edited in place and followed by
     * notifyDataSetChanged.
     */
    private final List<String[]> rows = new ArrayList<>();
    private SimpleTextAdapter adapter;
    private TextView tvEmpty;
    private final UserHttpApi httpApi = new UserHttpApi();

    public static MyMessageFragment newInstance(int type, String userId) {
        Bundle args = new Bundle();
        args.putInt(KEY_TYPE, type);
        args.putString(KEY_USER_ID, userId);
        MyMessageFragment fragment = new MyMessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_fragment_simple_list;
    }

    @Override
    protected void initView() {
        // Without arguments, type stays 0 and userId stays null, so the like list is requested
        // with an empty userId.
        if (getArguments() != null) {
            type = getArguments().getInt(KEY_TYPE);
            userId = getArguments().getString(KEY_USER_ID);
        }
        RecyclerView recyclerView = findViewById(R.id.rv_simple_list);
        tvEmpty = findViewById(R.id.tv_simple_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SimpleTextAdapter(rows);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId == null ? "" : userId);
        params.put("pageNum", "1");
        params.put("pageSize", "20");
        // type == 0 selects the like list; any other type value takes the other branch of
        // getLikeMe.
        httpApi.getLikeMe(params, type == 0, new ApiCallback<MessageInfo>() {
            @Override
            public void onSuccess(MessageInfo data) {
                rows.clear();
                if (data != null && data.getList() != null) {
                    for (MessageItem item : data.getList()) {
                        // The nickname fills the title line of each row.
                        rows.add(new String[]{item.getNickname(), item.getContent(), item.getCreatedDate()});
                    }
                }
                adapter.notifyDataSetChanged();
                showEmpty(rows.isEmpty() ? "暂无消息" : null);
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                // On failure, previously loaded rows stay in the list while the label shows the
                // error text.
                showEmpty(errorMsg);
            }
        });
    }

    private void showEmpty(String msg) {
        // Guards calls that arrive before initView has found the label.
        if (tvEmpty == null) {
            return;
        }
        tvEmpty.setVisibility(msg == null ? View.GONE : View.VISIBLE);
        tvEmpty.setText(msg == null ? "" : msg);
    }

    @Override
    protected void processClick(View view) {
    }
}
