/*
 * Builds an avatar badge from an inflated layout that holds an animation image, a circular avatar
 * image and a circular border view. Every constructor ends in init, which binds those children
 * once. After that, setAnchor loads an avatar URL into the avatar at the square size read from the
 * dp_38 dimension resource, and showAnim shows or hides the border.
 */
package com.yb.ballworld.common.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.utils.ImgLoadUtil;

public class ScoreDetailAnchorView extends FrameLayout {

    private ImageView ivAnim;
    private STCircleImageView ivAnchor;
    private STCircleImageView tv_border;
    private int ivAnchorSize;
    private AnimationDrawable animDrawable;

    public ScoreDetailAnchorView(@NonNull Context context) {
        this(context, null);
    }

    public ScoreDetailAnchorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScoreDetailAnchorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // attachToRoot is true, so the layout's views become children of this FrameLayout and the
        // findViewById calls below can reach them.
        LayoutInflater.from(context).inflate(R.layout.score_detail_anchor_layout,this,true);
        ivAnim = findViewById(R.id.iv_anim);
        ivAnchor = findViewById(R.id.iv_anchor);
        tv_border = findViewById(R.id.tv_border);
        ivAnchorSize = (int) AppUtils.getDimension(R.dimen.dp_38);
        // The cast assumes the animation image's drawable in the layout is an AnimationDrawable;
        // any other drawable would throw ClassCastException while the view is being constructed.
        animDrawable = (AnimationDrawable) ivAnim.getDrawable();
    }

    /**
     * Only the border view changes: true makes it VISIBLE, and false makes it GONE so it takes up
     * no layout space.
     */
    public void showAnim(boolean show) {
        tv_border.setVisibility(show ? VISIBLE : GONE);
    }

    public void setAnchor(String url) {
        ImgLoadUtil.loadWrapAvatar(getContext(), url, ivAnchor,ivAnchorSize,ivAnchorSize);
    }
}
