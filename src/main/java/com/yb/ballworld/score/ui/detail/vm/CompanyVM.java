/*
 * Loads and saves the odds companies a user follows. getCompany and getMyCompany fill two
 * LiveDataWrap holders with the full list and the chosen list. compare then flags the chosen
 * entries in the full list by book id, and commit sends the new choice and reports the server's
 * answer in commitResult. On failure, each holder gets setError with the code and message instead
 * of data.
 */
package com.yb.ballworld.score.ui.detail.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.yb.ballworld.baselib.api.MatchHttpApi;
import com.yb.ballworld.baselib.api.entity.ComitBookBean;
import com.yb.ballworld.baselib.api.entity.ComitBookReqBody;
import com.yb.ballworld.baselib.api.entity.CusDataBean;
import com.yb.ballworld.baselib.api.entity.CusResDataBean;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.livedata.LiveDataWrap;

import java.util.ArrayList;
import java.util.List;

/**
 * Odds companies: all companies that can be chosen, the user's chosen ones, and saving the
 * choice.
 */
public class CompanyVM extends BaseViewModel {

    private MatchHttpApi matchHttpApi = new MatchHttpApi();

    /**
     * All companies that can be chosen.
     */
    public LiveDataWrap<List<CusDataBean>> companyData = new LiveDataWrap<>();
    /**
     * The user's chosen companies.
     */
    public LiveDataWrap<List<CusDataBean>> myCompanyData = new LiveDataWrap<>();
    /**
     * The reply of the last commit, or its error.
     */
    public LiveDataWrap<String> commitResult = new LiveDataWrap<>();

    public CompanyVM(@NonNull Application application) {
        super(application);
    }

    public void getCompany() {
        onScopeStart(matchHttpApi.getMoreCompany(new ScopeCallback<CusResDataBean>(this) {
            @Override
            public void onSuccess(CusResDataBean data) {
                // A missing body or list is posted as an empty list, so observers get data, not
                // null, on success.
                companyData.setData(data == null || data.getList() == null ? new ArrayList<>() : data.getList());
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                companyData.setError(errCode, errMsg);
            }
        }));
    }

    public void getMyCompany() {
        onScopeStart(matchHttpApi.getMyBook(new ScopeCallback<List<CusDataBean>>(this) {
            @Override
            public void onSuccess(List<CusDataBean> data) {
                // A null reply becomes an empty choice.
                myCompanyData.setData(data == null ? new ArrayList<>() : data);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                myCompanyData.setError(errCode, errMsg);
            }
        }));
    }

    /**
     * Saves the chosen companies in the given order; the first one is kept on top.
     */
    public void commit(List<CusDataBean> chosen) {
        List<ComitBookBean> list = new ArrayList<>();
        // One timestamp covers the whole batch: every entry gets the same addTime, and only the
        // list position marks order.
        long now = System.currentTimeMillis();
        for (int i = 0; i < chosen.size(); i++) {
            ComitBookBean bean = new ComitBookBean();
            bean.setBookId(String.valueOf(chosen.get(i).getBookId()));
            bean.setAddTime(now);
            // For example, chosen [A, B, C] gives A top=true and B and C top=false.
            bean.setTop(i == 0);
            list.add(bean);
        }
        // An empty choice still sends a body, carrying an empty list.
        ComitBookReqBody body = new ComitBookReqBody();
        body.setComitBookList(list);
        onScopeStart(matchHttpApi.comitBook(body, new ScopeCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                commitResult.setData(data);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                commitResult.setError(errCode, errMsg);
            }
        }));
    }

    /**
     * Marks each fetched company that is among the chosen ones (same book id) as selected.
     */
    public void compare(List<CusDataBean> chosen, List<CusDataBean> fetched) {
        if (chosen == null || fetched == null) {
            return;
        }
        for (CusDataBean item : fetched) {
            // This only ever sets the flag, so items already selected stay selected even when no
            // longer chosen. For example, chosen ids {3, 7} against fetched 1, 3, 5 flag only 3.
            if (getIndexById(item.getBookId(), chosen) > -1) {
                item.setSelected(true);
            }
        }
    }

    /**
     * Counts the flagged items; a null list gives 0.
     */
    public int getSelectedCount(List<CusDataBean> list) {
        int count = 0;
        if (list != null) {
            for (CusDataBean item : list) {
                if (item.isSelected()) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Position of the company with this book id, or -1.
     */
    public int getIndexById(int bookId, List<CusDataBean> list) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                // The first match wins, so with duplicate ids the lower position is returned.
                if (list.get(i).getBookId() == bookId) {
                    return i;
                }
            }
        }
        return -1;
    }
}
