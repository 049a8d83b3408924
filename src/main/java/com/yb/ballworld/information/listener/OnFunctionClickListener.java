/*
 * Callback for a tap on the like, comment or share bar, receiving the tapped view.
 */
package com.yb.ballworld.information.listener;

import android.view.View;

/**
 * 点赞/评论/分享栏的点击
 */
public interface OnFunctionClickListener {

    void onClick(View view);
}
