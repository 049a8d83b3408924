package com.yb.ballworld.information.data;

import com.yb.ballworld.common.data.bean.ResponseListBean;

/**
 * 资讯分页列表
 */
public class InfoNewsListBean extends ResponseListBean<InfoNews> {
}
