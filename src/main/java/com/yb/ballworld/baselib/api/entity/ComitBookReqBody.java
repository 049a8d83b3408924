package com.yb.ballworld.baselib.api.entity;

import java.util.List;

/**
 * The odds companies the user keeps, as the settings screen sends them.
 */
public class ComitBookReqBody {
    public List<ComitBookBean> comitBookList;

    public List<ComitBookBean> getComitBookList() {
        return comitBookList;
    }

    public void setComitBookList(List<ComitBookBean> comitBookList) {
        this.comitBookList = comitBookList;
    }
}
