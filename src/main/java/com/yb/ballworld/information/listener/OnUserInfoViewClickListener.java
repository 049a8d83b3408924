/*
 * Callback for a tap on the author avatar or name, receiving the tapped view.
 */
package com.yb.ballworld.information.listener;

import android.view.View;

/**
 * 作者头像/昵称的点击
 */
public interface OnUserInfoViewClickListener {

    void onClick(View view);
}
