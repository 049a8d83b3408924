/*
 * Followed-tennis list: it loads the user's followed matches through followedVM, optionally keeps
 * only one league, fills in locally stored extra match data, and shows an inflated prompt layout
 * when nothing is followed. The prompt's button posts a MatchAttentionEvent so another screen can
 * switch pages. Results arrive through the attentionDataList observer added in observeEvent, which
 * ends the refresh and loading states before handing the list to handlerNetResult.
 */
package com.yb.ballworld.score.ui.match.scorelist.ui.tennis;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.data.match.MatchScheduleListItemBean;
import com.yb.ballworld.baselib.entity.MatchExtendsEntity;
import com.yb.ballworld.baselib.repository.MatchExtendsRepository;
import com.yb.ballworld.baselib.widget.placeholder.HomePlaceholderView;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.common.event.AttentionCountEvent;
import com.yb.ballworld.score.common.event.MatchAttentionEvent;
import com.yb.ballworld.score.ui.match.scorelist.vm.MergeDataUtil;
import com.yb.ballworld.score.ui.match.scorelist.vm.RefreshType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 已关注 - 网球
 */
public class CollectionTennisFragment extends BaseTennisFragment {

    protected FrameLayout fsaLayout;
    private TextView fsaToAttention;
    private RelativeLayout rlListContentLayout;

    public static CollectionTennisFragment newInstance(int index) {
        CollectionTennisFragment fragment = new CollectionTennisFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Index and league id are both stored in the arguments and assigned directly to the fields, so
     * getLeagueId is usable right after construction.
     */
    public static CollectionTennisFragment newInstance(int index,int leagueId) {
        CollectionTennisFragment fragment = new CollectionTennisFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putInt("league_id",leagueId);
        fragment.setArguments(args);
        fragment.index = index;
        fragment.leagueId = leagueId;
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        rlListContentLayout = findView(R.id.rlListContentLayout);
        // fsaLayout and fsaToAttention are only found when this container exists; showFsaLayout,
        // hintFsaLayout and setAttentionListener rely on them being set here.
        if (rlListContentLayout != null) {
            LayoutInflater.from(getContext()).inflate(R.layout.layout_score_attention, rlListContentLayout);

            fsaLayout = findView(R.id.fsaLayout);
            fsaToAttention = findView(R.id.fsaToAttention);

            setAttentionListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    /**去收藏页面，通过EventBus进行页面切换*/
                    LiveEventBus.get("KEY_MATCH_ATTENTION_EVENT", MatchAttentionEvent.class)
                            .post(new MatchAttentionEvent(getSportType()));
                }
            });

        }
    }

    public void showFsaLayout() {
        fsaLayout.setVisibility(View.VISIBLE);
    }

    public void hintFsaLayout() {
        fsaLayout.setVisibility(View.GONE);
    }


    public void setAttentionListener(View.OnClickListener listener) {
        fsaToAttention.setOnClickListener(listener);
    }

    /**
     * Acts only when the placeholder is a HomePlaceholderView; hiding the prompt also hides the
     * page loading state.
     */
    @Override
    public void showAttentionEmpty(boolean isShow) {
        if (getPlaceholderView() instanceof HomePlaceholderView) {
            if (isShow) {
                showFsaLayout();
            } else {
                hintFsaLayout();
                hidePageLoading();
            }
        }
    }

    @Override
    protected boolean checkNeedTimeRefresh() {
        // Timed refresh runs only when the stored tab selection equals 0. It then fires on the
        // first check (lastTimeRefresh 0) or once more than 59 s have passed, e.g. 60,000 ms since
        // the last refresh returns true.
        if (SpUtil.getInt("KEY_MAIN_TBA_SELECTED", -1) == 0) {
            if (lastTimeRefresh == 0) {
                return true;
            }
            return System.currentTimeMillis() - lastTimeRefresh > 59 * 1000;
        } else {
            return false;
        }
    }

    @Override
    protected void loadNetData(RefreshType type) {
        followedVM.getMatchAttention(getSportType(), getSortType(), getLeagueId(), type);
    }

    @Override
    protected void observeEvent() {
        super.observeEvent();
        followedVM.attentionDataList.observe(this, new LiveDataObserver<List<MatchScheduleListItemBean>>() {
            @Override
            public void onSuccess(List<MatchScheduleListItemBean> matchListItemBeans) {
                if (getSmartRefreshLayout() != null) {
                    getSmartRefreshLayout().finishRefresh();
                }
                hidePageLoading();
                setInitFinished();
                handlerNetResult(matchListItemBeans);
            }

            @Override
            public void onFailed(int code, @Nullable String message) {
                super.onFailed(code, message);
                if (getSmartRefreshLayout() != null) {
                    getSmartRefreshLayout().finishRefresh();
                }
                hidePageLoading();
                setInitFinished();
                // The empty prompt is hidden before the error is shown, so the two do not appear
                // together.
                showAttentionEmpty(false);
                showPageError(message);
            }
        });
    }

    protected void handlerNetResult(List<MatchScheduleListItemBean> netData) {
        // With a league id other than -1, the list is filtered in place: 5 matches of which 2
        // belong to league 12 leave netData with those 2 when getLeagueId is 12.
        if (netData != null && getLeagueId() != -1) {
            List<MatchScheduleListItemBean> beanList = new ArrayList<>();
            for (MatchScheduleListItemBean itemBean : netData) {
                if (itemBean.getLeagueId() == getLeagueId()) {
                    beanList.add(itemBean);
                }
            }

            netData.clear();
            netData.addAll(beanList);
        }

        if (netData == null || netData.size() == 0) {
            // Clearing the adapter removes stale rows before the empty prompt shows, and the count
            // event tells listeners this sport (and league) has no followed matches.
            getAdapter().getData().clear();
            getAdapter().notifyDataSetChanged();
            /**处理没有关注的赛事*/
            showAttentionEmpty(true);
            int attentionSize = 0;
            if (netData != null) {
                attentionSize = netData.size();
            }
            LiveEventBus.get("KEY_ATTENTION_COUNT_EVENT", AttentionCountEvent.class)
                    .post(new AttentionCountEvent(attentionSize, getSportType(), getLeagueId()));
            return;
        }

        List<Integer> matchIds = new ArrayList<>();
        for (int i = 0; i < netData.size(); i++) {
            // Indices run from 0 upward, so each id is appended in the same order as netData.
            matchIds.add(i, netData.get(i).matchId);
        }
        // Extra data is looked up by matchId in one batch and merged only into matches that have a
        // stored entry.
        HashMap<Integer, MatchExtendsEntity> extendsMap = MatchExtendsRepository.findMatchExtends(matchIds);
        for (int i = 0; i < netData.size(); i++) {
            MatchExtendsEntity entity = extendsMap.get(netData.get(i).matchId);
            if (entity != null) {
                MergeDataUtil.fillExtendsToMatchItem(entity, netData.get(i));
            }
        }

        handlerCollectionResultData(netData);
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
    protected boolean isAttentionPage() {
        // True makes the base skip followed-match sync events and keeps league filter choices from
        // being saved or applied.
        return true;
    }
}
