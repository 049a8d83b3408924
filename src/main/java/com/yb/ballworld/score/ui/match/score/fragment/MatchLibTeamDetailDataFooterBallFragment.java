/*
 * Shows a football team's season statistics as a row of season tabs above a stack of inflated
 * tables. Data comes from the view model owned by the host MatchLibTeamDetailActivity. initData
 * asks for the tab list, the tabSelect observer builds one tab per entry and requests team data
 * for the first, and the teamData observer clears and refills the average stats and seven tables.
 * Tab clicks and pull-to-refresh request team data again with the seasonId field, which the tabs,
 * refresh and initData all write and read. Table cells are filled by reflection, calling getters
 * named after view tags or key strings.
 */
package com.yb.ballworld.score.ui.match.score.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.baselib.api.data.MatchLibTeamTabSelect;
import com.yb.ballworld.baselib.api.data.TeamData;
import com.yb.ballworld.baselib.api.data.TeamDataAvgStat;
import com.yb.ballworld.baselib.api.data.TeamDataBase;
import com.yb.ballworld.baselib.api.data.TeamDataCorner;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshIntervalFragment;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.ui.match.score.activity.MatchLibTeamDetailActivity;
import com.yb.ballworld.score.ui.match.score.presenter.MatchLibTeamDetailVM;
import com.yb.ballworld.utils.DpUtil;

import java.lang.reflect.Method;
import java.util.Locale;

public class MatchLibTeamDetailDataFooterBallFragment extends BaseRefreshIntervalFragment {
    private MatchLibTeamDetailVM vm;
    private int teamId;
    private String seasonId = "";
    private int sportId;
    private PlaceholderView placeholderView;

    /**
     * Stores the values both in fields and in the argument Bundle, so getIntentData can restore
     * them from the Bundle when the fragment is recreated without going through this factory.
     */
    public static Fragment newInstance(int teamId, String seasonId, int sportId) {
        MatchLibTeamDetailDataFooterBallFragment instance = new MatchLibTeamDetailDataFooterBallFragment();
        instance.teamId = teamId;
        instance.seasonId = seasonId;
        instance.sportId = sportId;
        Bundle args = new Bundle();
        args.putInt("teamId", teamId);
        args.putString("seasonId", seasonId);
        args.putInt("sportId", sportId);
        instance.setArguments(args);
        return instance;
    }

    @Override
    protected void getIntentData() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        // The current field values serve as defaults, so a key missing from the Bundle keeps what
        // newInstance set.
        teamId = bundle.getInt("teamId", teamId);
        seasonId = bundle.getString("seasonId", seasonId);
        sportId = bundle.getInt("sportId", sportId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.match_lib_team_detail_data;
    }

    @Override
    public void initVM() {
        // The cast requires the fragment to be hosted by MatchLibTeamDetailActivity. The view
        // model belongs to that activity, so it is shared with other fragments that read from it,
        // such as the lineup fragment.
        vm = ((MatchLibTeamDetailActivity) getActivity()).getVm();
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return findView(R.id.srl_match_lib_refresh_layout);
    }

    @Override
    protected void initView() {
        initRefreshView();
        placeholderView = findView(R.id.pv_match_lib_placeholder);
        // The page starts on the empty placeholder, which is only hidden once a non-empty tab list
        // arrives.
        showPageEmpty("");
    }

    @Override
    protected void processClick(View view) {

    }


    @Override
    protected void bindEvent() {
        // Rebuilds the tab strip on every emission. removeAllViews runs first so a repeated result
        // replaces the tabs instead of appending to them.
        vm.tabSelect.observe(this, listLiveDataResult -> {
            if (listLiveDataResult != null && listLiveDataResult.getData() != null && listLiveDataResult.getData().size() > 0) {
                hidePage();
            }
            LinearLayout ll_contains = findView(R.id.ll_tabs);
            ll_contains.removeAllViews();
            // The tab container is shown only when there are at least two tabs. With a single tab
            // it stays hidden, but that tab still loads its data below.
            if (listLiveDataResult != null && listLiveDataResult.getData() != null && listLiveDataResult.getData().size() > 1) {
                findView(R.id.fl_schedule_round_container).setVisibility(View.VISIBLE);
            } else {
                findView(R.id.fl_schedule_round_container).setVisibility(View.GONE);
            }
            if (listLiveDataResult != null && listLiveDataResult.getData() != null) {
                for (int i = 0; i < listLiveDataResult.getData().size(); i++) {
                    MatchLibTeamTabSelect select = listLiveDataResult.getData().get(i);
                    TextView textView = new TextView(mContext);
                    textView.setText(select.getSelectName());
                    // The tag carries the season id string that the click handler passes to
                    // getTeamData.
                    textView.setTag(select.getSeasonIdArray());
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextSize(12);
                    // The first tab is drawn selected and its season is loaded right away, so an
                    // empty tab list triggers no team-data request at all.
                    if (i == 0) {
                        textView.setTextColor(Color.parseColor("#ffffff"));
                        textView.setBackgroundResource(R.drawable.bg_e3ac72_ffd1a1_radius_4);
                        seasonId = select.getSeasonIdArray();
                        vm.getTeamData(teamId, seasonId, sportId);
                    } else {
                        textView.setTextColor(Color.parseColor("#959db0"));
                        textView.setBackgroundResource(R.drawable.common_corner_white_stroke_f6f7f9);
                    }
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DpUtil.dp2px(80), DpUtil.dp2px(32));
                    params.setMargins(DpUtil.dp2px(5), DpUtil.dp2px(5), DpUtil.dp2px(5), DpUtil.dp2px(5));
                    params.gravity = Gravity.CENTER;
                    textView.setOnClickListener(v -> {
                        // Resets every tab to the unselected look before marking this one, so
                        // exactly one tab appears selected.
                        for (int j = 0; j < ll_contains.getChildCount(); j++) {
                            ((TextView) ll_contains.getChildAt(j)).setTextColor(Color.parseColor("#959db0"));
                            ll_contains.getChildAt(j).setBackgroundResource(R.drawable.common_corner_white_stroke_f6f7f9);
                        }
                        textView.setTextColor(Color.parseColor("#ffffff"));
                        textView.setBackgroundResource(R.drawable.bg_e3ac72_ffd1a1_radius_4);
                        seasonId = textView.getTag().toString();
                        vm.getTeamData(teamId, seasonId, sportId);
                    });
                    ll_contains.addView(textView, params);
                }
            }
        });
        // Each result redraws everything: the average stats first, then all seven tables in the
        // order below.
        vm.teamData.observe(this, teamDataLiveDataResult -> {
            // Ends any pull-to-refresh animation started by onRefreshData.
            stopRefresh();
            TeamData data = teamDataLiveDataResult.getData();
            findView(R.id.ll_avg).setVisibility(View.GONE);
            setAvgText(findView(R.id.ll_avg), data.getAvgStat());
            findView(R.id.ll_avg).setVisibility(View.VISIBLE);

            ((LinearLayout) findViewById(R.id.ll_contains)).removeAllViews();
            // Each call pairs header labels with getter keys by position, so key index j feeds
            // column j of every data row. A key list must therefore line up with the cells in the
            // chosen layout.
            addTableView("让球指数", new String[]{"", "已赛", "上盘", "下盘", "赢", "输", "近6场走势"}, new String[]{"hostGuestType", "matchSize", "overAsia", "underAsia", "overAsiaNum", "underAsiaNum", "recentList"}, data.getAsiaOdd().toArray(new TeamDataBase[0]));
            addTableView("大小指数", new String[]{"", "已赛", "≤2", "≥3", "大", "小", "近6场走势"}, new String[]{"hostGuestType", "matchSize", "underDx2", "overDx3", "overDxNum", "underDxNum", "recentList"}, data.getDxOdd().toArray(new TeamDataBase[0]));
            addTableView("进球总数", new String[]{"", "已赛", "0球", "1球", "2球", "3球", "4球", "5球", "6球", "7+"}, new String[]{"hostGuestType", "matchSize", "goal0", "goal1", "goal2", "goal3", "goal4", "goal5", "goal6", "goalMoreOrEqual7"}, data.getGoal().toArray(new TeamDataBase[0]));
            addTableView("进球时间", new String[]{"", "进球", "00~15", "16~30", "31~45", "46~60", "61~75", "76~90"}, new String[]{"hostGuestType", "goal", "range15", "range30", "range45", "range60", "range75", "range90"}, data.getGoalTime().toArray(new TeamDataBase[0]));
            addTableView("失球时间", new String[]{"", "失球", "00~15", "16~30", "31~45", "46~60", "61~75", "76~90"}, new String[]{"hostGuestType", "goal", "range15", "range30", "range45", "range60", "range75", "range90"}, data.getLoseTime().toArray(new TeamDataBase[0]));
            // Corner rows are TeamDataCorner objects passed in as TeamDataBase. Reflection
            // resolves getters on the runtime class, so the corner-specific keys still find their
            // getters.
            addTableView("角球分布", new String[]{"", "已赛", "≤7个", "8个", "9个", "10个", "11个", "≥12个"}, new String[]{"hostGuestType", "matchSize", "cornerLessOrEqual7", "corner8", "corner9", "corner10", "corner11", "cornerMoreOrEqual12"}, data.getCorner().toArray(new TeamDataCorner[0]));
            addTableView("半全场分布", new String[]{"", "胜胜", "胜平", "胜负", "平胜", "平平", "平负", "负胜", "负平", "负负"}, new String[]{"hostGuestType", "winAndWin", "winAndDraw", "winAndLose", "drawAndWin", "drawAndDraw", "drawAndLose", "loseAndWin", "loseAndDraw", "loseAndLose"}, data.getHalfFull().toArray(new TeamDataBase[0]));
        });
    }

    /**
     * Walks the layout tree depth-first, descending into nested LinearLayouts and filling each
     * tagged TextView. A tag such as BallPossession calls getBallPossession() on avgStat and shows
     * its toString(), with a percent sign added only for that tag. Any failure, such as a missing
     * getter or a null value, is caught and leaves that view's text as laid out.
     */
    void setAvgText(LinearLayout ll_contains, TeamDataAvgStat avgStat) {
        for (int i = 0; i < ll_contains.getChildCount(); i++) {
            if (ll_contains.getChildAt(i) instanceof LinearLayout) {
                setAvgText((LinearLayout) ll_contains.getChildAt(i), avgStat);
            } else if (ll_contains.getChildAt(i) instanceof TextView) {
                TextView textView = (TextView) ll_contains.getChildAt(i);
                if (textView.getTag() != null) {
                    try {
                        // The view tag names the getter of TeamDataAvgStat to show
                        String methodTag = textView.getTag().toString();
                        Method method = TeamDataAvgStat.class.getMethod("get" + methodTag);
                        String objectText = method.invoke(avgStat).toString();
                        if (textView.getTag().toString().equals("BallPossession")) {
                            objectText += "%";
                        }
                        textView.setText(objectText);
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * Inflates one table, fills its header row and three data rows, and appends it to ll_contains.
     * Input with a length other than three is dropped without drawing anything.
     */
    void addTableView(String title, String[] titleStrings, String[] keys, TeamDataBase[] data) {
        if (data.length != 3) {
            return;
        }
        // Move the first entry to the last row
        TeamDataBase item = data[0];
        // Example: input [a, b, c] becomes [b, c, a]. Reassigning the parameter builds a new
        // array, so the caller's array keeps its order.
        data = new TeamDataBase[]{data[1], data[2], item};
        View table;
        // The two odds tables use the plain layout, other eight-label tables use table8, and
        // everything else uses table10. For example, 进球总数 and 半全场分布 have ten labels and get
        // table10, while 角球分布 has eight and gets table8.
        if (title.equals("让球指数") || title.equals("大小指数")) {
            table = LayoutInflater.from(getContext()).inflate(R.layout.match_lib_team_detail_data_table, null);
        } else if (titleStrings.length == 8) {
            table = LayoutInflater.from(getContext()).inflate(R.layout.match_lib_team_detail_data_table8, null);
        } else {
            table = LayoutInflater.from(getContext()).inflate(R.layout.match_lib_team_detail_data_table10, null);
        }
        ((TextView) table.findViewById(R.id.tv_title)).setText(title);
        LinearLayout ll_contains = table.findViewById(R.id.ll_talbe);

        // Child 0 of ll_talbe is the header row, and child i (i ≥ 1) shows data[i - 1].
        for (int i = 0; i < ll_contains.getChildCount(); i++) {
            if (i == 0) {
                LinearLayout ll_titles = (LinearLayout) ll_contains.getChildAt(i);
                for (int j = 0; j < ll_titles.getChildCount(); j++) {
                    // Header cells past the supplied labels keep the text from the layout.
                    if (j < titleStrings.length)
                        ((TextView) ll_titles.getChildAt(j)).setText(titleStrings[j]);
                }
            } else {
                if (data.length > i - 1) {
                    TeamDataBase teamData = data[i - 1];
                    LinearLayout ll_team = (LinearLayout) ll_contains.getChildAt(i);
                    for (int j = 0; j < ll_team.getChildCount(); j++) {
                        try {
                            // Each key names a getter of the row's data object
                            String fieldName = keys[j];
                            // Capitalises the key to form the getter name, e.g. matchSize →
                            // getMatchSize. Locale.ROOT keeps the result independent of the device
                            // language.
                            fieldName = fieldName.substring(0, 1).toUpperCase(Locale.ROOT) + fieldName.substring(1);
                            // getDeclaredMethod searches only methods declared by the row's own
                            // runtime class, not inherited ones. A cell beyond the keys array or a
                            // missing getter throws, the catch skips it, and that cell stays
                            // unchanged.
                            Method method = teamData.getClass().getDeclaredMethod("get" + fieldName);
                            Object object = method.invoke(teamData);
                            // hostGuestType is shown as a label: 1 → 总, 2 → 主, and any other value
                            // → 客.
                            if (keys[j].equals("hostGuestType")) {
                                if (object.toString().equals("1")) {
                                    object = "总";
                                } else if (object.toString().equals("2")) {
                                    object = "主";
                                } else {
                                    object = "客";
                                }
                            }
                            // The recent-form cell is a nested LinearLayout of badges rather than
                            // a TextView. It is filled here, and continue skips the setText below.
                            if (keys[j].equals("recentList")) {
                                int[] recent = ((int[]) object);
                                LinearLayout ll_recent = (LinearLayout) ll_team.getChildAt(j);
                                for (int k = 0; k < ll_recent.getChildCount(); k++) {
                                    TextView tv_recent = (TextView) ll_recent.getChildAt(k);
                                    // Badges with no matching entry become INVISIBLE, which keeps
                                    // their space in the row.
                                    if (k >= recent.length) {
                                        tv_recent.setVisibility(View.INVISIBLE);
                                    } else {
                                        // Codes 1 and 3 get red badges, codes 2 and 4 get blue
                                        // ones, and any other code becomes a green 走.
                                        if (recent[k] == 1) {
                                            tv_recent.setBackgroundResource(R.drawable.bg_circle_red_18);
                                            tv_recent.setText("赢");
                                        } else if (recent[k] == 2) {
                                            tv_recent.setBackgroundResource(R.drawable.bg_circle_blue_18);
                                            tv_recent.setText("输");
                                        } else if (recent[k] == 3) {
                                            tv_recent.setBackgroundResource(R.drawable.bg_circle_red_18);
                                            tv_recent.setText("大");
                                        } else if (recent[k] == 4) {
                                            tv_recent.setBackgroundResource(R.drawable.bg_circle_blue_18);
                                            tv_recent.setText("小");
                                        } else {
                                            tv_recent.setBackgroundResource(R.drawable.bg_circle_green_18);
                                            tv_recent.setText("走");
                                        }
                                    }
                                }
                                continue;
                            }
                            ((TextView) ll_team.getChildAt(j)).setText(object.toString());
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }

        ((LinearLayout) findViewById(R.id.ll_contains)).addView(table);
    }

    @Override
    protected void initData() {
        // Reads the season from the host activity, overriding the argument value, then asks for
        // the tab list. Team data is requested only from the tabSelect observer.
        initRefreshView();
        seasonId = ((MatchLibTeamDetailActivity) getActivity()).getSeasonId();
        vm.tabSelect(teamId, seasonId, sportId);

    }

    @Override
    public void onRefreshData() {
        // Reloads team data for the season last picked by a tab, or the one set in initData if no
        // tab has done so.
        vm.getTeamData(teamId, seasonId, sportId);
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
