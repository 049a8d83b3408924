/*
 * Bottom-anchored, full-screen dialog that shows a nickname, an avatar and an optional level
 * image, with one clickable area that forwards taps to a listener supplied by the caller. Callers
 * store the three values with setData and the listener with addOnAttentionListener. initView
 * passes clickListener to the view once, so a listener set after initView has run is not picked
 * up. initData reads the stored strings, so setData must come before the data is bound.
 */
package com.yb.ballworld.common.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yb.ballworld.baselib.R;
import com.yb.ballworld.common.base.BaseDialogFragment;
import com.yb.ballworld.common.utils.ImgLoadUtil;

public class AttentionLiveDialog extends BaseDialogFragment {
    private ImageView ivIcon;
    private TextView tvName;
    private ImageView ivLevel;
    private View.OnClickListener clickListener;

    private String nickname;
    private String strIcon;
    private String levelImg;

    @Override
    protected int getLayoutId() {
        return R.layout.live_attent_dialog;
    }

    @Override
    protected void initView() {
        setBottom(true);
        setFullScreen(true);
        ivIcon = findView(R.id.iv_anchor_icon);
        tvName = findView(R.id.tv_anchor_name);
        ivLevel = findView(R.id.iv_dialog_anchor_image);
        RelativeLayout reAttention = findView(R.id.rl_attention_anchor);
        // The listener is handed over as it is at this moment; if it is still null, the area gets
        // no click handler.
        reAttention.setOnClickListener(clickListener);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {
        tvName.setText(nickname);
        ImgLoadUtil.loadWrapAvatar(getContext(), strIcon, ivIcon);
        // The level image is hidden first and shown again only for a non-empty URL, so a null or
        // "" levelImage leaves no empty image slot.
        ivLevel.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(levelImg)) {
            ivLevel.setVisibility(View.VISIBLE);
            ImgLoadUtil.loadWrap(getContext(), levelImg, ivLevel);
        }
    }

    public void setData(String nickname, String iconUrl, String levelImage) {
        this.nickname = nickname;
        this.strIcon = iconUrl;
        this.levelImg = levelImage;
    }

    public void addOnAttentionListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }
}
