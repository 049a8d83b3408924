package com.yb.ballworld.score.ui.detail.fragment;

import com.yb.ballworld.baselib.api.entity.CusDataBean;

import java.util.List;

/**
 * The user's chosen odds companies as the company pages share them: a company picked or dropped
 * on one page is passed to the controller, which keeps the list and tells the other pages.
 */
public interface ICompanyController {

    void add(CusDataBean data);

    void remove(CusDataBean data);

    /**
     * @return true when the back press was handled
     */
    boolean onBackEvent();

    /**
     * The chosen companies; null when the controller keeps none.
     */
    List<CusDataBean> getData();

    void onDataRefresh();
}
