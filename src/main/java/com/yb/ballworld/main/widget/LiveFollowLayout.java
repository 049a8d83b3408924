package com.yb.ballworld.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The follow button of a live room with the anchor's fan count. Following or unfollowing moves
 * the count by one from the count the room detail gave; it is hidden on the anchor's own room.
 */
public class LiveFollowLayout extends LinearLayout {
    private final TextView followView;
    private final TextView fansView;
    private boolean lastFollowState;
    private long fansCount;
    private boolean follow;

    public LiveFollowLayout(Context context) {
        this(context, null);
    }

    public LiveFollowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        followView = new TextView(context);
        fansView = new TextView(context);
        addView(followView);
        addView(fansView);
        updateView();
    }

    /**
     * The follow state that fansCount was counted with.
     */
    public void setLastFollowState(boolean lastFollowState) {
        this.lastFollowState = lastFollowState;
        this.follow = lastFollowState;
    }

    public void setFansCount(long fansCount) {
        this.fansCount = fansCount;
        updateView();
    }

    public void setFollow(boolean follow, boolean isSelf) {
        this.follow = follow;
        setVisibility(isSelf ? View.GONE : View.VISIBLE);
        updateView();
    }

    public boolean isFollow() {
        return follow;
    }

    public long getShownFansCount() {
        long count = fansCount;
        if (follow && !lastFollowState) {
            count++;
        } else if (!follow && lastFollowState) {
            count--;
        }
        return Math.max(0, count);
    }

    public TextView getFollowView() {
        return followView;
    }

    public TextView getFansView() {
        return fansView;
    }

    private void updateView() {
        followView.setText(follow ? "已关注" : "关注");
        followView.setSelected(follow);
        fansView.setText(String.valueOf(getShownFansCount()));
    }
}
