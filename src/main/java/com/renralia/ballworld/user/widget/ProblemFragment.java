/*
 * A fragment that fetches the feedback catalog and shows each catalog name as one row of a plain
 * list. rows is the same list object held by SimpleTextAdapter, so the response handler changes it
 * in place and then notifies the adapter. tvEmpty shows either the empty text or the server's
 * error message.
 */
package com.renralia.ballworld.user.widget;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renralia.ballworld.user.data.CatalogItem;
import com.renralia.ballworld.user.data.CatalogListBean;
import com.renralia.ballworld.user.data.UserHttpApi;
import com.renralia.ballworld.user.ui.account.adapter.SimpleTextAdapter;
import com.yb.ballworld.common.base.BaseFragment;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.user.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 常见问题：按反馈分类列出问题。
 */
public class ProblemFragment extends BaseFragment {
    /**
     * Each entry is a three-element array; this fragment fills only the first element.
     */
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
        // The adapter keeps this exact list, so rows must be changed in place and never
        // reassigned.
        adapter = new SimpleTextAdapter(rows);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected void initData() {
        // The callbacks use adapter and tvEmpty, so both must already be set by initView when the
        // response arrives.
        httpApi.getCatalogList(new LifecycleCallback<CatalogListBean>(this) {
            @Override
            public void onSuccess(CatalogListBean data) {
                // Clearing first keeps a repeated load from adding the catalog twice.
                rows.clear();
                if (data != null && data.getList() != null) {
                    for (CatalogItem item : data.getList()) {
                        // The name goes in the first slot and the other two slots are empty
                        // strings.
                        rows.add(new String[]{item.getName(), "", ""});
                    }
                }
                adapter.notifyDataSetChanged();
                // When the list is non-empty the view is hidden; its text is still reset to
                // "暂无数据", so an earlier error message does not return later.
                tvEmpty.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
                tvEmpty.setText("暂无数据");
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                // Rows from an earlier successful load stay in place, and the error text is shown
                // on top of them.
                tvEmpty.setVisibility(View.VISIBLE);
                tvEmpty.setText(errorMsg);
            }
        });
    }
}
