/*
 * Shows the statistics of one battle in a match, a round-based game with CT and T sides, chosen by
 * page position from the match's battle id list. The page content sits in one header view attached
 * to the outer list adapter: team logos and names, camp tags, scores, achievement rows, a
 * half-by-half list, four host-versus-away pie charts and per-team player tables. onRefreshData
 * asks the view model for the battle, and the two observers registered in bindVM fill the header
 * from the match result and from the player result. initView has to have built the header before
 * results arrive, since every update writes into views and adapters created there. While the match
 * is live, a shared 30-second bus event triggers a reload.
 */
package com.renralia.ballworld.match.ui.fragment.cs;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mty.codec.binary.StringUtils;
import com.renralia.ballworld.match.model.MatchStatus;
import com.renralia.ballworld.match.model.PieInfo;
import com.renralia.ballworld.match.model.cs.BattleTotalVO;
import com.renralia.ballworld.match.model.cs.CsOutsMatch;
import com.renralia.ballworld.match.model.cs.CsOutsPlayerRes;
import com.renralia.ballworld.match.ui.adapter.cs.CsAchieveRcvAdapter;
import com.renralia.ballworld.match.ui.adapter.cs.CsOutsHalfRcvAdapter;
import com.renralia.ballworld.match.ui.adapter.cs.CsOutsRcvAdapter;
import com.renralia.ballworld.match.ui.adapter.dota.CsMatchResultTeamAdapterLeft;
import com.renralia.ballworld.match.ui.adapter.dota.CsMatchResultTeamAdapterRight;
import com.renralia.ballworld.match.ui.fragment.BaseMatchESportsFragment;
import com.renralia.ballworld.match.vm.cs.CsMatchDetailVM;
import com.renralia.ballworld.match.widget.DotaRoundPercentLayout;
import com.yb.ballworld.common.data.bean.MatchInfo;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.utils.ErrorUtil;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.match.R;

import java.util.List;

public class CsOutsSubESportsFragment extends BaseMatchESportsFragment {
    private CsMatchDetailVM csMatchDetailVM;
    private CsOutsRcvAdapter rcvAdapter;
    /**
     * Stays empty unless getIntentData finds a valid index; an empty id is then passed to the view
     * model as is.
     */
    private String battleId = "";
    private MatchInfo matchInfo;
    private TextView roundNameTv;
    private TextView mapNameTv;
    private DotaRoundPercentLayout dotaRoundPercentLayout;
    private TextView leftCampTv;
    private TextView rightCampTv;
    private TextView leftScoreTv;
    private TextView rightScoreTv;

    private CsAchieveRcvAdapter leftAchieveRcvAdapter;
    private CsAchieveRcvAdapter rightAchieveRcvAdapter;
    private CsOutsHalfRcvAdapter halfRcvAdapter;

    private TextView tv_host_team_name;
    private TextView tv_away_team_name;
    private RecyclerView hostTeamLeftRv;
    private RecyclerView hostTeamRightRv;
    private CsMatchResultTeamAdapterLeft hostTeamLeftAdapter;
    private CsMatchResultTeamAdapterLeft awayTeamLeftAdapter;
    private CsMatchResultTeamAdapterRight hostTeamRightAdapter;
    private CsMatchResultTeamAdapterRight awayTeamRightAdapter;
    private RecyclerView awayTeamLeftRv;
    private RecyclerView awayTeamRightRv;

    /**
     * Host camp code from the latest match result, 1 until one arrives; it decides which camp each
     * achievement row is drawn with.
     */
    private int hostCamp = 1;

    /**
     * The match and the page position go into the arguments bundle so getIntentData can read them
     * back, including after the fragment is recreated by the system.
     */
    public static CsOutsSubESportsFragment newInstance(MatchInfo matchInfo, int position) {
        CsOutsSubESportsFragment fragment = new CsOutsSubESportsFragment();
        Bundle args = new Bundle();
        args.putParcelable("MATCH_INFO", matchInfo);
        args.putInt("pageIndex", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void getIntentData() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        // Defaults to 0 when the key is absent, which selects the first battle.
        int pageIndex = arguments.getInt("pageIndex");

        matchInfo = arguments.getParcelable("MATCH_INFO");

        // A missing match becomes an empty MatchInfo so later getters on it do not fail.
        if (matchInfo == null) {
            matchInfo = new MatchInfo();
        }
        List<String> battleIds = matchInfo.getBattleIds();
        // A null or empty list, or an index past the end, keeps battleId at its empty default; for
        // example three ids and pageIndex 3 give "".
        if (battleIds != null && !battleIds.isEmpty() && pageIndex < battleIds.size()) {
            battleId = battleIds.get(pageIndex);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.match_layout_refresh_list;
    }

    @Override
    protected void initVM() {
        csMatchDetailVM = getViewModel(CsMatchDetailVM.class);
    }

    @Override
    protected void initView() {
        // Recycler setup must run first because initHeaderView adds the header to rcvAdapter,
        // which initRecyclerView creates.
        super.initView();
        initRecyclerView();
        initHeaderView();
    }

    @Override
    protected void initData() {
        // The full-page loading state is cleared by either observer in bindVM, on success or on
        // failure.
        showPageLoading();
        onRefreshData();
    }

    @Override
    protected void setListener() {
        // Retry repeats the whole first load, loading page included.
        getPlaceholderView().setPageErrorRetryListener(v -> initData());
    }

    /**
     * 订阅事件
     */
    @Override
    protected void observeEvent() {
        // Ticks are ignored once the match status is anything other than in progress, and while
        // the fragment is not resumed, so pages in the background do not poll.
        LiveEventBus.get("COMMON_TIMER_POST_30", Boolean.class).observe(this, refresh -> {
            if (matchInfo != null && matchInfo.getStatus() != MatchStatus.MATCHING.code) {
                return;
            }
            if (isResumed()) {
                onRefreshData();
            }
        });
    }

    @Override
    protected void bindVM() {
        csMatchDetailVM.getOutsMatchResult.observe(this, new LiveDataObserver<CsOutsMatch>() {
            @Override
            public void onSuccess(CsOutsMatch data) {
                // Both callbacks stop pull-to-refresh and hide the loading page first, so neither
                // stays visible whatever the outcome.
                stopRefresh();
                hidePageLoading();
                if (data == null) {
                    showPageEmpty();
                } else {
                    // hostCamp is stored before updateHeaderView, which reads it to set the camps
                    // of both achievement rows.
                    hostCamp = data.getHostCamp();
                    updateHeaderView(data);
                }
            }

            @Override
            public void onFailed(int code, @Nullable String msg) {
                stopRefresh();
                hidePageLoading();
                // Codes 200 and 0 count as an empty result rather than an error; other codes show
                // the error page with the message passed through ErrorUtil.
                if (code == 200 || code == 0) {
                    showPageEmpty();
                } else {
                    showPageError(ErrorUtil.getMsg(msg));
                }
            }
        });

        csMatchDetailVM.getOutsPlayerResult1.observe(this, new LiveDataObserver<List<CsOutsPlayerRes>>() {
            @Override
            public void onSuccess(List<CsOutsPlayerRes> data) {
                stopRefresh();
                hidePageLoading();
                // A null or empty list, or an adapter not yet built, leaves the previous header
                // content untouched; no empty page is shown in this case.
                if (data == null || rcvAdapter == null) {
                    return;
                }
                if (data.size() == 0) {
                    return;
                }
                updatePercentLayout(data);
                updateHostAwayTeamUI(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                stopRefresh();
                hidePageLoading();
                if (code == 200 || code == 0) {
                    showPageEmpty();
                } else {
                    // Unlike the match observer, the raw message goes straight to the error page.
                    showPageError(msg);
                }
            }
        });
    }

    /**
     * Fills the player tables by position, not by team id: element 0 goes to the host tables and
     * element 1, when present, to the away tables. With a single element the away tables and title
     * keep their old content. Each team's total list feeds both its left and right adapters.
     */
    private void updateHostAwayTeamUI(List<CsOutsPlayerRes> data) {
        tv_host_team_name.setText(data.get(0).getTeamName() + " 队员数据");
        hostTeamLeftAdapter.getData().clear();
        hostTeamLeftAdapter.setNewData(data.get(0).getTotalList());
        hostTeamRightAdapter.getData().clear();
        hostTeamRightAdapter.setNewData(data.get(0).getTotalList());
        if (data.size() > 1) {
            tv_away_team_name.setText(data.get(1).getTeamName() + " 队员数据");
            awayTeamLeftAdapter.getData().clear();
            awayTeamLeftAdapter.setNewData(data.get(1).getTotalList());
            awayTeamRightAdapter.getData().clear();
            awayTeamRightAdapter.setNewData(data.get(1).getTotalList());
        }
    }

    @Override
    protected void onRefreshData() {
        csMatchDetailVM.getOuts1(battleId, matchInfo);
    }

    private void initRecyclerView() {
        // No rows are added to this adapter anywhere in the fragment; it serves to carry the
        // header view.
        rcvAdapter = new CsOutsRcvAdapter(getBaseActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(rcvAdapter);
    }

    private void initHeaderView() {
        View headerView = View.inflate(getContext(), R.layout.match_header_cs_outs_sub, null);
        rcvAdapter.addHeaderView(headerView);
        //第几轮和地图名称
        roundNameTv = headerView.findViewById(R.id.tv_item_round_name);
        mapNameTv = headerView.findViewById(R.id.tv_item_map_name);
        dotaRoundPercentLayout = headerView.findViewById(R.id.circlePercentLayout);
        leftCampTv = headerView.findViewById(R.id.tv_item_camp_left);
        ImageView leftTeamLogo = headerView.findViewById(R.id.iv_left_team_logo);
        TextView leftTeamName = headerView.findViewById(R.id.tv_item_left_team_name);
        RecyclerView leftAchieveRcv = headerView.findViewById(R.id.rcv_item_left_achieve);
        leftScoreTv = headerView.findViewById(R.id.tv_item_left_score);
        rightCampTv = headerView.findViewById(R.id.tv_item_camp_right);
        ImageView rightTeamLogo = headerView.findViewById(R.id.iv_right_team_logo);
        TextView rightTeamName = headerView.findViewById(R.id.tv_item_right_team_name);
        RecyclerView rightAchieveRcv = headerView.findViewById(R.id.rcv_item_right_achieve);
        rightScoreTv = headerView.findViewById(R.id.tv_item_right_score);
        // Logos and names come from the MatchInfo passed in, so they show before any request
        // returns; the host is placed on the left and the away team on the right.
        ImgLoadUtil.loadOriginTeamLogo(getContext(), matchInfo.getHostLogo(), leftTeamLogo);
        leftTeamName.setText(matchInfo.getHostName());
        ImgLoadUtil.loadOriginTeamLogo(getContext(), matchInfo.getAwayLogo(), rightTeamLogo);
        rightTeamName.setText(matchInfo.getAwayName());
        leftAchieveRcvAdapter = new CsAchieveRcvAdapter();
        leftAchieveRcv.setAdapter(leftAchieveRcvAdapter);
        // The left row uses reverse layout so its items start from the opposite end to the right
        // row, which is laid out normally.
        leftAchieveRcv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, true));
        rightAchieveRcvAdapter = new CsAchieveRcvAdapter();
        rightAchieveRcv.setAdapter(rightAchieveRcvAdapter);
        rightAchieveRcv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        dotaRoundPercentLayout.setTeamInfo(matchInfo.getHostName(), matchInfo.getAwayName());
        // Four labels for the pie charts that updatePercentLayout fills later.
        dotaRoundPercentLayout.setTitle(new String[]{"歼灭敌人", "拆除炸弹", "引爆炸弹", "时间耗尽"});
        RecyclerView halfRcv = headerView.findViewById(R.id.rcv_up_down_half_match);
        halfRcvAdapter = new CsOutsHalfRcvAdapter(matchInfo, getContext());
        halfRcv.setLayoutManager(new LinearLayoutManager(getContext()));
        halfRcv.setAdapter(halfRcvAdapter);

        //队员数据Title
        tv_host_team_name = (TextView) headerView.findViewById(R.id.tv_host_team_name_csgo);
        hostTeamLeftRv = headerView.findViewById(R.id.rcv_host_left);
        hostTeamLeftRv.setLayoutManager(new LinearLayoutManager(getContext()));
        hostTeamLeftAdapter = new CsMatchResultTeamAdapterLeft(getContext());
        hostTeamLeftRv.setAdapter(hostTeamLeftAdapter);

        hostTeamRightRv = headerView.findViewById(R.id.rcv_host_right);
        hostTeamRightRv.setLayoutManager(new LinearLayoutManager(getContext()));
        hostTeamRightAdapter = new CsMatchResultTeamAdapterRight(getContext());
        hostTeamRightRv.setAdapter(hostTeamRightAdapter);

        tv_away_team_name = (TextView) headerView.findViewById(R.id.tv_away_team_name_csgo);
        awayTeamLeftRv = headerView.findViewById(R.id.rcv_away_left);
        awayTeamLeftRv.setLayoutManager(new LinearLayoutManager(getContext()));
        awayTeamLeftAdapter = new CsMatchResultTeamAdapterLeft(getContext());
        awayTeamLeftRv.setAdapter(awayTeamLeftAdapter);

        awayTeamRightRv = headerView.findViewById(R.id.rcv_away_right);
        awayTeamRightRv.setLayoutManager(new LinearLayoutManager(getContext()));
        awayTeamRightAdapter = new CsMatchResultTeamAdapterRight(getContext());
        awayTeamRightRv.setAdapter(awayTeamRightAdapter);

    }

    /**
     * Map text is only replaced when the result has a non-empty map name; otherwise the previous
     * text stays.
     */
    private void updateHeaderView(CsOutsMatch data) {
        if (data == null) {
            return;
        }
        if (!TextUtils.isEmpty(data.getMapName())) {
            mapNameTv.setText("地图 ".concat(data.getMapName()));
        }
        String roundName = "";
        // Half 1, 2 and 3 map to the first half, second half and overtime labels; any other value
        // leaves the label empty.
        if (data.getCurrentHalf() > 0) {
            if (data.getCurrentHalf() == 1) {
                roundName = "上半场";
            } else if (data.getCurrentHalf() == 2) {
                roundName = "下半场";
            } else if (data.getCurrentHalf() == 3) {
                roundName = "加时赛";
            }
        }
        // Example: half 2 and round 20 give "下半场 第5轮" via getRoundNum; with no half label the text
        // starts with a space.
        if (data.getCurrentRound() > 0) {
            //对应轮次
            roundName = roundName.concat(" 第").concat(String.valueOf(getRoundNum(data.getCurrentRound()))).concat("轮");
        }
        roundNameTv.setText(roundName);
        if (dotaRoundPercentLayout != null) {
            // Checked for null although initHeaderView assigns it; the camp tags below are not
            // guarded in the same way.
            dotaRoundPercentLayout.setCamp(matchInfo.getMatchType(), data.getHostCamp(), data.getAwayCamp());
        }
        // Camp code 1 shows CT with a blue background and 2 shows T with a red one; any other code
        // leaves the tag as it was.
        if (data.getHostCamp() == 1) {
            leftCampTv.setText("CT");
            leftCampTv.setBackgroundResource(R.drawable.common_corner_blue_right);
        } else if (data.getHostCamp() == 2) {
            leftCampTv.setText("T");
            leftCampTv.setBackgroundResource(R.drawable.common_corner_red_right);
        }
        if (data.getAwayCamp() == 1) {
            rightCampTv.setText("CT");
            rightCampTv.setBackgroundResource(R.drawable.common_corner_blue_left);
        } else if (data.getAwayCamp() == 2) {
            rightCampTv.setText("T");
            rightCampTv.setBackgroundResource(R.drawable.common_corner_red_left);
        }
        // Scores are set from the battle scores in the result on every update.
        leftScoreTv.setText(data.getHostBattleScore());
        rightScoreTv.setText(data.getAwayBattleScore());
        // Each list is cleared and notified before the new items are added, so old rows are
        // dropped first; a null list leaves the old rows in place.
        if (leftAchieveRcvAdapter != null && data.getHostAchieveList() != null) {
            leftAchieveRcvAdapter.setCamp(hostCamp);
            leftAchieveRcvAdapter.getData().clear();
            leftAchieveRcvAdapter.notifyDataSetChanged();
            leftAchieveRcvAdapter.addData(data.getHostAchieveList());
        }
        if (rightAchieveRcvAdapter != null && data.getAwayAchieveList() != null) {
            // The away row gets the opposite camp: host 1 gives 2, and any other host value gives
            // 1.
            if (hostCamp == 1) {
                rightAchieveRcvAdapter.setCamp(2);
            } else {
                rightAchieveRcvAdapter.setCamp(1);
            }
            rightAchieveRcvAdapter.getData().clear();
            rightAchieveRcvAdapter.notifyDataSetChanged();
            rightAchieveRcvAdapter.addData(data.getAwayAchieveList());
        }
        // The half list is refreshed the same way, cleared and notified before new items are
        // added.
        if (halfRcvAdapter != null && data.getHalfList() != null) {
            halfRcvAdapter.getData().clear();
            halfRcvAdapter.notifyDataSetChanged();
            halfRcvAdapter.addData(data.getHalfList());
        }
    }

    /**
     * Turns an absolute round number into the number within the current period, assuming 15 rounds
     * per half and overtime after round 30: 12 stays 12, 20 becomes 5, 37 becomes 7. At the
     * boundaries 15 stays 15 and 30 becomes 15.
     */
    private int getRoundNum(int currentRound) {
        if (currentRound > 30) {
            return currentRound - 30;
        } else if (currentRound > 15) {
            return currentRound - 15;
        } else {
            return currentRound;
        }
    }

    /**
     * The entry whose team id equals the match's host id supplies the home totals; every other
     * non-null entry is taken as away, a later one overwriting an earlier one. A side with no
     * entry gets a new BattleTotalVO, so all four pies are always set.
     */
    private void updatePercentLayout(List<CsOutsPlayerRes> list) {
        if (dotaRoundPercentLayout == null || list == null) {
            return;
        }
        BattleTotalVO home = null;
        BattleTotalVO away = null;
        for (CsOutsPlayerRes playerRes : list) {
            if (playerRes == null) {
                continue;
            }
            if (StringUtils.equals(playerRes.getTeamId(), matchInfo.getHostId())) {
                home = playerRes.getBattleTotalVO();
            } else {
                away = playerRes.getBattleTotalVO();
            }
        }
        if (home == null) {
            home = new BattleTotalVO();
        }
        if (away == null) {
            away = new BattleTotalVO();
        }
        // Each pie gets a host/away pair, in order: wipe-outs, bomb disposals, bomb explosions and
        // targets rescued.
        dotaRoundPercentLayout.setPieChart0(new PieInfo(home.getWipeOutCount(), away.getWipeOutCount()));
        dotaRoundPercentLayout.setPieChart1(new PieInfo(home.getSuccessfulBombDisposalCount(), away.getSuccessfulBombDisposalCount()));
        dotaRoundPercentLayout.setPieChart2(new PieInfo(home.getBombExplosionCount(), away.getBombExplosionCount()));
        dotaRoundPercentLayout.setPieChart3(new PieInfo(home.getTargetRescuedCount(), away.getTargetRescuedCount()));
    }
}
