package com.renralia.ballworld.information.ui.community.data;

import com.yb.ballworld.common.data.bean.ResponseListBean;
import com.yb.ballworld.information.data.CommunityPost;

/**
 * 帖子分页列表
 */
public class CommunityPostBean extends ResponseListBean<CommunityPost> {
}
