package com.yb.ballworld.information.listener;

/**
 * 点击九宫格中的第 position 张图片
 */
public interface OnFaceClickListener {

    void onFaceClick(int position);
}
