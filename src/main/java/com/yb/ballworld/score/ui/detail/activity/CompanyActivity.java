/*
 * Keeps one list of chosen companies, filled from the view model's myCompanyData and changed only
 * through myController, which getMyController exposes. Each load replaces the list and tells the
 * list fragment to refresh. Adds and removes set a changed flag, and pressing back hands the list
 * to the view model's commit only when that flag is set.
 */
package com.yb.ballworld.score.ui.detail.activity;

import com.yb.ballworld.baselib.api.entity.CusDataBean;
import com.yb.ballworld.common.base.BaseActivity;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.ui.detail.fragment.CompanyListFragment;
import com.yb.ballworld.score.ui.detail.fragment.ICompanyController;
import com.yb.ballworld.score.ui.detail.vm.CompanyVM;

import java.util.ArrayList;
import java.util.List;

/**
 * Choosing the odds companies: the list of all companies, with the user's chosen ones marked.
 * Picks and drops go to this screen's controller, and the choice is saved when the screen is
 * left.
 */
public class CompanyActivity extends BaseActivity {

    private CompanyVM companyVM;
    private CompanyListFragment listFragment;
    /**
     * Shared by reference: getData hands out this list itself, so whoever holds it sees every add
     * and remove.
     */
    private final List<CusDataBean> chosen = new ArrayList<>();
    /**
     * Set by any add or remove that altered the list and cleared on commit, so leaving without
     * edits saves nothing.
     */
    private boolean changed;

    private final ICompanyController myController = new ICompanyController() {
        @Override
        public void add(CusDataBean data) {
            // Companies are matched by book id, so adding one already chosen does nothing and the
            // list never holds two entries with the same id.
            if (data != null && companyVM.getIndexById(data.getBookId(), chosen) < 0) {
                chosen.add(data);
                changed = true;
            }
        }

        @Override
        public void remove(CusDataBean data) {
            if (data == null) {
                return;
            }
            int index = companyVM.getIndexById(data.getBookId(), chosen);
            if (index > -1) {
                chosen.remove(index);
                changed = true;
            }
            // The fragment is told to drop the row even when the company was not in the chosen
            // list.
            if (listFragment != null) {
                listFragment.remove(data);
            }
        }

        @Override
        public boolean onBackEvent() {
            if (changed) {
                // Cleared before committing, so a second back press with no new edits does not
                // commit again; returning false lets onBackPressed go on and close the screen.
                changed = false;
                companyVM.commit(chosen);
            }
            return false;
        }

        @Override
        public List<CusDataBean> getData() {
            return chosen;
        }

        @Override
        public void onDataRefresh() {
            if (listFragment != null) {
                listFragment.onDataRefresh();
            }
        }
    };

    public ICompanyController getMyController() {
        return myController;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_company;
    }

    @Override
    protected void initVM() {
        super.initVM();
        companyVM = getViewModel(CompanyVM.class);
    }

    @Override
    protected void initView() {
        listFragment = CompanyListFragment.newInstance();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_company_container, listFragment)
                .commitAllowingStateLoss();
    }

    @Override
    protected void bindEvent() {
        findView(R.id.iv_company_back).setOnClickListener(v -> onBackPressed());
        companyVM.myCompanyData.observe(this, new LiveDataObserver<List<CusDataBean>>() {
            @Override
            public void onSuccess(List<CusDataBean> data) {
                // Replaces rather than appends, so a reload leaves one copy of each chosen
                // company.
                chosen.clear();
                chosen.addAll(data);
                myController.onDataRefresh();
            }
        });
    }

    /**
     * The chosen companies load first; the list page marks them once they are in.
     */
    @Override
    protected void initData() {
        companyVM.getMyCompany();
    }

    @Override
    public void onBackPressed() {
        if (!myController.onBackEvent()) {
            super.onBackPressed();
        }
    }
}
