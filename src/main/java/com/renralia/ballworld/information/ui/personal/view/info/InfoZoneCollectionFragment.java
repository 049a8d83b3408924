/*
 * Shows a person's collected news items in a pull-to-refresh list, grouped under sticky date
 * headers, and keeps that list in step with deletes, likes and comments made elsewhere. The
 * presenter's refresh and load-more results arrive through observers that fill the adapter, pick
 * the empty or error page, and post the total count back to the parent. Deleting an item calls the
 * presenter, then finds the item's position with loadCollectPosition and passes it to removeData,
 * which also drops a date header left with no items. Events from LiveEventBus use the same
 * position lookup or patch single items in place, and an auto-play presenter handles video rows
 * and is released whenever the page is hidden.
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

public class InfoZoneCollectionFragment extends BaseRefreshFragment {
    /**
     * Starts empty and is replaced from the arguments in initVM; it is also handed to the adapter
     * when the adapter is built.
     */
    private String personId = "";
    private boolean isIndex=false;
    private InfoZoneCollectionAdapter quickAdapter;
    InfoZoneCollectPresenter mPresenter;
    private SmartRefreshLayout smartRefreshLayout;
    private PlaceholderView placeholder;
    private RecyclerView recyclerView;
    private CompositeDisposable compositeDisposable;
    private AutoPlayPresenter playPresenter;
    private GoodView goodView;
    /**
     * Hash of the parent, used only to build the event key that carries this page's total count,
     * so only the matching listener gets it.
     */
    private int parentHashCode;
    /**
     * Sent back with the total count so the receiver can tell which of its pages the count belongs
     * to.
     */
    private int index;

    /**
     * Puts every value into the arguments Bundle rather than into fields, so initVM can read them
     * back after the fragment is recreated.
     */
    public static InfoZoneCollectionFragment newInstance(String id, boolean isIndex, int index, int parentHashCode) {
        InfoZoneCollectionFragment fragment = new InfoZoneCollectionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("personId", id);
        bundle.putBoolean("isIndex", isIndex);
        bundle.putInt("index", index);
        bundle.putInt("parentHashCode", parentHashCode);
        fragment.setArguments(bundle);
        return fragment;

    }

    @Override
    protected void initVM() {
        super.initVM();
        // If there are no arguments, the field defaults stay: an empty id, false, and zero for
        // both index and parent hash.
        Bundle arguments = getArguments();
        if (arguments != null) {
            personId = arguments.getString("personId");
            isIndex = arguments.getBoolean("isIndex", isIndex);
            index=arguments.getInt("index");
            parentHashCode=arguments.getInt("parentHashCode");
        }
        mPresenter = getViewModel(InfoZoneCollectPresenter.class);
        // The presenter gets the flag before any refresh, so the first request already uses it.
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
        // The floating "+1" image is built once here and handed to ItemPraiseAdapterHelper in
        // bindEvent, which shows it on praise actions.
        goodView = new GoodView(getActivity());
        goodView.setText("+1");
        goodView.setImage(getResources().getDrawable(R.drawable.icon_priase_info_v1));
        placeholder = (PlaceholderView) findView(R.id.placeholder);
        smartRefreshLayout = (SmartRefreshLayout) findView(R.id.smartRefreshLayout);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        initRefreshView();
        // Load more starts off and is turned on only after a refresh that leaves at least one row
        // in the adapter.
        smartRefreshLayout.setEnableLoadMore(false);
        // Starts with an empty list; rows arrive only through the refresh and load-more observers.
        quickAdapter = new InfoZoneCollectionAdapter(getActivity(), new ArrayList<>(), personId);
        recyclerView.setAdapter(quickAdapter);
        // The sticky header reads each row's formatted date, so rows from one day share a header
        // text and the header changes where the date changes.
        PowerGroupListener listener = new PowerGroupListener() {
            @Override
            public String getGroupName(int position) {

                //设置显示的内容
                return quickAdapter.getData().get(position).getShowDateForm();
            }

            @Override
            public View getGroupView(int position) {

                View view = getLayoutInflater().inflate(R.layout.item_info_title, null, false);
                TextView title = view.findViewById(R.id.tvTitle);
                String name = quickAdapter.getData().get(position).getShowDateForm();
                title.setText(name);
                return view;

            }
        };
        // The sticky header height is 30dp turned into pixels for this device, and the util is
        // given its own LinearLayoutManager for the list.
        StickyRecycleviewUtil.initStickRy(recyclerView, DensityUtil.dip2px(getContext(), 30), new LinearLayoutManager(getContext()), listener);
        placeholder.setBackgroundColor(mContext.getResources().getColor(R.color.grey_f7));
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void bindEvent() {
        // Created before the observers below, since each of them adds its position lookup
        // subscription to this container. quickAdapter is used directly, so initView must already
        // have run.
        compositeDisposable = new CompositeDisposable();
        initDataObserver();
        initReLoadEvent();
        quickAdapter.setOnPlayItemChildClickListener(new InfoZoneCollectionAdapter.OnPlayItemChildClickListener() {
            @Override
            public void onItemChildClick(int position) {
                // playPresenter is only created in initData, so a click that comes before that is
                // ignored.
                if (playPresenter != null) {
                    playPresenter.startPlay(position);
                }
            }
        });
        quickAdapter.setOnItemDeleteListener(new InfoZoneCollectionAdapter.OnItemDeleteListener() {
            @Override
            public void onItemDelete(InfoNews listBean) {
                if (getActivity() instanceof BaseActivity) {
                    ((BaseActivity) getActivity()).showDialogLoading(AppUtils.getString(R.string.info_is_deleting));
                }
                // On success the body is read as JSON: code 200 removes the row, any other code
                // goes to onUIFailed with the server's msg, and an empty body or a parse error
                // goes there with -1 and an empty message.
                mPresenter.collectionDelete(listBean.getId(), new OnUICallback<String>() {
                    @Override
                    public void onUISuccess(String s) {
                        try {
                            if (!TextUtils.isEmpty(s)) {
                                JSONObject jsonObject = new JSONObject(s);
                                int code = jsonObject.optInt("code");
                                if (200 == code) {
                                    if (!getActivity().isFinishing()) {
                                        if (getActivity() instanceof BaseActivity) {
                                            ((BaseActivity) getActivity()).hideDialogLoading();
                                        }
                                        // Looks the id up again by position, not by the index at
                                        // click time, because earlier removals may have shifted
                                        // the rows. An index of -1 means not found and is ignored
                                        // by removeData.
                                        compositeDisposable.add(loadCollectPosition(listBean.getId()).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                                            @Override
                                            public void accept(Integer integer) throws Exception {
                                                removeData(integer);

                                            }
                                        }));
                                    }

                                } else {
                                    onUIFailed(code, jsonObject.optString("msg"));
                                }
                            } else {
                                onUIFailed(-1, "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            onUIFailed(-1, "");
                        }
                    }

                    @Override
                    public void onUIFailed(int c, String msg) {
                        try {
                            if (!getActivity().isFinishing() && getActivity() instanceof BaseActivity) {
                                ((BaseActivity) getActivity()).hideDialogLoading();
                                // An empty message, as given by the -1 paths above, falls back to
                                // the generic delete-failed text.
                                String hintMsg = TextUtils.isEmpty(msg) ? AppUtils.getString(R.string.info_delete_fail) : msg;
                                showToastMsgShort(hintMsg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
        // Also hooks the adapter's own praise and un-collect actions to a fresh
        // ItemPraisePresenter.
        ItemPraiseAdapterHelper.initRemoveCollectOrPraise(quickAdapter, new ItemPraisePresenter(), goodView);
        // An item un-collected on another screen is removed here the same way as a local delete.
        LiveEventBus.get("KEY_INFO_REMOVE_COLLECT", String.class).observe(this, s -> {
            compositeDisposable.add(loadCollectPosition(s).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                @Override
                public void accept(Integer integer) throws Exception {

                    removeData(integer);
                }
            }));
        });

        LiveEventBus.get("KEY_INFO_COLLECT", String.class).observe(this, s -> {
            // The position found is not used; any new collect reloads the whole list from the
            // presenter, so the new item appears with its date header.
            compositeDisposable.add(loadCollectPosition(s).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                @Override
                public void accept(Integer integer) throws Exception {
                    if(mPresenter!=null){
                        mPresenter.refresh();
                    }
                }
            }));
        });

        // Despite the key name, this adds one to the comment count of the item whose id matches,
        // then redraws only that row and stops at the first match.
        LiveEventBus.get("KEY_NEWS_COLLECTION", String.class).observe(this, s -> {
            if (quickAdapter != null && quickAdapter.getData() != null && quickAdapter.getData().size() > 0) {
                List<InfoNews> data = quickAdapter.getData();
                int dataSize = data.size();
                for (int i = 0; i < dataSize; i++) {
                    InfoNews infoNews = data.get(i);
                    String newsId = infoNews.getId();
                    int commentCount = infoNews.getCommentCount();
                    if (s.equals(newsId)) {
                        commentCount = commentCount + 1;
                        infoNews.setCommentCount(commentCount);
                        quickAdapter.notifyItemChanged(i);
                        return;
                    }
                }
            }
        });
        //点赞事件
        LiveEventBus.get("KEY_INFO_LIKE", String.class).observe(this, s -> {
            // Marks the matching item as liked and redraws that row only; ids not in the list are
            // ignored.
            if (quickAdapter != null && quickAdapter.getData() != null && quickAdapter.getData().size() > 0) {
                List<InfoNews> data = quickAdapter.getData();
                int dataSize = data.size();
                for (int i = 0; i < dataSize; i++) {
                    InfoNews infoNews = data.get(i);
                    if (s.equals(infoNews.getId())) {
                        infoNews.setLike(true);
                        quickAdapter.notifyItemChanged(i);
                        return;
                    }
                }
            }
        });
    }

    private void initDataObserver() {
        // Every result, including null, first ends the loading view and both refresh and load-more
        // spinners, so none is left spinning.
        mPresenter.refreshData.observe(this, result -> {
            onDataLoadComplete();
            if (result == null) {
                return;
            }
            if (result.isSuccessed()) {
                List<InfoNews> datas = result.getData();
                if (datas != null && datas.size() > 0) {
                    int dataSize = datas.size();
                    for (int i = 0; i < dataSize; i++) {
                        // Each item's gray flag is reset before the presenter groups the items
                        // into date sections.
                        datas.get(i).setGray(false);
                    }
                    List<InfoNews> infoNews = mPresenter.setDataClassification(datas);
                    quickAdapter.setNewData(infoNews);

                }
                boolean hasData = true;
                // hasData is judged on the adapter after the update, so a successful but empty
                // result keeps the old rows.
                if (quickAdapter.getData() == null || quickAdapter.getData().size() <= 0) {
                    hasData = false;
                }
                enableLoadMore(hasData);
                if (!hasData) {
                    showPageEmpty(AppUtils.getString(R.string.info_place_holder_no_data));

                }
            } else {
                // Error code Integer.MIN_VALUE is shown as an empty page. Any other error also
                // shows the empty page while online, and only the offline case shows the error
                // page with its retry button.
                if (result.getErrorCode() == Integer.MIN_VALUE) {
                    quickAdapter.setNewData(new ArrayList<InfoNews>());
                    enableLoadMore(false);
                    showPageEmpty(AppUtils.getString(R.string.info_place_holder_no_data));
                } else {
                    if (NetWorkUtils.isNetConnected(AppContext.getAppContext())) {
                        quickAdapter.setNewData(new ArrayList<InfoNews>());
                        enableLoadMore(false);
                        showPageEmpty(AppUtils.getString(R.string.info_place_holder_no_data));
                    } else {
                        showPageError(result.getErrorMsg());
                    }
                }

            }

             // Posted after every non-null refresh result, success or failure, using the
             // presenter's total count and this page's index.
             LiveEventBus.get("KEY_EVENT_INFO_ZONE_COUNT_"+parentHashCode, Count.class).post(new Count(mPresenter.getTotalCount(), index));


        });

        mPresenter.loadMoreData.observe(this, result -> {
            onDataLoadComplete();
            if (result == null) {
                return;
            }
            if (result.isSuccessed()) {
                List<InfoNews> datas = result.getData();
                if (datas != null && datas.size() > 0) {
                    int dataSize = datas.size();
                    for (int i = 0; i < dataSize; i++) {
                        datas.get(i).setGray(false);
                    }
                    List<InfoNews> infoNews = mPresenter.setDataClassification(datas);
                    // Grouped items are appended to the adapter's list and the whole list redrawn,
                    // or they replace the data when the adapter has no list.
                    if (quickAdapter.getData() == null) {
                        quickAdapter.replaceData(infoNews);
                    } else {
                        quickAdapter.getData().addAll(infoNews);
                        quickAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                // Error code Integer.MAX_VALUE ends paging and shows the no-more-data footer.
                // Other load-more errors only stop the spinner.
                if (result.getErrorCode() == Integer.MAX_VALUE) {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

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
        // The loading page is shown before the first refresh and cleared by onDataLoadComplete
        // when a result arrives.
        showPageLoading();
        mPresenter.refresh();
        // The auto-play presenter is bound to the list here, after the adapter is set, so
        // startPlay and the release calls have rows to act on.
        playPresenter = new AutoPlayPresenter(new InfoPlayInfo());
        playPresenter.init(getActivity(), recyclerView);
    }

    private void initReLoadEvent() {
        // Retry on the error page reloads from the start, showing the loading page first.
        placeholder.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPageLoading();
                mPresenter.refresh();
            }
        });
    }

    /**
     * Negative or out-of-range indexes, such as the -1 from loadCollectPosition, do nothing.
     * Before removing, this counts the other non-title rows with the same show date as the target.
     * For example, in [header A, a1, a2, header B, b1], removing b1 gives a count of 0, so header
     * B is also removed; removing a1 leaves a2 and keeps header A.
     */
    final void removeData(int integer) {
        List<InfoNews> data = quickAdapter.getData();
        if (data != null && integer >= 0 && data.size() > integer) {
            InfoNews infoNews = data.get(integer);
            int remove = 0;
            for (int i = 0; i < data.size(); i++) {
                InfoNews infoNews1 = data.get(i);
                if(infoNews1.getShowDate().equals(infoNews.getShowDate())&&!infoNews1.isTitle()&&i!=integer){
                    remove++;
                }
            }
            if (data.contains(infoNews)) {
                data.remove(infoNews);
            }
            // The whole list is redrawn after the removal because later positions shift by one.
            quickAdapter.notifyDataSetChanged();
            if (remove == 0) {
                for (int j = 0; j < data.size(); j++) {
                    InfoNews infoNews1 = data.get(j);
                    if (infoNews1.getShowDate().equals(infoNews.getShowDate()) && infoNews1.isTitle()) {
                        quickAdapter.remove(j);
                        quickAdapter.notifyItemChanged(j);
                    }
                }
            }
            // If removing the last item also removed its header, the list is empty and the empty
            // page is shown.
            if (data.size() == 0) {
                showPageEmpty(AppUtils.getString(R.string.info_place_holder_no_data));
            }
        }
    }

    /**
     * Emits the index of each row whose id equals ss, then -1. A non-empty list emits -1 twice
     * after its matches, and an empty or missing list emits -1 once. Subscribers run on the main
     * thread because the lookup reads adapter data.
     */
    private Observable<Integer> loadCollectPosition(String ss) {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                if (quickAdapter != null && quickAdapter.getData() != null && quickAdapter.getData().size() > 0) {
                    List<InfoNews> data = quickAdapter.getData();
                    int dataSize = data.size();
                    for (int i = 0; i < dataSize; i++) {
                        InfoNews infoNews = data.get(i);
                        String newsId = infoNews.getId();
                        if (ss.equals(newsId)) {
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
        // Leaving the screen releases the video player. Becoming visible again does not restart
        // play.
        onVisibility(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Called when a pager page is shown or hidden; the hidden case releases the player the
        // same way onPause does.
        onVisibility(isVisibleToUser);
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (compositeDisposable != null) {
            // Disposes pending position lookups so they cannot touch the adapter after the
            // fragment is destroyed.
            compositeDisposable.clear();
        }
        if (playPresenter != null) {
            playPresenter.onDestroy();
        }
    }

    private void onVisibility(boolean isVisible) {
        // Only the hidden case acts; showing the page leaves play to the next click or auto-play
        // check.
        if (playPresenter != null && !isVisible) {
            playPresenter.releaseVideoView();
        }
    }
}
