/*
 * Activity list screen. initView sets up an empty single-layout adapter, and initData fetches the
 * activities from LiveHttpApi and swaps them in. A tap on a row opens that item's link, with its
 * title, in WebActivity. The fetch is scoped to a BaseViewModel obtained from getViewModel, and a
 * failure only shows a toast, leaving the list empty.
 */
package com.renralia.ballworld.user.ui.account.activity;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.baselib.data.live.data.entity.LiveActivities;
import com.yb.ballworld.baselib.web.WebActivity;
import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.user.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动中心: the activities of LiveHttpApi.getActivities; a row opens its link in WebActivity.
 */
public class ActiveCenterListActivity extends SystemBarActivity {
    private BaseQuickAdapter<LiveActivities, BaseViewHolder> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.user_activity_active_center;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_page_title)).setText("活动中心");
        RecyclerView recyclerView = findViewById(R.id.rv_active_center);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with an empty mutable list so it exists before data arrives. Each row
        // loads its image through ImgLoadUtil.loadWrap and shows the title.
        adapter = new BaseQuickAdapter<LiveActivities, BaseViewHolder>(R.layout.user_item_active, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, LiveActivities item, int position) {
                ImgLoadUtil.loadWrap(mContext, item.getImgUrl(), helper.getView(R.id.iv_active_img));
                helper.setText(R.id.tv_active_title, item.getTitle());
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void bindEvent() {
        adapter.setOnItemClickListener((a, view, position) -> {
            // The item is looked up by the clicked position in the adapter's current data.
            LiveActivities item = adapter.getItem(position);
            WebActivity.start(this, item.getLinkUrl(), item.getTitle(), true, false, 1);
        });
    }

    @Override
    protected void initData() {
        new LiveHttpApi().getActivities(new ScopeCallback<List<LiveActivities>>(getViewModel(BaseViewModel.class)) {
            @Override
            public void onSuccess(List<LiveActivities> data) {
                // setNewData replaces the whole list, so a repeated fetch replaces rows instead of
                // appending duplicates.
                adapter.setNewData(data);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                showToastMsgShort(errMsg);
            }
        });
    }
}
