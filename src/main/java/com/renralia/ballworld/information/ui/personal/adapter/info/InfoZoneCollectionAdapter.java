/*
 * Shows collected news as a mixed list of date title rows, video rows and text rows, choosing a
 * view type per item and inflating the matching layout. convert turns each non-title InfoNews into
 * InformationItemData for the zone item views and wires their callbacks. The function area
 * forwards to the adapter's item-child listener, a long press hands the item to
 * OnItemDeleteListener, and the video preview forwards a data index to
 * OnPlayItemChildClickListener. Subclasses change only the title layout, through getTitleLayout.
 */
package com.renralia.ballworld.information.ui.personal.adapter.info;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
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
 * 我的收藏: 按日期分组 (标题行), 视频与图文; 长按一项取消收藏 (OnItemDeleteListener), 点赞交给 OnItemChildClickListener (rlLike)
 */
public class InfoZoneCollectionAdapter extends BaseQuickAdapter<InfoNews, BaseViewHolder> {

    /**
     * View type ids returned by getDefItemViewType and read back in onCreateDefViewHolder and
     * convert.
     */
    protected static final int TYPE_TITLE = 0;
    protected static final int TYPE_TEXT = 1;
    protected static final int TYPE_VIDEO = 2;

    public interface OnPlayItemChildClickListener {
        void onItemChildClick(int position);
    }

    public interface OnItemDeleteListener {
        void onItemDelete(InfoNews listBean);
    }

    protected final Activity activity;
    protected final String personId;
    private OnPlayItemChildClickListener onPlayItemChildClickListener;
    private OnItemDeleteListener onItemDeleteListener;

    public InfoZoneCollectionAdapter(Activity activity, List<InfoNews> data, String personId) {
        // Layout id 0 is passed because onCreateDefViewHolder picks the layout per view type.
        super(0, data);
        this.activity = activity;
        this.personId = personId;
    }

    /**
     * Overridable hook for the date header; the layout must contain tvTitle, which convert fills.
     */
    protected int getTitleLayout() {
        return R.layout.item_info_title;
    }

    @Override
    protected int getDefItemViewType(int position) {
        // A null item or a title item gets the title type. Otherwise mediaType "2" selects video,
        // so a non-title item with mediaType "1" or null becomes TYPE_TEXT.
        InfoNews news = getItem(position);
        if (news == null || news.isTitle()) {
            return TYPE_TITLE;
        }
        return "2".equals(news.getMediaType()) ? TYPE_VIDEO : TYPE_TEXT;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_TITLE ? getTitleLayout()
                : viewType == TYPE_VIDEO ? R.layout.item_info_zone_video : R.layout.item_info_zone_text;
        return createBaseViewHolder(parent, layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoNews item, int position) {
        int type = helper.getItemViewType();
        if (type == TYPE_TITLE) {
            // Title rows return here, so toItemData, which dereferences getUser, never runs for
            // them.
            helper.setText(R.id.tvTitle, item.getShowDateForm());
            return;
        }
        InformationItemData data = toItemData(item);
        // Returning true consumes the long press, so the view's ordinary click does not also fire
        // after a delete request.
        View.OnLongClickListener delete = v -> {
            if (onItemDeleteListener != null) {
                onItemDeleteListener.onItemDelete(item);
            }
            return true;
        };
        if (type == TYPE_VIDEO) {
            InfoVideoListZoneItemView view = helper.getView(R.id.zoneItemView);
            view.setData(data);
            view.setOnFunctionClickListener(v -> onChildClick(v, helper));
            view.setOnLongClickListener(delete);
            view.getNewsPrepareView().setOnClickListener(v -> {
                if (onPlayItemChildClickListener != null) {
                    // The index is computed at click time from the layout position minus header
                    // rows, so it stays correct after inserts or removals. For example, one header
                    // and layout position 3 give data index 2.
                    onPlayItemChildClickListener.onItemChildClick(helper.getLayoutPosition() - getHeaderLayoutCount());
                }
            });
        } else {
            InfoListZoneItemView view = helper.getView(R.id.zoneItemView);
            view.setData(data);
            view.setOnFunctionClickListener(v -> onChildClick(v, helper));
            view.setOnLongClickListener(delete);
        }
    }

    private void onChildClick(View view, BaseViewHolder helper) {
        if (getOnItemChildClickListener() != null) {
            // Reports through the listener registered on this adapter, which is where
            // ItemPraiseAdapterHelper's rlLike handler receives the tap with a data index.
            getOnItemChildClickListener().onItemChildClick(this, view, helper.getLayoutPosition() - getHeaderLayoutCount());
        }
    }

    private InformationItemData toItemData(InfoNews news) {
        InformationItemData data = new InformationItemData();
        data.id = news.getId();
        data.title = news.getTitle();
        data.imgUrl = news.getImgUrl();
        data.newsImgs = new ArrayList<>();
        // Video items keep imgUrl but get an empty newsImgs list; text items get at most one
        // image.
        if (news.getImgUrl() != null && !"2".equals(news.getMediaType())) {
            ImageInfo info = new ImageInfo();
            info.thumbnailUrl = news.getImgUrl();
            data.newsImgs.add(info);
        }
        data.showUser = true;
        // getUser is dereferenced without a check, so every non-title item must carry a user.
        data.userInfoData = new UserInfoData(news.getUser().getId(), news.getUser().getNickname(),
                news.getUser().getHeadImgUrl(), news.getShowDate());
        data.gray = news.isGray();
        data.commentCount = news.getCommentCount();
        data.likeCount = news.getLikeCount();
        data.isLike = news.isIsLike();
        return data;
    }

    public void setOnPlayItemChildClickListener(OnPlayItemChildClickListener listener) {
        this.onPlayItemChildClickListener = listener;
    }

    public void setOnItemDeleteListener(OnItemDeleteListener listener) {
        this.onItemDeleteListener = listener;
    }
}
