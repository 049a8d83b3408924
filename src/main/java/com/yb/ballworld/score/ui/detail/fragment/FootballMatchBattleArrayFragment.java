/*
 * Shows a football match's lineup page: a header with each team's coach, formation, market value,
 * referee and starting players drawn on a pitch, above a list of substitutes and injured players.
 * `initData` reads the fragment arguments and starts `loadData`. The view model's lineup result
 * reaches the observer in `bindEvent`, which runs `convertData` and then
 * `handlerTeamMemberClickEvent`. `convertData` sorts each side's starters, puts the first one in
 * the goalkeeper slot and the rest into formation rows, and fills the shared
 * `footballEventLineupSet` for the adapter. Taps on players, coaches or the referee request
 * details through the view model, and the other observers in `bindEvent` open the matching dialog.
 * Pull-to-refresh, a 60-second event-bus signal and the error page's retry button all reload the
 * lineup.
 */
package com.yb.ballworld.score.ui.detail.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bfw.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexboxLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.yb.ballworld.base.event.TimeToRefreshScoreDataEvent;
import com.yb.ballworld.baselib.api.data.FootballBattleArrayShareData;
import com.yb.ballworld.baselib.api.data.FootballEventLineupSet;
import com.yb.ballworld.baselib.api.data.FootballSubstituteLineup;
import com.yb.ballworld.baselib.api.data.MatchLineup;
import com.yb.ballworld.baselib.api.data.MatchLineupEventItem;
import com.yb.ballworld.baselib.api.data.MatchLineupItemBean;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.baseapp.AppContext;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.data.bean.FootballCoachInfo;
import com.yb.ballworld.common.data.bean.FootballJudgeInfo;
import com.yb.ballworld.common.data.bean.FootballPlayerInfo;
import com.yb.ballworld.common.data.bean.FootballPlayerInfoDetail;
import com.yb.ballworld.common.dialog.FootballBattleArrayDialog;
import com.yb.ballworld.common.dialog.FootballCoachInfoDialog;
import com.yb.ballworld.common.dialog.FootballJudgeDialog;
import com.yb.ballworld.common.dialog.FootballPersonInfoDetailDialog;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.update.UpdateApi;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.utils.OnMultiClickListener;
import com.yb.ballworld.common.utils.ScreenUtils;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.common.widget.STCircleImageView;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.data.MatchItemBean;
import com.yb.ballworld.score.ui.detail.adapter.FootballSubstituteLineupAdapter2;
import com.yb.ballworld.score.ui.detail.vm.MatchBattleArrayVM;
import com.yb.ballworld.score.ui.detail.widget.FootballLineupView;
import com.yb.ballworld.utils.ClickQuitUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

public class FootballMatchBattleArrayFragment extends BaseRefreshFragment {
    private RecyclerView mRvBattleArray;
    private SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Holds the host's non-goalkeeper starters, one `FootballLineupView` per player, added row by
     * row in the same order as `hostMainList`, so child i belongs to list entry i.
     */
    private FlexboxLayout flFpyHost;
    private FlexboxLayout flFpyGuest;
    /**
     * Shows `hostPos0`, the first host starter after sorting, apart from the formation rows.
     */
    private FootballLineupView fpyHostPos0;
    private FootballLineupView fpyGuestPos0;
    private LinearLayout llMainList;
    private TextView tvRefereeName;
    private ImageView ivHostLogo, ivGuestLogo;
    private TextView tvBattleArrayTip;
    private STCircleImageView civHostTeamLogo, civAwayTeamLogo;
    private STCircleImageView civCoachHeadViewHost, civCoachHeadViewAway;
    private TextView tvCoachNickNameHost, tvCoachNickNameAway;
    private TextView tvFormationHost, tvFormationAway;
    private TextView tvCoachValueHost, tvCoachValueAway;
    private PlaceholderView mPlaceholder;
    private TextView ivShare;

    private static final String TAG = "FootballMatchArray";
    /**
     * Set only from the "match" parcelable argument; it stays null when the fragment is built from
     * a bare match id, and then player taps use the current-match request and sharing is never set
     * up.
     */
    private MatchItemBean match;
    private int matchId;

    private int sportType;

    /**
     * Last lineup that loaded successfully; the coach and referee click handlers read ids and
     * names from it.
     */
    private MatchLineup matchBattleArrayData;

    /**
     * Holds the layout params of the most recently added player view; each view still gets its own
     * new instance.
     */
    private FlexboxLayout.LayoutParams layoutParams;

    /**
     * Usable pitch width in pixels, the screen width minus 30dp, which is divided by a row's
     * player count to size each cell; for example 1080px minus 90px (30dp at density 3) gives
     * 990px, so a row of 4 gets cells 247px wide.
     */
    private int flWidth;

    /**
     * Created together with `shareData` by `initShareData`; the share button checks both before
     * sharing.
     */
    private FootballBattleArrayShareManager shareManager;
    private MatchBattleArrayVM matchBattleArrayVM;

    /**
     * Starter removed from the front of each side's sorted starter list and shown in the
     * goalkeeper slot; also copied into the share data and placed first in the event set's main
     * lists.
     */
    private MatchLineupItemBean hostPos0, guestPos0;

    /**
     * After `convertData`, the starters other than `hostPos0`, trimmed to the number of views
     * placed in the rows, so list index and `flFpyHost` child index line up for the click
     * handlers.
     */
    private List<MatchLineupItemBean> hostMainList;
    private List<MatchLineupItemBean> guestMainList;

    /**
     * One instance reused across every load; `convertData` overwrites its names, event lists,
     * main, backup and hurt lists and then hands it to the adapter.
     */
    private FootballEventLineupSet footballEventLineupSet = new FootballEventLineupSet();
    private FootballSubstituteLineupAdapter2 substituteLineupAdapter2;

    private FootballBattleArrayShareData shareData;

    /**
     * Tip overlay inside the header; each successful load shows or hides it from the stored
     * "tip_dialog" flag.
     */
    private RelativeLayout rl_dialog_layout;

    /**
     * Floating button that toggles `llEventIconFootBall`, the event icon panel; scrolling resets
     * both of them.
     */
    private ImageView ivShowEventIconFootBall;
    private LinearLayout llEventIconFootBall;

    /**
     * Used when only a match id is known, so `match` stays null and the share setup in
     * `initShareData` returns at once.
     */
    public static FootballMatchBattleArrayFragment newInstance(int matchId, int sportType) {

        Bundle args = new Bundle();
        args.putInt("matchId", matchId);
        args.putInt("sportType", sportType);

        FootballMatchBattleArrayFragment fragment = new FootballMatchBattleArrayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The match id is taken from `matchBean` in `initData`, and the bean also provides the league
     * and round for sharing.
     */
    public static FootballMatchBattleArrayFragment newInstance(MatchItemBean matchBean, int sportType) {

        Bundle args = new Bundle();
        args.putParcelable("match", matchBean);
        args.putInt("sportType", sportType);

        FootballMatchBattleArrayFragment fragment = new FootballMatchBattleArrayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Lineup header inflated in `setHeader` and registered as the adapter's header; `convertData`
     * hides it when neither formation is known.
     */
    private View headerView;

    @Override
    public void initVM() {
        matchBattleArrayVM = getViewModel(MatchBattleArrayVM.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_football_match_battle_array;
    }

    /**
     * Creates the adapter before `setHeader`, because `setHeader` registers the header on that
     * adapter and looks up every header view that `initClickEvent` and `convertData` later use.
     */
    @Override
    protected void initView() {
        mRvBattleArray = (RecyclerView) findView(R.id.rv_battle_array);
        mPlaceholder = (PlaceholderView) findView(R.id.placeholder);
        mSmartRefreshLayout = (SmartRefreshLayout) findView(R.id.smart_refresh_layout);
        initRefreshView();
        enableLoadMore(false);
        enableRefresh(true);
        substituteLineupAdapter2 = new FootballSubstituteLineupAdapter2(getContext());
        mRvBattleArray.setAdapter(substituteLineupAdapter2);
        ivShowEventIconFootBall = (ImageView) findView(R.id.ivShowEventIconFootBall);
        llEventIconFootBall = (LinearLayout) findView(R.id.llEventIconFootBall);
        setHeader(mRvBattleArray);
        // Fixed once per view creation, so rotating or resizing needs a new `initView` call before
        // rows are rebuilt.
        flWidth = ScreenUtils.getScreenWidth(AppContext.getAppContext()) - DensityUtil.dp2px(30f);
    }

    /**
     * Stores whether the tip overlay should appear; only the close button writes false.
     */
    private void setTipDialogFlag(boolean isShow) {
        SpUtil.put("tip_dialog", isShow);
    }

    private boolean getTipDialogFlag() {
        // Defaults to true, so the tip shows on every successful load until the user closes it
        // once.
        return SpUtil.getBoolean("tip_dialog", true);
    }

    /**
     * Inflates with the RecyclerView as parent only for layout params (attach is false); the
     * adapter places the view as its header row.
     */
    private void setHeader(RecyclerView recyclerView) {
        if (headerView != null) {
            recyclerView.removeView(headerView);
        }
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.view_football_match_battle_array, recyclerView, false);

        if (headerView != null) {
            substituteLineupAdapter2.removeHeaderView(headerView);
        }
        substituteLineupAdapter2.setHeaderView(headerView);

        rl_dialog_layout = headerView.findViewById(R.id.rl_dialog_layout);
        TextView tv_close = headerView.findViewById(R.id.tv_close);
        // Closing hides the tip now and stores false, so later loads and new fragment instances
        // keep it hidden.
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rl_dialog_layout != null)
                    rl_dialog_layout.setVisibility(View.GONE);
                setTipDialogFlag(false);
            }
        });

        // Every header view the fragment uses is looked up here; code that touches these fields
        // depends on `setHeader` having run.
        llMainList = headerView.findViewById(R.id.llMainList);
        tvHostFormationDesc = headerView.findViewById(R.id.tvHostFormationDesc);//主队阵型描述
        tvAwayFormationDesc = headerView.findViewById(R.id.tvAwayFormationDesc);//客队阵型描述

        civCoachHeadViewHost = headerView.findViewById(R.id.civCoachHeadViewHost);
        tvCoachNickNameHost = headerView.findViewById(R.id.tvCoachNickNameHost);
        tvFormationHost = headerView.findViewById(R.id.tvHostFormation);
        tvCoachValueHost = headerView.findViewById(R.id.tvHostCoachValue);
        civHostTeamLogo = headerView.findViewById(R.id.civHostTeamLogo);

        civCoachHeadViewAway = headerView.findViewById(R.id.civCoachHeadViewAway);
        tvCoachNickNameAway = headerView.findViewById(R.id.tvCoachNickNameAway);
        tvFormationAway = headerView.findViewById(R.id.tvFormationAway);
        tvCoachValueAway = headerView.findViewById(R.id.tvCoachValueAway);
        civAwayTeamLogo = headerView.findViewById(R.id.civAwayTeamLogo);

        fpyHostPos0 = headerView.findViewById(R.id.fpyHostPos0);
        fpyGuestPos0 = headerView.findViewById(R.id.fpyGuestPos0);
        flFpyHost = headerView.findViewById(R.id.flHost);
        flFpyGuest = headerView.findViewById(R.id.flAway);

        ivShare = headerView.findViewById(R.id.iv_share);
        tvRefereeName = headerView.findViewById(R.id.tv_referee_name);

        ivHostLogo = headerView.findViewById(R.id.iv_host_logo);
        ivGuestLogo = headerView.findViewById(R.id.iv_guest_logo);

        tvBattleArrayTip = headerView.findViewById(R.id.tv_battle_array_tip);
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return mPlaceholder;
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return mSmartRefreshLayout;
    }

    @Override
    protected void onRefreshData() {
        matchBattleArrayVM.loadMatchLineup(matchId);
    }

    /**
     * Assigned in `setHeader`, not at declaration; the lineup observer writes the same-formation
     * record into them.
     */
    private TextView tvHostFormationDesc;
    private TextView tvAwayFormationDesc;

    @Override
    protected void bindEvent() {
        // Success and failure both hide the page spinner and stop the refresh animation first, so
        // every load path (first load, refresh, retry, 60-second reload) ends the same way.
        matchBattleArrayVM.getMatchLineup().observe(this, new LiveDataObserver<MatchLineup>() {
            @Override
            public void onSuccess(MatchLineup matchLineup) {
                hidePageLoading();
                stopRefresh();
                if (matchLineup != null) {
                    // Checked on every successful load, so the stored flag decides again after
                    // each refresh.
                    if (rl_dialog_layout != null) {
                        if (getTipDialogFlag()) {
                            rl_dialog_layout.setVisibility(View.VISIBLE);
                        } else {
                            rl_dialog_layout.setVisibility(View.GONE);
                        }
                    }
                    matchBattleArrayData = matchLineup;
                    // Builds the same-formation history text; for example win 5, draw 2, loss 1
                    // gives "同阵型5胜2平1负".
                    tvHostFormationDesc.setText("同阵型" + matchLineup.getHostFormationHistoryWinNum()
                            + "胜" + matchLineup.getHostFormationHistoryDrawNum() + "平"
                            + matchLineup.getHostFormationHistoryLoseNum() + "负");
                    tvAwayFormationDesc.setText("同阵型" + matchLineup.getGuestFormationHistoryWinNum()
                            + "胜" + matchLineup.getGuestFormationHistoryDrawNum() + "平"
                            + matchLineup.getGuestFormationHistoryLoseNum() + "负");
                    List<MatchLineupItemBean> hostMemberList = matchLineup.getHostTeamMatchLineupList();
                    List<MatchLineupItemBean> guestMemberList = matchLineup.getGuestTeamMatchLineupList();
                    // One side with players is enough to draw the page; only when both lists are
                    // null or empty does the empty state show.
                    if ((hostMemberList != null && hostMemberList.size() > 0)
                            || (guestMemberList != null && guestMemberList.size() > 0)) {
                        convertData(matchLineup);
                        // Must follow `convertData`, because it binds listeners to the row views
                        // that `convertData` just created and indexes the starter lists it just
                        // rebuilt.
                        handlerTeamMemberClickEvent();
                    } else {
                        showPageEmpty("");
                    }
                } else {
                    showPageEmpty("");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // Shows the error page; its retry button, set in `initReLoadEvent`, calls
                // `loadData` again.
                hidePageLoading();
                stopRefresh();
                showPageError("");
            }
        });
        //足球 获取比赛球员信息
        matchBattleArrayVM.footballPlayerInfo.observe(this, new LiveDataObserver<FootballPlayerInfo>() {
            @Override
            public void onSuccess(FootballPlayerInfo footballPlayerInfo) {
                hideDialogLoading();
                new FootballBattleArrayDialog(getContext(), footballPlayerInfo).show();
            }

            @Override
            public void onFailed(int code, String msg) {
                // The tap handlers call `showDialogLoading` before each request, so every failure
                // path hides it too.
                super.onFailed(code, msg);
                hideDialogLoading();
            }
        });

        //足球 获取当前时间比赛球员信息
        matchBattleArrayVM.footballPlayerInfoDetail.observe(this, new LiveDataObserver<FootballPlayerInfoDetail>() {
            @Override
            public void onSuccess(FootballPlayerInfoDetail footballPlayerInfoDetail) {
                hideDialogLoading();
                new FootballPersonInfoDetailDialog(getContext(), footballPlayerInfoDetail).show();
            }

            @Override
            public void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                hideDialogLoading();
            }
        });

        //足球 获取教练信息
        matchBattleArrayVM.footballCoachInfo.observe(this, new LiveDataObserver<FootballCoachInfo>() {
            @Override
            public void onSuccess(FootballCoachInfo footballCoachInfo) {
                hideDialogLoading();
                new FootballCoachInfoDialog(getContext(), footballCoachInfo).show();
            }

            @Override
            public void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                hideDialogLoading();
            }
        });

        //足球 获取裁判信息
        matchBattleArrayVM.footballJudgeInfo.observe(this, new LiveDataObserver<FootballJudgeInfo>() {
            @Override
            public void onSuccess(FootballJudgeInfo footballJudgeInfo) {
                hideDialogLoading();
                new FootballJudgeDialog(getContext(), footballJudgeInfo).show();
            }

            @Override
            public void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                hideDialogLoading();
            }
        });

        // Called from `bindEvent`, so these listeners are set once per view, while player
        // listeners are set again after every successful load.
        initClickEvent();
    }

    private void initClickEvent() {
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores a tap that comes too soon after the previous one.
                if (ClickQuitUtil.isFastClick()) {
                    return;
                }
                // If either share object is missing, the tap only runs `initShareData` and nothing
                // is shared on that tap; when `match` is null that call returns at once, so the
                // tap does nothing.
                if (shareData == null || shareManager == null) {
                    initShareData();
                } else {
                    shareManager.share(shareData);
                }
            }
        });

        // While dragging, the event icon button and its panel are hidden; when scrolling stops,
        // the button comes back with the panel closed.
        mRvBattleArray.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:

                        ivShowEventIconFootBall.setVisibility(View.GONE);
                        llEventIconFootBall.setVisibility(View.GONE);
                        if (llEventIconFootBall != null && llEventIconFootBall.getVisibility() == View.VISIBLE) {
                            llEventIconFootBall.setVisibility(View.GONE);
                            ivShowEventIconFootBall.setSelected(false);
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        //用户停留在屏幕处于完全可见
                        ivShowEventIconFootBall.setVisibility(View.VISIBLE);
                        ivShowEventIconFootBall.setSelected(false);
                        llEventIconFootBall.setVisibility(View.GONE);

                        break;
                }
            }

        });

        ivShowEventIconFootBall.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // The selected state is the open flag: selected means the panel is visible, not
                // selected means hidden.
                ivShowEventIconFootBall.setSelected(!ivShowEventIconFootBall.isSelected());
                if (ivShowEventIconFootBall.isSelected()) {
                    llEventIconFootBall.setVisibility(View.VISIBLE);
                } else {
                    llEventIconFootBall.setVisibility(View.GONE);

                }
            }
        });

        //主队教练事件
        civCoachHeadViewHost.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                showDialogLoading();
                int coachId = matchBattleArrayData.getHostCoachId();
                int teamId = matchBattleArrayData.getHostTeamId();
                matchBattleArrayVM.getFootballCoachInfo(coachId, matchId, teamId
                        , matchBattleArrayData.getHostTeamLogo());
            }
        });
        //点击裁判事件
        tvRefereeName.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // `convertData` writes this exact placeholder text when the referee name is empty,
                // so the two strings must stay the same; in that case a toast shows and no request
                // is sent.
                if (!tvRefereeName.getText().equals("暂无裁判信息")) {
                    showDialogLoading();
                    // The host team id is sent with the referee request, together with the stored
                    // referee id and name.
                    matchBattleArrayVM.getFootballJudgeInfo(matchId, matchBattleArrayData.getRefereeId(),
                            matchBattleArrayData.getHostTeamId(), matchBattleArrayData.getRefereeName());
                } else {
                    ToastUtils.showToast("暂无裁判信息");
                }
            }
        });
        //客队教练事件
        civCoachHeadViewAway.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Same as the host coach handler, but with the guest coach id, team id and logo.
                showDialogLoading();
                int coachId = matchBattleArrayData.getGuestCoachId();
                int teamId = matchBattleArrayData.getGuestTeamId();
                matchBattleArrayVM.getFootballCoachInfo(coachId, matchId, teamId
                        , matchBattleArrayData.getGuestTeamLogo());
            }
        });


    }

    /**
     * 绑定球员点击事件
     */
    private void handlerTeamMemberClickEvent() {
        //主队首发——门将
        fpyHostPos0.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Returns before `showDialogLoading`, so an empty slot never leaves a spinner
                // showing.
                if (hostPos0 == null) return;
                showDialogLoading();
                if (match == null || match.matchStatus != 1) {
                    if (hostPos0 != null) {
                        matchBattleArrayVM.getFootballCurrentMatchPlayerInfo(hostPos0.getMatchId(),
                                hostPos0.getPlayerId(), hostPos0.getTeamId(), hostPos0.getPosition());
                    }
                } else {
                    if (hostPos0 != null) {
                        matchBattleArrayVM.getFootballPlayerInfo(hostPos0.getMatchId(),
                                hostPos0.getPlayerId(), hostPos0.getTeamId(), hostPos0.getPosition());
                    }
                }
            }
        });
        //点击主队首发其他队员
        for (int i = 0; i < flFpyHost.getChildCount(); i++) {
            final FootballLineupView lineupView = (FootballLineupView) flFpyHost.getChildAt(i);
            // The bean is captured when the listener is bound, so later reassignment of
            // `hostMainList` does not change which player this view opens.
            final MatchLineupItemBean matchLineupItemBean = hostMainList.get(i);
            lineupView.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    showDialogLoading();
                    if (match == null || match.matchStatus != 1) {
                        if (hostMainList != null && hostMainList.size() > 0 && matchLineupItemBean != null) {
                            matchBattleArrayVM.getFootballCurrentMatchPlayerInfo(matchLineupItemBean.getMatchId(),
                                    matchLineupItemBean.getPlayerId(), matchLineupItemBean.getTeamId(),
                                    matchLineupItemBean.getPosition());
                        }
                    } else {
                        if (hostMainList != null && hostMainList.size() > 0 && matchLineupItemBean != null) {
                            matchBattleArrayVM.getFootballPlayerInfo(matchLineupItemBean.getMatchId(),
                                    matchLineupItemBean.getPlayerId(), matchLineupItemBean.getTeamId(),
                                    matchLineupItemBean.getPosition());
                        }
                    }
                }
            });
        }
        //点击客队门将
        fpyGuestPos0.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Returns before the spinner is shown when no guest goalkeeper was set.
                if (guestPos0 == null) return;
                showDialogLoading();
                if (match == null || match.matchStatus != 1) {
                    if (guestPos0 != null) {
                        matchBattleArrayVM.getFootballCurrentMatchPlayerInfo(guestPos0.getMatchId(),
                                guestPos0.getPlayerId(), guestPos0.getTeamId(), guestPos0.getPosition());
                    }
                } else {
                    if (guestPos0 != null) {
                        matchBattleArrayVM.getFootballPlayerInfo(guestPos0.getMatchId(),
                                guestPos0.getPlayerId(), guestPos0.getTeamId(), guestPos0.getPosition());
                    }
                }
            }
        });
        //点击客队首发其他队员
        for (int i = 0; i < flFpyGuest.getChildCount(); i++) {
            // Copied into a final local so the anonymous listener can use it; unlike the host
            // rows, the guest entry is looked up from `guestMainList` when the tap happens.
            final int finalI = i;
            FootballLineupView lineupView = (FootballLineupView) flFpyGuest.getChildAt(i);
            lineupView.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    showDialogLoading();
                    if (match == null || match.matchStatus != 1) {
                        if (guestMainList != null && guestMainList.size() > 0) {
                            MatchLineupItemBean guestPos1 = guestMainList.get(finalI);
                            if (guestPos1 != null) {
                                matchBattleArrayVM.getFootballCurrentMatchPlayerInfo(guestPos1.getMatchId(),
                                        guestPos1.getPlayerId(), guestPos1.getTeamId(), guestPos1.getPosition());
                            }
                        }
                    } else {
                        if (guestMainList != null && guestMainList.size() > 0) {
                            MatchLineupItemBean guestPos1 = guestMainList.get(finalI);
                            if (guestPos1 != null) {
                                matchBattleArrayVM.getFootballPlayerInfo(guestPos1.getMatchId(),
                                        guestPos1.getPlayerId(), guestPos1.getTeamId(), guestPos1.getPosition());
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void initData() {
        // Arguments are read once per data init. `loadData` shows the page spinner for the first
        // request, and `intervalLoad` adds the periodic reload.
        Bundle bundle = getArguments();
        if (bundle != null) {
            // matchId comes from the int argument or the "match" parcelable; the share header
            // comes only from the parcelable.
            matchId = bundle.getInt("matchId");
            MatchItemBean item = bundle.getParcelable("match");
            if (item != null) {
                matchId = item.getMatchId();
                match = item;
                initShareData();
            }
            sportType = bundle.getInt("sportType");
            loadData();
            intervalLoad();
        }
        // The retry listener is set even when there are no arguments.
        initReLoadEvent();
    }

    private void intervalLoad() {
        // The observer is tied to this fragment's lifecycle; each 60-second event reloads quietly,
        // without the page spinner.
        LiveEventBus.get("KEY_REFRESH_RATE_60S", TimeToRefreshScoreDataEvent.class).observe(this, event -> {
            matchBattleArrayVM.loadMatchLineup(matchId);
        });
    }

    private void loadData() {
        // The page spinner is only shown here; the observer's success and failure paths both hide
        // it.
        showPageLoading();
        matchBattleArrayVM.loadMatchLineup(matchId);
    }

    private void initReLoadEvent() {
        // Retry from the error page uses the same path as the first load, so the page spinner
        // shows again.
        mPlaceholder.setPageErrorRetryListener(v -> {
            loadData();
        });
    }

    /**
     * 重置阵型
     *
     * @param isHost  主队
     */
    String reSetFormationByList(List<MatchLineupItemBean> players, boolean isHost) {
        // Counts the players who are neither injured nor substitutes by the characters in
        // `positionOften` (front, middle, back). One player can raise more than one counter, and a
        // null value counts as empty. The result is ordered back-middle-front, so 4 backs, 4
        // midfielders and 2 forwards give "4-4-2"; the string always contains dashes.
        int front = 0;
        int middle = 0;
        int after = 0;
        for (int i = 0; i < players.size(); i++) {
            if (players.get(i).getInjury() != 1 && players.get(i).getSubstitute() != 1) {
                // Checked before a player is counted, so counting stops at the first eligible
                // player met once the tally already exceeds 10.
                if (front + middle + after > 10) {
                    break;
                }
                String often = players.get(i).getPositionOften();
                if (often == null) {
                    often = "";
                }
                if (often.contains("前")) {
                    ++front;
                }
                if (often.contains("中")) {
                    ++middle;
                }
                if (often.contains("后")) {
                    ++after;
                }
            }
        }
        String formation = after + "-" + middle + "-" + front;
        if (isHost) {
            tvFormationHost.setText(!TextUtils.isEmpty(formation) ? "阵型：" + formation : "阵型：-");
        } else {
            tvFormationAway.setText(!TextUtils.isEmpty(formation) ? "阵型：" + formation : "阵型：-");
        }
        return formation;
    }

    private MatchLineupEventItem getEventById(List<MatchLineupEventItem> list, int playerId) {
        // A null list gives null. Events with a null player id are skipped, and the first event
        // whose id matches `playerId` is returned.
        if (list == null) return null;
        for (MatchLineupEventItem o : list) {
            if (o.getPlayerId() != null && o.getPlayerId() == playerId) {
                return o;
            }
        }
        return null;
    }

    /**
     * 某一行人数为0时按默认人数填充
     */
    private int getItemDefaultValue(int i, int[] fpyFormationSplit) {
        // A zero row keeps its place but gets a default count. In a 3-row formation, row 0 becomes
        // 4 and any other row 3; in a 4-row formation the defaults are 4, 2, 3, 1 by row. For
        // example "4-0-2" draws its middle row with 3 players. Non-zero counts, and zeros in
        // formations of other lengths, are returned unchanged.
        int result = fpyFormationSplit[i];
        if (result == 0) {
            if (fpyFormationSplit.length == 3) {  //3行的
                if (i == 0) {
                    result = 4;
                } else {
                    result = 3;
                }
            } else if (fpyFormationSplit.length == 4) {  //4行的
                if (i == 0) {
                    result = 4;
                } else if (i == 1) {
                    result = 2;
                } else if (i == 2) {
                    result = 3;
                } else if (i == 3) {
                    result = 1;
                }
            }
        }
        return result;
    }

    private MatchLineupItemBean findTeamMatchLineup(List<MatchLineupItemBean> list, MatchLineupEventItem eventItem) {
        // Returns the first lineup entry whose player id equals the event's. The result is null
        // when the list is null, the event's id is null, or nothing matches.
        if (list != null) {
            for (MatchLineupItemBean item : list) {
                if (eventItem.getPlayerId() != null && eventItem.getPlayerId() == item.getPlayerId()) {
                    return item;
                }
            }
        }
        return null;
    }

    private void convertData(MatchLineup matchBattleArrayData) {
        // Rebuilds the whole lineup display from one `MatchLineup`. It links events to players,
        // fills the coach, referee and logo views, splits each side into starters and substitutes,
        // sorts the starters and places them in goalkeeper and formation rows, and builds the
        // substitute and injury data. Then it updates `footballEventLineupSet`, the adapter and
        // the share data, in that order.
        String hostCoach = matchBattleArrayData.getHostCoachName();
        String hostFormation = matchBattleArrayData.getHostFormation(); //阵型
        String guestCoach = matchBattleArrayData.getGuestCoachName();
        String guestFormation = matchBattleArrayData.getGuestFormation();//阵型
        footballEventLineupSet.hostName = matchBattleArrayData.getHostTeamName();
        footballEventLineupSet.guestName = matchBattleArrayData.getGuestTeamName();
        // The event lists are stored as returned by the lineup; the loops below give each event a
        // link to the lineup entry of its player.
        footballEventLineupSet.hostEventList = matchBattleArrayData.getHostEventList();
        footballEventLineupSet.guestEventList = matchBattleArrayData.getGuestEventList();

        if (footballEventLineupSet.hostEventList != null) {
            for (MatchLineupEventItem item : footballEventLineupSet.hostEventList) {
                item.setMatchLineupItemBean(findTeamMatchLineup(
                        matchBattleArrayData.getHostTeamMatchLineupList(), item));
            }
        }
        if (footballEventLineupSet.guestEventList != null) {
            for (MatchLineupEventItem item : footballEventLineupSet.guestEventList) {
                item.setMatchLineupItemBean(findTeamMatchLineup(
                        matchBattleArrayData.getGuestTeamMatchLineupList(), item));
            }
        }

        //主队信息
        Glide.with(getContext())
                .load(matchBattleArrayData.getHostTeamLogo())
                .placeholder(R.drawable.ic_user_default)
                .into(civHostTeamLogo);
        Glide.with(getContext())
                .load(matchBattleArrayData.getHostCoachPic())
                .placeholder(R.drawable.ic_user_default)
                .into(civCoachHeadViewHost);
        // An empty coach name or formation shows a dash after the label.
        tvCoachNickNameHost.setText(TextUtils.isEmpty(hostCoach) ? "教练：-" : "教练：" + hostCoach);
        tvFormationHost.setText(TextUtils.isEmpty(hostFormation) ? "阵型：-" : "阵型：" + hostFormation);
        // The market value is appended exactly as the lineup returns it, with no formatting.
        tvCoachValueHost.setText("总身价：" + matchBattleArrayData.getHostMarketValue());
        //客队信息
        Glide.with(getContext())
                .load(matchBattleArrayData.getGuestTeamLogo())
                .placeholder(R.drawable.ic_user_default)
                .into(civAwayTeamLogo);
        Glide.with(getContext())
                .load(matchBattleArrayData.getGuestCoachPic())
                .placeholder(R.drawable.ic_user_default)
                .into(civCoachHeadViewAway);
        tvCoachNickNameAway.setText(!TextUtils.isEmpty(guestCoach) ? "教练：" + guestCoach : "教练：-");
        tvFormationAway.setText(!TextUtils.isEmpty(guestFormation) ? "阵型：" + guestFormation : "阵型：-");
        tvCoachValueAway.setText("总身价：" + matchBattleArrayData.getGuestMarketValue());
        String refereeName = matchBattleArrayData.getRefereeName();

        // This placeholder text is what the referee click handler compares against to skip the
        // request.
        if (TextUtils.isEmpty(refereeName)) {
            tvRefereeName.setText("暂无裁判信息");
        } else {
            tvRefereeName.setText(refereeName);
        }

        // Both team logos are loaded into 100dp-sized bounds from the dimension resource.
        int dimen = (int) AppUtils.getDimension(R.dimen.dp_100);
        ImgLoadUtil.loadWrapTeamLogo(getContext(), matchBattleArrayData.getHostTeamLogo(),
                ivHostLogo, dimen, dimen);
        ImgLoadUtil.loadWrapTeamLogo(getContext(), matchBattleArrayData.getGuestTeamLogo(),
                ivGuestLogo, dimen, dimen);

        tvBattleArrayTip.setText("点击球员查看个人统计");

        //处理球员信息
        List<MatchLineupItemBean> hostMembers = matchBattleArrayData.getHostTeamMatchLineupList();
        hostMainList = new ArrayList<>();
        List<MatchLineupItemBean> hostSubList = new ArrayList<>();
        if (hostMembers != null && hostMembers.size() > 0) {
            for (int i = 0; i < hostMembers.size(); i++) {
                MatchLineupItemBean item = hostMembers.get(i);
                // Only a substitute value of 0 makes a starter; any other value puts the player in
                // the substitute list.
                if (item.getSubstitute() == 0) {
                    hostMainList.add(item);
                } else {
                    hostSubList.add(item);
                }
                //填充事件数据
                MatchLineupEventItem eventItem = getEventById(matchBattleArrayData.getHostEventList(), item.getPlayerId());
                if (eventItem != null) {
                    fillEventItemData(eventItem, item);
                }
            }
        }
        List<MatchLineupItemBean> guestMembers = matchBattleArrayData.getGuestTeamMatchLineupList();
        guestMainList = new ArrayList<>();
        List<MatchLineupItemBean> guestSubList = new ArrayList<>();
        if (guestMembers != null && guestMembers.size() > 0) {
            for (int i = 0; i < guestMembers.size(); i++) {
                MatchLineupItemBean item = guestMembers.get(i);
                if (item.getSubstitute() == 0) {
                    guestMainList.add(item);
                } else {
                    guestSubList.add(item);
                }

                //填充事件数据
                MatchLineupEventItem eventItem = getEventById(matchBattleArrayData.getGuestEventList(), item.getPlayerId());
                if (eventItem != null) {
                    fillEventItemData(eventItem, item);
                }
            }
        }

        llMainList.setVisibility(View.VISIBLE);
        // Sorting and row placement only run when at least one side has starters.
        if (!hostMainList.isEmpty() || !guestMainList.isEmpty()) {
            //按位置排序
            Comparator<MatchLineupItemBean> comparator = (o1, o2) -> {
                //伤停
                if (o1.getInjury() == 1 && o2.getInjury() == 0) {
                    return 1;
                }
                if (o1.getInjury() == 0 && o2.getInjury() == 1) {
                    return -1;
                }

                //是否替补上场
                if (o1.getSubstitute() == 1 && o2.getSubstitute() == 0) {
                    return 1;
                }
                if (o1.getSubstitute() == 0 && o2.getSubstitute() == 1) {
                    return -1;
                }

                //位置升序
                if (o1.getPosition() > o2.getPosition()) {
                    return 1;
                }
                if (o1.getPosition() < o2.getPosition()) {
                    return -1;
                }
                return 0;
            };

            if (hostMainList != null && !hostMainList.isEmpty()) {
                Collections.sort(hostMainList, comparator);
                // The first sorted starter leaves the list and becomes the goalkeeper-slot player;
                // only the remaining starters are placed in the rows.
                hostPos0 = hostMainList.remove(0);
                // `shareData` is null when the fragment has no match bean, so the share fields are
                // only filled when sharing was set up.
                if (shareData != null) shareData.setHostPos0(hostPos0);
                fpyHostPos0.setData(hostPos0, true);
                fpyHostPos0.setVisibility(View.VISIBLE);

                //重置阵型
                flFpyHost.removeAllViews();
                //阵型
                if (!TextUtils.isEmpty(hostFormation) && hostFormation.contains("-")) {
                    String fpyFormationSplit[] = hostFormation.split("-");
                    //解析阵型
                    if (fpyFormationSplit != null) {
                        int[] fpyFormationInt = new int[fpyFormationSplit.length];
                        for (int i = 0; i < fpyFormationSplit.length; i++) {
                            fpyFormationInt[i] = Integer.parseInt(fpyFormationSplit[i]);
                        }

                        // Running index into `hostMainList` shared by all rows, so row 0 takes
                        // entries 0-3, row 1 the next ones, and so on.
                        int position = 0;
                        for (int i = 0; i < fpyFormationInt.length; i++) {
                            // If the list runs out partway through a row, the exception ends that
                            // row, and each later row is still tried.
                            try {
                                //遍历item
                                int itemCount = getItemDefaultValue(i, fpyFormationInt);
                                // Cell width splits the pitch width among the row's players, and
                                // cell height splits 216dp among the rows; with 990px and a row of
                                // 3, cells are 330px wide, and with 4 rows each is 54dp tall.
                                int itemWidth = (int) (1.0f * flWidth / itemCount);
                                int itemHeight = (int) (1.0f * DensityUtil.dp2px(216f) / fpyFormationInt.length);
                                for (int j = 0; j < itemCount; j++) {
                                    MatchLineupItemBean matchLineupItemBean = hostMainList.get(position++);
                                    FootballLineupView lineupView = new FootballLineupView(getContext());
                                    lineupView.setData(matchLineupItemBean, true);

                                    layoutParams = new FlexboxLayout.LayoutParams(itemWidth, itemHeight);
                                    lineupView.setLayoutParams(layoutParams);

                                    flFpyHost.addView(lineupView);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Drops starters beyond the formation's total so indices match the placed
                        // views. For example, 12 remaining starters in a "4-3-3" fill 10 cells and
                        // the list is cut to 10. When the list is shorter than the formation, no
                        // trim happens.
                        if (position > 0 && hostMainList.size() > position) {
                            hostMainList = hostMainList.subList(0, position);
                        }
                    }
                }
            }
            if (guestMainList != null && !guestMainList.isEmpty()) {
                Collections.sort(guestMainList, comparator);
                // Same placement as the host side, into the guest goalkeeper view and the guest
                // rows.
                guestPos0 = guestMainList.remove(0);
                if (shareData != null) shareData.setGuestPos0(guestPos0);
                fpyGuestPos0.setData(guestPos0, false);
                fpyGuestPos0.setVisibility(View.VISIBLE);

                //重置阵型
                flFpyGuest.removeAllViews();
                if (!TextUtils.isEmpty(guestFormation) && guestFormation.contains("-")) {
                    String fpyFormationSplit[] = guestFormation.split("-");
                    //解析阵型
                    if (fpyFormationSplit != null) {
                        int[] fpyFormationInt = new int[fpyFormationSplit.length];
                        for (int i = 0; i < fpyFormationSplit.length; i++) {
                            fpyFormationInt[i] = Integer.parseInt(fpyFormationSplit[i]);
                        }

                        int position = 0;
                        for (int i = 0; i < fpyFormationInt.length; i++) {
                            try {
                                //遍历item
                                int itemCount = getItemDefaultValue(i, fpyFormationInt);
                                int itemWidth = (int) (1.0f * flWidth / itemCount);
                                int itemHeight = (int) (1.0f * DensityUtil.dp2px(216f) / fpyFormationInt.length);
                                for (int j = 0; j < itemCount; j++) {
                                    MatchLineupItemBean matchLineupItemBean = guestMainList.get(position++);
                                    FootballLineupView lineupView = new FootballLineupView(getContext());
                                    lineupView.setData(matchLineupItemBean, false);

                                    layoutParams = new FlexboxLayout.LayoutParams(itemWidth, itemHeight);
                                    lineupView.setLayoutParams(layoutParams);

                                    flFpyGuest.addView(lineupView);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Keeps the guest list index-aligned with the guest row views, as on the
                        // host side.
                        if (position > 0 && guestMainList.size() > position) {
                            guestMainList = guestMainList.subList(0, position);
                        }
                    }
                }
            }
        }
        // With no formation for either side the whole header is hidden, even if player lists were
        // returned.
        if (TextUtils.isEmpty(hostFormation) && TextUtils.isEmpty(guestFormation)) {
            if (headerView != null) headerView.setVisibility(View.GONE);
        } else {
            if (headerView != null) headerView.setVisibility(View.VISIBLE);
        }
        // Title row type 1 starts the substitute section; each type 4 row pairs host entry i with
        // guest entry i.
        List<FootballSubstituteLineup> footballSubstituteLineups = new ArrayList<>();
        footballEventLineupSet.hostBackupList = hostSubList;
        footballEventLineupSet.guestBackupList = guestSubList;
        footballEventLineupSet.hostHurtList = new ArrayList<>();
        footballEventLineupSet.guestHurtList = new ArrayList<>();

        //解析替补数据
        if (hostSubList.size() > 0 || guestSubList.size() > 0) {
            // The longer substitute list sets the row count; for example 7 host and 5 guest
            // substitutes give one title plus 7 rows, and rows 6 and 7 have no guest item.
            int size = Math.max(hostSubList.size(), guestSubList.size());
            FootballSubstituteLineup titleBean = new FootballSubstituteLineup(1);
            footballSubstituteLineups.add(titleBean);
            for (int i = 0; i < size; i++) {
                FootballSubstituteLineup bean = new FootballSubstituteLineup(4);
                if (i < hostSubList.size()) {
                    MatchLineupItemBean hostItem = hostSubList.get(i);
                    // Marks the substitute as not injured on the shared bean; the same objects are
                    // in the member lists scanned below, so substitutes never count as injured
                    // there.
                    hostItem.setInjury(0);
                    bean.setHostItem(hostItem);
                }
                if (i < guestSubList.size()) {
                    MatchLineupItemBean guestItem = guestSubList.get(i);
                    guestItem.setInjury(0);
                    bean.setGuestItem(guestItem);
                }
                bean.setIsHurt(false);
                footballSubstituteLineups.add(bean);
            }
        }
        // Null member lists become empty ones so the injury scans and size checks below can run.
        if (hostMembers == null) hostMembers = new ArrayList<>();
        if (guestMembers == null) guestMembers = new ArrayList<>();
        int size1 = Math.max(hostMembers.size(), guestMembers.size());
        boolean isHaveInjuryLineup = false;  //是否有伤停
        // Only checks whether an injury section is needed at all; the host side is scanned first,
        // and the guest side only if the host has no injured player.
        for (int i = 0; i < hostMembers.size(); i++) {
            if (hostMembers.get(i).getInjury() == 1) {
                isHaveInjuryLineup = true;
                break;
            }
        }
        if (!isHaveInjuryLineup) {
            for (int i = 0; i < guestMembers.size(); i++) {
                if (guestMembers.get(i).getInjury() == 1) {
                    isHaveInjuryLineup = true;
                    break;
                }
            }
        }
        if (isHaveInjuryLineup) {
            // Title row type 2 starts the injury section; injured players of both sides are paired
            // by index like the substitutes.
            FootballSubstituteLineup titleBean = new FootballSubstituteLineup(2);
            footballSubstituteLineups.add(titleBean);
            List<MatchLineupItemBean> hostInjuryList = getHurtItem(hostMembers);
            List<MatchLineupItemBean> guestInjuryList = getHurtItem(guestMembers);
            int injuryAllSize = hostInjuryList.size() > guestInjuryList.size() ? hostInjuryList.size() : guestInjuryList.size();
            for (int i = 0; i < injuryAllSize; i++) {
                FootballSubstituteLineup bean = new FootballSubstituteLineup(4);
                if (i < hostInjuryList.size()) {
                    MatchLineupItemBean hostItem = hostInjuryList.get(i);
                    if (hostItem.getInjury() == 1) {
                        bean.setIsHurt(true);
                        bean.setHostItem(hostItem);
                    }
                    // Every injured player is also added to the event set's hurt lists, which were
                    // reset to empty above.
                    footballEventLineupSet.hostHurtList.add(hostItem);
                }
                if (i < guestInjuryList.size()) {
                    MatchLineupItemBean guestItem = guestInjuryList.get(i);
                    if (guestItem.getInjury() == 1) {
                        bean.setIsHurt(true);
                        bean.setGuestItem(guestItem);
                    }
                    footballEventLineupSet.guestHurtList.add(guestItem);
                }
                // A row is only added when at least one side put an injured player in it.
                if (bean.getIsHurt())
                    footballSubstituteLineups.add(bean);
            }
        }

        // Main lists for the adapter: the goalkeeper-slot player first, then the trimmed row
        // players; a side with no goalkeeper-slot player gets an empty list.
        footballEventLineupSet.hostMainList = new ArrayList<>();
        if (hostPos0 != null) {
            footballEventLineupSet.hostMainList.add(hostPos0);
            footballEventLineupSet.hostMainList.addAll(hostMainList);
        }
        footballEventLineupSet.guestMainList = new ArrayList<>();
        if (guestPos0 != null) {
            footballEventLineupSet.guestMainList.add(guestPos0);
            footballEventLineupSet.guestMainList.addAll(guestMainList);
        }
        // Called after every list in `footballEventLineupSet` has been filled, so the adapter sees
        // a complete set.
        setNewData();

        // The share content uses the trimmed starter lists; the share button only appears when at
        // least one side has row players.
        if (!hostMainList.isEmpty() || !guestMainList.isEmpty()) {
            if (shareData != null) {
                shareData.setHostLogo(matchBattleArrayData.getHostTeamLogo());
                shareData.setHostName(matchBattleArrayData.getHostTeamName());
                shareData.setGuestLogo(matchBattleArrayData.getGuestTeamLogo());
                shareData.setGuestName(matchBattleArrayData.getGuestTeamName());
                shareData.setTime(matchBattleArrayData.getMatchTimeTimestamp());
                shareData.setHostTeamScore(matchBattleArrayData.getHostTeamScore());
                shareData.setGuestTeamScore(matchBattleArrayData.getGuestTeamScore());
                shareData.setRefereeName(matchBattleArrayData.getRefereeName());
                shareData.setHostCoachName(hostCoach);
                shareData.setGuestCoachName(guestCoach);
                shareData.setHostFormation(hostFormation);
                shareData.setGuestFormation(guestFormation);
                shareData.setHostList(hostMainList);
                shareData.setGuestList(guestMainList);
            }
            ivShare.setVisibility(View.VISIBLE);
        }
    }

    private void fillEventItemData(MatchLineupEventItem eventItem, MatchLineupItemBean item) {
        // Points the event at its lineup entry, the same link the event loops at the top of
        // `convertData` set.
        eventItem.setMatchLineupItemBean(item);
    }

    private void setNewData() {
        // Hands the shared set to the adapter.
        substituteLineupAdapter2.setFootballEventLineupSet(footballEventLineupSet);
    }


    List<MatchLineupItemBean> getHurtItem(List<MatchLineupItemBean> bean) {
        // Keeps the injured players in list order; the result is empty when nobody is injured.
        // Callers pass non-null lists.
        List<MatchLineupItemBean> list = new LinkedList<>();
        for (int i = 0; i < bean.size(); i++) {
            if (bean.get(i).getInjury() == 1) {
                list.add(bean.get(i));
            }
        }
        return list;
    }


    @Override
    protected void processClick(View v) {

    }

    /*===============分享===============*/
    private void initShareData() {
        // Without a match bean there is nothing to build from, so both share objects stay null.
        if (match == null) return;
        shareManager = new FootballBattleArrayShareManager(getActivity());
        shareData = new FootballBattleArrayShareData();
        shareData.setLeague(match.getLeagueNick());
        shareData.setRound(match.getRound());

        // A fixed default download address; `getAppDownloadH5Url` may replace it later.
        shareData.setAppDownloadUrl("https://download.example");

        // Asynchronous, so a share made before the reply arrives uses the default address.
        getAppDownloadH5Url();
    }

    //获取下载H5地址
    private void getAppDownloadH5Url() {
        UpdateApi updateApi = new UpdateApi();
        // The callback is tied to this fragment's lifecycle. Only a non-empty reply starting with
        // "http" replaces the default, and on failure the default stays.
        updateApi.getH5Url(new LifecycleCallback<String>(this) {
            @Override
            public void onSuccess(String url) {
                if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
                    shareData.setAppDownloadUrl(url);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });
    }

    @Override
    public boolean enableLazyData() {
        // Lazy data loading is enabled for this fragment.
        return true;
    }
}
