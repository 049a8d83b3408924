/*
 * Binds a mixed list of favorite and browsing-history rows. The constructor maps each item type to
 * a layout. convert then does one of three things: it writes a date header for type 0, leaves the
 * spacer types 11 and 12 untouched, or pulls id, title, image and nickname from whichever of the
 * three list entity classes the item belongs to and fills the shared views. The cancel button
 * reports the item id and current adapter position to cancelListenter. Tapping a row opens the
 * news detail screen only for news entities.
 */
package com.renralia.ballworld.user.ui.account.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.renralia.ballworld.user.entity.CollectionNewsList;
import com.renralia.ballworld.user.entity.CollectionPostList;
import com.renralia.ballworld.user.entity.CollectionVideoList;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.user.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * 收藏与浏览记录列表：类型 0 为日期分组行，1/4 头条，2/5 帖子，3 微视频；11、12 为与上一条同日期时占位的空行。
 * 收藏页（1、2、3）的条目可取消收藏，交给 cancelListenter(id, position)。
 */
public class CollectionAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public int pageSize;
    public int pageNum;
    /**
     * Set by the owner. It receives the item id and adapter position when cancel is pressed, and
     * is skipped while null.
     */
    public Function2<String, Integer, Unit> cancelListenter;
    private final Activity activity;

    public CollectionAdapter(List<MultiItemEntity> data, Activity activity) {
        super(data);
        this.activity = activity;
        // Types 1, 2, 4 and 5 share one item layout, and 11 and 12 share the spacer layout.
        addItemType(0, R.layout.user_item_collection_date);
        addItemType(1, R.layout.user_item_collection);
        addItemType(2, R.layout.user_item_collection);
        addItemType(3, R.layout.user_item_collection_video);
        addItemType(4, R.layout.user_item_collection);
        addItemType(5, R.layout.user_item_collection);
        addItemType(11, R.layout.user_item_collection_space);
        addItemType(12, R.layout.user_item_collection_space);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item, int position) {
        int type = item.getItemType();
        if (type == 0) {
            helper.setText(R.id.tv_collection_date, dateOf(item));
            return;
        }
        if (type == 11 || type == 12) {
            return;
        }
        // These defaults remain when the item is none of the three entity classes. id then stays
        // null, which disables both click actions below.
        String id = null;
        String title = "";
        String img = null;
        String desc = "";
        if (item instanceof CollectionNewsList) {
            CollectionNewsList news = (CollectionNewsList) item;
            id = news.getId();
            title = news.getTitle();
            img = news.getImgUrl();
            desc = news.getNickName();
        } else if (item instanceof CollectionPostList) {
            CollectionPostList post = (CollectionPostList) item;
            id = post.getId();
            // A post without a title falls back to its content. For example, an empty title with
            // content "Great match" shows "Great match".
            title = post.getTitle() == null || post.getTitle().isEmpty() ? post.getContent() : post.getTitle();
            img = post.getImgUrl();
            desc = post.getNickName();
        } else if (item instanceof CollectionVideoList) {
            CollectionVideoList video = (CollectionVideoList) item;
            id = video.getId();
            title = video.getTitle();
            img = video.getImgUrl();
            desc = video.getNickName();
        }
        helper.setText(R.id.tv_collection_title, title == null ? "" : title);
        helper.setText(R.id.tv_collection_desc, desc == null ? "" : desc);
        ImageView imageView = helper.getView(R.id.iv_collection_img);
        // The image is loaded only when a non-empty URL exists. Otherwise nothing is loaded, and
        // the view is not cleared here.
        if (imageView != null && img != null && !img.isEmpty()) {
            ImgLoadUtil.loadWrap(mContext, img, imageView);
        }
        final String itemId = id;
        // Only favorite types 1, 2 and 3 keep the cancel button; history types 4 and 5 hide it.
        boolean canCancel = type == 1 || type == 2 || type == 3;
        helper.setGone(R.id.tv_collection_cancel, !canCancel);
        helper.getView(R.id.tv_collection_cancel).setOnClickListener(v -> {
            if (cancelListenter != null && itemId != null) {
                // getAdapterPosition is read at click time rather than using the bound position,
                // so it reflects rows removed since binding.
                cancelListenter.invoke(itemId, helper.getAdapterPosition());
            }
        });
        helper.itemView.setOnClickListener(v -> {
            // Only news entities navigate; post and video rows do nothing on tap here.
            if (itemId != null && (item instanceof CollectionNewsList)) {
                ARouter.getInstance().build("/INFORMATION/NewsTextDetailActivity")
                        .withString("NEWS_ID", itemId)
                        .navigation(activity);
            }
        });
    }

    /**
     * Header text for a row: the footprint date when present, else the created date. Other entity
     * types or missing dates give an empty string.
     */
    private static String dateOf(MultiItemEntity item) {
        String footprint = null;
        String created = null;
        if (item instanceof CollectionNewsList) {
            footprint = ((CollectionNewsList) item).getFootprintDate();
            created = ((CollectionNewsList) item).getCreatedDate();
        } else if (item instanceof CollectionPostList) {
            footprint = ((CollectionPostList) item).getFootprintDate();
            created = ((CollectionPostList) item).getCreatedDate();
        }
        String date = footprint != null ? footprint : created;
        return date == null ? "" : date;
    }
}
