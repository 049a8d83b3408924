/*
 * Base list for a user's material records, paged 15 at a time. Subclasses only choose which
 * endpoint fetches a page, and this class handles refresh, load-more, row binding and opening the
 * detail. Refresh resets pageNum to 1 and replaces the adapter data. Load-more appends the page at
 * the current pageNum, which advances after each page that returns rows. The user id is read from
 * the params argument in initView and passed to every loadPage call.
 */
package com.renralia.ballworld.material.view.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renralia.ballworld.information.http.InfoHttpApi;
import com.yb.ballworld.baselib.constant.RouterIntent;
import com.yb.ballworld.common.base.BaseRcvFragment;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.information.R;
import com.yb.ballworld.information.data.InfoNews;
import com.yb.ballworld.information.data.InfoNewsListBean;
import com.yb.ballworld.information.data.MaterialParams;

import java.util.ArrayList;
import java.util.List;

/**
 * "我的有料" 的记录列表 (订阅/购买): 标题、作者、时间, 点击进入有料详情。参数 params (MaterialParams) 给出用户
 */
public abstract class MaterialRecordFragment extends BaseRcvFragment {

    private static final int PAGE_SIZE = 15;

    protected final InfoHttpApi infoHttpApi = new InfoHttpApi();
    protected String userId;
    /**
     * The next page to request, counting from 1.
     */
    private int pageNum = 1;

    @Override
    protected void initView() {
        Bundle arguments = getArguments();
        // If the params argument is missing or of another type, userId stays null and is passed to
        // loadPage as null.
        if (arguments != null && arguments.getSerializable("params") instanceof MaterialParams) {
            userId = ((MaterialParams) arguments.getSerializable("params")).getUserId();
        }
        super.initView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * 取一页
     */
    protected abstract void loadPage(int pageNum, int pageSize, LifecycleCallback<InfoNewsListBean> callback);

    @Override
    protected BaseQuickAdapter getAdapter() {
        return new BaseQuickAdapter<InfoNews, BaseViewHolder>(R.layout.item_material_record, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, InfoNews item, int position) {
                helper.setText(R.id.tv_material_title, item.getTitle())
                        .setText(R.id.tv_material_author, item.getUser().getNickname())
                        .setText(R.id.tv_material_date, item.getShowDate());
            }
        };
    }

    @Override
    protected void refreshData() {
        pageNum = 1;
        load(true);
    }

    @Override
    protected void loadMoreData() {
        load(false);
    }

    @SuppressWarnings("unchecked")
    private void load(boolean refresh) {
        loadPage(pageNum, PAGE_SIZE, new LifecycleCallback<InfoNewsListBean>(this) {
            @Override
            public void onSuccess(InfoNewsListBean data) {
                onDataLoadComplete();
                // A null body or a null list is treated as an empty page.
                List<InfoNews> list = data == null || data.list == null ? new ArrayList<>() : data.list;
                if (refresh) {
                    adapter.setNewData(list);
                } else {
                    adapter.addData(list);
                }
                // This is checked before pageNum advances. With pageNum 1 and totalPage 2,
                // load-more is enabled. After page 2 loads, 2 < 2 is false and load-more turns
                // off. A null body also turns it off.
                enableLoadMore(data != null && pageNum < data.totalPage);
                // pageNum only moves past pages that returned rows, so an empty page is requested
                // again next time.
                if (!list.isEmpty()) {
                    pageNum++;
                }
                // Checks the whole adapter rather than this page, so an empty load-more page after
                // earlier rows keeps the list visible.
                if (adapter.getData().isEmpty()) {
                    showPageEmpty(getString(R.string.info_place_holder_no_data));
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                onDataLoadComplete();
                // A failed load-more keeps the rows already shown and leaves pageNum unchanged, so
                // the next load-more retries the same page.
                if (refresh) {
                    showPageError(errMsg);
                }
            }
        });
    }

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Object item = adapter.getItem(position);
        if (item instanceof InfoNews) {
            // materialDetailIntent may return null, and in that case nothing opens.
            Intent intent = RouterIntent.materialDetailIntent(getContext(), ((InfoNews) item).getId());
            if (intent != null) {
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
