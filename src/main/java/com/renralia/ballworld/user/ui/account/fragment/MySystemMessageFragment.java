/*
 * Lists system messages as three-line text rows. initData requests the raw response body as a
 * String, and parse extracts the message array from it. Each message becomes a title, content and
 * time row in the list shared with SimpleTextAdapter. The label shows the empty message or the
 * failure text, or is hidden when rows exist.
 */
package com.renralia.ballworld.user.ui.account.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renralia.ballworld.user.data.UserHttpApi;
import com.renralia.ballworld.user.data.UserMessageListBeen;
import com.renralia.ballworld.user.ui.account.adapter.SimpleTextAdapter;
import com.yb.ballworld.common.base.BaseFragment;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.user.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的消息里的“系统消息”列表。接口返回原始报文 {code, msg, data}，data 为消息数组或带 records 的分页。
 */
public class MySystemMessageFragment extends BaseFragment {
    private final List<String[]> rows = new ArrayList<>();
    private SimpleTextAdapter adapter;
    private TextView tvEmpty;
    private final UserHttpApi httpApi = new UserHttpApi();

    @Override
    protected int getLayoutId() {
        return R.layout.user_fragment_simple_list;
    }

    @Override
    protected void initView() {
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
        // The callback type is String, so the JSON is parsed here rather than by the HTTP layer.
        httpApi.getMySystemMessageList(new ApiCallback<String>() {
            @Override
            public void onSuccess(String json) {
                // The list is cleared before refilling, so a repeated load replaces the rows
                // instead of appending to them.
                rows.clear();
                for (UserMessageListBeen message : parse(json)) {
                    rows.add(new String[]{message.getTitle(), message.getContent(), message.getCreatedDate()});
                }
                adapter.notifyDataSetChanged();
                showEmpty(rows.isEmpty() ? "暂无消息" : null);
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                showEmpty(errorMsg);
            }
        });
    }

    /**
     * Accepts data either as an array or as an object holding a records array; for example,
     * {"data":{"records":[m1,m2]}} yields two messages. Any other shape, a missing data field or
     * malformed JSON returns an empty list, because exceptions are caught and only printed. The
     * caller then shows the empty message.
     */
    private List<UserMessageListBeen> parse(String json) {
        List<UserMessageListBeen> list = new ArrayList<>();
        try {
            JsonObject root = JsonParser.parseString(json).getAsJsonObject();
            JsonElement data = root.get("data");
            JsonArray array = null;
            if (data != null && data.isJsonArray()) {
                array = data.getAsJsonArray();
            } else if (data != null && data.isJsonObject() && data.getAsJsonObject().has("records")) {
                array = data.getAsJsonObject().getAsJsonArray("records");
            }
            if (array != null) {
                Gson gson = new Gson();
                for (JsonElement e : array) {
                    // Elements are mapped one at a time. If one fails, the loop stops, but the
                    // messages already added are still returned.
                    list.add(gson.fromJson(e, UserMessageListBeen.class));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    private void showEmpty(String msg) {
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
