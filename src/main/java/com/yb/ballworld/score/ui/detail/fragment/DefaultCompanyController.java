package com.yb.ballworld.score.ui.detail.fragment;

import com.yb.ballworld.baselib.api.entity.CusDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Controller of a company page shown outside the company screen: it keeps nothing and tells no
 * one, so a pick only changes the page itself.
 */
public class DefaultCompanyController implements ICompanyController {

    @Override
    public void add(CusDataBean data) {
    }

    @Override
    public void remove(CusDataBean data) {
    }

    @Override
    public boolean onBackEvent() {
        return false;
    }

    @Override
    public List<CusDataBean> getData() {
        return new ArrayList<>();
    }

    @Override
    public void onDataRefresh() {
    }
}
