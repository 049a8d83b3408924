/*
 * The view plugs into the video player as a control component. It stays hidden until setAd is
 * given an ad that is not hidden and has an image URL. A tap on the image opens the ad's jump URL
 * with ACTION_VIEW, and player state changes are ignored.
 */
package com.yb.ballworld.main.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dueeeke.videoplayer.controller.IControlComponent;
import com.yb.ballworld.baselib.data.live.data.entity.LiveAd;
import com.yb.ballworld.common.utils.ImgLoadUtil;

/**
 * The ad over the live player: its picture while the room has an ad that is not hidden; a tap
 * opens the ad's link.
 */
public class AnchorAdView extends FrameLayout implements IControlComponent {
    private final ImageView adImage;
    private LiveAd ad;

    public AnchorAdView(Context context) {
        super(context);
        adImage = new ImageView(context);
        addView(adImage);
        // The view starts hidden so nothing shows before an ad arrives.
        setVisibility(GONE);
        adImage.setOnClickListener(v -> openAd());
    }

    public void setAd(LiveAd ad) {
        this.ad = ad;
        // The ad is stored even when it is not shown, so getAd returns it. A null ad, a hidden ad
        // or a missing image URL all hide the view.
        if (ad == null || ad.isHidden() || TextUtils.isEmpty(ad.getImgUrl())) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        ImgLoadUtil.loadWrap(getContext(), ad.getImgUrl(), adImage);
    }

    public LiveAd getAd() {
        return ad;
    }

    private void openAd() {
        if (ad == null || TextUtils.isEmpty(ad.getJumpUrl())) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ad.getJumpUrl()));
            // NEW_TASK is added because the view's context need not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Visibility depends only on setAd, never on the player's state.
     */
    @Override
    public void onPlayStateChanged(int playState) {
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }
}
