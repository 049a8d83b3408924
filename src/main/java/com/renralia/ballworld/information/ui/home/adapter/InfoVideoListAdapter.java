/*
 * Binds InfoNews items to video list rows: the title (grey when the item is marked gray), author,
 * comment count and like state. The cover is wired to a play callback. The like part lives in
 * changeLike, so that row can be refreshed alone. Play taps go through
 * OnPlayItemChildClickListener with a data-list position, while the praise area is registered as
 * an item child click for the adapter's own listener.
 */
package com.renralia.ballworld.information.ui.home.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dueeeke.videocontroller.component.news.NewsPrepareView;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.information.R;
import com.yb.ballworld.information.data.InfoNews;

import java.util.List;

/**
 * 资讯视频列表: 标题、封面 (播放器位置 player_container + newsPrepareView, 由 HomeAutoPlayPresenter 播放)、作者、点赞、评论
 */
public class InfoVideoListAdapter extends BaseQuickAdapter<InfoNews, BaseViewHolder> {

    public interface OnPlayItemChildClickListener {
        void onClick(int position);
    }

    private OnPlayItemChildClickListener onPlayItemChildClickListener;

    public InfoVideoListAdapter(List<InfoNews> data) {
        super(R.layout.item_info_video_list, data);
    }

    public void setOnPlayItemChildClickListener(OnPlayItemChildClickListener listener) {
        this.onPlayItemChildClickListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoNews item, int position) {
        helper.setText(R.id.tv_video_title, item.getTitle())
                .setTextColor(R.id.tv_video_title, item.isGray() ? Color.parseColor("#ffaaaaaa") : Color.parseColor("#ff222222"))
                .setText(R.id.tv_video_author, item.getUser().getNickname())
                .setText(R.id.tv_comment_count, String.valueOf(item.getCommentCount()));
        changeLike(helper, item);

        NewsPrepareView prepareView = helper.getView(R.id.newsPrepareView);
        prepareView.setThumbURL(item.getImgUrl());
        // The cover is loaded through the prepare view's callback and also, when a thumb child
        // exists, directly into it.
        prepareView.setOnLoadThumbCallback((imageView, url) -> ImgLoadUtil.loadWrapRectangle(mContext, url, imageView));
        ImageView thumb = prepareView.findViewById(R.id.thumb);
        if (thumb != null) {
            ImgLoadUtil.loadWrapRectangle(mContext, item.getImgUrl(), thumb);
        }
        prepareView.setOnClickListener(v -> {
            if (onPlayItemChildClickListener != null) {
                // The layout position counts header rows, so headers are subtracted. With one
                // header, the row at layout position 2 reports data position 1. The position is
                // read at tap time, so it stays current after rows move.
                onPlayItemChildClickListener.onClick(helper.getLayoutPosition() - getHeaderLayoutCount());
            }
        });
        helper.addOnClickListener(R.id.rl_praise_root);
    }

    /**
     * 只刷新点赞数与点赞状态
     */
    public void changeLike(BaseViewHolder helper, InfoNews item) {
        helper.setText(R.id.tv_praise_count, String.valueOf(item.getLikeCount()));
        // The icon's selected state mirrors isLike, so the selector shows it as liked or not.
        helper.getView(R.id.iv_praise_icon).setSelected(item.isIsLike());
    }
}
