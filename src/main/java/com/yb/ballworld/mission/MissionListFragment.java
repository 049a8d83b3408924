/*
 * Fragment showing two mission tables, cash and ticket, each with its own adapter. initView binds
 * the views and adapters, bindEvent routes taps from both adapters to the delegate, and the host
 * pushes data and switches between data and empty layouts through the public methods, which do
 * nothing before the views are bound.
 */
package com.yb.ballworld.mission;

import android.view.View;

import com.yb.ballworld.baselib.R;
import com.yb.ballworld.common.base.BaseFragment;
import com.yb.ballworld.common.widget.TableList;

import java.util.List;

/**
 * 新手任务/每日任务页：现金任务与球票任务两张表，点中的任务交给 delegate。
 */
public class MissionListFragment extends BaseFragment {
    private MissionListDelegate delegate;
    private View llDataLayout;
    private View rlEmptyLayout;
    private View llMoneyLayout;
    private View llTicketLayout;
    private TableList tableMoney;
    private TableList tableTicket;
    private final MissionItemAdapter moneyAdapter = new MissionItemAdapter();
    private final MissionItemAdapter ticketAdapter = new MissionItemAdapter();
    /**
     * Recorded even before the views exist, so hasTickets answers correctly for data pushed early.
     */
    private boolean hasTickets;

    public void setDelegate(MissionListDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mission_list;
    }

    @Override
    protected void initView() {
        llDataLayout = findView(R.id.ll_mission_data_layout);
        rlEmptyLayout = findView(R.id.rl_mission_empty_layout);
        llMoneyLayout = findView(R.id.ll_mission_money_layout);
        llTicketLayout = findView(R.id.ll_mission_ticket_layout);
        tableMoney = findView(R.id.table_mission_money);
        tableTicket = findView(R.id.table_mission_ticket);
        tableMoney.setAdapter(moneyAdapter);
        tableTicket.setAdapter(ticketAdapter);
    }

    @Override
    protected void bindEvent() {
        // One listener serves both tables; the delegate is read at tap time, so setDelegate may
        // come before or after binding, and taps with no delegate are ignored.
        MissionItemAdapter.OnGoToListener listener = item -> {
            if (delegate != null) {
                delegate.itemTapped(item);
            }
        };
        moneyAdapter.addGoToListener(listener);
        ticketAdapter.addGoToListener(listener);
    }

    @Override
    protected void initData() {
    }

    public void showDataLayout() {
        // Guards calls made before initView; the check on llDataLayout stands for rlEmptyLayout
        // too.
        if (llDataLayout == null) return;
        rlEmptyLayout.setVisibility(View.GONE);
        llDataLayout.setVisibility(View.VISIBLE);
    }

    public void showEmpty() {
        if (llDataLayout == null) return;
        llDataLayout.setVisibility(View.GONE);
        rlEmptyLayout.setVisibility(View.VISIBLE);
    }

    public void updateMoneyList(boolean hasData, List<MissionAdapterUseDataBean> list) {
        // Before initView the list is dropped, not stored, so it must be pushed again once the
        // views exist.
        if (llMoneyLayout == null) return;
        llMoneyLayout.setVisibility(hasData ? View.VISIBLE : View.GONE);
        moneyAdapter.updateData(list);
    }

    public void updateTicketList(boolean hasData, List<MissionAdapterUseDataBean> list) {
        hasTickets = hasData;
        if (llTicketLayout == null) return;
        llTicketLayout.setVisibility(hasData ? View.VISIBLE : View.GONE);
        ticketAdapter.updateData(list);
    }

    public boolean hasTickets() {
        return hasTickets;
    }
}
