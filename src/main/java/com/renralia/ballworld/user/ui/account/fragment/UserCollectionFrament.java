/*
 * Shows one user's paged list of collected or viewed items of one of five kinds, chosen by type.
 * initView reads the arguments, builds the refresh layout and the list, and loads page 1. LoadData
 * sends the view-model query that matches type, and the five observers in bindEvent hand each
 * returned list to afetrLoadData. afetrLoadData appends it to datas and rebuilds the display list
 * with getDataForUi, which uses reflection to put a date header or same-day marker row before each
 * entry. Refresh resets page and datas, load-more advances page, and the adapter's cancel callback
 * removes an entry locally after asking the view model to remove it.
 */
package com.renralia.ballworld.user.ui.account.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renralia.ballworld.user.entity.CollectionNewsList;
import com.renralia.ballworld.user.ui.account.activity.vm.CollectionVM;
import com.renralia.ballworld.user.ui.account.adapter.CollectionAdapter;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.widget.StaggeredDividerItemDecoration;
import com.yb.ballworld.user.R;

import java.lang.reflect.Method;
import java.util.LinkedList;
import java.util.List;

/**
 * 我的收藏
 */
public class UserCollectionFrament extends BaseRefreshFragment {

    CollectionAdapter adapter;
    SmartRefreshLayout smartRefreshLayout;
    PlaceholderView placeholderView;
    RecyclerView recyclerView;
    /**
     * Raw items from every loaded page, without header rows; each change rebuilds the display list
     * from all of it.
     */
    List<MultiItemEntity> datas = new LinkedList<>();
    /**
     * Page number starting at 1; reset on refresh and incremented on load-more, and passed to the
     * adapter as pageNum.
     */
    int page = 1;
    /**
     * The default 0 matches no branch in LoadData, so no query is sent unless a value from 1 to 5
     * is supplied.
     */
    int type = 0;
    CollectionVM vm;
    long userId;


    /**
     * type picks the query in LoadData (1 to 5) and the layout (3 is a two-column grid). type and
     * userId are set on the instance and also stored in the bundle.
     */
    public static Fragment newInstance(int type, long userId) {
        Fragment fragment = new UserCollectionFrament();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putLong("userId", userId);
        fragment.setArguments(bundle);
        ((UserCollectionFrament) fragment).type = type;
        ((UserCollectionFrament) fragment).userId = userId;
        return fragment;
    }

    @Override
    public void initVM() {
        // The click callback, LoadData and the observers in bindEvent all use vm, so it must exist
        // before any of them runs.
        vm = new CollectionVM(getActivity().getApplication(),this,getActivity().getSupportFragmentManager());
        vm.setOwner(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_colloction;
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }


    @Override
    protected void initView() {
        Bundle args = getArguments();
        // Arguments take priority; the fields set in newInstance are only the fallback when a key
        // is absent.
        if (args != null) {
            type = args.getInt("type", type);
            userId = args.getLong("userId", userId);
        }
        smartRefreshLayout = findView(R.id.sm_colloction_news);
        initRefreshView();
        enableLoadMore(true);
        placeholderView = findView(R.id.placeholder);
        adapter = new CollectionAdapter(datas,getActivity());
        recyclerView = findView(R.id.rc_colloction_news);
        // A vertical linear layout is the default; for type 3 it is replaced by a two-column
        // staggered grid with dp_10 spacing.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        if(type== 3){
            StaggeredGridLayoutManager layoutManager2 = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager2);
            recyclerView.addItemDecoration(new StaggeredDividerItemDecoration(getContext(), (int) (getResources().getDimension(R.dimen.dp_10))));
            recyclerView.setBackgroundColor(0xfff8faff);
        }
        recyclerView.setAdapter(adapter);
        // Asks the view model to remove the entry by id, then drops the first local item whose
        // getId result equals id. getId is looked up on the first item's class and its result cast
        // to String. Any reflection failure is swallowed, so the list is redrawn unchanged.
        adapter.cancelListenter = (id, position) -> {
            vm.removeConcerns(id, position);

            if (datas.size() > 0) {
                try {
                    Method getId = datas.get(0).getClass().getMethod("getId");
                    for (MultiItemEntity e : datas) {
                        String obId = (String) getId.invoke(e);
                        if (obId != null && obId.equals(id)) {
                            // Breaking right after the removal ends the for-each loop before it
                            // advances over the changed list.
                            datas.remove(e);
                            break;
                        }
                    }
                } catch (Exception e) {
                }

                // The adapter receives the view model's page size and the current page before
                // every data swap, here and in afetrLoadData.
                adapter.pageSize = vm.pagesize;
                adapter.pageNum = page;
                adapter.setNewData(getDataForUi(datas));
            }
            return null;
        };
        // Shows the empty placeholder and resets paging before the first request, so the page is
        // not blank while loading.
        showPageEmpty("");
        page = 1;
        datas = new LinkedList<>();
        LoadData();
    }

    /**
     * Both refresh and load-more indicators are finished whichever one started the request.
     */
    void afetrLoadData(List<MultiItemEntity> datas) {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        // The guard only skips the case where both lists are empty, in which appending would add
        // nothing.
        if (datas.size() != 0 || this.datas.size() != 0) {
            this.datas.addAll(datas);
        }
        // Built from all pages, not just the new one, so a date header is not repeated at a page
        // boundary. It can be empty even when datas is not, for example when every
        // CollectionNewsList entry has an empty title.
        List<MultiItemEntity> finel = getDataForUi(this.datas);
        if (finel.size() == 0) {
            showPageEmpty("暂无数据");
        } else {
            hidePage();
            this.adapter.pageSize = vm.pagesize;
            this.adapter.pageNum = page;
            this.adapter.setNewData(finel);
        }

    }

    @Override
    protected void initData() {

    }


    @Override
    protected void bindEvent() {


        // Each of the five observers ignores a response whose data or list is null and passes a
        // fresh LinkedList copy of the list on.
        vm.news.observe(this, (res) -> {
            if (res.getData() != null && res.getData().getList() != null) {
                afetrLoadData(new LinkedList<>(res.getData().getList()));
            }
        });
        vm.post.observe(this, (res) -> {
            if (res.getData() != null && res.getData().getList() != null) {
                afetrLoadData(new LinkedList<>(res.getData().getList()));
            }
        });

        vm.microVideo.observe(this, (res) -> {
            if (res.getData() != null && res.getData().getList() != null) {
                afetrLoadData(new LinkedList<>(res.getData().getList()));
            }
        });
        vm.recordNews.observe(this, (res) -> {
            if (res.getData() != null && res.getData().getList() != null) {
                afetrLoadData(new LinkedList<>(res.getData().getList()));
            }
        });
        vm.recordPost.observe(this, (res) -> {
            if (res.getData() != null && res.getData().getList() != null) {
                afetrLoadData(new LinkedList<>(res.getData().getList()));
            }
        });
    }


    /**
     * Only one branch can match; each passes the current page and userId to the query for that
     * type.
     */
    void LoadData() {
        if (type == 1) {
            vm.queryNews(page, userId);
        }
        if (type == 2) {
            vm.querySpace(page, userId);
        }
        if (type == 3) {
            vm.queryMicroVideo(page, userId);
        }
        if (type == 4) {
            vm.queryNewsRecord(page, userId);
        }
        if (type == 5) {
            vm.queryPostRecord(page, userId);
        }
    }


    @Override
    protected void onRefreshData() {
        // datas gets a new empty list so the next afetrLoadData starts from page 1's items only.
        page = 1;
        datas = new LinkedList<>();
        LoadData();
    }

    @Override
    protected void onLoadMoreData() {
        // The next page's items are appended to datas by afetrLoadData.
        page++;
        LoadData();
    }

    /**
     * 获取用于界面显示的数据
     **/
    List<MultiItemEntity> getDataForUi(List<MultiItemEntity> originDatas) {
        // Every item is assumed to be of the first item's class. For type 3, each item gets item
        // type 3 and no extra rows. For other types, a new instance of that class goes before each
        // item: a header with type 0 and the date when the date differs from the previous item's,
        // otherwise a marker with type 11 (types 1 and 4) or 12. Example for type 2 with dates "d1
        // 10:00", "d1 12:00", "d2 09:00": header d1, item, marker 12, item, header d2, item.
        MultiItemEntity newTitle = null;
        String lastDateStr = "";
        try {
            List<MultiItemEntity> newDatas = new LinkedList<MultiItemEntity>();
            if (originDatas.size() == 0) return newDatas;
            Method method_createdDate = null, method_set_createdDate = null, method_getFootprintDate = null, method_setFootprintDate = null;
            // setItemType is required; if it is missing, the outer catch returns originDatas
            // unchanged.
            Method setDataType = originDatas.get(0).getClass().getMethod("setItemType", int.class);
            if (type != 3) {
                method_createdDate = originDatas.get(0).getClass().getMethod("getCreatedDate");
                method_set_createdDate = originDatas.get(0).getClass().getMethod("setCreatedDate", String.class);
                // The footprint date methods are optional; when they are missing they stay null,
                // and the created date is used instead.
                try {
                    method_getFootprintDate = originDatas.get(0).getClass().getMethod("getFootprintDate");
                    method_setFootprintDate = originDatas.get(0).getClass().getMethod("setFootprintDate", String.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            for (int i = 0; i < originDatas.size(); i++) {
                MultiItemEntity t = originDatas.get(i);
                if (t instanceof CollectionNewsList) {
                    if ((TextUtils.isEmpty(((CollectionNewsList) t).getTitle()))) {
                        // Entries with an empty title are skipped and get no header or marker row.
                        continue;
                    }
                }
                if (this.type != 3) {
                    //重新赋一条数据作为标题
                    newTitle = (MultiItemEntity) originDatas.get(0).getClass().newInstance();
                    String datetime = "";
                    try {
                        // A non-null footprint date takes priority over the created date.
                        if (method_getFootprintDate != null && method_getFootprintDate.invoke(originDatas.get(i)) != null && method_setFootprintDate != null) {
                            String deateString = method_getFootprintDate.invoke(originDatas.get(i)).toString();
                            // Only the text before the first space is compared and stored, so "d1
                            // 10:00" and "d1 12:00" count as the same day.
                            datetime = deateString.split(" ")[0];
                            if (!lastDateStr.equals(datetime)) {
                                setDataType.invoke(newTitle, 0);
                                lastDateStr = datetime;
                                method_setFootprintDate.invoke(newTitle, datetime);
                            } else {
                                // 与上一条同一天
                                if ((this.type == 1 || this.type == 4)) {
                                    setDataType.invoke(newTitle, 11);
                                } else {
                                    setDataType.invoke(newTitle, 12);
                                }
                            }
                        } else {
                            if (method_set_createdDate != null && method_createdDate != null) {
                                String deateString = method_createdDate.invoke(originDatas.get(i)).toString();
                                datetime = deateString.split(" ")[0];
                                if (!lastDateStr.equals(datetime)) {
                                    lastDateStr = datetime;
                                    method_set_createdDate.invoke(newTitle, datetime);
                                    setDataType.invoke(newTitle, 0);
                                } else {
                                    // 与上一条同一天
                                    if ((this.type == 1 || this.type == 4)) {
                                        setDataType.invoke(newTitle, 11);
                                    } else {
                                        setDataType.invoke(newTitle, 12);
                                    }
                                }
                            }
                        }

                    } catch (Exception e) {
                        // A failure while reading dates still adds newTitle, with whatever fields
                        // were set before the failure.
                        e.printStackTrace();
                    }
                    newDatas.add(newTitle);
                }
                // Changes the item type on the object stored in datas itself, not on a copy.
                setDataType.invoke(originDatas.get(i), this.type);
                newDatas.add(originDatas.get(i));
            }
            return newDatas;
        } catch (Exception e) {

        }
        // Items whose type was already set before the failure keep the new type.
        return originDatas;
    }
}
