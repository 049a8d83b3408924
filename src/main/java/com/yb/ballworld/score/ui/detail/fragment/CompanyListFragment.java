/*
 * Shows a list of companies fetched through CompanyVM and lets the user toggle each row's
 * selection, reporting every toggle to a controller taken from the hosting CompanyActivity or,
 * failing that, a new DefaultCompanyController. initView builds the list and tip text, bindEvent
 * wires the retry, LiveData and row-click handlers, and initData sends the first request. Every
 * request shows page loading and ends in the LiveData observer, which shows an empty page, an
 * error page or the new list. The isInit flag is set only in initData, so remove and onDataRefresh
 * do nothing before the first load.
 */
package com.yb.ballworld.score.ui.detail.fragment;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.base.utils.TextTinter;
import com.yb.ballworld.baselib.api.entity.CusDataBean;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.widget.placeholder.HomePlaceholderView;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.ui.detail.activity.CompanyActivity;
import com.yb.ballworld.score.ui.detail.adapter.CompanyAdapter;
import com.yb.ballworld.score.ui.detail.vm.CompanyVM;

import java.util.ArrayList;
import java.util.List;

public class CompanyListFragment extends BaseRefreshFragment implements ICompanyController {
    private RecyclerView recyclerView;
    private HomePlaceholderView placeHolder;
    private SmartRefreshLayout smartRefreshLayout;
    private TextView tvTip;
    private CompanyVM companyVM;

    /**
     * Starts empty and backs the adapter until the first successful load replaces the adapter's
     * list.
     */
    private List<CusDataBean> dataList = new ArrayList<>();
    private CompanyAdapter adapter;
    private boolean isInit;

    public static CompanyListFragment newInstance() {
        return new CompanyListFragment();
    }

    @Override
    protected void initVM() {
        super.initVM();
        companyVM = getViewModel(CompanyVM.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cus;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeHolder;
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void initView() {
        smartRefreshLayout = findView(R.id.smartRefreshLayout);
        tvTip = findView(R.id.tv_tip);
        // Pull-to-refresh and load-more are both off, so reloads come only from onDataRefresh or
        // the error page's retry.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(false);
        recyclerView = findView(R.id.recyclerView);
        placeHolder = findView(R.id.placeholder);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CompanyAdapter(dataList);
        recyclerView.setAdapter(adapter);
        // Builds the tip from five strings, tinting the two symbol strings with the colour
        // 0xFF02B5FF.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        tvTip.setText(builder.append(AppUtils.getString(R.string.score_band))
                .append(TextTinter.tint(AppUtils.getString(R.string.score_symbol_of_main), 0xFF02B5FF))
                .append(AppUtils.getString(R.string.score_zhu_liu_company))
                .append(TextTinter.tint(AppUtils.getString(R.string.score_symbol_of_suo), 0xFF02B5FF))
                .append(AppUtils.getString(R.string.score_jiao_yi_suo))
        );

    }

    @Override
    protected void bindEvent() {
        // Retry sends the same request as initData, and its result reaches the observer below.
        placeHolder.setPageErrorRetryListener(view -> {
            showPageLoading();
            companyVM.getCompany();
        });
        companyVM.companyData.observe(this, new Observer<LiveDataResult<List<CusDataBean>>>() {
            @Override
            public void onChanged(LiveDataResult<List<CusDataBean>> data) {
                // Both loading kinds are hidden because either may be showing when a result
                // arrives.
                hideDialogLoading();
                hidePageLoading();
                if (data.isSuccessed()) {
                    List<CusDataBean> cusDataBeans = data.getData();
                    if (cusDataBeans == null || cusDataBeans.isEmpty()) {
                        showPageEmpty(AppUtils.getString(R.string.no_data));
                    } else {
                        // The controller's current data and the fetched list go to compare before
                        // the list is handed to the adapter.
                        companyVM.compare(getController().getData(), cusDataBeans);
                        adapter.setNewData(cusDataBeans);
                    }
                } else {
                    showPageError((data.getErrorMsg()));
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view != null && view.getId() == R.id.iv_edit) {
                    CusDataBean item = (CusDataBean) adapter.getItem(position);
                    if (item != null) {
                        // A selected item is unselected only if it is not banned, so a tap on a
                        // banned selected row changes nothing.
                        if (item.isSelected()) {
                            if (!item.isBan()) {
                                item.setSelected(!item.isSelected());
                                adapter.notifyItemChanged(position);
                                getController().remove(item);
                            }
                        } else {
                            // Counts the selected items across the whole adapter list, with a cap
                            // of 30: with 29 selected a tap makes 30, and with 30 selected the
                            // toast shows and the item stays unselected.
                            int selectedCount = companyVM.getSelectedCount(adapter.getData());
                            if (selectedCount >= 30) {
                                showToast(AppUtils.getString(R.string.score_ding_zhi_company));
                                return;
                            }
                            item.setSelected(!item.isSelected());
                            adapter.notifyItemChanged(position);
                            getController().add(item);

                        }
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        showPageLoading();
        companyVM.getCompany();
        // Set only after the first request is sent, which is what lets remove and onDataRefresh
        // act.
        isInit = true;

    }

    @Override
    public void add(CusDataBean data) {
        if (!isInit) {
            return;
        }
    }

    @Override
    public void remove(CusDataBean data) {
        if (!isInit) {
            return;
        }
        if (data != null) {
            // A result of -1 means the book id is not in the current list, and nothing changes.
            int position = companyVM.getIndexById(data.getBookId(), adapter.getData());
            if (position > -1) {
                CusDataBean item = adapter.getItem(position);
                if (item != null) {
                    item.setSelected(false);
                    adapter.notifyItemChanged(position);
                }
            }
        }
    }

    @Override
    public boolean onBackEvent() {
        return false;
    }

    @Override
    public List<CusDataBean> getData() {
        return null;
    }

    @Override
    public void onDataRefresh() {
        if (!isInit) {
            return;
        }
        showPageLoading();
        companyVM.getCompany();
    }

    /**
     * Looked up on each call; when the host is not a CompanyActivity, each call returns a fresh
     * DefaultCompanyController.
     */
    private ICompanyController getController() {
        if (getActivity() != null && getActivity() instanceof CompanyActivity) {
            return ((CompanyActivity) getActivity()).getMyController();
        }
        return new DefaultCompanyController();
    }
}
