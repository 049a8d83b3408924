/*
 * Shows the basketball match list for the "完整" tab (index 0) and the "热门" tab (any other index)
 * inside the basketball pager. The index, and optionally a league id, is set by newInstance and
 * restored from arguments in initView before the base setup reads getStatus. Each network response
 * is merged into the BasketballDataManager singleton off the main thread, then the merged list is
 * shown on the UI thread. onResume and onPause keep the inherited isResume flag in step with
 * visibility.
 */
package com.yb.ballworld.score.ui.match.scorelist.ui.basketball;

import android.os.Bundle;

import androidx.annotation.MainThread;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.yb.ballworld.baselib.data.response.MatchScheduleTodayResponse;
import com.yb.ballworld.rxjava.RxJavaUtils;
import com.yb.ballworld.rxjava.task.RxAsyncTask;
import com.yb.ballworld.score.ui.match.manager.BasketballDataManager;
import com.yb.ballworld.score.ui.match.scorelist.vm.RefreshType;

import java.util.List;

public class AllBasketballFragment extends BaseBasketballFragment {

    int index;

    /**
     * Sets index on the field as well as in the Bundle, so getStatus works before initView; after
     * the fragment is recreated only the Bundle copy survives.
     */
    public static AllBasketballFragment newInstance(int index) {
        AllBasketballFragment fragment = new AllBasketballFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        fragment.setArguments(args);
        fragment.index = index;
        return fragment;
    }

    /**
     * Same as the single-argument factory, but also stores leagueId under "league_id" and in the
     * inherited field.
     */
    public static AllBasketballFragment newInstance(int index, int leagueId) {
        AllBasketballFragment fragment = new AllBasketballFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putInt("league_id", leagueId);
        fragment.setArguments(args);
        fragment.index = index;
        fragment.leagueId = leagueId;
        return fragment;
    }

    @Override
    protected void initView() {
        if (getArguments() != null) {
            // Must run before super.initView, because the base loads the saved filter keyed by
            // getStatus, which depends on index; the current field value is the fallback when the
            // key is absent.
            index = getArguments().getInt("index", index);
        }
        super.initView();
    }

    @Override
    public int getStatus() {
        // Index 0 maps to status 0 (full list, the only status with a filter button); every other
        // index, such as 5 for 热门, maps to status 5.
        return index == 0 ? 0 : 5;
    }

    @Override
    protected void handlerNetResult(MatchScheduleTodayResponse response, RefreshType refreshType) {
        RxJavaUtils.executeAsyncSingleTask(new RxAsyncTask<MatchScheduleTodayResponse, List<MultiItemEntity>>(response) {

            @Override
            public List<MultiItemEntity> doInThread(MatchScheduleTodayResponse matchScheduleTodayResponse) {
                // Merges this response into the singleton's data using refreshType, then returns
                // its full list, so the shown rows come from the accumulated state and not only
                // from this response.
                BasketballDataManager.getInstance().updateAllData(matchScheduleTodayResponse, refreshType);
                return BasketballDataManager.getInstance().getAllDataList();
            }

            @Override
            public void doInUIThread(List<MultiItemEntity> datas) {
                hidePageLoading();
                // Runs after the worker step, so the loading page is hidden only once the new list
                // is ready.
                showDataList(datas, refreshType);
            }
        });
    }

    @Override
    @MainThread
    protected void showDataList(List<MultiItemEntity> data, RefreshType refreshType) {
        super.showDataList(data, refreshType);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lets the base react to KEY_DataRefresh only while this tab is in the foreground.
        isResume = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isResume = false;
    }
}
