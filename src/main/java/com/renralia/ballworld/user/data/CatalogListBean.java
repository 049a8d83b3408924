/*
 * Wraps the category list in a single field. getList returns null until setList is called.
 */
package com.renralia.ballworld.user.data;

import java.util.List;

/**
 * 反馈分类列表。
 */
public class CatalogListBean {
    private List<CatalogItem> list;

    public List<CatalogItem> getList() {
        return list;
    }

    public void setList(List<CatalogItem> list) {
        this.list = list;
    }
}
