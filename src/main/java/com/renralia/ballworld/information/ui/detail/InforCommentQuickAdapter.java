/*
 * Binds the rows of a comment detail list to their layouts: the main comment, replies, a footer,
 * and a reply header with the sort switch. Every tappable child goes to the single item-child
 * click listener, and the screen finds out which action was meant by passing the view to
 * getChildEventType. The adapter also keeps display state that convert reads: the current sort
 * (heat), a sort-loading flag and hasMore for the footer text. Changing heat or the loading flag
 * redraws the whole list. Tapping a main comment's text first offers its images or first link to
 * the OnElementClickListener, and only falls back to the child click when neither is found.
 */
package com.renralia.ballworld.information.ui.detail;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.renralia.ballworld.information.data.CommitBean;
import com.renralia.ballworld.information.data.RootBean;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.webview.HtmlParseData;
import com.yb.ballworld.common.webview.HtmlUtils;
import com.yb.ballworld.common.webview.OnElementClickListener;
import com.yb.ballworld.information.R;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 评论详情列表: 0 主评论, 1 回复, 5 底部 (还有更多/没有了), 6 回复数与排序 (最新/最热)。
 * 子控件点击的类型见 getChildEventType。
 */
public class InforCommentQuickAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Codes returned by getChildEventType for the tapped child view.
     */
    public static final int EVENT_LIKE = 3;
    public static final int EVENT_SORT = 5;
    public static final int EVENT_USER = 6;
    public static final int EVENT_MORE = 7;
    public static final int EVENT_BLOCK = 8;

    /**
     * Matches http or https followed by everything up to the next whitespace; only the first match
     * is used for link clicks.
     */
    private static final Pattern URL = Pattern.compile("https?://\\S+");

    private final Context context;
    private OnElementClickListener onElementClickListener;
    private boolean heat;
    private boolean sortLoading;
    private boolean hasMore;
    /**
     * Held for the screen; binding never reads it.
     */
    private int commentId = -1;

    public InforCommentQuickAdapter(List<MultiItemEntity> data, Context context) {
        super(data);
        this.context = context;
        // Each view type gets its own layout, and convert switches on the same types.
        addItemType(CommitBean.TYPE_MAIN, R.layout.item_infor_comment_root);
        addItemType(CommitBean.TYPE_REPLY, R.layout.item_infor_comment_reply);
        addItemType(RootBean.TYPE_FOOTER, R.layout.item_infor_comment_footer);
        addItemType(RootBean.TYPE_REPLY_HEADER, R.layout.item_infor_comment_reply_header);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item, int position) {
        switch (helper.getItemViewType()) {
            case CommitBean.TYPE_MAIN:
            case CommitBean.TYPE_REPLY:
                // Main comments and replies share one binding; convertComment checks the item type
                // to add the content click.
                convertComment(helper, (CommitBean) item);
                break;
            case RootBean.TYPE_FOOTER:
                // The footer reads "load more" only when its value is 1 and the adapter has more
                // pages; otherwise it reads "no more".
                helper.setText(R.id.tv_comment_footer, ((RootBean) item).getValue() == 1 && hasMore ? "上拉加载更多" : "没有更多了");
                break;
            case RootBean.TYPE_REPLY_HEADER:
                convertReplyHeader(helper, (RootBean) item);
                break;
            default:
                break;
        }
    }

    private void convertComment(BaseViewHolder helper, CommitBean item) {
        helper.setText(R.id.tv_comment_name, item.getNickname())
                .setText(R.id.tv_comment_date, item.getCreatedDate())
                .setText(R.id.tv_comment_content, item.getContent());
        ImgLoadUtil.loadWrapAvatar(context, item.getHeadImgUrl(), helper.getView(R.id.iv_comment_avatar));
        changedLike(item, helper);
        // All four views are registered as child clicks, so they reach the item-child listener,
        // where getChildEventType decodes them.
        helper.addOnClickListener(R.id.ll_comment_like, R.id.iv_comment_avatar, R.id.tv_comment_content, R.id.ivBlock);
        if (item.getItemType() == CommitBean.TYPE_MAIN) {
            // 主评论中的链接与图片交给 OnElementClickListener
            helper.getView(R.id.tv_comment_content).setOnClickListener(v -> {
                if (!onContentClick(item.getContent()) && getOnItemChildClickListener() != null) {
                    // Layout position minus the header count gives the index in the data list, the
                    // position a child-click listener expects.
                    getOnItemChildClickListener().onItemChildClick(this, v, helper.getLayoutPosition() - getHeaderLayoutCount());
                }
            });
        }
    }

    private boolean onContentClick(String content) {
        if (onElementClickListener == null || content == null) {
            return false;
        }
        String[] images = HtmlUtils.getImageUrls(content);
        if (images.length > 0) {
            onElementClickListener.onElementClick(images[0], HtmlParseData.TYPE_IMG, 0, java.util.Arrays.asList(images));
            return true;
        }
        Matcher m = URL.matcher(content);
        if (m.find()) {
            onElementClickListener.onElementClick(m.group(), HtmlParseData.TYPE_LINK, 0, null);
            return true;
        }
        return false;
    }

    private void convertReplyHeader(BaseViewHolder helper, RootBean item) {
        helper.setText(R.id.tv_reply_count, item.getCount() + "条回复");
        View time = helper.getView(R.id.tv_sort_time);
        View hot = helper.getView(R.id.tv_sort_heat);
        // Mirrors heat, so exactly one of the two sort tabs is selected.
        time.setSelected(!heat);
        hot.setSelected(heat);
        helper.setGone(R.id.pb_sort_loading, sortLoading);
        // The listeners are set again on every bind. The holder is captured so its layout position
        // is read when the click happens.
        time.setOnClickListener(v -> switchSort(false, helper, v));
        hot.setOnClickListener(v -> switchSort(true, helper, v));
    }

    private void switchSort(boolean toHeat, BaseViewHolder helper, View view) {
        // Tapping the sort already active does nothing, so no reload is triggered.
        if (heat == toHeat) {
            return;
        }
        heat = toHeat;
        // Redraws first so the header shows the new tab. The listener then receives the tab view,
        // which getChildEventType maps to EVENT_SORT, and can read the new sort from isHeat.
        notifyDataSetChanged();
        if (getOnItemChildClickListener() != null) {
            getOnItemChildClickListener().onItemChildClick(this, view, helper.getLayoutPosition() - getHeaderLayoutCount());
        }
    }

    /**
     * 点击的子控件对应的操作: 3 点赞, 5 切换排序, 6 作者主页, 7 复制等操作, 8 屏蔽; 其他为 -1
     */
    public int getChildEventType(View view) {
        int id = view.getId();
        if (id == R.id.ll_comment_like) {
            return EVENT_LIKE;
        } else if (id == R.id.tv_sort_time || id == R.id.tv_sort_heat) {
            return EVENT_SORT;
        } else if (id == R.id.iv_comment_avatar) {
            return EVENT_USER;
        } else if (id == R.id.tv_comment_content) {
            return EVENT_MORE;
        } else if (id == R.id.ivBlock) {
            return EVENT_BLOCK;
        }
        // Any view not listed gives -1.
        return -1;
    }

    /**
     * 只刷新点赞数与状态
     */
    public void changedLike(CommitBean item, BaseViewHolder helper) {
        helper.setText(R.id.tv_comment_like, String.valueOf(item.getLikeCount()));
        helper.getView(R.id.iv_comment_like).setSelected(item.isLike());
    }

    public void setOnElementClickListener(OnElementClickListener listener) {
        this.onElementClickListener = listener;
    }

    public boolean isHeat() {
        return heat;
    }

    /**
     * Only the field changes here; the tabs show it at the next bind.
     */
    public void setHeat(boolean heat) {
        this.heat = heat;
    }

    public void showSortLoading() {
        sortLoading = true;
        notifyDataSetChanged();
    }

    public void hideSortLoading() {
        // Redraws only when the flag actually changes, so repeated hide calls cost nothing.
        if (sortLoading) {
            sortLoading = false;
            notifyDataSetChanged();
        }
    }

    public boolean isSortLoading() {
        return sortLoading;
    }

    /**
     * No redraw is done; the footer picks the value up at its next bind.
     */
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public int getCommentId() {
        return commentId;
    }
}
