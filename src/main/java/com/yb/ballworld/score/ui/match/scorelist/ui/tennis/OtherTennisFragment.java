/*
 * Tennis list for upcoming (index 2) or finished (index 3) matches on a chosen day, driven by a
 * date strip in a FilterHeaderView. Picking a date from the strip or from the date dialog updates
 * currentDate, clears the saved filter for this sport and status, and reloads from the network.
 * handlerNetResult builds the rows off the main thread from the response's upcoming and unknown or
 * finished groups, then shows them on the main thread. A cache path exists, but useCache returns
 * false, so refreshData always goes to the base refresh.
 */
package com.yb.ballworld.score.ui.match.scorelist.ui.tennis;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.CallSuper;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.yb.ballworld.baselib.data.match.MatchFilterConfig;
import com.yb.ballworld.baselib.data.response.MatchScheduleTodayResponse;
import com.yb.ballworld.baselib.utils.TimeUtils;
import com.yb.ballworld.baselib.utils.Utils;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.widget.FilterHeaderView;
import com.yb.ballworld.score.common.MatchFilterConstants;
import com.yb.ballworld.score.ui.match.manager.MatchHomeDataManager;
import com.yb.ballworld.score.ui.match.manager.ScoreDataManager;
import com.yb.ballworld.score.ui.match.scorelist.vm.RefreshType;
import com.yb.ballworld.score.ui.match.scorelist.vm.ScoreListUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 网球赛事列表界面-未来，已结束
 */
public class OtherTennisFragment extends BaseTennisFragment {

    /**
     * Stays null until initView sets it to today, so base code that runs inside super.initView
     * sees a null date.
     */
    private String currentDate;

    private FilterHeaderView filterHeaderView;
    private int currentDatePosition = 0;

    public static OtherTennisFragment newInstance(int index) {
        OtherTennisFragment fragment = new OtherTennisFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        fragment.setArguments(args);
        return fragment;
    }

    public static OtherTennisFragment newInstance(int index, int leagueId) {
        OtherTennisFragment fragment = new OtherTennisFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putInt("league_id", leagueId);
        fragment.setArguments(args);
        fragment.index = index;
        fragment.leagueId = leagueId;
        return fragment;
    }

    @Override
    public int getStatus() {
        // Index 2 maps to status 1 and index 3 to status 3; any other index also falls back to 1.
        // Since none is 0, the base hasFilterData is false here.
        return getMatchListType() == 2 ? 1 :
                getMatchListType() == 3 ?
                        3 :
                        1;
    }

    @Override
    public String getCurrentDate() {
        return currentDate;
    }

    public void setCurrentDate(String date) {
        // Clears the saved filter for this sport and status before the date changes, so a filter
        // from another day is not reused.
        MatchFilterConstants.deleteConfig(getSportType(), getStatus());
        setFloatIcon2(1);
        this.currentDate = date;
    }

    @Override
    public FilterHeaderView getFilterHeaderView() {
        // Created lazily once and reused; the date list view is switched on at creation.
        if (filterHeaderView == null) {
            filterHeaderView = new FilterHeaderView(getContext());
            filterHeaderView.showDateListView();
        }
        return filterHeaderView;
    }

    @Override
    protected void initView() {
        super.initView();

        currentDate = TimeUtils.getToday();
        if (getFilterHeaderView() != null) {
            getFilterHeaderView().setVisibility(View.VISIBLE);
            if (getMatchListType() == 2) {//未来
                currentDatePosition = 0;
            } else if (getMatchListType() == 3) {//已结束
                // Upcoming lists start at the first date slot, and finished lists at the last one
                // (dateCount - 1), which is the one nearest today.
                currentDatePosition = dateCount - 1;
            }
            getFilterHeaderView().showDateList(ScoreListUtil.buildDateList(getMatchListType(), dateCount), getCurrentDate());
        }
    }

    @CallSuper
    @Override
    protected void bindEvent() {
        super.bindEvent();
        if (getFilterHeaderView() != null) {
            if (getSmartRefreshLayout() != null) {
                getSmartRefreshLayout().setPadding(0, 0, 0, 0);
            }
            getFilterHeaderView().setOnDateItemClickListener((data, position) -> {
                currentDatePosition = position;

                String newDate = TimeUtils.getDate(data.getDate());
                // Only a real date change swaps in a default filter for the new date, and only if
                // a config already exists.
                if (!currentDate.equals(newDate)) {
                    if (matchFilterConfig != null) {
                        matchFilterConfig = new MatchFilterConfig(true,
                                "",
                                newDate,
                                Integer.valueOf(0),
                                "网球-全部",
                                new ArrayList<>());
                        matchFilterConfig.setName("网球-全部");
                    }
                }
                currentDate = newDate;
                MatchFilterConstants.deleteConfig(getSportType(), getStatus());
                setFloatIcon2(1);
                MatchHomeDataManager.getInstance().setMatchDate(currentDate);
                if (getMatchListType() == 2) {//未来
                } else if (getMatchListType() == 3) {//已结束
                }
                // The old day's rows are cleared before loading, so they do not show under the
                // newly picked date.
                getAdapter().getData().clear();
                getAdapter().notifyDataSetChanged();

                showPageLoading();
                loadNetData(RefreshType.LOADING);
            });

            getFilterHeaderView().setSelectDateListener(v -> {
                boolean canMax = getMatchListType() == 2;
                ScoreListUtil.showDateSet(getActivity(), canMax, new Utils.Callback<String>() {
                    @Override
                    public void onCall(String selectTime) {
                        // This local copy keeps the date from before setCurrentDate, so
                        // postSelectedDateData gets both the previous and the selected date.
                        String currentDate = getCurrentDate();
                        if (!getCurrentDate().equals(selectTime)) {
                            setCurrentDate(selectTime);
                        }
                        ScoreListUtil.postSelectedDateData(getMatchListType(), OtherTennisFragment.this, selectTime, currentDate);
                    }
                });
            });
        }
    }

    @Override
    protected boolean useCache() {
        return false;
    }

    @Override
    protected void loadCacheData() {
        // Starts the cache load for this sport and list type; the result goes through the observer
        // below to handlerCacheResult.
        scoreListVM.getMatchCacheData(getSportType(), getMatchListType());
        scoreListVM.matchCacheDataResult.observe(this, new LiveDataObserver<List<MultiItemEntity>>() {
            @Override
            public void onSuccess(List<MultiItemEntity> bean) {
                getSmartRefreshLayout().finishRefresh();
                handlerCacheResult(bean);
            }

        });
    }

    @Override
    public void onResume() {
        super.onResume();
        isResume = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isResume = false;
    }

    @Override
    public void refreshData(RefreshType refreshType) {
        // useCache returns false here, so this branch never runs and every refresh type goes to
        // the base refresh.
        if (useCache() && isInitFinished() && refreshType != RefreshType.TIMER_LOADING) {
            loadCacheData();
        } else {
            super.refreshData(refreshType);
        }
    }

    @SuppressLint("CheckResult")
    @Override
    protected void handlerNetResult(MatchScheduleTodayResponse netData, RefreshType type) {
        // Rows are built on a single background thread. Index 2 gets the upcoming rows with
        // unknown-status rows appended, only when the upcoming list is not null. Index 3 gets the
        // finished rows. A null result becomes an empty list before it is shown on the main
        // thread.
        Observable.just(netData).map(matchData -> {
            List<MultiItemEntity> recordDataList = null;
            if (getMatchListType() == 2) {//未开始
                recordDataList = ScoreDataManager.buildUncomingDataList(matchData.uncoming);
                if (recordDataList != null) {
                    List<MultiItemEntity> unknown = ScoreDataManager.buildUnknownDataList(matchData.unknown);
                    if (unknown != null) {
                        recordDataList.addAll(unknown);
                    }
                }
            } else if (getMatchListType() == 3) {//已结束
                recordDataList = ScoreDataManager.buildFinishedDataList(netData.finished);
            }
            if (recordDataList == null) {
                recordDataList = new ArrayList<>();
            }
            return recordDataList;
        }).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    hidePageLoading();
                    showDataList(list, type);
                });

    }

    protected void handlerCacheResult(List<MultiItemEntity> recordDataList) {
        // An empty or missing cache falls back to a full network load with the loading page;
        // otherwise the cached rows are appended to the adapter's data.
        if (recordDataList == null || recordDataList.size() == 0) {
            showPageLoading();
            loadNetData(RefreshType.LOADING);
            return;
        }

        getAdapter().getData().addAll(recordDataList);
        getAdapter().notifyDataSetChanged();
    }
}
