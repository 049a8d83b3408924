/*
 * Loads and shows the football list for every match. When getLeagueId() returns -1 and
 * MatchHomeDataManager holds a preload id above zero, the list waits for that preloaded result.
 * Otherwise it falls back to the base class's network load. Each response is merged into
 * FootballDataManager on a worker thread, read back as one list and sorted by league. The list is
 * then shown on the UI thread. isResume follows onResume and onPause and gates the base class's
 * KEY_DataRefresh handler.
 */
package com.yb.ballworld.score.ui.match.scorelist.ui.football;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.annotation.MainThread;

import com.bfw.lib.preloader.Preloader;
import com.bfw.lib.preloader.entity.PreloaderResult;
import com.bfw.lib.preloader.listener.DataListener;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.yb.ballworld.baselib.data.response.MatchScheduleTodayResponse;
import com.yb.ballworld.rxjava.RxJavaUtils;
import com.yb.ballworld.rxjava.task.RxAsyncTask;
import com.yb.ballworld.score.ui.match.manager.FootballDataManager;
import com.yb.ballworld.score.ui.match.manager.MatchHomeDataManager;
import com.yb.ballworld.score.ui.match.scorelist.vm.RefreshType;

import java.util.List;

/**
 * 足球-全部比赛
 */
public class AllFootballFragment extends BaseFootballFragment {

    /**
     * 构建器
     */
    public static AllFootballFragment newInstance(int index) {
        AllFootballFragment fragment = new AllFootballFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        fragment.index = index;
        return fragment;
    }

    public static AllFootballFragment newInstance(int index, int leagueId) {
        AllFootballFragment fragment = new AllFootballFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putInt("league_id", leagueId);
        fragment.setArguments(bundle);
        fragment.index = index;
        fragment.leagueId = leagueId;
        return fragment;
    }

    @Override
    public int getStatus() {
        // Index 0 gives status 0 and any other index gives 5. The base class checks status 0 to
        // decide whether there is a filter button and filter data, so only the first tab gets
        // them.
        return index == 0 ? 0 : 5;
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void loadNetData(RefreshType refreshType) {
        if (getLeagueId() == -1) {
            // A preload id above zero means a preloaded result is waiting for this list.
            boolean allAdvancedClick = MatchHomeDataManager.getInstance().getPreloadId() > 0;
            //全部比赛如果有预取数据，需要先获取预取数据，如果预取数据为空，走重新加载流程
            if (allAdvancedClick) {
                Preloader.listenData(MatchHomeDataManager.getInstance().getPreloadId(), new DataListener<PreloaderResult>() {
                    @Override
                    public void onDataArrived(PreloaderResult data) {
                        // The preload is destroyed and its id reset to 0 before the result is
                        // checked. The preload is used once, and the next load takes the normal
                        // path even if this one failed.
                        Preloader.destroy(MatchHomeDataManager.getInstance().getPreloadId());
                        MatchHomeDataManager.getInstance().setPreloadId(0);
                        if (data != null && data.isSucceed()) {
                            scoreListVM.handlerMatchResponse(data, refreshType);
                            // After the preloaded matches go to scoreListVM, loadNetOtherData is
                            // still called with the same refresh type.
                            loadNetOtherData(refreshType);
                        } else {
                            // A null or failed preload result falls back to a fresh request.
                            superLoadNetData(refreshType);
                        }
                    }
                });
            } else {
                superLoadNetData(refreshType);
            }
        } else {
            superLoadNetData(refreshType);
        }
    }

    /**
     * The anonymous DataListener cannot call super.loadNetData itself, because super there means
     * the listener's own superclass, so this wrapper does it.
     */
    private void superLoadNetData(RefreshType refreshType) {
        super.loadNetData(refreshType);
    }

    @Override
    @SuppressLint("CheckResult")
    protected void handlerNetResult(MatchScheduleTodayResponse response, RefreshType refreshType) {
        // The manager state must be updated before getAllDataList is read. Both steps run off the
        // UI thread, and only the sorted list reaches doInUIThread.
        RxJavaUtils.executeAsyncSingleTask(new RxAsyncTask<MatchScheduleTodayResponse, List<MultiItemEntity>>(response) {
            @Override
            public List<MultiItemEntity> doInThread(MatchScheduleTodayResponse response) {
                //更新数据
                FootballDataManager.getInstance().updateAllData(response, refreshType);
                //获取数据列表
                List<MultiItemEntity> list = FootballDataManager.getInstance().getAllDataList();
                list = sortByLeague(list);
                return list;
            }

            @Override
            public void doInUIThread(List<MultiItemEntity> callBackData) {
                // The page loader is hidden only when the result arrives on the UI thread.
                hidePageLoading();
                showDataList(callBackData, refreshType);
            }
        });
    }

    @Override
    @MainThread
    protected void showDataList(List<MultiItemEntity> list, RefreshType refreshType) {
        super.showDataList(list, refreshType);
        boolean mEnableShow = refreshType == RefreshType.FILTER_LOADING && isResume
                && !"盘口".equals(matchFilterConfig.name);
        if (mEnableShow && "国家/地区".equals(matchFilterConfig.name)) {
            mEnableShow = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // While this is true, a KEY_DataRefresh event scrolls this page to the top and refreshes
        // it.
        isResume = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // A paused page ignores KEY_DataRefresh events.
        isResume = false;
    }
}
