/*
 * Shows published news as video or text rows, picking the layout from mediaType and binding each
 * InfoNews into the zone item views through toItemData. Callbacks go to three optional listeners
 * rather than the adapter's own item-child listener. The function area goes to
 * OnElementLikeClickListener and the video preview to OnPlayItemChildClickListener. On text rows,
 * image taps go to OnElementClickListener2 together with the image URL list. Each listener
 * receives a data index with header rows subtracted.
 */
package com.renralia.ballworld.information.ui.personal.adapter.info;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renralia.ballworld.information.widget.listener.OnElementClickListener2;
import com.yb.ballworld.common.widget.multiview.ImageInfo;
import com.yb.ballworld.information.R;
import com.yb.ballworld.information.data.InfoNews;
import com.yb.ballworld.information.data.InformationItemData;
import com.yb.ballworld.information.data.UserInfoData;
import com.yb.ballworld.information.widget.InfoListZoneItemView;
import com.yb.ballworld.information.widget.InfoVideoListZoneItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人空间的发表列表: 视频 (InfoVideoListZoneItemView, 可自动播放) 与图文 (InfoListZoneItemView)
 */
public class InfoZonePublishAdapter extends BaseQuickAdapter<InfoNews, BaseViewHolder> {

    /**
     * There is no title type here; every row is content.
     */
    private static final int TYPE_TEXT = 1;
    private static final int TYPE_VIDEO = 2;

    public interface OnElementLikeClickListener {
        void onLikeViewClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnPlayItemChildClickListener {
        void onItemChildClick(int position);
    }

    private final Context context;
    //是否显示作者
    private final boolean showUser;
    /**
     * Written into every row's user data in place of the item's own user id; nickname and avatar
     * still come from each item.
     */
    private final String userId;
    private OnElementClickListener2<InfoNews> onElementClickListener;
    private OnElementLikeClickListener onElementLikeClickListener;
    private OnPlayItemChildClickListener onPlayItemChildClickListener;

    public InfoZonePublishAdapter(Context context, List<InfoNews> data, boolean showUser, String userId) {
        // Layout id 0 is passed because onCreateDefViewHolder picks the layout per view type.
        super(0, data);
        this.context = context;
        this.showUser = showUser;
        this.userId = userId;
    }

    @Override
    protected int getDefItemViewType(int position) {
        InfoNews news = getItem(position);
        // A null item falls back to text; mediaType "2" selects video, so "1" or null gives
        // TYPE_TEXT.
        return news != null && "2".equals(news.getMediaType()) ? TYPE_VIDEO : TYPE_TEXT;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, viewType == TYPE_VIDEO ? R.layout.item_info_zone_video : R.layout.item_info_zone_text);
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoNews item, int position) {
        InformationItemData data = toItemData(item);
        if (helper.getItemViewType() == TYPE_VIDEO) {
            InfoVideoListZoneItemView view = helper.getView(R.id.zoneItemView);
            view.setData(data);
            // Function-area taps go to OnElementLikeClickListener; with none registered, the tap
            // does nothing.
            view.setOnFunctionClickListener(v -> onFunctionClick(v, helper));
            view.getNewsPrepareView().setOnClickListener(v -> {
                if (onPlayItemChildClickListener != null) {
                    onPlayItemChildClickListener.onItemChildClick(helper.getLayoutPosition() - getHeaderLayoutCount());
                }
            });
        } else {
            InfoListZoneItemView view = helper.getView(R.id.zoneItemView);
            view.setData(data);
            view.setOnFunctionClickListener(v -> onFunctionClick(v, helper));
            // The URL list is rebuilt from data.newsImgs on each tap, and only when a listener is
            // set.
            view.setOnFaceClickListener(index -> {
                if (onElementClickListener != null) {
                    List<String> imgs = new ArrayList<>();
                    // toItemData puts at most one entry in newsImgs, so imgs holds zero or one URL
                    // and index refers into it.
                    for (ImageInfo info : data.newsImgs) {
                        imgs.add(info.thumbnailUrl);
                    }
                    // "img" tells the listener which kind of element was tapped. The position is
                    // taken at tap time, so one header and layout position 4 give 3.
                    onElementClickListener.onElementClick(item, "img", helper.getLayoutPosition() - getHeaderLayoutCount(), index, imgs);
                }
            });
        }
    }

    private void onFunctionClick(View view, BaseViewHolder helper) {
        if (onElementLikeClickListener != null) {
            onElementLikeClickListener.onLikeViewClick(this, view, helper.getLayoutPosition() - getHeaderLayoutCount());
        }
    }

    private InformationItemData toItemData(InfoNews news) {
        InformationItemData data = new InformationItemData();
        data.id = news.getId();
        data.title = news.getTitle();
        data.imgUrl = news.getImgUrl();
        data.newsImgs = new ArrayList<>();
        // The list stays empty for videos and for items without imgUrl.
        if (news.getImgUrl() != null && !"2".equals(news.getMediaType())) {
            ImageInfo info = new ImageInfo();
            info.thumbnailUrl = news.getImgUrl();
            data.newsImgs.add(info);
        }
        // showUser comes from the constructor, so the caller decides whether rows show the author
        // block.
        data.showUser = showUser;
        // getUser is dereferenced without a check, so every item must carry a user.
        data.userInfoData = new UserInfoData(userId, news.getUser().getNickname(), news.getUser().getHeadImgUrl(), news.getShowDate());
        data.gray = news.isGray();
        data.commentCount = news.getCommentCount();
        data.likeCount = news.getLikeCount();
        data.isLike = news.isIsLike();
        return data;
    }

    public void setOnElementClickListener(OnElementClickListener2<InfoNews> listener) {
        this.onElementClickListener = listener;
    }

    public void setOnElementLikeClickListener(OnElementLikeClickListener listener) {
        this.onElementLikeClickListener = listener;
    }

    public void setOnPlayItemChildClickListener(OnPlayItemChildClickListener listener) {
        this.onPlayItemChildClickListener = listener;
    }
}
