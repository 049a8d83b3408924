/*
 * Shows a season's statistics as a table with a tab strip of stat categories, two lists (left and
 * right) that get the same rows and scroll together, and a footer remark. initData asks the view
 * model for tabs and extra info. The tab observer fills the titles and calls ChangePage, which
 * requests the rows for the selected tab. The row observer then calls setData, which builds a
 * header row plus sorted data rows for both adapters. Tab selection, the all/home/away buttons and
 * season messages from the event bus all update the view model and reload through ChangePage,
 * while column sorting re-runs setData on rows already loaded.
 */
package com.yb.ballworld.score.ui.match.score.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.api.data.MatchLibData;
import com.yb.ballworld.baselib.api.data.MatchLibDataTab;
import com.yb.ballworld.baselib.api.data.MatchLibDataTab2;
import com.yb.ballworld.baselib.api.data.MatchLibSeason;
import com.yb.ballworld.baselib.data.MatchEnum;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshIntervalFragment;
import com.yb.ballworld.common.base.LifecycleHandler;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.utils.OnMultiClickListener;
import com.yb.ballworld.common.widget.locktableview2.TableCell;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.ui.match.score.activity.MatchLibDetailActivity;
import com.yb.ballworld.score.ui.match.score.adapter.MatchDataLeftAdapter;
import com.yb.ballworld.score.ui.match.score.adapter.MatchDataRightAdapter;
import com.yb.ballworld.score.ui.match.score.presenter.MatchLibDataVM;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * 数据页面
 */
public class MatchLibDataFragment extends BaseRefreshIntervalFragment {

    /**
     * Holds tabData, listData and extend; table code here reads their current LiveData values
     * rather than the observer arguments.
     */
    private MatchLibDataVM vm;
    private Button btn_all, btn_host_place, btn_away_place;
    private LinearLayout liner_zhuge;
    MatchDataLeftAdapter matchDataLeftAdapter;
    MatchDataRightAdapter matchDataRightAdapter;
    RecyclerView rvDataLeft, rvDataRight;
    /**
     * Made visible only when the current tab has more than five columns, and made invisible
     * (keeping its space) otherwise.
     */
    private ImageView iv_animation_view;

    /**
     * Puts the sport type into the fragment's arguments under "MATCH_LIB_SPORT_TYPE" before
     * returning the new fragment.
     */
    public static Fragment newInstance(int type){
        Bundle bundle=new Bundle();
        bundle.putInt("MATCH_LIB_SPORT_TYPE",type);
        MatchLibDataFragment fragment = new MatchLibDataFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private PlaceholderView placeholderView;

    @Override
    protected int getLayoutId() {
        return R.layout.score_fragment_match_lib_data;
    }

    @Override
    public void initVM() {
        vm = getViewModel(MatchLibDataVM.class);
        // A non-null result replaces every title with the stat names in order, so tab positions
        // line up with the indexes used by position, and ChangePage then loads rows for that tab.
        // A null data result leaves the tabs unchanged, though the loading dialog is still hidden.
        vm.tabData.observe(this, new Observer<LiveDataResult<List<MatchLibDataTab>>>() {
            @Override
            public void onChanged(LiveDataResult<List<MatchLibDataTab>> result) {
                hideDialogLoading();
                if (result.getData() == null) return;
                titles.clear();
                for (int i = 0; i < result.getData().size(); i++) {
                    titles.add(result.getData().get(i).getStatName());
                }
                tabLayout.setTitles(titles);
                ChangePage();
            }

        });

        // The argument is ignored because setData reads vm.listData itself. Passing 2 sorts the
        // freshly loaded rows in descending order by column index, which ChangePage has just reset
        // to 0.
        vm.listData.observe(this, new Observer<LiveDataResult<List<MatchLibData>>>() {
            @Override
            public void onChanged(LiveDataResult<List<MatchLibData>> listLiveDataResult) {
                hideDialogLoading();
               setData(2);

            }
        });
    }

    private LinearLayout mContentView;
    private SlidingTabLayout tabLayout;
    /**
     * Cleared and refilled on each tab result, then handed to the tab layout.
     */
    private List<String> titles = new ArrayList<>();

    @Override
    protected void initView() {
        tabLayout = (SlidingTabLayout) findViewById(R.id.x_tab_match_data);
        placeholderView = findViewById(R.id.placeholder);
        mContentView = (LinearLayout) findViewById(R.id.contentView);
        btn_all = findViewById(R.id.btn_all);
        btn_all.setSelected(true);
        btn_all.setTextColor(Color.parseColor("#ffffff"));
        btn_host_place = findViewById(R.id.btn_host_place);
        btn_away_place = findViewById(R.id.btn_away_place);
        rvDataLeft = findView(R.id.rv_dataLeft);
        rvDataRight = findView(R.id.rv_dataRight);
        matchDataLeftAdapter = new MatchDataLeftAdapter();
        rvDataLeft.setAdapter(matchDataLeftAdapter);
        // y is the tapped column, which becomes index, and x is the new sort state passed to
        // setData; the rows already held are re-sorted without a new request.
        matchDataRightAdapter = new MatchDataRightAdapter((x, y) -> {
            index = y;
            setData(x);
            return null;
        });
        rvDataRight.setAdapter(matchDataRightAdapter);
        // keep the left and right lists scrolling together
        rvDataLeft.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Only the list the user is moving forwards its offset. scrollBy does not move the
                // other list out of the idle state, so its own listener does not echo the scroll
                // back.
                if(rvDataLeft.getScrollState() != RecyclerView.SCROLL_STATE_IDLE)
                    rvDataRight.scrollBy(dx, dy);
            }
        });
        rvDataRight.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if(rvDataRight.getScrollState() != RecyclerView.SCROLL_STATE_IDLE)
                    rvDataLeft.scrollBy(dx, dy);
            }
        });
        liner_zhuge=findView(R.id.liner_zhuge);
        iv_animation_view=findView(R.id.iv_animation_view);

    }
    LifecycleHandler handler=new LifecycleHandler(this);
    /**
     * Zero-based index of the selected tab; it selects column names from tabData, and position + 1
     * is the argument passed to getList.
     */
    int  position=0;
    /**
     * Column the rows are ordered by and whose header cell carries the sort state; ChangePage sets
     * it back to 0.
     */
    int index=0;
    /**
     * x is the sort state for column index: 2 sorts descending, 3 ascending, any other value keeps
     * the current order. Without data in listData and tabData, or with position past the last
     * tab, nothing changes.
     */
    void setData(int x)
    {
            if (vm.listData.getValue() == null || vm.tabData.getValue() == null) return;
            List<MatchLibData> tables=vm.listData.getValue().getData();
            List<MatchLibDataTab>tabs=  vm.tabData.getValue().getData();
            if (tables == null || tabs == null) return;
         // The remark footer is hidden when either list is empty. This runs before the position
         // check, so the footer is updated even when no table is built.
         if(tables.size()==0|| tabs.size()==0)
         {
             findView(R.id.remark).setVisibility(View.GONE);
         }
         else {
             findView(R.id.remark).setVisibility(View.VISIBLE);
         }
            if (position >= tabs.size()) return;
            if(tabs.get(position).getColumnName().size()>5)
            {
                iv_animation_view.setVisibility(View.VISIBLE);
            }
            else {
                iv_animation_view.setVisibility(View.INVISIBLE);
            }
        // List handed to both adapters: one header row of item type 1 first, then every data row
        // set to item type 2.
        List<MatchLibData>tables1=new LinkedList<>();
        MatchLibData matchLibData=new MatchLibData();
        matchLibData.setItemType(1);
        List<MatchLibDataTab2>list=new LinkedList<>();
        // Each column name becomes a header cell. Only the cell at index carries x and all others
        // get state 1, so tapping a new column clears the state shown on the previous one.
        for (int i = 0; i < tabs.get(position).getColumnName().size(); i++) {
            MatchLibDataTab2 tab2 = new MatchLibDataTab2();
            tab2.setStatName(tabs.get(position).getColumnName().get(i));
            if (index == i) {
                tab2.setState(x);
            } else {
                tab2.setState(1);
            }
            list.add(tab2);
        }
        matchLibData.setList(list);
        // Derives each row's sort key from its cell at index. For example, "2:1" gives 2 + 1 =
        // 3.0, "1.5" gives 1.5, and an empty or "-" cell gives -0.0 and is written back as "-".
        // These writes change the view model's own row objects.
        for (int i = 0; i < tables.size(); i++) {
            try {
                tables.get(i).setItemType(2);
                String value = tables.get(i).getTotal().get(index);
                if (TextUtils.isEmpty(value) || value.equals("-")) {
                    tables.get(i).setOrder(-0.0f);
                    tables.get(i).getTotal().set(index, "-");
                } else {
                    if (value.contains(":")) {
                        tables.get(i).setOrder(Float.parseFloat(value.split(":")[0]) + Float.parseFloat(value.split(":")[1]));
                    } else
                        tables.get(i).setOrder(Float.parseFloat(value));
                }
            } catch (Exception e) {
                // A failed parse or a short total list sorts that row like an empty cell, and the
                // loop goes on.
                tables.get(i).setOrder(-0.0f);
                e.printStackTrace();
            }
        }
        // The comparators use < and >, so -0.0 ties with 0.0, and because Collections.sort is
        // stable, tied rows keep their previous order. With x == 2, keys 1.5, 3.0, -0.0 become
        // 3.0, 1.5, -0.0; x == 3 gives the reverse. The view model's list is reordered in place,
        // so the next call starts from this order.
        if (x == 2) {
            Collections.sort(tables, (o1, o2) -> {
                            if (o1.getOrder() > o2.getOrder()) {
                                return -1;
                            } else if (o1.getOrder() < o2.getOrder()) {
                                return 1;
                            } else return 0;
                        });
                    } else if (x == 3) {
                Collections.sort(tables, (o1, o2) -> {
                            if (o1.getOrder() > o2.getOrder()) {
                                return 1;
                            } else if (o1.getOrder() < o2.getOrder()) {
                                return -1;
                            } else {
                                return 0;
                            }
                        });

                    }
                    // Both adapters receive the same rows in the same order so that positions on
                    // the left and right match.
                    tables1.add(matchLibData);
                    tables1.addAll(tables);
            matchDataLeftAdapter.setNewData(tables1);
            matchDataRightAdapter.setNewData(tables1);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void bindEvent() {

       // While a finger drags either list, liner_zhuge is made invisible, and it comes back on
       // lift. Returning false lets the RecyclerView still receive the touch and scroll.
       rvDataLeft.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        liner_zhuge.setVisibility(View.INVISIBLE);
                        break;
                    case MotionEvent.ACTION_UP:
                        liner_zhuge.setVisibility(View.VISIBLE);
                        break;
                }
                return false;
            }
        });
        rvDataRight.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        liner_zhuge.setVisibility(View.INVISIBLE);
                        break;
                    case MotionEvent.ACTION_UP:
                        liner_zhuge.setVisibility(View.VISIBLE);
                        break;
                }
                return false;
            }
        });
        // Selecting a tab stores its position and reloads the rows; reselecting the current tab
        // does nothing.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                MatchLibDataFragment.this.position = position;
                ChangePage();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Retry from the error placeholder reruns initData, which fetches tabs and extra info
        // again, not just the rows.
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogLoading();
                initData();
            }
        });

        // The three filter buttons pass 1, 2 or 3 as the second setParams argument together with
        // the current seasonId, restyle the buttons, then reload rows for the current tab.
        btn_all.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                vm.setParams(seasonId, 1);
                updateBtnSelectStatus(MatchEnum.MATCH_FOOTBALL_ALL.code);
                ChangePage();
            }
        });
        btn_host_place.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                vm.setParams(seasonId, 2);
                updateBtnSelectStatus(MatchEnum.MATCH_FOOTBALL_HOST.code);
                ChangePage();
            }
        });
        btn_away_place.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                vm.setParams(seasonId, 3);
                updateBtnSelectStatus(MatchEnum.MATCH_FOOTBALL_AWAY.code);
                ChangePage();
            }
        });

        //赛季选择
        LiveEventBus.get("KEY_MATCH_LIB_SEASON_SELECT", MatchLibSeason.class).observe(this, new Observer<MatchLibSeason>() {
            @Override
            public void onChanged(MatchLibSeason matchLibSeason) {
                Log.d("打印赛季选择器消息分发","收到消息12");
                // A null message or one with an empty season id is ignored. Otherwise the id is
                // kept in seasonId so later filter clicks send it, and the rows are reloaded.
                if (matchLibSeason != null){
                    if (!TextUtils.isEmpty(matchLibSeason.getSeasonId())){
                        MatchLibDataFragment.this.seasonId = matchLibSeason.getSeasonId();
                        vm.setSeasonId(seasonId);
                        ChangePage();
                    }
                }
            }
        });
    }

    /**
     * 筛选按钮状态切换
     */
    private void updateBtnSelectStatus(int code) {
        // Each button is marked selected, with text #02b5ff, when code equals its football or its
        // basketball constant; otherwise it is unselected with #ffffff text.
        btn_all.setSelected(code == MatchEnum.MATCH_FOOTBALL_ALL.code || code == MatchEnum.MATCH_BASKETBALL_ALL.code);
        btn_all.setTextColor(code == MatchEnum.MATCH_FOOTBALL_ALL.code || code == MatchEnum.MATCH_BASKETBALL_ALL.code ? Color.parseColor("#02b5ff") : Color.parseColor("#ffffff"));

        btn_host_place.setSelected(code == MatchEnum.MATCH_FOOTBALL_HOST.code || code == MatchEnum.MATCH_BASKETBALL_HOST.code);
        btn_host_place.setTextColor(code == MatchEnum.MATCH_FOOTBALL_HOST.code || code == MatchEnum.MATCH_BASKETBALL_HOST.code ? Color.parseColor("#02b5ff") : Color.parseColor("#ffffff"));

        btn_away_place.setSelected(code == MatchEnum.MATCH_FOOTBALL_AWAY.code || code == MatchEnum.MATCH_BASKETBALL_AWAY.code);
        btn_away_place.setTextColor(code == MatchEnum.MATCH_FOOTBALL_AWAY.code || code == MatchEnum.MATCH_BASKETBALL_AWAY.code ? Color.parseColor("#02b5ff") : Color.parseColor("#ffffff"));
    }

    private String seasonId;

    /**
     * Resetting index to 0 before the request means the incoming rows are sorted by the first
     * column. The remark is set at once from getBottomWord, so its time comes from whatever extend
     * value is already held.
     */
    void ChangePage() {
        index = 0;
        showDialogLoading();
        vm.getList(position + 1);
        String bottomword = getBottomWord(position);
        ((TextView) findView(R.id.remark)).setText(bottomword);
    }

    String getBottomWord(int i) {
        // The update time defaults to now and is replaced by extend's dataUpdateTime, read by Date
        // as epoch milliseconds, when that data is present. Tab positions 0 through 6 each get
        // their own explanatory line followed by that time, and any other position yields an empty
        // remark.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String n = sdf.format(new Date());//表示格式化当前时间
        if (vm.extend.getValue() != null) {
            if (vm.extend.getValue().getData() != null) {
                n = sdf.format(new Date(vm.extend.getValue().getData().getDataUpdateTime()));//表示格式化时间戳
            }
        }
        if (i == 0) {
            return "让球统计，指数参照bet365初始指数\n让球方为上盘，受让方为下盘，平手则为平盘\n数据更新于" + n;
        } else if (i == 1) {
            return "大小球统计，指数参照bet365初始指数\n数据更新于" + n;
        } else if (i == 2) {
            return "进球总数，计算球队当场比赛的得失球之和\n数据更新于" + n;
        } else if (i == 3) {
            return "进球时间统计，计算球队在每15分钟内的得失球\n数据更新于" + n;
        } else if (i == 4) {
            return "半全场，统计球队45分钟、90分钟对应的赛果\n数据更新于" + n;
        } else if (i == 5) {
            return "角球数，统计球队当场比赛获得和送出的角球机会\n数据更新于" + n;
        } else if (i == 6) {
            return "红黄牌，统计球队当场比赛双方罚牌总数，1红牌=2黄牌\n数据更新于" + n;
        }
        return "";

    }


    /**
     * Builds rows of TableCell: a header with a team cell followed by one cell per column name,
     * then, for each non-null row, a rank-and-name cell followed by that row's totals.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void showContent() {
        try
        {
        ArrayList<List<TableCell>> dataList = new ArrayList<>();
        List<TableCell> tableCells = new ArrayList<>();
        TableCell cell1 = new TableCell("  球队", " ");
        cell1.setBackgropColor(R.color.color_f6f7f9);
        cell1.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);

        cell1.setWidth(AppUtils.getDimension(R.dimen.dp_100));
        tableCells.add(cell1);
        List<String> strings = vm.tabData.getValue().getData().get(position).getColumnName();
        // A column-name list shorter than five gets exactly one blank entry appended, which
        // changes the view model's own list; a list of three therefore ends at four.
        if (strings.size() < 5)
            strings.add("");
        if (strings.size() > 5) {
            iv_animation_view.setVisibility(View.VISIBLE);
        } else {
            iv_animation_view.setVisibility(View.INVISIBLE);
        }
        for (String s : strings) {
            TableCell cell = new TableCell(s, R.color.color_f6f7f9);
            tableCells.add(cell);
        }
        dataList.add(tableCells);


        List<MatchLibData> tableBeans = vm.listData.getValue().getData();
        if (tableBeans != null && tableBeans.size() > 0) {
            for (MatchLibData matchLibData : tableBeans) {
                if (matchLibData != null) {
                    List<TableCell> tableCells1 = new ArrayList<>();
                    String num_string;
                    // Ranks below 10 get a trailing space, so "7 " and "12" are both two
                    // characters long.
                    if (matchLibData.getRank() < 10)
                        num_string = matchLibData.getRank() + " ";
                    else
                        num_string = matchLibData.getRank() + "";


                    TableCell cell = new TableCell(num_string, matchLibData.getName());
                    cell.setBackgropColor(R.color.color_fffbfbfb);
                    cell.setWidth(AppUtils.getDimension(R.dimen.dp_100));
                    tableCells1.add(cell);
                    // As with the column names, a totals list shorter than five gets one blank
                    // entry appended in place.
                    if (matchLibData.getTotal().size() < 5) matchLibData.getTotal().add("");
                    int i = 0;
                    for (String s : matchLibData.getTotal()) {
                        if (i == 1) {
                            TableCell cell2 = new TableCell(s, R.color.color_ffffff);
                            tableCells1.add(cell2);

                        } else {

                            TableCell cell2 = new TableCell(s, R.color.color_ffffff);
                            tableCells1.add(cell2);
                        }
                        i++;
                    }
                    dataList.add(tableCells1);
                }
            }
        }
        // When only the header row exists, the empty page is shown instead of the content; if any
        // step throws, the error is logged and the views keep their previous state.
        if (!dataList.isEmpty() && dataList.size() != 1) {
            placeholderView.setVisibility(View.GONE);
            mContentView.setVisibility(View.VISIBLE);
        } else {
            showPageEmpty("暂无数据");
            ((LinearLayout) placeholderView.getParent()).setVisibility(View.VISIBLE);
            mContentView.setVisibility(View.GONE);
        }

    }
       catch (Exception e){
            Log.d("数据页报错信息",e.getMessage());
        }
    }


    @Override
    protected void initData() {
        // The season id comes from the host only when the host is MatchLibDetailActivity;
        // otherwise seasonId stays as it was and setParams is not called here. Rows are not
        // requested here and follow once the tab observer calls ChangePage.
        if (getActivity() != null && getActivity() instanceof MatchLibDetailActivity) {
            seasonId = ((MatchLibDetailActivity) getActivity()).getSeasonId();
            vm.setParams(seasonId, 1);
        }
        showDialogLoading();
        vm.getTab(1);
        vm.getExtend();
    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    public boolean enableLazyData() {
        return true;

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
