/*
 * Turns an image click into a call of the OnFaceClickListener with the clicked index, dropping the
 * view and list arguments; until setListener is called, clicks do nothing.
 */
package com.yb.ballworld.common.widget.multiview;

import android.content.Context;

import com.yb.ballworld.information.listener.OnFaceClickListener;

import java.util.List;

/**
 * 点击图片时把位置交给 OnFaceClickListener (如打开图片浏览)
 */
public class NineGridViewClickAdapter extends NineGridViewAdapter {

    private OnFaceClickListener listener;

    public NineGridViewClickAdapter(Context context, List<ImageInfo> imageInfo) {
        super(context, imageInfo);
    }

    /**
     * Can be called at any time, or with null to stop forwarding, because each click checks the
     * field again.
     */
    public void setListener(OnFaceClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onImageItemClick(Context context, NineGridView nineGridView, int index, List<ImageInfo> imageInfo) {
        if (listener != null) {
            listener.onFaceClick(index);
        }
    }
}
