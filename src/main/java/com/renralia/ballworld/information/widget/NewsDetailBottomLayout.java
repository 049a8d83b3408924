/*
 * A horizontal bar with one tappable prompt that opens the comment editor for the news or comment
 * given through setParam. A tap from a non-Activity context does nothing, a logged-out user is
 * sent to login, and otherwise the editor starts for a result with code REQUEST_PUBLISH, which
 * arrives in the hosting Activity's onActivityResult.
 */
package com.renralia.ballworld.information.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.renralia.ballworld.information.ui.home.utils.NavigateToDetailUtil;
import com.renralia.ballworld.information.ui.home.view.PublishCommentActivity;
import com.yb.ballworld.common.manager.LoginManager;

/**
 * 资讯/评论详情底部的 "写评论" 栏: 点击打开 PublishCommentActivity (requestCode 1001, 结果回到所在的 Activity)
 */
public class NewsDetailBottomLayout extends LinearLayout {

    /**
     * Match this against requestCode in the host's onActivityResult to pick out the editor's
     * result.
     */
    public static final int REQUEST_PUBLISH = 1001;

    private final TextView tvWrite;
    //1 评论详情 (回复评论)
    private int type;
    private int style;
    private String newsId;
    private String commentId;
    private int resourceType;

    public NewsDetailBottomLayout(Context context) {
        this(context, null);
    }

    public NewsDetailBottomLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 15dp converted to pixels and truncated; at density 3.0 that is 45px on each side.
        int pad = (int) (15 * getResources().getDisplayMetrics().density);
        setPadding(pad, 0, pad, 0);
        tvWrite = new TextView(context);
        tvWrite.setTextSize(14);
        tvWrite.setTextColor(0xFF999999);
        // Width 0 with weight 1 lets the prompt take all of the bar's remaining width.
        addView(tvWrite, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        // Starts with the prompt for a thread that already has replies; setWriteComment(false)
        // switches it.
        setWriteComment(true);
        tvWrite.setOnClickListener(v -> openPublish());
    }

    public void setType(int type) {
        this.type = type;
    }

    public void switchStyle(int style) {
        this.style = style;
    }

    /**
     * @param type       1 回复评论
     * @param newsId     资讯 id
     * @param commentId  被回复的评论 id
     * @param resourceType 资源类型
     */
    public void setParam(int type, String newsId, String commentId, int resourceType) {
        this.type = type;
        this.newsId = newsId;
        this.commentId = commentId;
        this.resourceType = resourceType;
    }

    /**
     * true: 已有回复 ("写回复…"); false: 还没有回复 ("快来抢沙发")
     */
    public void setWriteComment(boolean hasComment) {
        tvWrite.setText(hasComment ? "写回复…" : "快来抢沙发");
    }

    private void openPublish() {
        Context context = getContext();
        if (!(context instanceof Activity)) {
            return;
        }
        if (!LoginManager.isLogin()) {
            NavigateToDetailUtil.toLogin((Activity) context);
            return;
        }
        Intent intent = new Intent(context, PublishCommentActivity.class);
        intent.putExtra("news_id", newsId);
        // reply_id carries commentId only for type 1; any other type sends null even when
        // commentId is set.
        intent.putExtra("reply_id", type == 1 ? commentId : null);
        // Sent as a String, so a resource type of 2 arrives as "2".
        intent.putExtra("RESOURCE_TYPE", String.valueOf(resourceType));
        intent.putExtra("type", type);
        ((Activity) context).startActivityForResult(intent, REQUEST_PUBLISH);
    }
}
