/*
 * Renders the comment, like and share row of a post: initView inflates view_info_function, caches
 * the icons and counts and wires the three rows to this view's onClick, which forwards to whatever
 * listener setOnClickListeners stored. setData keeps the InfoFunctionItemData and bindData paints
 * counts, the comment hot style and the like selected state from it, so a new item needs a new
 * setData call.
 */
package com.yb.ballworld.information.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.github.skin.support.content.res.SkinCompatResources;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.information.data.InfoFunctionItemData;

/**
 * 点赞,评论
 */
public class InfoFunctionView extends LinearLayout implements View.OnClickListener {
    private TextView tvTopTag;
    private LinearLayout rlLike;
    private ImageView ivComment;
    private TextView tvComment;
    private RelativeLayout rlComment;

    private ImageView ivLike;
    private TextView tvLike;
    private RelativeLayout rlShare;
    private ImageView ivShare;
    private TextView tvShare;

    private InfoFunctionItemData mInfoFunctionItemData;

    public InfoFunctionView(Context context) {
        super(context);
        initView();
    }

    public InfoFunctionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public InfoFunctionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        removeAllViews();
        LayoutInflater.from(getContext()).inflate(R.layout.view_info_function, this);

        tvTopTag = findViewById(R.id.tvTopTag);

        ivComment = findViewById(R.id.ivComment);
        tvComment = findViewById(R.id.tvComment);
        rlComment = findViewById(R.id.rlComment);

        rlLike = findViewById(R.id.rlLike);
        ivLike = findViewById(R.id.ivLike);
        tvLike = findViewById(R.id.tvLike);

        // Tag chain: the like row carries its icon and the icon carries its count text, so a click
        // handler given the row view can reach both through getTag.
        rlLike.setTag(ivLike);
        ivLike.setTag(tvLike);

        rlShare = findViewById(R.id.rlShare);
        ivShare = findViewById(R.id.ivShare);
        tvShare = findViewById(R.id.tvShare);

        rlComment.setOnClickListener(this);
        rlLike.setOnClickListener(this);
        rlShare.setOnClickListener(this);
        // Loads the like icon through the skin library as a selector drawable, whose look follows
        // the selected state set in bindData.
        ivLike.setImageDrawable(SkinCompatResources.getDrawable(getContext(), R.drawable.btn_focus_selector));

    }

    public void setData(InfoFunctionItemData data) {
        this.mInfoFunctionItemData = data;
        bindData();
    }

    private void bindData() {
        // Does nothing until setData supplies a non-null item.
        if (mInfoFunctionItemData == null) return;
        int commentCount = mInfoFunctionItemData.commentCount;

        // 99 is inclusive: 99 comments get the hot icon and red text, 98 get the normal icon and
        // the fixed grey 0xff959db0.
        if (commentCount >= 99) {
            ivComment.setImageResource(R.drawable.icon_comment_info_hot);
            tvComment.setTextColor(getContext().getResources().getColor(R.color.color_ef4d4d));
        } else {
            ivComment.setImageResource(R.drawable.ic_comment_16_16);
            tvComment.setTextColor(0xff959db0);
        }
        // Zero or negative counts show the label 评论 instead of a number; like and share counts
        // below follow the same rule with shared constant labels.
        tvComment.setText(commentCount > 0 ? String.valueOf(commentCount) : "评论");

        int likeCount = mInfoFunctionItemData.likeCount;
        boolean isLike = mInfoFunctionItemData.isLike;
        ivLike.setSelected(isLike);
        tvLike.setSelected(isLike);
        tvLike.setText(likeCount > 0 ? String.valueOf(likeCount) : BaseCommonConstant.Praise);

        int shareCount = mInfoFunctionItemData.shareCount;
        tvShare.setText(shareCount > 0 ? String.valueOf(shareCount) : BaseCommonConstant.Share);
    }

    private View.OnClickListener listener;

    public void setOnClickListeners(@Nullable View.OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Clicks on any of the three rows arrive here; nothing happens while no listener is set, and
     * the receiver can tell the rows apart by the clicked view.
     */
    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onClick(v);
        }
    }

    /**
     * 隐藏分享
     */
    public void hideShare(){
        if(rlShare != null){
            rlShare.setVisibility(GONE);
        }
    }
}
