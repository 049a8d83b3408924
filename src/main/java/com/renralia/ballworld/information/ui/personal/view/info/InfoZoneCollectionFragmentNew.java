/*
 * Shows one person's collected news items in a date-grouped list with sticky date headers,
 * pull-to-refresh, paged loading and auto-playing video rows. Data comes from the
 * InfoZoneCollectPresenter view model: its refreshData and loadMoreData results are observed here,
 * passed through its setDataClassification and pushed into the adapter. After each refresh the
 * total count is posted to the parent on an event key built from the parent's hash code. Deletes
 * go through the presenter, while app-wide events for removed collections, new collections,
 * comments and likes either update rows in place or trigger a reload.
 */
package com.renralia.ballworld.information.ui.personal.view.info;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.chartlib.view.utils.DensityUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renralia.ballworld.information.ui.community.bean.InfoPlayInfo;
import com.renralia.ballworld.information.ui.community.presenter.AutoPlayPresenter;
import com.renralia.ballworld.information.ui.personal.adapter.ItemPraiseAdapterHelper;
import com.renralia.ballworld.information.ui.personal.adapter.info.InfoZoneCollectionAdapter;
import com.renralia.ballworld.information.ui.personal.adapter.info.InfoZoneCollectionAdapterNew;
import com.renralia.ballworld.information.ui.personal.vm.ItemPraisePresenter;
import com.renralia.ballworld.information.ui.personal.vm.info.InfoZoneCollectPresenter;
import com.renralia.ballworld.information.widget.GoodView;
import com.renralia.ballworld.micro_video.bean.Count;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseActivity;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.baseapp.AppContext;
import com.yb.ballworld.common.callback.OnUICallback;
import com.yb.ballworld.common.utils.NetWorkUtils;
import com.yb.ballworld.common.widget.sticky.StickyRecycleviewUtil;
import com.yb.ballworld.common.widget.sticky.listener.PowerGroupListener;
import com.yb.ballworld.information.R;
import com.yb.ballworld.information.data.InfoNews;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 资讯收藏界面
 */
public class InfoZoneCollectionFragmentNew extends BaseRefreshFragment {

    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private InfoZoneCollectionAdapterNew quickAdapter;
    /**
     * Created in initData, so play clicks that arrive before that are ignored by the null check in
     * the click listener.
     */
    private AutoPlayPresenter playPresenter;
    InfoZoneCollectPresenter mPresenter;
    private GoodView goodView;
    private PlaceholderView placeholder;
    /**
     * Position handed in by the parent and sent back with the total count, so the parent knows
     * which page the count belongs to.
     */
    private int index;
    /**
     * Suffix of the count event key, so that only the parent whose hash code was passed to
     * newInstance receives this fragment's count.
     */
    private int parentHashCode;

    private CompositeDisposable compositeDisposable;

    private String personId = "";

    /**
     * The bundle keys written here must match the ones read back in initVM.
     */
    public static InfoZoneCollectionFragmentNew newInstance(String personId, boolean isIndex, int index,int parentHashCode) {
        InfoZoneCollectionFragmentNew izcfn = new InfoZoneCollectionFragmentNew();
        Bundle bundle = new Bundle();
        bundle.putString("personId", personId);
        bundle.putBoolean("isIndex", isIndex);
        bundle.putInt("index", index);
        bundle.putInt("parentHashCode", parentHashCode);
        izcfn.setArguments(bundle);
        return izcfn;
    }

    private boolean isIndex = false;

    @Override
    protected void initVM() {
        super.initVM();

        // Arguments are read before the presenter is fetched because setIndex needs isIndex. If
        // the bundle is missing, the defaults stay: an empty personId, isIndex false and zero for
        // both ints.
        Bundle bundle = getArguments();
        if (bundle != null) {
            personId = bundle.getString("personId");
            isIndex = bundle.getBoolean("isIndex", isIndex);
            index = bundle.getInt("index");
            parentHashCode = bundle.getInt("parentHashCode");
        }
        mPresenter= getViewModel(InfoZoneCollectPresenter.class);
        mPresenter.setIndex(isIndex);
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
    protected void initView() {
        // The "+1" praise animation view is handed to ItemPraiseAdapterHelper in bindEvent rather
        // than used directly here.
        goodView = new GoodView(getActivity());
        goodView.setText("+1");
        goodView.setImage(getResources().getDrawable(R.drawable.icon_priase_info_v1));
        placeholder = findView(R.id.placeholder);
        smartRefreshLayout = findView(R.id.smartRefreshLayout);
        recyclerView = findView(R.id.recyclerView);
        initRefreshView();
        // Load more starts off and is switched on by enableLoadMore only after a refresh leaves
        // rows in the adapter.
        smartRefreshLayout.setEnableLoadMore(false);

        quickAdapter = new InfoZoneCollectionAdapterNew(getActivity(), new ArrayList<>(), personId);
        recyclerView.setAdapter(quickAdapter);
        // Both callbacks read getShowDateForm of the row at the given position. Rows that share a
        // value form one sticky group, and the header repeats that value.
        PowerGroupListener powerGroupListener = new PowerGroupListener() {
            @Override
            public String getGroupName(int position) {
                return quickAdapter.getData().get(position).getShowDateForm();
            }

            @Override
            public View getGroupView(int position) {
                View view = getLayoutInflater().inflate(R.layout.item_info_title_2, null, false);
                TextView textView = view.findViewById(R.id.tvTitle);
                textView.setText(quickAdapter.getData().get(position).getShowDateForm());
                return view;
            }
        };
        // Sticky headers are 30dp high, converted to pixels for the current density. This call
        // also installs the LinearLayoutManager, so the list has no other layout manager set.
        StickyRecycleviewUtil.initStickRy(recyclerView, DensityUtil.dip2px(getContext(), 30), new LinearLayoutManager(getContext()), powerGroupListener);
        placeholder.setBackgroundColor(mContext.getResources().getColor(R.color.grey_f7));
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    protected void bindEvent() {
        // Must be created before the observers and listeners below, because they add subscriptions
        // to it.
        compositeDisposable = new CompositeDisposable();
        initDataObserver();
        initReLoadEvent();
        // Forwards the tapped position to the auto-play presenter, which owns playback for the
        // list.
        quickAdapter.setOnPlayItemChildClickListener(new InfoZoneCollectionAdapter.OnPlayItemChildClickListener() {
            @Override
            public void onItemChildClick(int position) {
                if (playPresenter != null) {
                    playPresenter.startPlay(position);
                }
            }
        });
        quickAdapter.setOnItemDeleteListener(new InfoZoneCollectionAdapter.OnItemDeleteListener() {
            @Override
            public void onItemDelete(InfoNews listBean) {
                // The loading dialog exists only when the host activity is a BaseActivity, so each
                // show and hide is guarded by that check.
                if (getActivity() instanceof BaseActivity) {
                    ((BaseActivity) getActivity()).showDialogLoading(AppUtils.getString(R.string.info_is_deleting));
                }
                // The server reply is a JSON string: a "code" of 200 counts as success, any other
                // code is sent to onUIFailed with the reply's "msg", and an empty reply or a parse
                // exception becomes onUIFailed(-1, "").
                mPresenter.collectionDelete(listBean.getId(), new OnUICallback<String>() {
                    @Override
                    public void onUISuccess(String data) {
                        try {
                            if (!TextUtils.isEmpty(data)) {
                                JSONObject dataJson = new JSONObject(data);
                                int code = dataJson.optInt("code");
                                if (200 == code) {
                                    if (!getActivity().isFinishing()) {
                                        if (getActivity() instanceof BaseActivity) {
                                            ((BaseActivity) getActivity()).hideDialogLoading();
                                        }
                                        // The row is found by id rather than by the adapter
                                        // position, since positions may have shifted while the
                                        // request was running; each emitted position is then
                                        // passed to removeData.
                                        compositeDisposable.add(loadCollectPosition(listBean.getId()).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                                            @Override
                                            public void accept(Integer integer) throws Exception {
                                                removeData(integer);
                                            }
                                        }));
                                    }
                                } else {
                                    onUIFailed(code, dataJson.optString("msg"));
                                }
                            } else onUIFailed(-1, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                            onUIFailed(-1, "");
                        }
                    }

                    @Override
                    public void onUIFailed(int errorCode, String msg) {
                        try {
                            // Only hides the dialog and shows a toast when the host is a live
                            // BaseActivity. An empty message falls back to the generic
                            // delete-failed string, and any exception here is only printed.
                            if (!getActivity().isFinishing() && getActivity() instanceof BaseActivity) {
                                ((BaseActivity) getActivity()).hideDialogLoading();
                                if (TextUtils.isEmpty(msg)){
                                    msg = AppUtils.getString(R.string.info_delete_fail);
                                }
                                showToastMsgShort(msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }


        });
        ItemPraiseAdapterHelper.initRemoveCollectOrPraise(quickAdapter, new ItemPraisePresenter(), goodView);
        // Another screen removed a collection: the matching rows are located by id and pruned
        // locally, without a reload. Observers are bound to this fragment as lifecycle owner.
        LiveEventBus.get("KEY_INFO_REMOVE_COLLECT", String.class).observe(this, s -> compositeDisposable.add(loadCollectPosition(s).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                InfoZoneCollectionFragmentNew.this.removeData(integer);
            }
        })));

        // A new collection elsewhere triggers a full refresh. The emitted position is not used,
        // since the reload rebuilds the whole list.
        LiveEventBus.get("KEY_INFO_COLLECT", String.class).observe(this, s -> compositeDisposable.add(loadCollectPosition(s).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                if (mPresenter != null)
                    mPresenter.refresh();

            }
        })));

        // The posted string is a news id; the first row with that id has its comment count raised
        // by one, only that row is redrawn, and the loop stops there.
        LiveEventBus.get("KEY_NEWS_COLLECTION", String.class).observe(this, s -> {
            if (quickAdapter != null && quickAdapter.getData() != null && quickAdapter.getData().size() > 0) {
                List<InfoNews> dataList = quickAdapter.getData();
                int size = dataList.size();
                for (int i = 0; i < size; i++) {
                    InfoNews listBean = dataList.get(i);
                    String id = listBean.getId();
                    int commentCount = listBean.getCommentCount();
                    if (s.equals(id)) {
                        listBean.setCommentCount(++commentCount);
                        quickAdapter.notifyItemChanged(i);
                        return;
                    }
                }
            }
        });

        // Marks the first row whose id matches as liked and redraws only that row; later rows with
        // the same id are left unchanged.
        LiveEventBus.get("KEY_INFO_LIKE", String.class).observe(this, s -> {
            if (quickAdapter != null && quickAdapter.getData() != null && quickAdapter.getData().size() > 0) {
                List<InfoNews> dataList = quickAdapter.getData();
                int size = dataList.size();
                for (int i = 0; i < size; i++) {
                    InfoNews listBean = dataList.get(i);
                    if (s.equals(listBean.getId())) {
                        listBean.setLike(true);
                        quickAdapter.notifyItemChanged(i);
                        return;
                    }
                }
            }
        });
    }

    @Override
    protected void processClick(View view) {

    }

    private void initDataObserver() {
        // Every result first stops the refresh and load-more spinners and hides the loading page,
        // even when the result is null.
        mPresenter.refreshData.observe(this, listResult -> {
            onDataLoadComplete();
            if (listResult == null) {
                return;
            }
            if (listResult.isSuccessed()) {
                List<InfoNews> list = listResult.getData();
                // A successful but empty page leaves the adapter's current rows in place. The
                // empty page is shown only when the adapter itself holds no rows.
                if (list != null && list.size() > 0) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        InfoNews listBean = list.get(i);
                        listBean.setGray(false);
                    }
                    List<InfoNews> dataList = mPresenter.setDataClassification(list);
                    quickAdapter.setNewData(dataList);
                }
                boolean isHasData = quickAdapter.getData() != null && quickAdapter.getData().size() > 0;
                enableLoadMore(isHasData);
                if (!isHasData) {
                    showPageEmpty(AppUtils.getString(R.string.info_place_holder_no_data));
                }
            } else if (listResult.getErrorCode() == Integer.MIN_VALUE) {
                quickAdapter.setNewData(new ArrayList<>());
                enableLoadMore(false);
                showPageEmpty(AppUtils.getString(R.string.info_place_holder_no_data));
            } else {
                // Other errors also clear the list and show the empty page while the device is
                // online. Only when offline is the error page with the retry listener shown, and
                // the current rows are kept.
                if (NetWorkUtils.isNetConnected(AppContext.getAppContext())) {
                    quickAdapter.setNewData(new ArrayList<>());
                    enableLoadMore(false);
                    showPageEmpty(AppUtils.getString(R.string.info_place_holder_no_data));
                } else {
                    showPageError(listResult.getErrorMsg());
                }
            }
            // Posted after every non-null result, success or failure, with the presenter's current
            // total count.
            LiveEventBus.get("KEY_EVENT_INFO_ZONE_COUNT_" + parentHashCode, Count.class).post(new Count(mPresenter.getTotalCount(), index));
        });
        // Loaded pages are appended after being passed through setDataClassification.
        // Integer.MAX_VALUE as the error code marks the end of the data, and further load-more is
        // shut off.
        mPresenter.loadMoreData.observe(this, listResult -> {
            onDataLoadComplete();
            if (listResult == null) {
                return;
            }
            if (listResult.isSuccessed()) {
                List<InfoNews> list = listResult.getData();
                if (list != null && list.size() > 0) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        InfoNews listBean = list.get(i);
                        listBean.setGray(false);
                    }
                    List<InfoNews> dataList = mPresenter.setDataClassification(list);
                    if (quickAdapter.getData() == null) {
                        quickAdapter.replaceData(dataList);
                    } else {
                        quickAdapter.getData().addAll(dataList);
                        quickAdapter.notifyDataSetChanged();
                    }
                }
            } else if (listResult.getErrorCode() == Integer.MAX_VALUE) {
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        });
    }

    /**
     * Both finish calls are made because the same completion path serves both refresh and
     * load-more results.
     */
    private void onDataLoadComplete() {
        hidePageLoading();
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
    }


    @Override
    protected void onRefreshData() {
        mPresenter.refresh();
    }

    @Override
    protected void onLoadMoreData() {
        mPresenter.loadMore();
    }

    @Override
    protected void initData() {
        showPageLoading();
        mPresenter.refresh();
        playPresenter = new AutoPlayPresenter(new InfoPlayInfo());
        playPresenter.init(getActivity(), recyclerView);
    }

    private void initReLoadEvent() {
        placeholder.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPageLoading();
                mPresenter.refresh();
            }
        });
    }


    /**
     * Removes the item row at index and, if no other non-title row shares its showDate, also
     * removes that date's title row. Example: with [title A, a1, a2, title B, b1], removing index
     * 4 finds count 0, so b1 and then title B are removed. Removing index 1 finds a2, so title A
     * stays.
     */
    final void removeData(int index) {
        List<InfoNews> dataList = this.quickAdapter.getData();
        // loadCollectPosition also emits -1 when nothing matches
        if (dataList == null || index < 0 || index >= dataList.size()) {
            return;
        }
        InfoNews listBean = dataList.get(index);
        int count = 0;
        for (int i = 0; i < dataList.size(); i++) {
            InfoNews listBean2 = dataList.get(i);
            // The row being removed is skipped with i != index, so count holds only the rows of
            // the same date that would remain.
            if (listBean2.getShowDate().equals(listBean.getShowDate()) && !listBean2.isTitle() && i != index) {
                count++;
            }
        }
        if (dataList.contains(listBean)) {
            dataList.remove(listBean);
        }
        // The full refresh comes before the title scan, so indices in the loop below refer to the
        // list after the item has been removed.
        quickAdapter.notifyDataSetChanged();
        if (count == 0) {
            for (int i = 0; i < dataList.size(); i++) {
                InfoNews listBean2 = dataList.get(i);
                if (listBean2.getShowDate().equals(listBean.getShowDate()) && listBean2.isTitle()) {
                    quickAdapter.remove(i);
                    quickAdapter.notifyItemChanged(i);
                }
            }
        }
        // Removing the last row switches to the empty page; no reload is made.
        if (dataList.size() == 0) {
            showPageEmpty(AppUtils.getString(R.string.info_place_holder_no_data));
        }
    }

    /**
     * Scans the adapter rows on subscription and emits the position of every row whose id equals
     * id, followed by -1. With a non-empty list, -1 is emitted again after the scan. The stream
     * never completes, so each subscription stays in compositeDisposable until it is cleared.
     */
    private Observable<Integer> loadCollectPosition(String id) {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                if (quickAdapter != null && quickAdapter.getData() != null && quickAdapter.getData().size() > 0) {
                    List<InfoNews> dataList = quickAdapter.getData();
                    for (int i = 0; i < dataList.size(); i++) {
                        InfoNews listBean = dataList.get(i);
                        if (id.equals(listBean.getId())) {
                            emitter.onNext(i);
                        }
                    }
                    emitter.onNext(-1);
                }
                emitter.onNext(-1);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing counts as hidden, so any playing video is released.
        onVisibility(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The parent pager reports page switches here, so a video in this page is released when
        // the user swipes away.
        onVisibility(isVisibleToUser);
    }

    @Override
    public boolean enableLazyData() {
        // Returns true to the base class's lazy-data switch.
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (compositeDisposable != null) {
            // Drops every position lookup still held in the disposable set before the player is
            // torn down.
            compositeDisposable.clear();
        }
        if (playPresenter != null) {
            playPresenter.onDestroy();
        }
    }

    private void onVisibility(boolean isVisible) {
        // Only the hidden case acts here. Becoming visible does not restart playback; a row must
        // be tapped again.
        if (playPresenter != null && !isVisible) {
            playPresenter.releaseVideoView();
        }
    }


}
