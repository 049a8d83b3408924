/*
 * Shows a match library screen: a header with a drag-sortable four-column grid of the user's
 * followed hot matches, sport and region tab rows and rank entries, placed above a sticky
 * expandable list of competition groups. MatchLibVM feeds it through LiveData: myHotMatchData
 * fills the grid, libGroupData fills the expandable list, and saveLibData reports the result of a
 * save. Tapping a follow selector in the list adds a copy to the grid adapter or removes one from
 * it, and compareData is run on both adapters' data so the list can be redrawn. Grid edits stay
 * local until the edit toggle is pressed again and the dialog's confirm calls saveFollow.
 */
package com.renralia.ballworld.information;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.skin.support.content.res.SkinCompatResources;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.base.ScreenUtils;
import com.yb.ballworld.base.utils.launcher.ActivityLauncher;
import com.yb.ballworld.base.utils.launcher.entity.MatchLibDetailParams;
import com.yb.ballworld.baselib.api.HotScheduleManager;
import com.yb.ballworld.baselib.api.MatchLibSubTabAdapter;
import com.yb.ballworld.baselib.api.MatchLibTabAdapter;
import com.yb.ballworld.baselib.api.MatchLibVM;
import com.yb.ballworld.baselib.api.data.LeagueAttentionEvent;
import com.yb.ballworld.baselib.constant.RouterIntent;
import com.yb.ballworld.baselib.data.MatchEnum;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.entity.LogoutEvent;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.baselib.widget.StickyExpandListview;
import com.yb.ballworld.baselib.widget.drag.ItemDragHelperCallback;
import com.yb.ballworld.baselib.widget.drag.MatchDragAdapter;
import com.yb.ballworld.baselib.widget.drag.MatchLib;
import com.yb.ballworld.baselib.widget.drag.MatchLibExpandAdapter;
import com.yb.ballworld.baselib.widget.drag.MatchLibGroup;
import com.yb.ballworld.baselib.widget.drag.OnDragAdapterListener;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.widget.CommonTitleBar;
import com.yb.ballworld.common.widget.TabAdapter;
import com.yb.ballworld.common.widget.TabSelector;
import com.yb.ballworld.common.widget.dialog.ChoiceDialog;
import com.yb.ballworld.config.match.MatchESportConfig;
import com.yb.ballworld.information.R;
import com.yb.ballworld.rxjava.RxJavaUtils;
import com.yb.ballworld.rxjava.task.RxAsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 赛事库
 */
public class MatchLibFragment extends BaseRefreshFragment {

    /**
     * View model that loads both lists, saves the follow order and answers lookups such as
     * findById, isDefaultMatch and isChanged.
     */
    MatchLibVM mPresenter;
    //个人收藏,我的热门赛事
    MatchDragAdapter dragAdapter;
    //编辑
    private TextView tvEdit;
    //多item拖拽
    private ItemTouchHelper itemTouchHelper;
    /**
     * Adapter for the expandable competition list; its data is replaced on every libGroupData
     * result.
     */
    MatchLibExpandAdapter expandAdapter;
    private PlaceholderView placeholderView;
    private PlaceholderView subPlaceholderView;
    private View headView;
    private StickyExpandListview expandListview;
    private RecyclerView dragRecyclerView;
    //最上方 国家， 足 篮 电选项卡
    private TabSelector<String> tabCountrySelector;
    private TabAdapter<String> tabESportTypeAdapter;
    private TabAdapter<String> tabGameTypeAdapter;
    private TabAdapter<String> tabCountryAdapter;
    private TabSelector<String> tabGameTypeSelector;

    //排行入口
    private ViewGroup layoutFiFa;
    private ViewGroup layoutClube;
    private ViewGroup layoutFiba;
    private ViewGroup layoutEsport;
    /**
     * Chooses the initial sport and region tabs in initHead. Starting at 1 and not reassigned
     * here, it selects the first sport tab and region index 1.
     */
    private int sportType = 1;
    private ChoiceDialog choiceDialog;
    private CommonTitleBar commonTitleBar;
    /**
     * True while the third sport tab is active. It routes region taps to getTournamentDataList and
     * makes group taps open a detail page instead of expanding.
     */
    private boolean isSelectedESport = false;

    public static MatchLibFragment newInstance() {
        MatchLibFragment fragment = new MatchLibFragment();
        return fragment;
    }

    @Override
    public void initVM() {
        mPresenter = getViewModel(MatchLibVM.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_match_data_layout;
    }

    @Override
    protected void initView() {
        commonTitleBar = (CommonTitleBar) findViewById(R.id.commonTitleBar);
        expandListview = (StickyExpandListview) findViewById(R.id.list_view);
        // Inflated with the list as parent but not attached, so the list's layout params apply
        // before addHeaderView adds it as a scrolling header.
        headView = LayoutInflater.from(getContext()).inflate(R.layout.head_match_data_layout, expandListview, false);
        placeholderView = (PlaceholderView) findViewById(R.id.placeholder);

        // Example: if dp_14 resolves to 42 px, the right padding becomes (int) 33.6 = 33 px, so
        // the button sits slightly closer to the edge.
        int padding = (int) getResources().getDimension(R.dimen.dp_14);
        commonTitleBar.getRightImageButton().setPadding(padding, padding, (int) (padding * 0.8f), padding);
        // initHead must run before addHeaderView and before bindEvent, because it looks up every
        // header view and creates the grid adapter and tab adapters that the listeners use.
        initHead();
        expandListview.addHeaderView(headView);
        // A group-row layout is passed to setHeaderView, separate from the scrolling header added
        // just above.
        expandListview.setHeaderView(LayoutInflater.from(getContext()).inflate(R.layout.item_match_lib_group, expandListview, false));
        expandAdapter = new MatchLibExpandAdapter(expandListview);
        expandListview.setAdapter(expandAdapter);
    }

    private void initHead() {
        tvEdit = headView.findViewById(R.id.tv_edit);
        subPlaceholderView = headView.findViewById(R.id.sub_placeholder);
        ViewGroup.LayoutParams layoutParams = subPlaceholderView.getLayoutParams();
        // Gives the in-header placeholder two thirds of the screen height, so on a 1920 px tall
        // screen the empty or error view is 1280 px high.
        layoutParams.height = ScreenUtils.getScreenHeight(getContext()) * 2 / 3;
        subPlaceholderView.setLayoutParams(layoutParams);
        // tvEdit's selected state doubles as the edit-mode flag; it starts off, and updateEditMode
        // keeps it in step with both adapters.
        tvEdit.setSelected(false);
        tvEdit.setTextColor(SkinCompatResources.getColor(mContext, R.color.color_skin_main_secondary));
        dragRecyclerView = headView.findViewById(R.id.recyclerView_head);
        tabCountrySelector = headView.findViewById(R.id.tab_selector);
        tabGameTypeSelector = headView.findViewById(R.id.tab_match);
        layoutFiFa = headView.findViewById(R.id.layout_fifa);
        layoutClube = headView.findViewById(R.id.rl_club);
        layoutFiba = headView.findViewById(R.id.rl_fiba);
        layoutEsport = headView.findViewById(R.id.rl_esport_rank);

        // Four columns; ItemTouchHelper with ItemDragHelperCallback handles the reordering of grid
        // cells.
        dragRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        ItemDragHelperCallback itemDragHelperCallback = new ItemDragHelperCallback();
        itemTouchHelper = new ItemTouchHelper(itemDragHelperCallback);
        itemTouchHelper.attachToRecyclerView(dragRecyclerView);
        dragAdapter = new MatchDragAdapter(getContext());
        dragAdapter.setEditMode(tvEdit.isSelected());
        dragAdapter.setDragAdapterListener(new OnDragAdapterListener() {
            @Override
            public void onLongPress(BaseViewHolder viewHolder, int pos) {
                updateEditMode(true);
                if (itemTouchHelper != null && viewHolder != null) {
                    itemTouchHelper.startDrag(viewHolder);
                }
            }

            @Override
            public void onPress(BaseViewHolder viewHolder, int pos) {
                if (itemTouchHelper != null && viewHolder != null) {
                    itemTouchHelper.startDrag(viewHolder);
                }
            }
        });
        dragRecyclerView.setAdapter(dragAdapter);

        tabGameTypeAdapter = new MatchLibTabAdapter();
        tabGameTypeAdapter.setData(createGameTypeTab());
        tabGameTypeSelector.setAdapter(tabGameTypeAdapter);
        // Maps sportType to a sport tab: 2 selects index 1, -2 selects index 2, and any other
        // value selects index 0.
        if (sportType == 2) {
            tabGameTypeSelector.setSelectItem(1);
        } else if (sportType == -2) {
            tabGameTypeSelector.setSelectItem(2);
        } else {
            tabGameTypeSelector.setSelectItem(0);
        }
        tabCountryAdapter = new MatchLibSubTabAdapter();
        tabCountryAdapter.setData(createCountryTab());
        tabCountrySelector.setAdapter(tabCountryAdapter);

        // The esports game-type adapter is built once here and swapped into the region selector
        // whenever the third sport tab is chosen.
        tabESportTypeAdapter = new MatchLibSubTabAdapter();
        tabESportTypeAdapter.setData(createESportGameTypeTab());

        // With -2 the region selector shows the esports adapter before selecting; otherwise the
        // region adapter stays and index 3 or 1 is chosen.
        if (sportType == 2) {
            tabCountrySelector.setSelectItem(3);
        } else if (sportType == -2) {
            tabCountrySelector.setAdapter(tabESportTypeAdapter);
            tabCountrySelector.setSelectItem(1);
        } else {
            tabCountrySelector.setSelectItem(1);
        }

    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void bindEvent() {
        // The page error view retries by running the same two loads as the first entry.
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initData();
            }
        });
        commonTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int id, String title) {
            }
        });
        // A first tap turns on edit mode; a tap while editing goes through showDialog, which may
        // leave edit mode without saving.
        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.isSelected()) {
                    //显示是否保存
                    showDialog();
                } else {
                    //进入到编辑状态
                    updateEditMode(true);
                }

            }
        });
        // Each rank entry opens the same route with a different type value: 2, 1 and 3 in that
        // order.
        layoutFiFa.setOnClickListener(v -> ARouter.getInstance()
                .build("/SCORE/MatchLibDetailRankActivity")
                .withInt("type", 2)
                .navigation(mContext));
        layoutClube.setOnClickListener(v -> ARouter.getInstance()
                .build("/SCORE/MatchLibDetailRankActivity")
                .withInt("type", 1)
                .navigation(mContext));
        layoutFiba.setOnClickListener(v -> ARouter.getInstance()
                .build("/SCORE/MatchLibDetailRankActivity")
                .withInt("type", 3)
                .navigation(mContext));
        layoutEsport.setOnClickListener(v -> RouterIntent.startCompetetionMatchHonorActivity(getActivity()));
        mPresenter.myHotMatchData.observe(this, new Observer<LiveDataResult<List<MatchLib>>>() {
            @Override
            public void onChanged(LiveDataResult<List<MatchLib>> listLiveDataResult) {
                // Ends the page loading shown by initData. compareData then runs whether or not
                // the load succeeded, using whatever the grid currently holds.
                hidePageLoading();
                if (listLiveDataResult.isSuccessed()) {
                    dragAdapter.setNewData(listLiveDataResult.getData());
                } else {
                    showPageError(listLiveDataResult.getErrorMsg());
                }
                if (mPresenter.compareData(expandAdapter.getData(), dragAdapter.getData()) ){
                    expandAdapter.notifyDataSetChanged();
                }
            }
        });
        mPresenter.saveLibData.observe(this, new Observer<LiveDataResult<String>>() {
            @Override
            public void onChanged(LiveDataResult<String> resultLiveData) {
                hideDialogLoading();
                if (resultLiveData.isSuccessed()) {
                    // On a successful save, the saved grid list becomes the view model's origin
                    // follow list and is written to the HotScheduleManager cache, which the
                    // hot-schedule change handler below reads back.
                    updateEditMode(false);
                    showToastMsgLong("操作成功");
                    //同步原数据
                    mPresenter.updateOriginFollow(dragAdapter.getData());
                    HotScheduleManager.saveSelectCache(dragAdapter.getData());
                } else {
                    showToastMsgLong("操作失败");
                }
            }
        });
        tabGameTypeSelector.setOnItemClickListener(new TabSelector.OnItemClickListener<String>() {
            @Override
            public void onItem(String data, int position) {
                // Switching sport swaps the region selector's adapter: esports selects game index
                // 0, sport tab 0 selects region 1, and sport tab 1 selects region 3.
                if (position == 2) {
                    isSelectedESport = true;
                    tabCountrySelector.setAdapter(tabESportTypeAdapter);
                    tabCountrySelector.setSelectItem(0);
                } else {
                    isSelectedESport = false;
                    tabCountrySelector.setAdapter(tabCountryAdapter);
                    tabCountrySelector.setSelectItem(0 == position ? 1 : 3);
                }
            }
        });
        tabCountrySelector.setOnItemClickListener(new TabSelector.OnItemClickListener<String>() {
            @Override
            public void onItem(String data, int position) {
                // The dialog loading shown here is hidden in the libGroupData observer.
                showDialogLoading();
                if (isSelectedESport) {
                    // The game type comes from the tab's text, not its index, because the esports
                    // tab list varies with configuration.
                    mPresenter.getTournamentDataList(getESportGameType(data), dragAdapter.getData());
                } else {
                    // Collapses every expanded group before loading, so expansion state held by
                    // group index does not carry over to a new group list.
                    for (int i = 0; i < expandAdapter.getGroupCount(); i++) {
                        if (expandListview.isGroupExpanded(i)) {
                            expandListview.collapseGroup(i);
                        }
                    }
                    mPresenter.getLibGroup(tabGameTypeSelector.getCurrentSelected(), position);
                }

            }

            @Override
            public void onSelectedItem(String data, int position) {
                // A programmatic selection triggers the same load as a tap.
                onItem(data, position);
            }
        });

        // Results of getLibGroup land here. A non-empty list hides the in-header placeholder; an
        // empty list or a failure clears the adapter and shows the placeholder with an empty or
        // no-network image.
        mPresenter.libGroupData.observe(this, result -> {
            hideDialogLoading();
            subPlaceholderView.hideLoading();
            if (result.isSuccessed()) {
                if (result.getData() != null && !result.getData().isEmpty()) {
                    subPlaceholderView.setVisibility(View.GONE);
                    expandAdapter.setNewData(result.getData());
                } else {
                    expandAdapter.setNewData(new ArrayList<>());
                    subPlaceholderView.setVisibility(View.VISIBLE);
                    subPlaceholderView.setEmptyImage(R.drawable.wushuju_01);
                    subPlaceholderView.showEmpty("暂无数据");
                }
            } else {
                expandAdapter.setNewData(new ArrayList<>());
                subPlaceholderView.setVisibility(View.VISIBLE);
                subPlaceholderView.setEmptyImage(R.drawable.wuwangluo01);
                subPlaceholderView.showEmpty(result.getErrorMsg());
            }
        });
        // Esports sport types open the game data page with the tournament id and the whole grid
        // list; any other type opens match library detail with tournament and season ids as
        // strings.
        dragAdapter.setOnItemClickListener((adapter, view, position) -> {
            MatchLib matchLib = dragAdapter.getItem(position);
            if (null == matchLib) return;
            if (matchLib.getSportType() == MatchEnum.DOTA.code ||
                    matchLib.getSportType() == MatchEnum.CS.code ||
                    matchLib.getSportType() == MatchEnum.LOL.code ||
                    matchLib.getSportType() == MatchEnum.KOG.code
            ) {
                RouterIntent.startGameDataDetailActivity(getActivity(), matchLib.getTournamentId(),
                        matchLib.getSportType(), true, (ArrayList<MatchLib>) dragAdapter.getData());
            } else {
                ActivityLauncher.matchLibDetailActivity(getActivity(), new MatchLibDetailParams(matchLib.getSportType(),
                        String.valueOf(matchLib.getTournamentId()), String.valueOf(matchLib.getSeasonId())));
            }
        });
        // The item is marked unfollowed and compareData runs while it is still in the grid; only
        // after that is it removed by position.
        dragAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_delete) {
                MatchLib matchLib = dragAdapter.getItem(position);
                if (null != matchLib) {
                    matchLib.setFollow(false);
                    if(mPresenter.compareData(expandAdapter.getData(), dragAdapter.getData()) ){
                        expandAdapter.notifyDataSetChanged();
                    }
                    dragAdapter.remove(position);
                }
            }
        });

        expandListview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true at the end consumes every group click, so the list's default
                // toggling never runs. In esports mode the click opens a detail page and never
                // expands the group.
                if (isSelectedESport) {
                    if (groupPosition >= 0 && groupPosition <= expandAdapter.getData().size()) {
                        MatchLibGroup group = expandAdapter.getData().get(groupPosition);
                        if (null == group) return true;
                        RouterIntent.startGameDataDetailActivity(getActivity(), group.id, group.sportId, group.isFollow(), (ArrayList<MatchLib>) dragAdapter.getData());
                    }
                } else {
                    // Outside esports the group is toggled by hand and its arrow is rotated to
                    // match: 0 degrees when collapsed, 180 when expanded. setSelectedGroup brings
                    // a newly expanded group into view.
                    View arrowView = null;
                    if (null != v) {
                        arrowView = v.findViewById(R.id.arrow_image);
                    }
                    if (parent.isGroupExpanded(groupPosition)) {
                        parent.collapseGroup(groupPosition);
                        if (null != arrowView) {
                            arrowView.setRotation(0);
                        }
                    } else {
                        parent.expandGroup(groupPosition);
                        if (null != arrowView) {
                            arrowView.setRotation(180);
                        }
                        parent.setSelectedGroup(groupPosition);
                    }
                }
                return true;
            }
        });
        expandAdapter.setOnChildSelectClickListener((parent, v, groupPosition, childPosition, id) -> {
            if (childPosition == -1) {//二级菜单0的位置，为点击父pos
                addESportMatchToHot(v, groupPosition);
            } else {
                // For a real child, findById gives the child's index in the grid, and a negative
                // value means it is not followed there.
                MatchLib libChild = (MatchLib) expandAdapter.getChild(groupPosition, childPosition);
                if (null == libChild) return;
                int followPosition = mPresenter.findById(dragAdapter.getData(), libChild.getTournamentId());
                if (!libChild.isFollow()) {//关注
                    if (followPosition < 0) {//不存在相同
                        //超过可添加上限（如果点击的条目已经在收藏列表中，则不提示超过可添加上限
                        if (dragAdapter.getItemCount() > 29) {
                            showToastMsgLong("已达可添加上限（30）");
                        } else {
                            libChild.setFollow(!libChild.isFollow());
                            if (null != v) {
                                v.findViewById(R.id.iv_selector).setSelected(libChild.isFollow());
                            }
                            // The grid gets a new MatchLib filled with the child's fields, so the
                            // grid item and the list child are separate objects with their own
                            // follow flags.
                            MatchLib newMatchLib = new MatchLib();
                            newMatchLib.setTournamentId(libChild.getTournamentId());
                            newMatchLib.setCnAlias(libChild.getCnAlias());
                            newMatchLib.setCnName(libChild.getCnName());
                            newMatchLib.setLogo(libChild.getLogo());
                            newMatchLib.setFollow(libChild.isFollow());
                            newMatchLib.setSeasonId(libChild.getSeasonId());
                            newMatchLib.setSportType(libChild.getSportType());
                            newMatchLib.setLogoUrl(libChild.getLogoUrl());
                            newMatchLib.setType(libChild.getType());
                            // For sport type 1, matches that isDefaultMatch recognises get isEdit
                            // 0; every other added match gets 1.
                            if (1 == libChild.getSportType()) {//默认收藏列表不允许编辑
                                newMatchLib.setIsEdit(mPresenter.isDefaultMatch(libChild.getCnAlias()) ? 0 : 1);
                            } else {
                                newMatchLib.setIsEdit(1);
                            }
                            dragAdapter.addData(newMatchLib);
                        }
                    } else {
                        showToastMsgLong("该赛事已关注");
                    }
                } else {
                    //在默认版块中已加入默认关注，再次点击不移除
                    if (1 == libChild.getSportType() && mPresenter.isDefaultMatch(libChild.getCnAlias())) {
                        return;
                    }
                    //取消关注
                    if (followPosition >= 0) {//存在
                        libChild.setFollow(!libChild.isFollow());
                        if (null != v) {
                            v.findViewById(R.id.iv_selector).setSelected(libChild.isFollow());
                        }
                        dragAdapter.remove(followPosition);
                    }
                }
            }
        });
        // Returning false leaves the list's own child-click handling in place after the detail
        // page is opened.
        expandListview.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
            MatchLib libChild = (MatchLib) expandAdapter.getChild(groupPosition, childPosition);
            if (null == libChild) return false;
            ActivityLauncher.matchLibDetailActivity(getActivity(), new MatchLibDetailParams(libChild.getSportType(),
                    String.valueOf(libChild.getTournamentId()), String.valueOf(libChild.getSeasonId())
            ));
            return false;
        });
        // Login, logout and league-attention events each leave edit mode before reloading, which
        // drops any unsaved grid edits.
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
                updateEditMode(false);
                initData();
            }
        });

        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observe(this, new Observer<LogoutEvent>() {
            @Override
            public void onChanged(LogoutEvent userInfo) {
                updateEditMode(false);
                initData();
            }
        });
        LiveEventBus.get("KEY_MATCH_LIB_LEAGUE_ATTENTION", LeagueAttentionEvent.class).observe(this, new Observer<LeagueAttentionEvent>() {
            @Override
            public void onChanged(LeagueAttentionEvent attentionEvent) {
                updateEditMode(false);
                initData();
            }
        });
        //联赛热门变更通知
        LiveEventBus.get("SCORE_HOT_SCHEDULE_CHANGE", Long.class)
                .observe(this, leagueId -> {
                    // The cache is read off the main thread; it is compared and applied on the UI
                    // thread, with the origin follow list updated before the adapter gets the new
                    // data.
                    RxJavaUtils.executeAsyncSingleTask(new RxAsyncTask<String, List<MatchLib>>("") {
                        @Override
                        public List<MatchLib> doInThread(String s) {
                            List<MatchLib> cacheList = HotScheduleManager.getSelectCacheList();
                            return cacheList;
                        }

                        @Override
                        public void doInUIThread(List<MatchLib> matchLibs) {
                            // Unlike the other call sites, compareData's result is not checked
                            // here; the list is redrawn each time after the grid takes the cached
                            // list.
                            mPresenter.compareData(expandAdapter.getData(), matchLibs);
                            mPresenter.updateOriginFollow(matchLibs);
                            dragAdapter.setNewData(matchLibs);
                            expandAdapter.notifyDataSetChanged();
                        }
                    });
                });
    }

    @Override
    protected void initData() {
        // Reloads the hot grid and the group list together; for groups it passes the current sport
        // tab and region tab indices.
        showPageLoading();
        mPresenter.getMyHotMatch();
        mPresenter.getLibGroup(tabGameTypeSelector.getCurrentSelected(), tabCountrySelector.getCurrentSelected());
    }

    @Override
    protected void processClick(View view) {

    }


    private void showDialog() {
        // When isChanged reports no difference from the saved list, edit mode ends without a
        // dialog.
        if (!mPresenter.isChanged(dragAdapter.getData())) {
            updateEditMode(false);
            return;
        }
        // The dialog is created once and reused. The open check stops a second show, and the
        // listener is set again on each call.
        if (null == choiceDialog) {
            choiceDialog = new ChoiceDialog(getContext(), "是否保存此次编辑效果？");
        }
        if (choiceDialog.isShowing()) return;
        choiceDialog.setSureOrCancelListener(new ChoiceDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                // Cancel leaves edit mode and asks the view model to restore the original follow
                // list instead of saving.
                choiceDialog.dismiss();
                updateEditMode(false);
                //取消恢复数据
                mPresenter.getOriginFollow();
            }

            @Override
            public void sure() {
                choiceDialog.dismiss();
                // The loading shown here is hidden by the saveLibData observer, which also ends
                // edit mode on success.
                showDialogLoading();
                mPresenter.saveFollow(dragAdapter.getData());
            }
        });
        choiceDialog.show();
    }

    /**
     * 点击二级父item, 添加或者移除热门
     */
    private void addESportMatchToHot(View contentView, int groupPosition) {
        // Handles a tap on a group's own selector, which the child-select callback reports with
        // childPosition -1. The group's string tournamentId is parsed to a long for the grid
        // lookup.
        MatchLibGroup group = expandAdapter.getData().get(groupPosition);
        int positionFollow = mPresenter.findById(dragAdapter.getData(), StringParser.toLong(group.tournamentId));
        if (group.isFollow()) {
            //在默认版块中已加入默认关注，再次点击不移除
            if (mPresenter.isDefaultMatch(group.cnAlias)) return;
            if (positionFollow >= 0) {
                group.isFollow = 0;
                if (null != contentView) {
                    contentView.findViewById(R.id.iv_selector).setSelected(group.isFollow());
                }
                dragAdapter.remove(positionFollow);
            }

        } else {
            //已在收藏列表中
            if (positionFollow >= 0) {
                showToastMsgLong("该赛事已关注");
                return;
            }
            //超过可添加上限（如果点击的条目已经在收藏列表中，则不提示超过可添加上限
            if (dragAdapter.getItemCount() > 29) {
                showToastMsgLong("已达可添加上限（30）");
            } else {
                //不存在
                group.isFollow = 1;
                if (null != contentView) {
                    contentView.findViewById(R.id.iv_selector).setSelected(group.isFollow());
                }
                MatchLib newMatchLib = new MatchLib();
                newMatchLib.setTournamentId(group.id);
                newMatchLib.setCnAlias(group.cnAlias);
                newMatchLib.setCnAlias(group.cnAlias);
                newMatchLib.setCnName(group.getCnName());
                newMatchLib.setLogo(group.logoUrl);
                newMatchLib.setFollow(group.isFollow());
                newMatchLib.setSportType(group.sportId);
                newMatchLib.setType(group.type);
                // Every group added from here is editable in the grid, with no default-match
                // exception.
                newMatchLib.setIsEdit(1);//加入到收藏列表，都可编辑
                dragAdapter.addData(newMatchLib);
            }
        }
    }

    /**
     * Keeps the toggle's selected state and both adapters' edit modes in step; every edit-mode
     * change goes through here.
     */
    private void updateEditMode(boolean isEdit) {
        tvEdit.setSelected(isEdit);
        dragAdapter.setEditMode(isEdit);
        expandAdapter.setEditMode(isEdit);
    }

    /**
     * 运动类型table
     */
    private List<String> createGameTypeTab() {
        // Index order matters: position 2 is treated as esports by the sport tab listener, and
        // sportType maps to indices 0 to 2.
        List<String> tabs = new ArrayList<>();
        tabs.add("足球");
        tabs.add("篮球");
        tabs.add("电竞");
        return tabs;
    }

    //电竞游戏类型
    private List<String> createESportGameTypeTab() {
        // Holds only the games enabled in MatchESportConfig, so it has zero to four entries and a
        // game's index can shift.
        List<String> tabs = new ArrayList<>();
        if (MatchESportConfig.isShowDOTA2()) {
            tabs.add(MatchEnum.DOTA.desc);
        }
        if (MatchESportConfig.isShowCSGO()) {
            tabs.add(MatchEnum.CS.desc);
        }
        if (MatchESportConfig.isShowLOL()) {
            tabs.add(MatchEnum.LOL.desc);
        }
        if (MatchESportConfig.isShowKOG()) {
            tabs.add(MatchEnum.KOG.desc);
        }
        return tabs;
    }

    /**
     * Matches by display text; any name that is not DOTA, CS or LOL, including an unknown one,
     * yields the KOG code.
     */
    private int getESportGameType(String name) {
        if (MatchEnum.DOTA.desc.equals(name)) {
            return MatchEnum.DOTA.code;
        } else if (MatchEnum.CS.desc.equals(name)) {
            return MatchEnum.CS.code;
        }  else if (MatchEnum.LOL.desc.equals(name)) {
            return MatchEnum.LOL.code;
        }
        return MatchEnum.KOG.code;
    }

    /**
     * 国家table
     */
    private List<String> createCountryTab() {
        // Index order matters: index 1 is the default for the first sport tab and index 3 for the
        // second, and the position is passed to getLibGroup.
        List<String> tabs = new ArrayList<>();
        tabs.add("洲际");
        tabs.add("欧洲");
        tabs.add("亚洲");
        tabs.add("南美");
        tabs.add("北美");
        tabs.add("非洲");
        tabs.add("大洋");
        return tabs;
    }
}
