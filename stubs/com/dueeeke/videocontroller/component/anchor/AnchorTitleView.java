// Stand-in for the DKPlayer fork's (com.dueeeke) AnchorTitleView control component: plain views in code, none
// of the real layout.
package com.dueeeke.videocontroller.component.anchor;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dueeeke.videocontroller.ControllerResolution;
import com.dueeeke.videocontroller.component.BaseComponentView;

import java.util.ArrayList;
import java.util.List;

public class AnchorTitleView extends BaseComponentView {

    public AnchorTitleView(Context context) {
        super(context);
    }

    private final TextView titleView = new TextView(getContext());
    private final ImageView ivAnchor = new ImageView(getContext());
    private final TextView anchorNameView = new TextView(getContext());
    private final ImageView followView = new ImageView(getContext());
    private final ImageView shareScreenView = new ImageView(getContext());
    private final ImageView moreView = new ImageView(getContext());

    {
        LinearLayout bar = new LinearLayout(getContext());
        bar.addView(ivAnchor);
        bar.addView(anchorNameView);
        bar.addView(titleView);
        bar.addView(followView);
        bar.addView(shareScreenView);
        bar.addView(moreView);
        addView(bar);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public TextView getTitleView() {
        return titleView;
    }

    public ImageView getIvAnchor() {
        return ivAnchor;
    }

    public TextView getAnchorNameView() {
        return anchorNameView;
    }

    public View getFollowView() {
        return followView;
    }

    public View getShareSreenView() {
        return shareScreenView;
    }

    public View getMoreView() {
        return moreView;
    }
}
