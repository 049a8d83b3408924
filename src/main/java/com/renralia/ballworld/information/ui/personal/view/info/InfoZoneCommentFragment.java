/*
 * Pages through one user's comments 15 at a time via ZonePersonalHttApi, with pageNum as the
 * cursor shared by refresh and load-more. A refresh resets the cursor, replaces the list and posts
 * the total count on an event key that carries parentHashCode; load-more appends. Every row shows
 * the nickname and avatar taken from the arguments, not from the comment itself. enableLazyData
 * marks the data load as lazy.
 */
package com.renralia.ballworld.information.ui.personal.view.info;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.renralia.ballworld.information.data.CommitBean;
import com.renralia.ballworld.information.data.CommitBeanList;
import com.renralia.ballworld.micro_video.bean.Count;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.information.R;
import com.yb.ballworld.information.api.ZonePersonalHttApi;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人空间 "评论" tab: 用户发表的评论 (分页), 总数发给 InfoZoneFragment 显示在 tab 标题上
 */
public class InfoZoneCommentFragment extends BaseRefreshFragment {

    /**
     * Rows requested per page.
     */
    private static final int PAGE_SIZE = 15;

    private final ZonePersonalHttApi httpApi = new ZonePersonalHttApi();
    private String userId;
    private String nickname;
    private String headImgUrl;
    private int index;
    /**
     * Appended to the count event key, so the total reaches only subscribers using the same code;
     * index tells them which tab it belongs to.
     */
    private int parentHashCode;
    /**
     * Next page to request, starting at 1; it advances only after a non-empty page arrives.
     */
    private int pageNum = 1;

    private SmartRefreshLayout smartRefreshLayout;
    private PlaceholderView placeholder;
    private BaseQuickAdapter<CommitBean, BaseViewHolder> adapter;

    public static InfoZoneCommentFragment newInstance(String userId, String nickname, String headImgUrl, int index, int parentHashCode) {
        InfoZoneCommentFragment fragment = new InfoZoneCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        bundle.putString("nickname", nickname);
        bundle.putString("headImgUrl", headImgUrl);
        bundle.putInt("index", index);
        bundle.putInt("parentHashCode", parentHashCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_infor_collection;
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected void initView() {
        Bundle arguments = getArguments();
        // Without arguments the fields stay null or 0, and requests go out with a null userId.
        if (arguments != null) {
            userId = arguments.getString("userId");
            nickname = arguments.getString("nickname");
            headImgUrl = arguments.getString("headImgUrl");
            index = arguments.getInt("index");
            parentHashCode = arguments.getInt("parentHashCode");
        }
        smartRefreshLayout = findView(R.id.smartRefreshLayout);
        placeholder = findView(R.id.placeholder);
        RecyclerView recyclerView = findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseQuickAdapter<CommitBean, BaseViewHolder>(R.layout.item_infor_comment_reply, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, CommitBean item, int position) {
                // The name comes from the fragment's arguments, so every row shows the same
                // author.
                helper.setText(R.id.tv_comment_name, nickname)
                        .setText(R.id.tv_comment_content, item.getContent())
                        .setText(R.id.tv_comment_date, item.getCreatedDate())
                        .setText(R.id.tv_comment_like, String.valueOf(item.getLikeCount()))
                        .setGone(R.id.ivBlock, false);
                ImgLoadUtil.loadWrapAvatar(getContext(), headImgUrl, helper.getView(R.id.iv_comment_avatar));
            }
        };
        recyclerView.setAdapter(adapter);
        initRefreshView();
    }

    @Override
    protected void bindEvent() {
        placeholder.setPageErrorRetryListener(v -> initData());
    }

    @Override
    protected void initData() {
        showPageLoading();
        onRefreshData();
    }

    @Override
    protected void onRefreshData() {
        // Resetting to 1 makes a pull-to-refresh start over from the first page.
        pageNum = 1;
        load(true);
    }

    @Override
    protected void onLoadMoreData() {
        load(false);
    }

    private void load(boolean refresh) {
        httpApi.getUserComments(userId, pageNum, PAGE_SIZE, new LifecycleCallback<CommitBeanList>(this) {
            @Override
            public void onSuccess(CommitBeanList data) {
                hidePageLoading();
                stopRefresh();
                stopLoadMore();
                // A null response or a null list is treated as an empty page, so the adapter is
                // never given null.
                List<CommitBean> list = data == null || data.getList() == null ? new ArrayList<>() : data.getList();
                if (refresh) {
                    adapter.setNewData(list);
                    // The total is sent only on refresh; a null response reports 0.
                    LiveEventBus.get("KEY_EVENT_INFO_ZONE_COUNT_" + parentHashCode, Count.class)
                            .post(new Count(data == null ? 0 : data.getTotalcount(), index));
                } else {
                    adapter.addData(list);
                }
                // This is checked before pageNum advances. With totalPage 3: page 1 gives 1<3,
                // enabled, pageNum 2; page 2 gives 2<3, pageNum 3; page 3 gives 3<3, disabled.
                enableLoadMore(data != null && pageNum < data.getTotalPage());
                // An empty page leaves pageNum as it is, so the next load-more asks for the same
                // page again.
                if (!list.isEmpty()) {
                    pageNum++;
                }
                // Emptiness is judged on the whole list, so an empty load-more page after earlier
                // rows does not show the placeholder.
                if (adapter.getData().isEmpty()) {
                    showPageEmpty(getString(R.string.info_place_holder_no_data));
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                hidePageLoading();
                stopRefresh();
                stopLoadMore();
                // A failed load-more keeps the rows and pageNum and shows no error page; only a
                // failed refresh shows the error state.
                if (refresh) {
                    showPageError(errMsg);
                }
            }
        });
    }

    @Override
    protected void processClick(View view) {
    }
}
