/*
 * Shows a pull-to-refresh, paged list of spend records for one year and month, fetched through the
 * SpendVM view model. initData sets the month to today's and calls loadData, which passes the year
 * and month to the view model and starts a refresh. Results come back on two LiveData streams:
 * refreshData replaces the list and decides whether load-more stays on, and loadMoreData appends a
 * page. When the type argument is 1, a date label is shown, and picking a month in its wheel
 * dialog reloads through setDate.
 */
package com.renralia.ballworld.user.widget;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renralia.ballworld.user.adapter.SpendListAdapter;
import com.renralia.ballworld.user.data.WallSpendData;
import com.renralia.ballworld.user.ui.presenter.SpendVM;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.baselib.widget.wheel.DateTimeWheelDialog;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.utils.OnMultiClickListener;
import com.yb.ballworld.user.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SpendFragment extends BaseRefreshFragment {

    private List<WallSpendData.WallSpendListData> dataList = new ArrayList<>();
    private SpendListAdapter adapter;
    private SmartRefreshLayout smartSpend;
    private PlaceholderView placeholder;
    private SpendVM mPresenter;
    private TextView tvSelectDate;

    /**
     * Year and month of the records being shown; the month is 1-based, and 0 means not yet set, in
     * which case timeSelect falls back to today.
     */
    private int currentYear = 0;
    private int currentMonth = 0;
    /**
     * Read from the arguments in getIntentData; the value 1 makes the date label visible.
     */
    private int type = 0;

    public static SpendFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        SpendFragment fragment = new SpendFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initVM() {
        mPresenter = getViewModel(SpendVM.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.userspend_fragment_layout;
    }

    @Override
    protected void initView() {
        smartSpend = (SmartRefreshLayout) findViewById(R.id.smart_spend);
        enableRefresh(true);
        enableLoadMore(true);
        initRefreshView();
        RecyclerView rvSpend = (RecyclerView) findViewById(R.id.rv_spend);

        adapter = new SpendListAdapter(dataList);
        rvSpend.setAdapter(adapter);
        placeholder = (PlaceholderView) findViewById(R.id.placeholder);
        tvSelectDate = (TextView) findViewById(R.id.tv_select_date);
        // Reflects the argument only if getIntentData has already stored type by the time this
        // runs.
        tvSelectDate.setVisibility(type == 1 ?View.VISIBLE :View.GONE);
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return smartSpend;
    }

    @Override
    protected void onRefreshData() {
        clearAdapterData();
        mPresenter.refresh();
        // Turns load-more back on, because an earlier refresh result may have switched it off.
        smartSpend.setEnableLoadMore(true);
    }

    @Override
    protected void onLoadMoreData() {
        mPresenter.loadMore();
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        type = getArguments().getInt("type");
    }

    @Override
    protected void bindEvent() {
        placeholder.setPageErrorRetryListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                placeholder.showLoading();
                clearAdapterData();
                mPresenter.refresh();
                smartSpend.setEnableLoadMore(true);
            }
        });
        mPresenter.refreshData.observe(this, new Observer<LiveDataResult<List<WallSpendData.WallSpendListData>>>() {
            @Override
            public void onChanged(LiveDataResult<List<WallSpendData.WallSpendListData>> result) {
                // This observer stops both the refresh and the load-more indicators, whichever one
                // is running.
                hidePageLoading();
                getSmartRefreshLayout().finishLoadMore();
                getSmartRefreshLayout().finishRefresh();
                if (result == null) {
                    return;
                }
                if (result.isSuccessed()) {
                    adapter.setNewData(result.getData());
                    // Load-more stays on only when the first page has at least one item; an empty
                    // page turns it off and shows the empty placeholder with the text "no data
                    // yet".
                    boolean loadMoreEnable = (adapter.getData() != null && adapter.getData().size() > 0);
                    getSmartRefreshLayout().setEnableLoadMore(loadMoreEnable);
                    if (!loadMoreEnable) {
                        showPageEmpty("暂无数据");
                    }
                } else {
                    // On failure the list is emptied. An error code of Integer.MIN_VALUE shows the
                    // empty page with the error message, and any other code shows the error page,
                    // whose retry listener above refreshes again.
                    adapter.setNewData(new ArrayList<>());
                    getSmartRefreshLayout().setEnableLoadMore(false);
                    if (result.getErrorCode() == Integer.MIN_VALUE) {
                        showPageEmpty(result.getErrorMsg());
                    } else {
                        showPageError(result.getErrorMsg());
                    }
                }
            }
        });
        mPresenter.loadMoreData.observe(this, new Observer<LiveDataResult<List<WallSpendData.WallSpendListData>>>() {
            @Override
            public void onChanged(LiveDataResult<List<WallSpendData.WallSpendListData>> result) {
                hidePageLoading();
                getSmartRefreshLayout().finishLoadMore();
                getSmartRefreshLayout().finishRefresh();
                if (result == null) {
                    return;
                }
                if (result.isSuccessed()) {
                    // With no list in the adapter yet, the page becomes the list; otherwise the
                    // items are appended and the whole list is redrawn.
                    if (adapter.getData() == null) {
                        adapter.setNewData(result.getData());
                    } else {
                        adapter.getData().addAll(result.getData());
                        adapter.notifyDataSetChanged();
                    }

                } else if (result.getErrorCode() == Integer.MAX_VALUE) {
                    // An error code of Integer.MAX_VALUE marks the last page, so the footer shows
                    // no more data; other failures only stop the spinner.
                    getSmartRefreshLayout().finishLoadMoreWithNoMoreData();
                }
            }
        });
        tvSelectDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeSelect();
            }
        });
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void initData() {
        Calendar cal=Calendar.getInstance();
        // Calendar.MONTH is 0-based, so March gives 2 and is stored as 3.
        currentMonth = cal.get(Calendar.MONTH)+1;
        currentYear = cal.get(Calendar.YEAR);
        loadData();
    }

    //加载数据
    private void loadData() {
        showPageLoading();
        // The parameters must be set before the refresh, so that the request uses the chosen
        // month.
        mPresenter.setParams(currentYear,currentMonth);
        clearAdapterData();
        mPresenter.refresh();
    }

    /**
     * Clears the list in place and makes no notify call here; the list is redrawn when a refresh
     * result arrives through setNewData.
     */
    private void clearAdapterData(){
        if(adapter != null && adapter.getData() != null
                && adapter.getData().size() > 0){
            adapter.getData().clear();
        }
    }

    public void setDate(int year,int month){
        currentMonth = month;
        currentYear = year;
        showPageLoading();
        loadData();
    }

    private void timeSelect(){
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        int  curYear = selectedDate.get(Calendar.YEAR);
        // Kept 0-based, so it can be used directly as a Calendar month further down.
        int  curMonth = selectedDate.get(Calendar.MONTH);

        Calendar startDate = Calendar.getInstance();
        // Picker range starts at January 1, ten years before the current year (month 0 is
        // January), and ends at the present moment in c1.
        startDate.set(curYear-10, 0, 1,0,0);

        Date c1 = selectedDate.getTime();
        Date c2 = startDate.getTime();

        DateTimeWheelDialog dialog = new DateTimeWheelDialog(getActivity());
        dialog.setItemVerticalSpace((int) getResources().getDimension(R.dimen.dp_30));
        dialog.show();
        dialog.setTitle("选择时间");
        dialog.configShowUI(1);
        dialog.setCancelButton("取消", new DateTimeWheelDialog.OnClickCallBack() {
            @Override
            public boolean callBack(View v, @NonNull Date date) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                return false;
            }
        });
        dialog.setOKButton("确定", new DateTimeWheelDialog.OnClickCallBack() {
            @Override
            public boolean callBack(View v, @NonNull Date date) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Both fields are 1-based here, so they compare directly with the picked date read
                // below.
                Calendar now = Calendar.getInstance();//系统当前时间
                int  curYear = now.get(Calendar.YEAR);
                int  curMonth = now.get(Calendar.MONTH)+1;
                now.setTime(date);
                int time = now.get(Calendar.YEAR);
                int month = now.get(Calendar.MONTH)+1;
                // Label rules: the current month shows "this month" (本月), another month of the
                // current year shows just the month, for example "5月", and an earlier year shows
                // year and month.
                if(curMonth == month && curYear == time){
                    tvSelectDate.setText("本月");
                } else if(curYear == time){
                    tvSelectDate.setText(month+"月");
                }else{
                    tvSelectDate.setText(time + "年" + month + "月");
                }
                // Stores the picked month and reloads the list from its first page.
                setDate(time,month);
                return false;
            }
        });
        dialog.setDateArea(c2, c1, true);
        // startDate is reused as the preselected value; c2 was already taken as a separate Date by
        // getTime, so the picker range does not change.
        startDate.set(Calendar.YEAR, currentYear > 0 ? currentYear : curYear);
        // The stored 1-based month is turned back into a Calendar month, so 3 becomes 2 (March);
        // the fallback curMonth is already 0-based.
        startDate.set(Calendar.MONTH, currentMonth > 0 ? currentMonth - 1 : curMonth);
        startDate.set(Calendar.DAY_OF_MONTH, 1);
        startDate.set(Calendar.HOUR_OF_DAY, 0);
        startDate.set(Calendar.MINUTE, 0);
        dialog.updateSelectedDate(startDate.getTime());
        dialog.show();
    }
}
