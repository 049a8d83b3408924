package com.yb.ballworld.main.manager;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.yb.ballworld.launcher.entity.LiveRoomParams;
import com.yb.ballworld.main.liveroom.vm.PCLiveVM;

/**
 * The betting (竞猜) area under the anchor room's player. It is shown only for a room that is tied
 * to a match; its title and content are the two layouts the room hands over.
 */
public class LiveBetManager {
    private Activity activity;
    private PCLiveVM vm;
    private LiveRoomParams params;
    private LinearLayout layoutTitle;
    private FrameLayout layoutContent;

    public void init(Activity activity, PCLiveVM vm, LiveRoomParams params, LinearLayout layoutTitle, FrameLayout layoutContent) {
        this.activity = activity;
        this.vm = vm;
        this.params = params;
        this.layoutTitle = layoutTitle;
        this.layoutContent = layoutContent;
        boolean hasMatch = params != null && !TextUtils.isEmpty(params.getMatchId()) && !"0".equals(params.getMatchId());
        setVisible(hasMatch);
    }

    public boolean isShowing() {
        return layoutTitle != null && layoutTitle.getVisibility() == View.VISIBLE;
    }

    private void setVisible(boolean visible) {
        if (layoutTitle != null) {
            layoutTitle.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        if (layoutContent != null) {
            layoutContent.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void clear() {
        if (layoutContent != null) {
            layoutContent.removeAllViews();
        }
        setVisible(false);
        activity = null;
        vm = null;
        params = null;
    }
}
