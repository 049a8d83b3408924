package com.yb.ballworld.baselib.api.entity;

import java.util.List;

/**
 * The odds companies the user can choose from.
 */
public class CusResDataBean {
    public List<CusDataBean> list;

    public List<CusDataBean> getList() {
        return list;
    }

    public void setList(List<CusDataBean> list) {
        this.list = list;
    }
}
