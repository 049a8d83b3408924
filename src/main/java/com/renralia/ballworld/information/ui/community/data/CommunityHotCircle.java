/*
 * Wraps the hot circles as one row of the hot feed. itemViewType defaults to 0, which is
 * CommunityHotAdapter.TYPE_HOT_CIRCLE, so this row renders as circles even without
 * setItemViewType; a null hotCircleList shows as empty text.
 */
package com.renralia.ballworld.information.ui.community.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.renralia.ballworld.circle.model.entity.CircleHotItemBean;

import java.util.List;

/**
 * 社区热门列表中的 "最热圈子" 一栏
 */
public class CommunityHotCircle implements MultiItemEntity {

    private List<CircleHotItemBean> hotCircleList;
    private int itemViewType;

    public List<CircleHotItemBean> getHotCircleList() {
        return hotCircleList;
    }

    public void setHotCircleList(List<CircleHotItemBean> hotCircleList) {
        this.hotCircleList = hotCircleList;
    }

    public void setItemViewType(int itemViewType) {
        this.itemViewType = itemViewType;
    }

    @Override
    public int getItemType() {
        return itemViewType;
    }
}
