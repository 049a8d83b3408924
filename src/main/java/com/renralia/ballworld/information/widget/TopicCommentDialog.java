package com.renralia.ballworld.information.widget;

import android.content.Context;

/**
 * 评论长按菜单: 回复、复制、举报 (或删除); the same bottom list as TipOffDialog, whose items are the
 * menu entries; 点击一项回调 DialogInterface.onItemClick(项, 位置)
 */
public class TopicCommentDialog extends TipOffDialog {

    public TopicCommentDialog(Context context) {
        super(context);
    }
}
