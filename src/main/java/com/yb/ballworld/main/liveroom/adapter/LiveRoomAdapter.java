/*
 * Binds each LiveDetailRecommendEntity to one item_live_room row and shows its cover, title,
 * nickname and heat.
 */
package com.yb.ballworld.main.liveroom.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.baselib.data.live.data.entity.LiveDetailRecommendEntity;
import com.yb.ballworld.baselib.utils.utils.AnchorRoundUitl;
import com.yb.ballworld.baselib.utils.utils.MainStrUtil;
import com.yb.ballworld.main.R;

import java.util.List;

/**
 * A room of the live tab's lists: cover, title, anchor and heat.
 */
public class LiveRoomAdapter extends BaseQuickAdapter<LiveDetailRecommendEntity, BaseViewHolder> {

    public LiveRoomAdapter(List<LiveDetailRecommendEntity> data) {
        super(R.layout.item_live_room, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveDetailRecommendEntity item, int position) {
        ImageView cover = helper.getView(R.id.iv_live_cover);
        // Glide loads the cover URL with the rounding options that AnchorRoundUitl builds for the
        // cover's context.
        Glide.with(cover.getContext()).load(item.getLiveCover()).apply(AnchorRoundUitl.getAnchorOption(cover.getContext())).into(cover);
        // A null title or nickname is shown as an empty string.
        helper.setText(R.id.tv_live_title, item.getLiveTitle() == null ? "" : item.getLiveTitle());
        helper.setText(R.id.tv_live_anchor, item.getNickname() == null ? "" : item.getNickname());
        // The hot count goes to MainStrUtil.getWanStr unchecked, and that method alone decides its
        // text.
        helper.setText(R.id.tv_live_heat, MainStrUtil.getWanStr(item.getHotCount()));
    }
}
