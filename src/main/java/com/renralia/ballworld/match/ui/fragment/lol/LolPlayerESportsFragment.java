/*
 * Shows a side-by-side comparison of one home player and one away player for a match, grouped by
 * in-game position. The match identity and team branding arrive as a parcelable argument, and the
 * view model fetches a list of per-position entries, each holding home and away player lists. Each
 * non-empty result replaces dataList and rebuilds one tab per entry. updateHeaderView then reads
 * the selected tab and the two swap indexes to fill the header (avatars, names, four text rows)
 * and a list of stat rows. Tab selection, swap taps and every successful fetch all end in
 * updateHeaderView, which redraws from this shared state rather than from parameters.
 */
package com.renralia.ballworld.match.ui.fragment.lol;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renralia.ballworld.match.base.BaseRefreshESportsFragment;
import com.renralia.ballworld.match.constant.PositionEnum;
import com.renralia.ballworld.match.model.OptionPercent;
import com.renralia.ballworld.match.model.lol.LolPlayer;
import com.renralia.ballworld.match.model.lol.LolPlayerRes;
import com.renralia.ballworld.match.ui.adapter.PercentListRcvAdapter;
import com.renralia.ballworld.match.vm.lol.LolDetailVM;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.data.bean.MatchInfo;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.utils.ErrorUtil;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.match.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered under a router path; however it is created, getIntentData reads the match from the
 * MATCH_INFO argument.
 */
@Route(path = "/E_MATCH/LOL_PLAYER_FRAGMENT")
public class LolPlayerESportsFragment extends BaseRefreshESportsFragment {

    /**
     * Supplies the match id and both team ids for every fetch, and the team names and logos drawn
     * once in initHeaderView.
     */
    private MatchInfo matchInfo;

    private LolDetailVM lolDetailVM;

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private PlaceholderView placeholderView;
    private PercentListRcvAdapter rcvAdapter;
    /**
     * Rows shown below the header; updateHeaderView refills this list in place and then tells the
     * adapter to redraw.
     */
    private final List<OptionPercent> percentList = new ArrayList<>();
    private SlidingTabLayout tabLayout;
    /**
     * One title per entry of dataList, in the same order, so a tab position is also an index into
     * dataList.
     */
    private final List<String> titleList = new ArrayList<>();
    /**
     * Latest non-empty result from the view model; an empty or null result leaves it untouched.
     */
    private final List<LolPlayerRes> dataList = new ArrayList<>();

    /**
     * Covers only the comparison area inside the header, apart from the page-level placeholder
     * used for the loading, empty and error states.
     */
    private PlaceholderView subPlaceholderView;

    private ImageView leftAvatarIv,rightAvatarIv,leftSubstituteIv,rightSubstituteIv,leftExchangeIv,rightExchangeIv;
    private TextView leftPlayerNameTv,rightPlayerNameTv,left0Tv,left1Tv,left2Tv,left3Tv,right0Tv,right1Tv,right2Tv,right3Tv;

    private int currentIndex = 0;//tabLayout 当前选中的位置
    private int leftBigPlayerIndex = 0;//左侧数据展示的成员
    /**
     * Same role as leftBigPlayerIndex for the away side: 0 or 1, toggled by rightExchangeIv,
     * choosing which of the first two away players is shown large.
     */
    private int rightBigPlayerIndex = 0;

    /**
     * The bundle key must match the one read in getIntentData.
     */
    public static LolPlayerESportsFragment newInstance(MatchInfo matchInfo) {
        LolPlayerESportsFragment fragment = new LolPlayerESportsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("MATCH_INFO", matchInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getIntentData() {
        // Without arguments matchInfo stays unset; with arguments but no parcel, an empty
        // MatchInfo is used so that its getters can still be called.
        if (getArguments() == null) return;
        matchInfo = getArguments().getParcelable("MATCH_INFO");
        if (matchInfo == null) {
            matchInfo = new MatchInfo();
        }
    }

    @Override
    public void initVM() {
        lolDetailVM = getViewModel(LolDetailVM.class);
    }

    @Override
    protected int getLayoutId() {
        // The layout must provide every id looked up in initView.
        return R.layout.match_fragment_dota_player;
    }

    @Override
    protected void observeEvent() {

    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initView() {
        recyclerView = findView(R.id.rcv_recycler);
        refreshLayout = findView(R.id.srl_refresh);
        placeholderView = findView(R.id.pv_placeholder);
        tabLayout = findView(R.id.stl_tabLayout);
        subPlaceholderView = findView(R.id.pv_placeholder_sub);
        initRefreshLayout();
        // initRecyclerView must run before initHeaderView, because the header is attached to the
        // adapter that initRecyclerView creates.
        initRecyclerView();
        initHeaderView();
        // Only pull-to-refresh is used; each response replaces the whole list, so there is no next
        // page to load.
        enableLoadMore(false);
    }

    @Override
    protected void initData() {
        // The page loader is shown only on first load and on retry; pull-to-refresh and resume
        // call onRefreshData directly.
        showPageLoading();
        onRefreshData();
    }

    @Override
    protected void setListener() {
        // The error page set in onFailed offers a retry, which repeats the first-load path, loader
        // included.
        placeholderView.setPageErrorRetryListener(v -> initData());
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Stores the tab position as an index into dataList; updateHeaderView reads the
                // field rather than taking it as an argument.
                currentIndex = position;
                updateHeaderView();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // These icons exist only after initHeaderView, so the listeners must be set after
        // initView. Toggling between 0 and 1 swaps which of the first two home players is the main
        // one. With 0, entry 0 is shown large and entry 1 as substitute; after a tap, 1 shows
        // entry 1 large and entry 0 small. The index is kept when the tab changes.
        leftExchangeIv.setOnClickListener(v -> {
            leftBigPlayerIndex = 1-leftBigPlayerIndex;
            updateHeaderView();
        });
        rightExchangeIv.setOnClickListener(v -> {
            rightBigPlayerIndex = 1-rightBigPlayerIndex;
            updateHeaderView();
        });
    }

    @Override
    protected void bindVM() {
        // Both outcomes stop the refresh spinner; success hides the page loader, while failure
        // replaces the page with an error view.
        lolDetailVM.getPlayerInfoResult.observe(this, new LiveDataObserver<List<LolPlayerRes>>() {

            @Override
            public void onSuccess(List<LolPlayerRes> result) {
                stopRefresh();
                hidePageLoading();
                // An empty result shows the empty page but keeps the previous dataList and tabs.
                if (result == null || result.isEmpty()) {
                    showPageEmptyMatch();
                    return;
                }
                dataList.clear();
                dataList.addAll(result);
                // Keeps the selected tab valid when a refresh returns fewer positions: with tab 4
                // selected and 3 entries returned, the selection resets to tab 0.
                if (currentIndex >= dataList.size()) {
                    currentIndex = 0;
                }
                updateTabLayout(dataList);
                updateHeaderView();
            }

            @Override
            public void onFailed(int errorCode, @Nullable String errorMsg) {
                stopRefresh();
                showPageError(ErrorUtil.getMsg(errorMsg));
            }
        });
    }

    @Override
    protected void onRefreshData() {
        // The result comes back asynchronously through getPlayerInfoResult, which is observed in
        // bindVM.
        lolDetailVM.getPlayerInfo(matchInfo.getMatchId(), matchInfo.getHostId(), matchInfo.getAwayId());
    }

    @Override
    protected void loadOnResume() {
        // Refetches without showing the page loader.
        onRefreshData();
    }

    private void initRecyclerView() {
        rcvAdapter = new PercentListRcvAdapter(percentList);
        recyclerView.setAdapter(rcvAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    private void initHeaderView() {
        // Inflated without a parent and added as the adapter's header, so it scrolls with the stat
        // rows; only the views that change later are kept in fields.
        View viewRoot = View.inflate(getContext(), R.layout.match_header_lol_player, null);
        rcvAdapter.addHeaderView(viewRoot);
        ImageView leftTeamLogoIv = viewRoot.findViewById(R.id.iv_left_team_logo);
        TextView leftTeamNameTv = viewRoot.findViewById(R.id.tv_left_team_name);

        ImageView rightTeamLogoIv = viewRoot.findViewById(R.id.iv_right_team_logo);
        TextView rightTeamNameTv = viewRoot.findViewById(R.id.tv_right_team_name);

        leftAvatarIv = viewRoot.findViewById(R.id.iv_left_avatar);
        leftPlayerNameTv = viewRoot.findViewById(R.id.tv_left_player_name);
        rightAvatarIv = viewRoot.findViewById(R.id.iv_right_avatar);
        rightPlayerNameTv = viewRoot.findViewById(R.id.tv_right_player_name);

        leftExchangeIv = viewRoot.findViewById(R.id.iv_left_exchange);
        leftSubstituteIv = viewRoot.findViewById(R.id.iv_left_substitute);
        rightExchangeIv = viewRoot.findViewById(R.id.iv_right_exchange);
        rightSubstituteIv = viewRoot.findViewById(R.id.iv_right_substitute);

        TextView center0Tv = viewRoot.findViewById(R.id.tv_center_0);
        TextView center1Tv = viewRoot.findViewById(R.id.tv_center_1);
        TextView center2Tv = viewRoot.findViewById(R.id.tv_center_2);
        TextView center3Tv = viewRoot.findViewById(R.id.tv_center_3);

        left0Tv = viewRoot.findViewById(R.id.tv_left_0);
        left1Tv = viewRoot.findViewById(R.id.tv_left_1);
        left2Tv = viewRoot.findViewById(R.id.tv_left_2);
        left3Tv = viewRoot.findViewById(R.id.tv_left_3);

        right0Tv = viewRoot.findViewById(R.id.tv_right_0);
        right1Tv = viewRoot.findViewById(R.id.tv_right_1);
        right2Tv = viewRoot.findViewById(R.id.tv_right_2);
        right3Tv = viewRoot.findViewById(R.id.tv_right_3);

        // Fixed labels for the four text rows whose left and right values updateHeaderView fills
        // from alias, full name, country and division.
        center0Tv.setText("战队简称");
        center1Tv.setText("战队全称");
        center2Tv.setText("所在地区");
        center3Tv.setText("所在赛区");


        // Team logos and names come from matchInfo and are set once; the host is always on the
        // left and the away team on the right.
        ImgLoadUtil.loadOriginTeamLogo(getBaseActivity(), matchInfo.getHostLogo(), leftTeamLogoIv);
        leftTeamNameTv.setText(matchInfo.getHostName());
        ImgLoadUtil.loadOriginTeamLogo(getBaseActivity(), matchInfo.getAwayLogo(), rightTeamLogoIv);
        rightTeamNameTv.setText(matchInfo.getAwayName());
    }

    private void updateTabLayout(List<LolPlayerRes> data) {
        titleList.clear();
        for (LolPlayerRes playerRes : data) {
            // Each entry's position code becomes its tab title through PositionEnum.
            titleList.add(PositionEnum.typeOfValue(playerRes.getPosition(), true));
        }
        // Up to five tabs share the width equally; more than five are laid out at their own
        // widths.
        if (titleList.size() <= 5) {
            tabLayout.setTabSpaceEqual(true);
        } else {
            tabLayout.setTabSpaceEqual(false);
        }
        tabLayout.setTitles(titleList);


    }

    private void updateHeaderView(){
        // Positions past the end of dataList are ignored.
        if (currentIndex >= dataList.size() || dataList.get(currentIndex) == null) {
            return;
        }
        LolPlayerRes res = dataList.get(currentIndex);
        List<LolPlayer> homePlayerList = res.getHome();
        List<LolPlayer> awayPlayerList = res.getAway();

        // The comparison area shows the empty message only when both sides have no players; if one
        // side has players, the other side is filled from a blank player.
        if ((homePlayerList == null || homePlayerList.isEmpty()) && (awayPlayerList == null || awayPlayerList.isEmpty())) {
            subPlaceholderView.showEmpty("暂无比赛数据");
            return;
        }
        subPlaceholderView.hideLoading();

        LolPlayer left = null;
        LolPlayer leftSubstitute = null;
        // Picks the main and substitute players from the first two entries, checking each index
        // against the size. Example: with one home player and leftBigPlayerIndex 1, left is null
        // (later a blank player) and leftSubstitute is entry 0. The swap icon therefore stays
        // visible, and tapping it makes entry 0 the main player again.
        if (homePlayerList != null && !homePlayerList.isEmpty()) {
            if(homePlayerList.size()>leftBigPlayerIndex){
                left = homePlayerList.get(leftBigPlayerIndex);
            }
            if(homePlayerList.size()>1-leftBigPlayerIndex){
                leftSubstitute = homePlayerList.get(1-leftBigPlayerIndex);
            }
        }

        LolPlayer right = null;
        LolPlayer rightSubstitute = null;
        // Same selection for the away side; a null list leaves both away slots null.
        if (awayPlayerList != null) {
            if(awayPlayerList.size()>rightBigPlayerIndex){
                right = awayPlayerList.get(rightBigPlayerIndex);
            }
            if(awayPlayerList.size()>1-rightBigPlayerIndex){
                rightSubstitute = awayPlayerList.get(1-rightBigPlayerIndex);
            }
        }

        // A blank LolPlayer lets the code below read fields without null checks; whatever its
        // getters return is what the empty side shows.
        if (left == null) {
            left = new LolPlayer();
        }
        if (right == null) {
            right = new LolPlayer();
        }
        ImgLoadUtil.loadOriginAvatar2(getContext(), left.getPlayerPicUrl(), leftAvatarIv);
        leftPlayerNameTv.setText(left.getPlayerName());

        ImgLoadUtil.loadOriginAvatar2(getContext(), right.getPlayerPicUrl(), rightAvatarIv);
        rightPlayerNameTv.setText(right.getPlayerName());

        // Without a second player, the substitute avatar and swap icon are made invisible. They
        // keep their space in the layout, and an invisible view receives no taps, so the swap
        // cannot be triggered.
        if(leftSubstitute==null){
            leftSubstituteIv.setVisibility(View.INVISIBLE);
            leftExchangeIv.setVisibility(View.INVISIBLE);
        }else{
            leftSubstituteIv.setVisibility(View.VISIBLE);
            leftExchangeIv.setVisibility(View.VISIBLE);
            ImgLoadUtil.loadOriginAvatar2(getContext(), leftSubstitute.getPlayerPicUrl(), leftSubstituteIv);
        }

        if(rightSubstitute==null){
            rightSubstituteIv.setVisibility(View.INVISIBLE);
            rightExchangeIv.setVisibility(View.INVISIBLE);
        }else{
            rightSubstituteIv.setVisibility(View.VISIBLE);
            rightExchangeIv.setVisibility(View.VISIBLE);
            ImgLoadUtil.loadOriginAvatar2(getContext(), rightSubstitute.getPlayerPicUrl(), rightSubstituteIv);
        }

        left0Tv.setText(getText(left.getAlias()));
        left1Tv.setText(getText(left.getFullName()));
        left2Tv.setText(getText(left.getCountry()));
        left3Tv.setText(getText(left.getDivision()));

        right0Tv.setText(getText(right.getAlias()));
        right1Tv.setText(getText(right.getFullName()));
        right2Tv.setText(getText(right.getCountry()));
        right3Tv.setText(getText(right.getDivision()));

        // Each row pairs the left and right value of one stat as strings, in a fixed display
        // order.
        List<OptionPercent> data = new ArrayList<>();

        data.add(new OptionPercent("平均击杀", String.valueOf(left.getKpr()), String.valueOf(right.getKpr())));
        data.add(new OptionPercent("平均阵亡", String.valueOf(left.getDpr()), String.valueOf(right.getDpr())));
        data.add(new OptionPercent("场均助攻", String.valueOf(left.getApr()), String.valueOf(right.getApr())));
        data.add(new OptionPercent("总杀人数", String.valueOf(left.getKills()), String.valueOf(right.getKills())));
        data.add(new OptionPercent("总死亡数", String.valueOf(left.getDeath()), String.valueOf(right.getDeath())));
        data.add(new OptionPercent("总助攻数", String.valueOf(left.getAssists()), String.valueOf(right.getAssists())));
        data.add(new OptionPercent("伤害转化率", String.valueOf(left.getDamageRate()), String.valueOf(right.getDamageRate())));
        data.add(new OptionPercent("伤害总数", String.valueOf(left.getDamage()), String.valueOf(right.getDamage())));
        data.add(new OptionPercent("场均伤害", String.valueOf(left.getDamageAvg()), String.valueOf(right.getDamageAvg())));
        data.add(new OptionPercent("分均伤害", String.valueOf(left.getDamageMin()), String.valueOf(right.getDamageMin())));
        data.add(new OptionPercent("承伤总数", String.valueOf(left.getBearDamage()), String.valueOf(right.getBearDamage())));
        data.add(new OptionPercent("场均承伤", String.valueOf(left.getBearDamageAvg()), String.valueOf(right.getBearDamageAvg())));
        data.add(new OptionPercent("分均承伤", String.valueOf(left.getBearDamageMin()), String.valueOf(right.getBearDamageMin())));
        data.add(new OptionPercent("场均补刀", String.valueOf(left.getSoldierAvg()), String.valueOf(right.getSoldierAvg())));
        data.add(new OptionPercent("分均补刀", String.valueOf(left.getSoldierMin()), String.valueOf(right.getSoldierMin())));
        data.add(new OptionPercent("经济总数", String.valueOf(left.getGoldPer()), String.valueOf(right.getGoldPer())));
        data.add(new OptionPercent("场均经济", String.valueOf(left.getGoldPerAvg()), String.valueOf(right.getGoldPerAvg())));
        data.add(new OptionPercent("分均经济", String.valueOf(left.getGoldPerMin()), String.valueOf(right.getGoldPerMin())));
        data.add(new OptionPercent("参团率", String.valueOf(left.getWarRate()), String.valueOf(right.getWarRate())));
        data.add(new OptionPercent("胜场数", String.valueOf(left.getWin()), String.valueOf(right.getWin())));
        data.add(new OptionPercent("失败数", String.valueOf(left.getLose()), String.valueOf(right.getLose())));
        data.add(new OptionPercent("游戏总场数", String.valueOf(left.getGames()), String.valueOf(right.getGames())));


        //如果左右都是0，则不展示
        for (int i = data.size()-1; i >= 0; i--) {
            // Walks backwards so that removing a row does not shift rows still to be checked. Both
            // values are parsed as floats, so "0" and "0.0" both count as zero. A row is kept if
            // either side is non-zero, e.g. 0 kills against 3.
            OptionPercent option = data.get(i);
            if(StringParser.toFloat(option.getPercentA())==0&&StringParser.toFloat(option.getPercentB())==0){
                data.remove(i);
            }
        }
        // The adapter is created in initView, so this check matters only if the header is updated
        // before that.
        if (rcvAdapter == null) return;
        // percentList is the list passed to the adapter at construction, so it is cleared and
        // refilled rather than replaced; notifyDataSetChanged then redraws the rows.
        percentList.clear();
        percentList.addAll(data);
        rcvAdapter.notifyDataSetChanged();
    }

    /**
     * Returns a dash for null or empty text so that a missing value still fills its cell.
     */
    private String getText(String string){
        return TextUtils.isEmpty(string)?"-":string;
    }

}
