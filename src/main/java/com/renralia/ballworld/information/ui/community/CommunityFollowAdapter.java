/*
 * Renders the followed-authors feed with the hot feed's layouts and changes only post rows: after
 * the parent binds a post and shows its follow button, this hides the button again because the
 * author is already followed.
 */
package com.renralia.ballworld.information.ui.community;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.yb.ballworld.information.R;
import com.yb.ballworld.information.data.CommunityPost;

import java.util.List;

/**
 * 社区关注列表: 只有帖子, 作者已关注, 不显示关注按钮
 */
public class CommunityFollowAdapter extends CommunityHotAdapter {

    public CommunityFollowAdapter(List<MultiItemEntity> data) {
        super(data);
    }

    @Override
    protected void convertPost(BaseViewHolder helper, CommunityPost post) {
        super.convertPost(helper, post);
        helper.setGone(R.id.tv_post_follow, false);
    }
}
