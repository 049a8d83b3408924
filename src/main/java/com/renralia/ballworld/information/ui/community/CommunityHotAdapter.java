/*
 * Binds a mixed feed of three row kinds: convert picks a binder by view type, and each binder
 * casts the item to its matching class, so each item's getItemType must return the constant
 * registered for its class. Hot circles and best posts are flattened into one text view each;
 * posts are bound to CommunityContentView, and their tappable children are registered so the
 * hosting fragment's child-click listener handles like, vote, follow and block.
 */
package com.renralia.ballworld.information.ui.community;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.renralia.ballworld.circle.model.entity.CircleHotItemBean;
import com.renralia.ballworld.information.ui.community.data.CommunityBestPostList;
import com.renralia.ballworld.information.ui.community.data.CommunityHotCircle;
import com.yb.ballworld.information.R;
import com.yb.ballworld.information.data.CommunityPost;
import com.yb.ballworld.information.widget.CommunityContentView;

import java.util.List;

/**
 * 社区热门列表: 0 最热圈子, 1 最佳帖子, 2 帖子
 */
public class CommunityHotAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public static final int TYPE_HOT_CIRCLE = 0;
    public static final int TYPE_BEST_POST = 1;
    public static final int TYPE_POST = 2;

    public CommunityHotAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_HOT_CIRCLE, R.layout.item_community_hot_circle);
        addItemType(TYPE_BEST_POST, R.layout.item_community_best_post);
        addItemType(TYPE_POST, R.layout.item_community_post);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item, int position) {
        // The view type comes from the item's getItemType, so an item whose type does not match
        // its class fails on the cast below; an unknown type leaves the row unbound.
        switch (helper.getItemViewType()) {
            case TYPE_HOT_CIRCLE:
                convertCircle(helper, (CommunityHotCircle) item);
                break;
            case TYPE_BEST_POST:
                convertBestPost(helper, (CommunityBestPostList) item);
                break;
            case TYPE_POST:
                convertPost(helper, (CommunityPost) item);
                break;
            default:
                break;
        }
    }

    private void convertCircle(BaseViewHolder helper, CommunityHotCircle item) {
        StringBuilder sb = new StringBuilder();
        if (item.getHotCircleList() != null) {
            for (CircleHotItemBean circle : item.getHotCircleList()) {
                if (sb.length() > 0) {
                    sb.append("  ");
                }
                // Each name gets a '#' prefix and names are separated by two spaces, e.g. circles
                // A and B give "#A  #B"; a null list leaves the text empty.
                sb.append('#').append(circle.circleName);
            }
        }
        helper.setText(R.id.tv_hot_circles, sb.toString());
    }

    private void convertBestPost(BaseViewHolder helper, CommunityBestPostList item) {
        StringBuilder sb = new StringBuilder();
        if (item.getBestPosts() != null) {
            for (CommunityBestPost post : item.getBestPosts()) {
                if (sb.length() > 0) {
                    sb.append('\n');
                }
                // One line per post in the form "nickname: content", with lines joined by
                // newlines.
                sb.append(post.nickname).append(": ").append(post.content);
            }
        }
        helper.setText(R.id.tv_best_posts, sb.toString());
    }

    /**
     * 帖子由 CommunityContentView 显示; 点赞 (rlLike)、投票 (layout_vote)、关注与屏蔽作者交给列表页处理
     */
    protected void convertPost(BaseViewHolder helper, CommunityPost post) {
        CommunityContentView contentView = helper.getView(R.id.communityContentView);
        contentView.bindData(post);
        contentView.hideShare();
        // Shown on every bind; CommunityFollowAdapter calls this first and hides the button
        // afterwards.
        helper.setGone(R.id.tv_post_follow, true);
        helper.addOnClickListener(R.id.rlLike, R.id.layout_vote, R.id.tv_post_follow, R.id.tv_post_block);
    }
}
