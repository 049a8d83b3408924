/*
 * A generic page of results: a public list of items plus the total page and item counts.
 */
package com.yb.ballworld.common.data.bean;

import java.util.List;

/**
 * 分页列表数据
 */
public class ResponseListBean<T> {

    public List<T> list;

    public int totalPage;

    public int totalCount;
}
